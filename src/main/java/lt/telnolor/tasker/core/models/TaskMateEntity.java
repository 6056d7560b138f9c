/*
 * Links a task to a user, the mate, by their two guids, stored as one row of the taskMate table.
 * The cursor constructor and unpack both go through the private unpackCursor, which reads the base
 * fields and then the two guids. packValuesTo writes the guids back after the base columns. getMap
 * sends them under the keys task and mate rather than under their column names.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.models.core.users.UserEntity;

@VersionLink("TaskMate")
@Table(TaskMateEntity.TABLE)
@ForeignKeys({
        // Declares mateGuid as a reference to UserEntity and task as a reference to TaskEntity.
        @ForeignKey(
                column = "mateGuid",
                parent = UserEntity.class
        ),
        @ForeignKey(
                column = "task",
                parent = TaskEntity.class
        )
})
public class TaskMateEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
    public static final String TABLE = "taskMate";

    @Column(FieldType.TEXT)
    public static final String TASKGUID = "taskGuid";

    @Column(FieldType.TEXT)
    public static final String MATEGUID = "mateGuid";

    // Keys used only by getMap.
    private static final String TASK = "task";
    private static final String MATE = "mate";

    private String taskGuid;
    private String mateGuid;

    public TaskMateEntity() {
    }

    // Calls the private unpackCursor instead of the overridable unpack, so a subclass override of
    // unpack is not run during construction.
    public TaskMateEntity(Cursor cursor) {
        unpackCursor(cursor);
    }


    /**
     * Returns mateGuid
     *
     * @return the mateGuid
     */
    @JsonProperty(MATEGUID)
    public String getMateGuid() {
        return this.mateGuid;
    }

    // The literal equals TASKGUID, so the JSON property and the column share one name.
    @JsonProperty("taskGuid")
    public String getTaskGuid() {
        return this.taskGuid;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder cb) {
        super.packValuesTo(cb);
        cb.putString(TASKGUID, this.taskGuid);
        cb.putString(MATEGUID, this.mateGuid);
    }

    /**
     * Sets mateGuid to mateGuid
     *
     * @param mateGuid the mateGuid to set
     */
    @JsonProperty(MATEGUID)
    public void setMateGuid(String mateGuid) {
        this.mateGuid = mateGuid;
    }

    @JsonProperty("taskGuid")
    public void setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
    }

    @Override
    public Map<String, Object> getMap() {
        final Map<String, Object> map = super.getMap();
        map.put(TASK, this.taskGuid);
        map.put(MATE, this.mateGuid);
        return map;
    }

    // Reads the base fields first, then the two guid columns from the cursor's current row.
    private void unpackCursor(Cursor cursor) {
        final ColumnReader ourc = new CursorColumnReader(cursor);
        setBaseFromCursor(ourc);
        this.taskGuid = ourc.readString(TASKGUID);
        this.mateGuid = ourc.readString(MATEGUID);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    // Reuses the same reading steps as the cursor constructor, so both ways of filling the entity
    // give the same fields.
    @Override
    public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        unpackCursor(cursor);
    }
}
