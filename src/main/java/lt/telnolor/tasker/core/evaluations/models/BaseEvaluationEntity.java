/*
 * Maps one evaluation record between three forms: a database row read through a Cursor,
 * ContentValues for writing, and JSON through the Jackson-annotated accessors. Each of the five
 * text fields (four guids and a note) uses one string constant as its column name, its JSON
 * property and its ContentValues key. Both directions handle the base class's fields first.
 * packValuesTo calls the base version before adding its own columns, and unpackCursor calls
 * setBaseFromCursor before reading them.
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
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;

/**
 * Rows live in the "evaluation" table, and the two foreign keys tie the TASK and OBJECT names to
 * TaskEntity and ObjectEntity parents.
 */
@Table(BaseEvaluationEntity.TABLE)
@VersionLink("Evaluation")
@ForeignKeys({
        @ForeignKey(parent = TaskEntity.class, column = BaseEvaluationEntity.TASK),
        @ForeignKey(parent = ObjectEntity.class, column = BaseEvaluationEntity.OBJECT)
})
public class BaseEvaluationEntity extends BaseDbEntity implements NetworkEntity,
        Packer<ContentValues>, Unpacker<Cursor> {

    public static final String TABLE = "evaluation";

    // Each @Column constant names both the stored column and the JSON key of the matching getter
    // and setter, so renaming one changes the schema and the wire format together.
    @Column(FieldType.TEXT)
    public static final String TASKGUID = "taskGuid";

    @Column(FieldType.TEXT)
    public static final String OBJECTGUID = "objectGuid";

    @Column(FieldType.TEXT)
    public static final String USERGUID = "userGuid";

    @Column(FieldType.TEXT)
    public static final String EVALUATIONQUESTIONGUID = "evaluationQuestionGuid";

    @Column(FieldType.TEXT)
    public static final String NOTE = "note";

    // TASK and OBJECT feed the class-level foreign keys; none of these four names carries a
    // @Column annotation.
    static final String TASK = "task";
    static final String OBJECT = "object";
    private static final String USER = "user";
    private static final String EVALUATIONQUESTION = "evaluationQuestion";

    private String taskGuid;

    private String objectGuid;

    private String userGuid;

    private String evaluationQuestionGuid;

    private String note;


    // No-argument constructor for Jackson and for callers that fill fields through the setters.
    public BaseEvaluationEntity() {
    }

    @JsonProperty(EVALUATIONQUESTIONGUID)
    public String getEvaluationQuestionGuid() {
        return evaluationQuestionGuid;
    }

    // Reads the cursor's current row through the private unpackCursor, which subclasses cannot
    // override, so this class's own reading is what runs during construction.
    public BaseEvaluationEntity(Cursor c) {
        unpackCursor(c);
    }

    @JsonProperty(NOTE)
    public String getNote() {
        return note;
    }

    @JsonProperty(OBJECTGUID)
    public String getObjectGuid() {
        return objectGuid;
    }

    @JsonProperty(TASKGUID)
    public String getTaskGuid() {
        return taskGuid;
    }

    @JsonProperty(USERGUID)
    public String getUserGuid() {
        return userGuid;
    }

    // Writes the base columns first, then the five text columns under the same keys that
    // unpackCursor reads back.
    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(TASKGUID, taskGuid);
        builder.putString(OBJECTGUID, objectGuid);
        builder.putString(USERGUID, userGuid);
        builder.putString(EVALUATIONQUESTIONGUID, evaluationQuestionGuid);
        builder.putString(NOTE, note);
    }

    @JsonProperty(EVALUATIONQUESTIONGUID)
    public void setEvaluationQuestionGuid(String evaluationQuestionGuid) {
        this.evaluationQuestionGuid = evaluationQuestionGuid;
    }

    @JsonProperty(NOTE)
    public void setNote(String note) {
        this.note = note;
    }

    @JsonProperty(OBJECTGUID)
    public void setObjectGuid(String objectGuid) {
        this.objectGuid = objectGuid;
    }

    @JsonProperty(TASKGUID)
    public void setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
    }

    @JsonProperty(USERGUID)
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    // Delegates to getDbValues, so a subclass override of getDbValues also shapes what pack
    // returns.
    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    @Override
    public void unpack(Cursor c) throws QueryException, IllegalArgumentException {
        unpackCursor(c);
    }

    // The ColumnReader looks each column up by name, so the order of these reads does not depend
    // on the cursor's column order.
    private void unpackCursor(Cursor cursor){
        ColumnReader columnReader = new CursorColumnReader(cursor);
        setBaseFromCursor(columnReader);
        taskGuid = columnReader.readString(TASKGUID);
        objectGuid = columnReader.readString(OBJECTGUID);
        userGuid = columnReader.readString(USERGUID);
        evaluationQuestionGuid = columnReader.readString(EVALUATIONQUESTIONGUID);
        note = columnReader.readString(NOTE);
    }
}
