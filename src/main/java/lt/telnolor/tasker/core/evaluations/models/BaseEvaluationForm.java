/*
 * Maps an evaluation form row, with a title, a required flag and a task type guid, between a
 * Cursor, ContentValues and JSON. The required flag is held as a nullable Boolean, stored in an
 * INTEGER column and read back through readBoolean, while isRequired turns a missing value into
 * false. Base-class fields are packed and read before this class's own columns.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;

@Table(BaseEvaluationForm.TABLE)
@VersionLink("EvaluationForm")
public class BaseEvaluationForm extends BaseDbEntity implements NetworkEntity,
        Packer<ContentValues>,
Unpacker<Cursor>{

    public static final String TABLE = "evaluationForm";

    @Column(FieldType.TEXT)
    public static final String TITLE = "title";

    @Column(FieldType.INTEGER)
    public static final String REQUIRED = "required";

    @Column(FieldType.TEXT)
    public static final String TASKTYPEGUID = "taskTypeGuid";

    private static final String TASKTYPE = "taskType";


    private String title;
    /**
     * Null until set or read. isRequired reports that null as false, while packValuesTo passes the
     * null on to the builder.
     */
    private Boolean required;
    private String taskTypeGuid;

    public BaseEvaluationForm(){}

    /**
     * Calls the overridable unpack. EvaluationForm does not override it, so for both classes this
     * reads the base fields and the three columns below.
     */
    public BaseEvaluationForm(Cursor cursor) {
        unpack(cursor);
    }

    @JsonProperty(TASKTYPEGUID)
    public String getTaskTypeGuid() {
        return taskTypeGuid;
    }

    @JsonProperty(TITLE)
    public String getTitle() {
        return title;
    }

    /**
     * Boolean.TRUE.equals makes both null and false give false, so a form with no stored value
     * counts as not required.
     */
    @JsonProperty(REQUIRED)
    public boolean isRequired() {
        return Boolean.TRUE.equals(required);
    }

    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(TITLE, title);
        builder.putBoolean(REQUIRED, required);
        builder.putString(TASKTYPEGUID, taskTypeGuid);
    }

    /**
     * Takes a primitive boolean, which is boxed into the nullable field.
     */
    @JsonProperty(REQUIRED)
    public void setRequired(boolean required) {
        this.required = required;
    }

    @JsonProperty(TASKTYPEGUID)
    public void setTaskTypeGuid(String taskTypeGuid) {
        this.taskTypeGuid = taskTypeGuid;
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
     * Reads the base fields first, then title, required and task type guid by the same column
     * names that packValuesTo writes.
     */
    @Override
    public void unpack(Cursor cursor) {
        ColumnReader columnReader = new CursorColumnReader(cursor);
        setBaseFromCursor(columnReader);
        title = columnReader.readString(TITLE);
        required = columnReader.readBoolean(REQUIRED);
        taskTypeGuid = columnReader.readString(TASKTYPEGUID);
    }
}
