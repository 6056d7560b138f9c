/*
 * Maps one user's time record for a task between a database row, a JSON body and a key-value map.
 * Reading a row goes through unpacking, which both the Cursor constructor and unpack call. Writing
 * goes through packValuesTo, while pack hands back the base class's getDbValues. getMap reports
 * the same data under the USER and TASK keys and drops the "updated" and "deleted" entries.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.validators.ValueType;
import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;

import org.threeten.bp.OffsetDateTime;

/**
 * User task time entity.
 */
@ForeignKeys({
        // Ties each row to a parent TaskEntity through the TASK key.
        @ForeignKey(column = UserTaskTimeEntity.TASK, parent = TaskEntity.class)
})
@VersionLink("UserTaskTime")
@Table(UserTaskTimeEntity.TABLE)
public class UserTaskTimeEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {

    public static final String TABLE = "usertasktime";

    // USER and TASK carry no @Column annotation; getMap uses them in place of USERGUID and
    // TASKGUID.
    public static final String USER = "user";
    @NotBlank
    @Column(FieldType.TEXT)
    public static final String USERGUID = "userGuid";

    public static final String TASK = "task";
    @NotBlank
    @Column(FieldType.TEXT)
    public static final String TASKGUID = "taskGuid";

    // The validator annotations require a value that is an integer of at least 0, so 0 passes and
    // -1 fails.
    @NotBlank
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    @Column(FieldType.INTEGER)
    public static final String REALDURATION = "realDuration";

    // The start and end times are kept as TEXT columns and are converted through readDateTime and
    // putDateTime.
    @NotBlank
    @Column(FieldType.TEXT)
    public static final String TIMEFROM = "timeFrom";
    @NotBlank
    @Column(FieldType.TEXT)
    public static final String TIMETO = "timeTo";

    // These fields are null until a setter, JSON binding or a cursor read fills them.
    private String userGuid;
    private String taskGuid;
    private Long realDuration;
    private OffsetDateTime timeFrom;
    private OffsetDateTime timeTo;

    public UserTaskTimeEntity() {
    }

    public UserTaskTimeEntity(Cursor cursor) {
        unpacking(cursor);
    }

    // Reads the base fields first and then this class's columns by name from the cursor's current
    // row, so the constructor and unpack fill the same fields in the same way.
    private void unpacking(Cursor cursor) {
        CursorColumnReader reader = new CursorColumnReader(cursor);

        setBaseFromCursor(reader);
        this.userGuid = reader.readString(USERGUID);
        this.taskGuid = reader.readString(TASKGUID);
        this.realDuration = reader.readLong(REALDURATION);
        this.timeFrom = reader.readDateTime(TIMEFROM);
        this.timeTo = reader.readDateTime(TIMETO);
    }

    // Starts from the base map and puts the guids under "user" and "task" rather than under the
    // column names. It then removes "updated" and "deleted", so neither key appears in the result.
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = super.getMap();
        map.put(USER, userGuid);
        map.put(TASK, taskGuid);
        map.put(REALDURATION, realDuration);
        map.put(TIMEFROM, timeFrom);
        map.put(TIMETO, timeTo);
        map.remove("updated");
        map.remove("deleted");
        return map;
    }

    @JsonProperty("realDuration")
    public Long getRealDuration() {
        return realDuration;
    }

    @JsonProperty("taskGuid")
    public String getTaskGuid() {
        return taskGuid;
    }

    @JsonProperty("timeFrom")
    public OffsetDateTime getTimeFrom() {
        return timeFrom;
    }

    @JsonProperty("timeTo")
    public OffsetDateTime getTimeTo() {
        return timeTo;
    }

    @JsonProperty("userGuid")
    public String getUserGuid() {
        return userGuid;
    }

    // Writes the base values first and then each column under the same constant that unpacking
    // reads, so a row written here reads back into the same fields.
    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(USERGUID, userGuid);
        builder.putString(TASKGUID, taskGuid);
        builder.putLong(REALDURATION, realDuration);
        builder.putDateTime(TIMEFROM, timeFrom);
        builder.putDateTime(TIMETO, timeTo);
    }

    @JsonProperty("realDuration")
    public void setRealDuration(Long realDuration) {
        this.realDuration = realDuration;
    }

    @JsonProperty("taskGuid")
    public void setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
    }

    @JsonProperty("timeFrom")
    public void setTimeFrom(OffsetDateTime timeFrom) {
        this.timeFrom = timeFrom;
    }

    @JsonProperty("timeTo")
    public void setTimeTo(OffsetDateTime timeTo) {
        this.timeTo = timeTo;
    }

    @JsonProperty("userGuid")
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    // Returns whatever the base class's getDbValues builds.
    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    // Overwrites every field of this object from the cursor's current row.
    @Override
    public void unpack(Cursor out) throws QueryException, IllegalArgumentException {
        unpacking(out);
    }
}
