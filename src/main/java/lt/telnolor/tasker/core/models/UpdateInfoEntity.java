/*
 * Stores the name of an entity together with its inherited version in table "update_entity",
 * adding one required "entity" column to the base fields. As a VersionIndicator, link returns the
 * name and version returns getVersion. It is filled from a Cursor by unpack or from JSON through
 * the "entity" property.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.versioning.VersionIndicator;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

@Table(UpdateInfoEntity.TABLE)
public class UpdateInfoEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor>, VersionIndicator {
	public static final String TABLE = "update_entity";

	@Column (value = FieldType.TEXT, isRequired = true)
	public static final String ENTITY = "entity";

	private String mEntityName;

	@JsonProperty ("entity")
	public String getEntityName() {
		return mEntityName;
	}

	@Override
	public String link() {
		return mEntityName;
	}

	@Override
	public void packValuesTo(ContentValuesBuilder r) {
		super.packValuesTo(r);
		r.putString(ENTITY, mEntityName);
	}

	@JsonProperty ("entity")
	public void setEntityName(String entityName) {
		mEntityName = entityName;
	}

	@Override
	public String toString() {
		// Locale.US keeps the number formatting fixed; for name "Work" and version 5 the result is
		// "Entity: Work (5)".
		return String.format(Locale.US, "Entity: %s (%d)", mEntityName, getVersion());
	}

	@Override
	public long version() {
		return getVersion();
	}

	public UpdateInfoEntity() {

	}

	public UpdateInfoEntity(Cursor cursor) {
		unpack(cursor);
	}

	@Override
	public ContentValues pack() throws IllegalArgumentException {
		return getDbValues();
	}

	@Override
	public void unpack(Cursor cursor) {
		// Base fields are set before the entity name, matching packValuesTo, which also writes the
		// base columns first.
		final ColumnReader cursorToDb = new CursorColumnReader(cursor);
		setBaseFromCursor(cursorToDb);
		mEntityName = cursorToDb.readString(ENTITY);
	}
}
