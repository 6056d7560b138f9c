/*
 * Describes a task that is not yet assigned and moves it between four forms: a Cursor row, JSON
 * bound by Jackson, an Android Parcel and a key-value map. It has no base class fields, so every
 * field is read and written here explicitly. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, with the planned time sent as epoch milliseconds and -1 standing
 * for null. getMap adds a derived "taskColor" chosen from the priority by the same rule as
 * getColor.
 */
package lt.telnolor.tasker.core.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import app.network.api.NetworkEntity;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import org.threeten.bp.OffsetDateTime;

/**
 * JSON properties with no matching setter are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class UnassignedTaskEntity implements Parcelable, NetworkEntity, BaseEntity {
	// These names are both the cursor columns read by the Cursor constructor and the keys used in
	// getMap.
	public static final String GUID = "guid";
	public static final String TITLE = "title";
	public static final String TASK_TYPE_PRIORITY = "taskTypePriority";
	public static final String CLIENT = "client";
	public static final String OBJECT = "object";
	public static final String PLANNED_TIME = "plannedTime";
	public static final String DESCRIPTION = "description";
	public static final String ADDRESS = "address";

	private String guid;
	private String title;
	// A primitive, so a task built with the no-argument constructor has priority 0 and therefore
	// gets the default color.
	private int taskTypePriority;
	private String client;
	private String object;
	private OffsetDateTime plannedTime;
	private String description;
	private String address;

	public UnassignedTaskEntity() {
	}

	@JsonProperty ("address")
	public String getAddress() {
		return address;
	}

	@JsonProperty ("client")
	public String getClient() {
		return client;
	}

	public String getColor() {
		// Only a priority of exactly 1 picks the first color string; 0, 2 or any other value gives
		// "#ffffff".
		return getTaskTypePriority() == 1 ? "#26ff000d" : "#ffffff";
	}

	@JsonProperty ("description")
	public String getDescription() {
		return description;
	}

	@JsonProperty ("guid")
	public String getGuid() {
		return guid;
	}

	@Override
	public Map<String, Object> getMap() {
		final Map<String, Object> map = new HashMap<>();
		map.put(GUID, guid);
		map.put(TITLE, title);
		map.put(TASK_TYPE_PRIORITY, taskTypePriority);
		map.put(CLIENT, client);
		map.put(OBJECT, object);
		map.put(PLANNED_TIME, plannedTime);
		map.put(DESCRIPTION, description);
		map.put(ADDRESS, address);
		// Repeats the rule from getColor instead of calling it, so the two must be changed
		// together.
		map.put("taskColor", getTaskTypePriority() == 1 ? "#26ff000d" : "#ffffff");

		return map;
	}

	@JsonProperty ("object")
	public String getObject() {
		return object;
	}

	@JsonProperty ("plannedTime")
	public OffsetDateTime getPlannedTime() {
		return plannedTime;
	}

	@JsonProperty ("taskTypePriority")
	public int getTaskTypePriority() {
		return taskTypePriority;
	}

	@JsonProperty ("title")
	public String getTitle() {
		return title;
	}

	// With no name given, Jackson takes the property name "address" from the setter.
	@JsonProperty
	public void setAddress(String address) {
		this.address = address;
	}

	@JsonProperty ("client")
	public void setClient(String client) {
		this.client = client;
	}

	@JsonProperty ("description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonProperty ("guid")
	public void setGuid(String guid) {
		this.guid = guid;
	}

	@JsonProperty ("object")
	public void setObject(String object) {
		this.object = object;
	}

	@JsonProperty ("plannedTime")
	public void setPlannedTime(OffsetDateTime plannedTime) {
		this.plannedTime = plannedTime;
	}

	@JsonProperty ("taskTypePriority")
	public void setTaskTypePriority(int taskTypePriority) {
		this.taskTypePriority = taskTypePriority;
	}

	@JsonProperty ("title")
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in the Parcel constructor: guid, title, priority,
		// client, object, planned time, description, address.
		dest.writeString(this.guid);
		dest.writeString(this.title);
		dest.writeInt(this.taskTypePriority);
		dest.writeString(this.client);
		// Right after object, plannedTime is written as epoch milliseconds; only the instant is
		// kept, not its offset, so the offset after reading back depends on dateTimeFromMillis.
		dest.writeString(this.object);
		// -1 marks a missing planned time
		dest.writeLong(plannedTime != null ? plannedTime.toInstant().toEpochMilli() : -1);
		dest.writeString(this.description);
		dest.writeString(this.address);
	}

	public UnassignedTaskEntity(Cursor cursor) {
		final CursorColumnReader cursorColumnReader = new CursorColumnReader(cursor);

		this.guid = cursorColumnReader.readString(GUID);
		this.title = cursorColumnReader.readString(TITLE);
		this.taskTypePriority = cursorColumnReader.readInteger(TASK_TYPE_PRIORITY);
		this.client = cursorColumnReader.readString(CLIENT);
		this.object = cursorColumnReader.readString(OBJECT);
		this.plannedTime = cursorColumnReader.readDateTime(PLANNED_TIME);
		this.description = cursorColumnReader.readString(DESCRIPTION);
		this.address = cursorColumnReader.readString(ADDRESS);
	}

	// Reads in exactly the order writeToParcel wrote; reading one value out of order shifts every
	// later field.
	protected UnassignedTaskEntity(Parcel in) {
		this.guid = in.readString();
		this.title = in.readString();
		this.taskTypePriority = in.readInt();
		this.client = in.readString();
		this.object = in.readString();
		long plannedTimeRelative = in.readLong();
		// The -1 written for a null planned time becomes null again here; any other value is
		// rebuilt as a date-time.
		this.plannedTime = plannedTimeRelative == -1 ? null : DateTimeFormats.dateTimeFromMillis(plannedTimeRelative);
		this.description = in.readString();
		this.address = in.readString();
	}

	// Android uses this creator to rebuild single instances and arrays from a Parcel.
	public static final Parcelable.Creator<UnassignedTaskEntity> CREATOR = new Parcelable.Creator<UnassignedTaskEntity>() {
		@Override
		public UnassignedTaskEntity createFromParcel(Parcel source) {
			return new UnassignedTaskEntity(source);
		}

		@Override
		public UnassignedTaskEntity[] newArray(int size) {
			return new UnassignedTaskEntity[size];
		}
	};

}
