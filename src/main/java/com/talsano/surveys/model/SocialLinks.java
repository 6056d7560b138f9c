/*
 * Share-link answer content: three on/off flags, each paired with an optional link string, mapped
 * from JSON by Moshi and written to a Parcel as alternating flag byte and link string. It offers
 * no display text, so getText returns an empty string.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public class SocialLinks implements SurveyContent {

    @Json(name = "facebook")
    public boolean facebook;

    @Nullable
    @Json(name = "facebook_link")
    public String facebookLink;

    @Json(name = "twitter")
    public boolean twitter;

    @Nullable
    @Json(name = "twitter_link")
    public String twitterLink;

    @Json(name = "google_plus")
    public boolean googlePlus;

    @Nullable
    @Json(name = "google_plus_link")
    public String googlePlusLink;
    public SocialLinks() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is one byte followed by its link, in facebook, twitter, google_plus order; the
        // Parcel constructor reads the same sequence.
        dest.writeByte(this.facebook ? (byte) 1 : (byte) 0);
        dest.writeString(this.facebookLink);
        dest.writeByte(this.twitter ? (byte) 1 : (byte) 0);
        dest.writeString(this.twitterLink);
        dest.writeByte(this.googlePlus ? (byte) 1 : (byte) 0);
        dest.writeString(this.googlePlusLink);
    }

    /**
     * Any nonzero byte decodes as true, and a null link string stays null.
     */
    protected SocialLinks(Parcel in) {
        this.facebook = in.readByte() != 0;
        this.facebookLink = in.readString();
        this.twitter = in.readByte() != 0;
        this.twitterLink = in.readString();
        this.googlePlus = in.readByte() != 0;
        this.googlePlusLink = in.readString();
    }

    public static final Parcelable.Creator<SocialLinks> CREATOR = new Parcelable.Creator<SocialLinks>() {
        @Override
        public SocialLinks createFromParcel(Parcel source) {
            return new SocialLinks(source);
        }

        @Override
        public SocialLinks[] newArray(int size) {
            return new SocialLinks[size];
        }
    };

    @Override
    public String getText() {
        // Returns "" rather than null, so callers reading text for this content get a non-null
        // value.
        return "";
    }
}
