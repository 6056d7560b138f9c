/*
 * Non-form survey question bound to JSON by Moshi whose payload is a single SurveyContent held in
 * answers. It serves SurveyQuestion by returning its id, type and path length, builds a
 * SimplePointRenderer from itself, and reports a next point only for button_next answers. Parcel
 * support writes the scalar fields and then the nested content as a Parcelable, and reads them
 * back in the same order.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.PageConfig;
import com.talsano.surveys.presentation.simple.SimplePointRenderer;

public class SimpleSurveyPoint implements SurveyQuestion, Parcelable {

    @Json(name = "id")
    public long pointId;

    @Nullable
    @Json(name = "next_survey_point_id")
    public Long nextSurveyPointId;

    @Json(name = "type")
    public String type;

    @Nullable
    @Json(name = "content")
    public String content;

    @Json(name = "content_display")
    public boolean contentDisplay;

    @Nullable
    @Json(name = "description")
    public String description;

    @Json(name = "description_display")
    public boolean descriptionDisplay;

    @Json(name = "max_path")
    public int maxPath;

    @Json(name = "answer_type")
    public String answerType;

    @Json(name = "answers")
    public SurveyContent answers;

    public SimpleSurveyPoint() {

    }

    @Override
    public int getMaxPath() {
        return maxPath;
    }

    @Override
    @Nullable
    public String getDescription() {
        // Always null, whatever the description field holds, so callers see no description for
        // this kind of point.
        return null;
    }

    @Override
    @NonNull
    public BaseStep createView(PageConfig pageConfig) {
        return new SimplePointRenderer(this, pageConfig);
    }

    @Override
    @NonNull
    public String getAnswerType() {
        return answerType;
    }

    @Nullable
    public Long getNextSurveyPointId() {
        // Only a button_next point branches to its stored id, which may itself be null; for
        // example, with nextSurveyPointId 42 a button_next point returns 42 while any other answer
        // type returns -1.
        if ("button_next".equals(answerType)) {
            return nextSurveyPointId;
        } else {
            return Long.valueOf(-1);
        }
    }

    @Override
    public long getId() {
        return pointId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTitle() {
        // No title is reported for this point, unlike a form point, which returns its content.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pointId);
        dest.writeValue(this.nextSurveyPointId);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeByte(this.contentDisplay ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeByte(this.descriptionDisplay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxPath);
        dest.writeString(this.answerType);
        // writeParcelable stores the concrete content class name before its data, so
        // readParcelable can rebuild a TextContent, LinkContent or other implementation.
        dest.writeParcelable(this.answers, flags);
    }

    protected SimpleSurveyPoint(Parcel in) {
        this.pointId = in.readLong();
        this.nextSurveyPointId = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readString();
        this.content = in.readString();
        this.contentDisplay = in.readByte() != 0;
        this.description = in.readString();
        this.descriptionDisplay = in.readByte() != 0;
        this.maxPath = in.readInt();
        this.answerType = in.readString();
        // The class loader resolves the written class name; a null answers value written above
        // reads back as null.
        this.answers = in.readParcelable(SurveyContent.class.getClassLoader());
    }

    public static final Parcelable.Creator<SimpleSurveyPoint> CREATOR = new Parcelable.Creator<SimpleSurveyPoint>() {
        @Override
        public SimpleSurveyPoint createFromParcel(Parcel source) {
            return new SimpleSurveyPoint(source);
        }

        @Override
        public SimpleSurveyPoint[] newArray(int size) {
            return new SimpleSurveyPoint[size];
        }
    };
}
