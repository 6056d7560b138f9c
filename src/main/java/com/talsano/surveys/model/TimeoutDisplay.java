/*
 * Timeout setting carried as SurveyContent: an on/off flag and a count, mapped from JSON by Moshi
 * and written to a Parcel as one byte then one int. It has no display text, so getText returns an
 * empty string.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class TimeoutDisplay implements SurveyContent {

    @Json(name = "timeout_display")
    public boolean timeoutDisplay;

    @Json(name = "timeout_display_count")
    public int timeoutDisplayCount;

    public TimeoutDisplay() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.timeoutDisplay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.timeoutDisplayCount);
    }

    /**
     * Must read the byte before the int, matching writeToParcel; a nonzero byte means true.
     */
    protected TimeoutDisplay(Parcel in) {
        this.timeoutDisplay = in.readByte() != 0;
        this.timeoutDisplayCount = in.readInt();
    }

    public static final Parcelable.Creator<TimeoutDisplay> CREATOR = new Parcelable.Creator<TimeoutDisplay>() {
        @Override
        public TimeoutDisplay createFromParcel(Parcel source) {
            return new TimeoutDisplay(source);
        }

        @Override
        public TimeoutDisplay[] newArray(int size) {
            return new TimeoutDisplay[size];
        }
    };

    @Override
    public String getText() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
