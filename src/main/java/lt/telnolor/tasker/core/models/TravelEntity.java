/*
 * Holds one travel record linked to a task and converts it between three shapes: a database row
 * read from a Cursor, ContentValues written back, and a key-value map for the network. The Cursor
 * constructor and unpack both go through unpackCursor, which first loads the inherited base fields
 * and then reads each travel column by its constant name. packValuesTo writes the same columns
 * after the base ones, so the two must list matching names. getMap sends the task and user
 * references under "task" and "user" rather than the stored "taskGuid" and "userGuid", and Jackson
 * binds JSON through the annotated getters and setters.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.validators.annotations.Length;
import org.threeten.bp.OffsetDateTime;

/**
 * The table name comes from the TABLE constant, and the foreign key declares TaskEntity as the
 * parent of the "task" column.
 */
@Table(TravelEntity.TABLE)
@ForeignKeys({
	@ForeignKey(column = "task", parent = TaskEntity.class)
})
public class TravelEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {

	// Fills every field from the row the cursor currently points at, by way of unpack.
	public TravelEntity(Cursor cursor) {
		unpack(cursor);
	}

	// Each column constant is at once the SQL column name, the ContentValues key and the cursor
	// column read in unpackCursor, so renaming one changes all three.
	@Column (FieldType.TEXT)
	public static final String TASKGUID = "taskGuid";

	@Column (FieldType.TEXT)
	public static final String USERGUID = "userGuid";

	@Column (FieldType.INTEGER)
	public static final String DURATION = "duration";

	// Coordinates are kept as TEXT of at most 9 characters rather than as numbers, and every
	// conversion here passes them through unchanged.
	@Column (FieldType.TEXT)
	@Length(max = 9)
	public static final String START_LATITUDE = "startLatitude";

	@Column (FieldType.TEXT)
	@Length(max = 9)
	public static final String START_LONGITUDE = "startLongitude";

	@Column (FieldType.TEXT)
	@Length(max = 9)
	public static final String END_LATITUDE = "endLatitude";

	@Column (FieldType.TEXT)
	@Length(max = 9)
	public static final String END_LONGITUDE = "endLongitude";

	@Column (FieldType.TEXT)
	public static final String STARTED = "started";

	@Column (FieldType.TEXT)
	public static final String ENDED = "ended";



	private String taskGuid;
	private String userGuid;
	private Integer duration;
	private String startLatitude;
	private String startLongitude;
	private String endLatitude;
	private String endLongitude;
	private OffsetDateTime started;
	private OffsetDateTime ended;

	public static final String TABLE = "travel";
	// Used only as getMap keys, so the network payload names these references differently from the
	// database columns.
	private static final String TASK = "task";
	private static final String USER = "user";

	public TravelEntity() {

	}

	private void unpackCursor(Cursor cursor) {
		final ColumnReader cur = new CursorColumnReader(cursor);
		setBaseFromCursor(cur);
		taskGuid = cur.readString(TASKGUID);
		userGuid = cur.readString(USERGUID);
		duration = cur.readInteger(DURATION);
		startLatitude = cur.readString(START_LATITUDE);
		startLongitude = cur.readString(START_LONGITUDE);
		endLatitude = cur.readString(END_LATITUDE);
		endLongitude = cur.readString(END_LONGITUDE);
		started = cur.readDateTime(STARTED);
		ended = cur.readDateTime(ENDED);
	}

	@JsonProperty ("duration")
	public Integer getDuration() {
		return duration;
	}

	@JsonProperty ("endLatitude")
	public String getEndLatitude() {
		return endLatitude;
	}

	@JsonProperty ("endLongitude")
	public String getEndLongitude() {
		return endLongitude;
	}

	@JsonProperty ("ended")
	public OffsetDateTime getEnded() {
		return ended;
	}

	@Override
	public Map<String, Object> getMap() {
		// Starting from the superclass map keeps the base fields in the payload; the travel values
		// are added on top, and a key equal to a base key would replace it.
		final Map<String, Object> map = super.getMap();
		map.put(TASK, taskGuid);
		map.put(USER, userGuid);
		map.put(DURATION, duration);
		map.put(START_LATITUDE, startLatitude);
		map.put(START_LONGITUDE, startLongitude);
		map.put(END_LATITUDE, endLatitude);
		map.put(END_LONGITUDE, endLongitude);
		map.put(STARTED, started);
		map.put(ENDED, ended);

		return map;
	}

	@JsonProperty ("startLatitude")
	public String getStartLatitude() {
		return startLatitude;
	}

	@JsonProperty ("startLongitude")
	public String getStartLongitude() {
		return startLongitude;
	}

	@JsonProperty ("started")
	public OffsetDateTime getStarted() {
		return started;
	}

	@JsonProperty ("taskGuid")
	public String getTaskGuid() {
		return taskGuid;
	}

	@JsonProperty ("userGuid")
	public String getUserGuid() {
		return userGuid;
	}


	@Override
	public void packValuesTo(ContentValuesBuilder r) {
		// Base columns are written first, then each travel column; started and ended go through
		// putDateTime to match readDateTime when they are read back.
		super.packValuesTo(r);
		r.putString(TASKGUID, taskGuid);
		r.putString(USERGUID, userGuid);
		r.putInteger(DURATION, duration);
		r.putString(START_LATITUDE, startLatitude);
		r.putString(START_LONGITUDE, startLongitude);
		r.putString(END_LATITUDE, endLatitude);
		r.putString(END_LONGITUDE, endLongitude);
		r.putDateTime(STARTED, started);
		r.putDateTime(ENDED, ended);
	}

	@JsonProperty ("duration")
	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	@JsonProperty ("endLatitude")
	public void setEndLatitude(String endLatitude) {
		this.endLatitude = endLatitude;
	}

	@JsonProperty ("endLongitude")
	public void setEndLongitude(String endLongitude) {
		this.endLongitude = endLongitude;
	}

	@JsonProperty ("ended")
	public void setEnded(OffsetDateTime ended) {
		this.ended = ended;
	}

	@JsonProperty ("startLatitude")
	public void setStartLatitude(String startLatitude) {
		this.startLatitude = startLatitude;
	}

	@JsonProperty ("startLongitude")
	public void setStartLongitude(String startLongitude) {
		this.startLongitude = startLongitude;
	}

	@JsonProperty ("started")
	public void setStarted(OffsetDateTime started) {
		this.started = started;
	}

	@JsonProperty ("taskGuid")
	public void setTaskGuid(String taskGuid) {
		this.taskGuid = taskGuid;
	}

	@JsonProperty ("userGuid")
	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	@Override
	public ContentValues pack() throws IllegalArgumentException {
		// Delegates to the inherited getDbValues rather than building the values here.
		return getDbValues();
	}

	@Override
	public void unpack(Cursor cursor) {
		unpackCursor(cursor);
	}

}
