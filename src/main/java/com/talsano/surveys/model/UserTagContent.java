/*
 * Answer content that pairs display text and an optional close text with an optional user tag and
 * its boolean, mapped from JSON by Moshi and written to a Parcel in the fixed order text, tag,
 * flag byte, close text.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public class UserTagContent implements SurveyContent {

    @Json(name = "text")
    public String text;

    @Json(name = "user_tag")
    @Nullable
    public String userTag;

    @Json(name = "user_tag_boolean")
    public boolean userTagBoolean;

    @Json(name = "close_text")
    @Nullable
    public String closeText;

    public UserTagContent() {

    }

    /**
     * Only text is exposed through SurveyContent; the tag fields are read directly.
     */
    @Override
    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.userTag);
        dest.writeByte(this.userTagBoolean ? (byte) 1 : (byte) 0);
        dest.writeString(this.closeText);
    }

    /**
     * Reads in exactly the write order; swapping userTag and closeText on one side would silently
     * swap their values, since both are strings.
     */
    protected UserTagContent(Parcel in) {
        this.text = in.readString();
        this.userTag = in.readString();
        this.userTagBoolean = in.readByte() != 0;
        this.closeText = in.readString();
    }

    public static final Parcelable.Creator<UserTagContent> CREATOR = new Parcelable.Creator<UserTagContent>() {
        @Override
        public UserTagContent createFromParcel(Parcel source) {
            return new UserTagContent(source);
        }

        @Override
        public UserTagContent[] newArray(int size) {
            return new UserTagContent[size];
        }
    };
}
