/*
 * Maps a link between a user and a work between a database row, a JSON body and a key-value map.
 * The Cursor constructor and unpack read the userGuid and workGuid columns after the base fields.
 * packValuesTo writes the same two columns in the same way. getMap reports the guids under the
 * USER and WORK keys, and index returns the base guid.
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
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;

/**
 * Work user entity.
 */
@ForeignKeys({
		// Ties each row to a parent WorkEntity through the WORK key.
		@ForeignKey(column = WorkUserEntity.WORK, parent = WorkEntity.class)
})
@VersionLink("WorkUser")
@Table(WorkUserEntity.TABLE)
public class WorkUserEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {

	public static final String TABLE = "workUser";

	// USER and WORK carry no @Column annotation; getMap uses them as keys in place of USERGUID and
	// WORKGUID.
	public static final String USER = "user";
	@Column(FieldType.TEXT)
	public static final String USERGUID = "userGuid";

	public static final String WORK = "work";
	@Column(FieldType.TEXT)
	public static final String WORKGUID = "workGuid";

	private String userGuid;
	private String workGuid;

	public WorkUserEntity() {
	}

	// Removes only "deleted", so any "updated" entry from the base map stays in the result.
	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> map = super.getMap();
		map.put(WORK, workGuid);
		map.put(USER, userGuid);
		map.remove("deleted");
		return map;
	}

	@JsonProperty("userGuid")
	public String getUserGuid() {
		return userGuid;
	}

	@JsonProperty("workGuid")
	public String getWorkGuid() {
		return workGuid;
	}

	// Writes the base values first and then the two guid columns under the names unpack reads.
	@Override
	public void packValuesTo(ContentValuesBuilder builder) {
		super.packValuesTo(builder);
		builder.putString(WORKGUID, workGuid);
		builder.putString(USERGUID, userGuid);
	}

	@JsonProperty("userGuid")
	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	@JsonProperty("workGuid")
	public void setWorkGuid(String workGuid) {
		this.workGuid = workGuid;
	}

	// Fills every field at once from the cursor's current row by calling unpack.
	public WorkUserEntity(Cursor cursor) {
		unpack(cursor);
	}

	// Uses the base guid as this record's index key.
	@Override
	public String index() {
		return getGuid();
	}

	@Override
	public ContentValues pack() throws IllegalArgumentException {
		return getDbValues();
	}

	// Reads the base fields first and then the two guids by column name from the current row.
	@Override
	public void unpack(Cursor out) {
		ColumnReader reader = new CursorColumnReader(out);

		setBaseFromCursor(reader);
		this.userGuid = reader.readString(USERGUID);
		this.workGuid = reader.readString(WORKGUID);
	}
}
