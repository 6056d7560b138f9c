/*
 * Carries one status report for a task, stored as a row of the taskStatus table linked to its
 * TaskEntity and sent over the network as a map. A cursor row is read by the private unpacking
 * method, which both the Cursor constructor and unpack call. packValuesTo writes the base columns
 * and then this table's columns, storing the status as its integer value and adding the data
 * status code. getMap builds the network form instead: status, coordinates, message and an update
 * time under the key "updated", with a missing time filled in by the current one.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import app.network.api.NetworkEntity;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.validators.annotations.Length;
import org.threeten.bp.OffsetDateTime;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

@Table(TaskStatusEntity.TABLE)
@ForeignKeys({
        // Rows belong to a TaskEntity through the task column, and taskGuid is kept as a separate
        // TEXT column.
        @ForeignKey(column = "task", parent = TaskEntity.class)
})
public class TaskStatusEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
    public final static String TABLE = "taskStatus";

    @Column(FieldType.TEXT)
    public final static String TASKGUID = "taskGuid";

    @Column(FieldType.INTEGER)
    public static final String STATUS = "status";

    // Coordinates are kept as text, and the validator annotation limits each one to 9 characters.
    @Length(max = 9)
    @Column(FieldType.TEXT)
    public final static String LATITUDE = "latitude";

    @Length(max = 9)
    @Column(FieldType.TEXT)
    public final static String LONGITUDE = "longitude";

    @Column(FieldType.TEXT)
    public final static String STOPSTATUSMESSAGE = "stopStatusMessage";

    // The column is named taskupdated, while getMap and the JSON accessors use the key updated for
    // the same value.
    @Column(FieldType.TEXT)
    public final static String TASKUPDATED = "taskupdated";

    private final static String TASK = "task";

    /**
     *  FIELDS
     */
    private String taskGuid;
    private TaskStatus status;
    private String latitude;
    private String longitude;
    private String stopStatusMessage;
    private OffsetDateTime taskUpdated;

    public TaskStatusEntity() {}

    // Reads the base columns first and then each table column. The stored integer status is turned
    // back into a TaskStatus by TaskStatus.parse.
    private void unpacking(Cursor cursor) {
        ColumnReader reader = new CursorColumnReader(cursor);

        //Base
        setBaseFromCursor(reader);

        //Table
        taskGuid = reader.readString(TaskStatusEntity.TASKGUID);
        status = TaskStatus.parse(reader.readInteger(STATUS));
        latitude = reader.readString(TaskStatusEntity.LATITUDE);
        longitude = reader.readString(TaskStatusEntity.LONGITUDE);
        stopStatusMessage = reader.readString(TaskStatusEntity.STOPSTATUSMESSAGE);
        taskUpdated = reader.readDateTime(TaskStatusEntity.TASKUPDATED);
    }

    @JsonProperty("latitude")
    public String getLatitude() {
        return latitude;
    }

    @JsonProperty("longitude")
    public String getLongitude() {
        return longitude;
    }

    // Starts from an empty HashMap rather than the base-class map, so only the five entries put
    // here are sent. taskGuid is not among them, and status goes in as the TaskStatus object
    // rather than its integer value.
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> values = new HashMap<>();
        values.put(TaskStatusEntity.STATUS, status);
        values.put(TaskStatusEntity.LATITUDE, latitude);
        values.put(TaskStatusEntity.LONGITUDE, longitude);
        values.put(TaskStatusEntity.STOPSTATUSMESSAGE, stopStatusMessage);

        // A null update time is logged and replaced by OffsetDateTime.now(). The field itself is changed, so a
        // later packValuesTo also saves that value.
        if (taskUpdated == null) {
            CrashReporter.logMessage(Log.DEBUG, TaskStatusEntity.class.getSimpleName(), "taskUpdated is null. Task guid is " + getGuid());
            taskUpdated = OffsetDateTime.now();
        }

        values.put("updated", taskUpdated);
        return values;
    }

    @JsonProperty("status")
    public TaskStatus getStatus() {
        return status;
    }

    @JsonProperty("stopStatusMessage")
    public String getStopStatusMessage() {
        return stopStatusMessage;
    }

    public String getTaskGuid() {
        return taskGuid;
    }

    @JsonProperty("updated")
    public OffsetDateTime getTaskUpdated() {
        return taskUpdated;
    }

    // status must be set before packing, because status.getValue() is called without a null check.
    @Override
    public void packValuesTo(ContentValuesBuilder values) {
        super.packValuesTo(values);

        values.putString(TaskStatusEntity.TASKGUID, taskGuid);
        values.putInteger(TaskStatusEntity.STATUS, status.getValue());
        values.putString(TaskStatusEntity.LATITUDE, latitude);
        values.putString(TaskStatusEntity.LONGITUDE, longitude);
        values.putString(TaskStatusEntity.STOPSTATUSMESSAGE, stopStatusMessage);
        values.putDateTime(TaskStatusEntity.TASKUPDATED, taskUpdated);
        // Adds the inherited data status under _dataStatus as its numeric code.
        values.putInteger("_dataStatus", getDataStatus().code);
    }

    @JsonProperty("latitude")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @JsonProperty("status")
    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    @JsonProperty("stopStatusMessage")
    public void setStopStatusMessage(String stopStatusMessage) {
        this.stopStatusMessage = stopStatusMessage;
    }

    public void setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
    }

    @JsonProperty("updated")
    public void setTaskUpdated(OffsetDateTime updated) {
        this.taskUpdated = updated;
    }

    // Fills the entity straight from the cursor's current row through unpacking.
    public TaskStatusEntity(Cursor cursor) {
        unpacking(cursor);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    // Does the same reading as the Cursor constructor; both use one private method so they stay in
    // step.
    @Override
    public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        unpacking(cursor);
    }

}
