/*
 * Describes one selectable criterion under an evaluation question: its title, the guid of the
 * question it belongs to, and a flag for whether it takes a custom answer. The flag is a nullable
 * Boolean stored in an INTEGER column whose default is 0. The fields are public and are also
 * reachable through Jackson-annotated accessors. packValuesTo and unpack use the same three column
 * names after the base-class fields, so a packed criterion reads back with the same keys.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

import storage.query.api.Packer;
import storage.query.api.Unpacker;

/**
 * The foreign key links the QUESTION name to EvaluationQuestion. EvaluationAnswer and
 * EvaluationNote in turn name this class as a parent.
 */
@Table(EvaluationCriteria.TABLE)
@ForeignKeys(
        @ForeignKey(parent = EvaluationQuestion.class, column = EvaluationCriteria.QUESTION)
)
public class EvaluationCriteria extends BaseDbEntity implements Packer<ContentValues>,
        Unpacker<Cursor> {

    public static final String TABLE = "evaluationCriteria";

    @Column(FieldType.TEXT)
    public static final String TITLE = "title";

    @Column(FieldType.TEXT)
    public static final String QUESTIONGUID = "evaluationQuestionGuid";

    /**
     * The default 0 fills this column when an insert leaves it out.
     */
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String CUSTOMANSWER = "customAnswer";

    static final String QUESTION = "evaluationQuestion";

    public String evaluationQuestionGuid;
    public String title;
    public Boolean customAnswer;

    public EvaluationCriteria(){}

    /**
     * Fills the criterion from the cursor's current row through unpack.
     */
    public EvaluationCriteria(Cursor cursor){
        unpack(cursor);
    }

    @JsonProperty(CUSTOMANSWER)
    public Boolean getCustomAnswer() {
        return customAnswer;
    }

    @JsonProperty(QUESTIONGUID)
    public String getEvaluationQuestionGuid() {
        return evaluationQuestionGuid;
    }

    @JsonProperty(TITLE)
    public String getTitle() {
        return title;
    }

    /**
     * Writes the base columns first. customAnswer goes to putBoolean as the same possibly null
     * Boolean that getCustomAnswer returns.
     */
    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(TITLE, title);
        builder.putString(QUESTIONGUID, evaluationQuestionGuid);
        builder.putBoolean(CUSTOMANSWER, customAnswer);
    }

    @JsonProperty(CUSTOMANSWER)
    public void setCustomAnswer(Boolean customAnswer) {
        this.customAnswer = customAnswer;
    }

    @JsonProperty(QUESTIONGUID)
    public void setEvaluationQuestionGuid(String evaluationQuestionGuid) {
        this.evaluationQuestionGuid = evaluationQuestionGuid;
    }

    @JsonProperty(TITLE)
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    /**
     * Reads the base fields, then title, question guid and the custom-answer flag by the same
     * names that packValuesTo writes.
     */
    @Override
    public void unpack(Cursor cursor) {
        ColumnReader reader = new CursorColumnReader(cursor);
        setBaseFromCursor(reader);
        title = reader.readString(TITLE);
        evaluationQuestionGuid = reader.readString(QUESTIONGUID);
        customAnswer = reader.readBoolean(CUSTOMANSWER);
    }
}
