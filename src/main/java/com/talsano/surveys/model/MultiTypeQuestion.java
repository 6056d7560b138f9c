/*
 * Models a survey question whose answerType decides which step view is built for it. Moshi fills
 * the public fields from JSON, and the Parcelable methods carry the object between Android
 * components. createView dispatches on answerType; for smiley scales it first checks the answer
 * count and the exact label text and throws IllegalArgumentException otherwise.
 * getNextSurveyPointId resolves branching by answer id. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, so a new field has to be added to both at the same
 * position.
 */
package com.talsano.surveys.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.PageConfig;
import com.talsano.surveys.date.DatePage;
import com.talsano.surveys.singlechoice.SingleChoicePage;
import com.talsano.surveys.ui.singlechoice.SingleChoiceStep;
import com.talsano.surveys.ui.smiley.SmileyStep;
import com.talsano.surveys.question2.TextQuestionFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiTypeQuestion implements SurveyQuestion, Parcelable {
    /**
     * These are the only two answer counts a smiley scale accepts. hasValidSmileyLabels picks its
     * expected label set by the same sizes.
     */
    public static final int SMILEY_SCALE_SHORT_SIZE = 3;
    public static final int SMILEY_SCALE_LONG_SIZE = 5;

    @Json(name = "id")
    public long id;

    @Json(name = "next_survey_point_id")
    @Nullable
    public Long nextSurveyPointId;

    @Json(name = "type")
    public String type;

    @Json(name = "content")
    public String content;

    @Json(name = "content_display")
    public boolean contentDisplay;

    @Json(name = "description")
    @Nullable
    public String descriptionText;

    @Json(name = "description_display")
    public boolean descriptionDisplay;

    @Json(name = "max_path")
    public int maxPath;

    @Json(name = "answer_type")
    public String answerType;

    @Json(name = "randomize_answers")
    public boolean randomizeAnswers;

    @Json(name = "randomize_except_last")
    public boolean randomizeExceptLast;

    @Json(name = "answers")
    public List<PossibleAnswer> answers;

    /**
     * Compares the answer texts, in order, against a fixed English label set. Three answers use
     * the short set and any other count uses the five-label set. Example: Unsatisfied, Neutral,
     * Happy matches, but Happy, Neutral, Unsatisfied does not, because order counts.
     */
    private boolean hasValidSmileyLabels(List<PossibleAnswer> smileyAnswers) {
        String[] validLabels;
        if (smileyAnswers.size() == SMILEY_SCALE_SHORT_SIZE) {
            validLabels = new String[] {
                "Unsatisfied",
                "Neutral", 
                "Happy"
            };
        } else {
            validLabels = new String[] {
                "Extremely unsatisfied",
                "Unsatisfied",
                "Neutral",
                "Happy",
                "Extremely happy"
            };
        }

        List<String> actualLabels = new ArrayList<>(smileyAnswers.size());
        for (int i = 0; i < smileyAnswers.size(); i++) {
            actualLabels.add(smileyAnswers.get(i).possibleAnswer);
        }

        // Arrays.equals compares element by element with equals. A length mismatch or any
        // differing label, including a difference in case or spacing, gives false.
        return Arrays.equals(actualLabels.toArray(), validLabels);
    }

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
        // Switching on a String throws NullPointerException when answerType is null, before any
        // case is tried.
        switch (answerType) {
            case "single":
                return new SingleChoiceStep(this, config);
            case "multiple":
                return new SingleChoicePage(this, config);
            case "text":
                return new TextQuestionFactory(this, config);
            case "date":
                return new DatePage(this, config);
            case "smiley_scale":
                // The size is checked first, so hasValidSmileyLabels only ever sees 3 or 5
                // answers. With 4 answers the && short-circuits and the exception below is thrown.
                if(isValidSmileyScaleSize(answers.size()) && hasValidSmileyLabels(answers)) {
                    return new SmileyStep(this, config);
                } else {
                    throw new IllegalArgumentException("Provided smiley scale answers are not supported");
                }
            // Unknown answer types fail instead of falling back to a default view, so whoever
            // builds steps must expect IllegalArgumentException.
            default:
                throw new IllegalArgumentException(
                        "Question type " + answerType + " is not supported by this version of Talsano SDK."
                );
        }
    }

    private boolean isValidSmileyScaleSize(int size) {
        return size == SMILEY_SCALE_LONG_SIZE || size == SMILEY_SCALE_SHORT_SIZE;
    }

    @Override
    public @NonNull String getAnswerType() {
        return answerType;
    }

    /**
     * Scans in list order and returns the nextSurveyPointId of the first answer with this id. That
     * id may itself be null, and a missing answer also gives null, so null alone does not tell the
     * two cases apart.
     */
    public @Nullable Long getNextSurveyPointId(long answerId) {
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).answerId == answerId) {
                return answers.get(i).nextSurveyPointId;
            }
        }
        return null;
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
        // A Parcel has no field names, so every write here must line up with the read at the same
        // position in the Parcel constructor.
        dest.writeLong(this.id);
        // writeValue is used because this Long may be null, which writeLong cannot carry; it is
        // read back with readValue and a cast.
        dest.writeValue(this.nextSurveyPointId);
        dest.writeString(this.type);
        dest.writeString(this.content);
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back as byte != 0.
        dest.writeByte(this.contentDisplay ? (byte) 1 : (byte) 0);
        dest.writeString(this.descriptionText);
        dest.writeByte(this.descriptionDisplay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxPath);
        dest.writeString(this.answerType);
        dest.writeByte(this.randomizeAnswers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.randomizeExceptLast ? (byte) 1 : (byte) 0);
        dest.writeList(this.answers);
    }

    /**
     * Leaves every field at its Java default; the public fields are assigned afterwards.
     */
    public MultiTypeQuestion() {
    }

    protected MultiTypeQuestion(Parcel in) {
        this.id = in.readLong();
        this.nextSurveyPointId = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readString();
        this.content = in.readString();
        this.contentDisplay = in.readByte() != 0;
        this.descriptionText = in.readString();
        this.descriptionDisplay = in.readByte() != 0;
        this.maxPath = in.readInt();
        this.answerType = in.readString();
        this.randomizeAnswers = in.readByte() != 0;
        this.randomizeExceptLast = in.readByte() != 0;
        // readList appends into the list it is given, so an empty list must exist before reading.
        this.answers = new ArrayList<PossibleAnswer>();
        in.readList(this.answers, PossibleAnswer.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<MultiTypeQuestion> CREATOR = new Parcelable.Creator<MultiTypeQuestion>() {
        @Override
        public MultiTypeQuestion createFromParcel(Parcel source) {
            return new MultiTypeQuestion(source);
        }

        @Override
        public MultiTypeQuestion[] newArray(int size) {
            return new MultiTypeQuestion[size];
        }
    };
}
