/*
 * Models a Net Promoter Score question, filled by Moshi from JSON and passed between Android
 * components as a Parcelable. createView always builds an NpsPage. Branching reads the goto ids of
 * the first RangeLabels entry in answers. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.PageConfig;
import com.talsano.surveys.nps.NpsPage;

import java.util.ArrayList;
import java.util.List;

public class NpsQuestion implements SurveyQuestion, Parcelable {

    @Json(name = "id")
    public long id;

    @Json(name = "type")
    public String type;

    @Json(name = "answer_type")
    public String answerType;

    @Json(name = "next_survey_point_id")
    @Nullable
    public Long nextSurveyPointId;

    @Json(name = "content")
    @Nullable
    public String content;

    @Json(name = "description")
    @Nullable
    public String descriptionText;

    @Json(name = "description_display")
    public boolean descriptionDisplay;

    @Json(name = "max_path")
    public int maxPath;

    @Json(name = "answers")
    public List<RangeLabels> answers;

    @Override
    public String getDescription() {
        return descriptionText;
    }

    @Override
    public int getMaxPath() {
        return maxPath;
    }

    @Override
    public @NonNull BaseStep createView(PageConfig config) {
        // Every question of this class maps to the same page kind, whatever answerType holds.
        return new NpsPage(this, config);
    }

    @Override
    public @NonNull String getAnswerType() {
        return answerType;
    }

    // Scores 0-6, 7-8 and 9-10 each lead to the survey point of their own range.
    public @Nullable Long getNextSurveyPointIdForScore(int score) {
        // Only answers.get(0) is read, so for scores 0 to 10 answers must hold at least one entry,
        // or get throws IndexOutOfBoundsException. Example: score 8 fails the 0-6 test, passes 7-8
        // and returns secondRangeGotoId.
        if (score >= 0 && score <= 6) {
            return answers.get(0).firstRangeGotoId;
        } else if (score >= 7 && score <= 8) {
            return answers.get(0).secondRangeGotoId;
        } else if (score >= 9 && score <= 10) {
            return answers.get(0).thirdRangeGotoId;
        } else {
            // Scores outside 0-10, such as -1 or 11, give null, which callers cannot tell apart
            // from a range whose goto id is null.
            return null;
        }
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return content;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, field for
        // field.
        dest.writeLong(this.id);
        dest.writeString(this.type);
        dest.writeString(this.answerType);
        // writeValue carries the nullable Long, including null, which writeLong could not.
        dest.writeValue(this.nextSurveyPointId);
        dest.writeString(this.content);
        dest.writeString(this.descriptionText);
        dest.writeByte(this.descriptionDisplay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxPath);
        dest.writeList(this.answers);
    }

    public NpsQuestion() {
    }

    protected NpsQuestion(Parcel in) {
        this.id = in.readLong();
        this.type = in.readString();
        this.answerType = in.readString();
        this.nextSurveyPointId = (Long) in.readValue(Long.class.getClassLoader());
        this.content = in.readString();
        this.descriptionText = in.readString();
        this.descriptionDisplay = in.readByte() != 0;
        this.maxPath = in.readInt();
        // Starts empty because readList appends the RangeLabels entries, loaded with that class's
        // class loader.
        this.answers = new ArrayList<>();
        in.readList(this.answers, RangeLabels.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild NpsQuestion instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<NpsQuestion> CREATOR = new Parcelable.Creator<NpsQuestion>() {
        @Override
        public NpsQuestion createFromParcel(Parcel source) {
            return new NpsQuestion(source);
        }

        @Override
        public NpsQuestion[] newArray(int size) {
            return new NpsQuestion[size];
        }
    };
}
