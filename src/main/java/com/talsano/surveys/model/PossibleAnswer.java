/*
 * One selectable answer of a survey question, mapped from JSON by Moshi, with an optional
 * next-point id, a comment flag and an optional character limit. Equality and hashing use only the
 * JSON-backed fields, and Parcel support writes them in a fixed order; cachedValue takes part in
 * neither.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;
import com.talsano.surveys.SurveyUtils;

public class PossibleAnswer implements Parcelable {

    @Json(name = "id")
    public long answerId;

    @Nullable
    @Json(name = "next_survey_point_id")
    public Long nextSurveyPointId;

    @Json(name = "possible_answer")
    public String possibleAnswer;

    @Json(name = "add_comment")
    public boolean addComment;

    @Nullable @Json(name = "char_limit")
    public Integer charLimit;

    /**
     * Marked transient, so Moshi skips it and Java serialization leaves it out; it never comes
     * from or goes to JSON.
     */
    public transient String cachedValue;

    public PossibleAnswer() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PossibleAnswer that = (PossibleAnswer) o;

        // Two answers are equal only when id, next point, text, comment flag and char limit all
        // match; the nullable members are compared through SurveyUtils.equal.
        return answerId == that.answerId &&
                SurveyUtils.equal(nextSurveyPointId, that.nextSurveyPointId) &&
                SurveyUtils.equal(possibleAnswer, that.possibleAnswer) &&
                addComment == that.addComment &&
                SurveyUtils.equal(charLimit, that.charLimit);
    }

    @Override
    public int hashCode() {
        // charLimit is left out of the hash; this still agrees with equals, since answers equal on
        // all five fields also agree on these four.
        return SurveyUtils.hash(answerId, nextSurveyPointId, possibleAnswer, addComment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.answerId);
        dest.writeValue(this.nextSurveyPointId);
        dest.writeString(this.possibleAnswer);
        dest.writeByte(this.addComment ? (byte) 1 : (byte) 0);
        dest.writeValue(this.charLimit);
    }

    protected PossibleAnswer(Parcel in) {
        this.answerId = in.readLong();
        this.nextSurveyPointId = (Long) in.readValue(Long.class.getClassLoader());
        this.possibleAnswer = in.readString();
        this.addComment = in.readByte() != 0;
        this.charLimit = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<PossibleAnswer> CREATOR = new Parcelable.Creator<PossibleAnswer>() {
        @Override
        public PossibleAnswer createFromParcel(Parcel source) {
            return new PossibleAnswer(source);
        }

        @Override
        public PossibleAnswer[] newArray(int size) {
            return new PossibleAnswer[size];
        }
    };
}
