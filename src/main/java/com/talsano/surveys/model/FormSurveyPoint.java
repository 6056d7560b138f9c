/*
 * Form-type survey question bound to JSON by Moshi: it exposes its id, type, title, description
 * and path length through SurveyQuestion, builds a FormPointRenderer from itself for display, and
 * holds an ordered list of FormField entries. Parcel support writes and reads every field in one
 * matching order, nesting the field list, so a point can be passed between Android components and
 * rebuilt.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.PageConfig;
import com.talsano.surveys.presentation.form.FormPointRenderer;

import java.util.ArrayList;
import java.util.List;

public class FormSurveyPoint implements SurveyQuestion, Parcelable {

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

    @Nullable
    @Json(name = "answer_type")
    public String answerType;

    @Json(name = "randomize_answers")
    public boolean randomizeAnswers;

    @Json(name = "nadomize_except_last")
    public boolean randomizeExceptLast;

    @Json(name = "fields")
    public List<FormField> fields;

    public FormSurveyPoint() {

    }

    @Nullable
    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getMaxPath() {
        return maxPath;
    }

    @Override
    @NonNull
    public BaseStep createView(PageConfig pageConfig) {
        // The renderer receives this point and the page config; the point keeps no reference to
        // the renderer.
        return new FormPointRenderer(this, pageConfig);
    }

    @Override
    @NonNull
    public String getAnswerType() {
        // Falls back to "form" when the JSON omitted answer_type, so callers always get a non-null
        // type.
        return answerType == null ? "form" : answerType;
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
        // The question title is the content text, which may be null.
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pointId);
        // writeValue tags the entry with its type so a null nextSurveyPointId survives the round
        // trip; readValue on the other side returns null or a Long.
        dest.writeValue(this.nextSurveyPointId);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeByte(this.contentDisplay ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeByte(this.descriptionDisplay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxPath);
        dest.writeString(this.answerType);
        dest.writeByte(this.randomizeAnswers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.randomizeExceptLast ? (byte) 1 : (byte) 0);
        // writeList writes each FormField with its class name, which is why readList below needs
        // FormField's class loader.
        dest.writeList(this.fields);
    }

    protected FormSurveyPoint(Parcel in) {
        this.pointId = in.readLong();
        this.nextSurveyPointId = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readString();
        this.content = in.readString();
        this.contentDisplay = in.readByte() != 0;
        this.description = in.readString();
        this.descriptionDisplay = in.readByte() != 0;
        this.maxPath = in.readInt();
        this.answerType = in.readString();
        this.randomizeAnswers = in.readByte() != 0;
        this.randomizeExceptLast = in.readByte() != 0;
        // readList appends into an existing list, so a fresh ArrayList must be made first; a null
        // list written above comes back empty, not null.
        this.fields = new ArrayList<>();
        in.readList(this.fields, FormField.class.getClassLoader());
    }

    public static final Creator<FormSurveyPoint> CREATOR = new Creator<FormSurveyPoint>() {
        @Override
        public FormSurveyPoint createFromParcel(Parcel source) {
            return new FormSurveyPoint(source);
        }

        @Override
        public FormSurveyPoint[] newArray(int size) {
            return new FormSurveyPoint[size];
        }
    };
}
