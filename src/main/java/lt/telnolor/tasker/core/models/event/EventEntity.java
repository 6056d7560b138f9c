/*
 * Stores a server event as a row whose columns are the fields of one EventData object. unpack
 * builds a fresh EventData from the cursor, and packValuesTo flattens it back into columns. The
 * getters read through that object and turn the stored integer type into an EventType. The nested
 * QueryData travels as a JSON string in the data column: QueryData.toJson produces it and
 * QueryData.toObject parses it.
 */
package lt.telnolor.tasker.core.models.event;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.core.QueryData;

import app.network.api.NetworkEntity;
import storage.query.api.Packable;
import storage.query.api.Unpacker;
import storage.query.api.Packer;
import n.a.i.paging.VersionLink;

@Table(EventEntity.TABLE)
@VersionLink("EventLog")
public class EventEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor>, Packable {
	@Column(value = FieldType.TEXT)
	public static final String TITLE = "title";
	@Column(value = FieldType.INTEGER)
	public static final String TYPE = "type";
	@Column(value = FieldType.TEXT)
	public static final String PROVIDED_GUID = "provided_guid";
	@Column(value = FieldType.TEXT)
	public static final String MESSAGE = "message";
	@Column(value = FieldType.INTEGER)
	public static final String TASK_STATUS = "taskStatus";
	@Column(value = FieldType.INTEGER)
	public static final String DATA = "data";
	public static final String TABLE = "events";
	private static final String PROVIDED = "provided";

	/**
	 * Holds all event values; the getters below dereference it directly, so setEventData or unpack
	 * must run before any of them.
	 */
	private EventData eventData;

	public EventData getEventData() {
		return eventData;
	}

	@JsonIgnore
	public String getMessage() {
		return eventData.getMessage();
	}

	public String getProvidedGuid() {
		return eventData.getProvidedGuid();
	}

	public Integer getTaskStatus() {
		return eventData.getTaskStatus();
	}

	public String getTitle() {
		return eventData.getTitle();
	}

	/**
	 * Translates the stored integer through EventType.fromCode, so an unlisted code such as 12
	 * reads as UNKNOWN.
	 */
	public EventType getType() {
		return EventType.fromCode(eventData.getType());
	}

	@Override
	public void packValuesTo(ContentValuesBuilder bean) {
		super.packValuesTo(bean);
		if (eventData == null)
			return;
		bean.putString(TITLE, eventData.getTitle());
		bean.putInteger(TYPE, eventData.getType());
		bean.putString(EventEntity.PROVIDED_GUID, eventData.getProvidedGuid());
		bean.putString(MESSAGE, eventData.getMessage());
		bean.putInteger(EventEntity.TASK_STATUS, eventData.getTaskStatus());
		bean.putString(EventEntity.DATA, QueryData.toJson(eventData.getQueryData()));
	}

	/**
	 * Jackson fills the whole event payload from the JSON "data" object through this setter.
	 */
	@JsonProperty("data")
	public void setEventData(EventData eventData) {
		this.eventData = eventData;
	}

	public EventEntity() { }

	public EventEntity(Cursor cursor) {
		unpack(cursor);
	}

	@Override
	public ContentValues pack() throws IllegalArgumentException {
		return getDbValues();
	}

	@Override
	public void unpack(Cursor cursor) throws IllegalArgumentException {
		CursorColumnReader columnReader = new CursorColumnReader(cursor);
		setBaseFromCursor(columnReader);
		// Each call creates a new EventData, so unpacking a second row never carries values over
		// from the first.
		eventData = new EventData();
		eventData.setTitle(columnReader.readString(TITLE));
		eventData.setType(columnReader.readInteger(TYPE));
		eventData.setProvidedGuid(columnReader.readString(PROVIDED_GUID));
		eventData.setMessage(columnReader.readString(MESSAGE));
		eventData.setTaskStatus(columnReader.readInteger(TASK_STATUS));
		QueryData queryData = QueryData.toObject(columnReader.readString(DATA));
		eventData.setQueryData(queryData);
	}
}
