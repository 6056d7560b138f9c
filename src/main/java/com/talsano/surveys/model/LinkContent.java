/*
 * Link-style answer content for a survey point: a URL, its display text, an open-new-card flag and
 * an optional user tag with a boolean, mapped from JSON by Moshi and flattened to a Parcel in a
 * fixed field order.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public class LinkContent implements SurveyContent {

    @Json(name = "link")
    @Nullable
    public String link;

    @Json(name = "text")
    @Nullable
    public String text;

    @Json(name = "open_new_card")
    public boolean openNewCard;

    @Json(name = "user_tag")
    @Nullable
    public String userTag;

    @Json(name = "user_tag_boolean")
    public boolean userTagBoolean;

    public LinkContent() {

    }

    @Override
    public String getText() {
        // Only the display text is exposed through SurveyContent; link and tag fields are read
        // directly.
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.link);
        dest.writeString(this.text);
        // The open_new_card flag is stored as one byte, 1 or 0.
        dest.writeByte(this.openNewCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.userTag);
        dest.writeByte(this.userTagBoolean ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field for field: strings and flag bytes alternate, and nonzero bytes
     * decode as true.
     */
    protected LinkContent(Parcel in) {
        this.link = in.readString();
        this.text = in.readString();
        this.openNewCard = in.readByte() != 0;
        this.userTag = in.readString();
        this.userTagBoolean = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LinkContent> CREATOR = new Parcelable.Creator<LinkContent>() {
        @Override
        public LinkContent createFromParcel(Parcel source) {
            return new LinkContent(source);
        }

        @Override
        public LinkContent[] newArray(int size) {
            return new LinkContent[size];
        }
    };
}
