/*
 * Plain-text answer content with a body text and a close text, mapped from JSON by Moshi and
 * written to a Parcel as two strings in fixed order.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class TextContent implements SurveyContent {

    @Json(name = "text")
    public String text;

    @Json(name = "close_text")
    public String closeText;

    public TextContent() {

    }

    /**
     * Only text is exposed here; closeText is read directly from the field.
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
        dest.writeString(this.closeText);
    }

    /**
     * Reads text then closeText, matching writeToParcel; nulls round-trip as null.
     */
    protected TextContent(Parcel in) {
        this.text = in.readString();
        this.closeText = in.readString();
    }

    public static final Parcelable.Creator<TextContent> CREATOR = new Parcelable.Creator<TextContent>() {
        @Override
        public TextContent createFromParcel(Parcel source) {
            return new TextContent(source);
        }

        @Override
        public TextContent[] newArray(int size) {
            return new TextContent[size];
        }
    };
}
