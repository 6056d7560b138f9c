/*
 * Holds the created, updated and guid columns shared by the entity classes and converts them to
 * ContentValues for writing and back from a Cursor row. The static COLUMN_ names carry @Column
 * annotations giving each column's type and constraints, and only guid is marked unique. index()
 * exposes guid as the entity's key.
 */
package app.db.provider.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.storage2.database.exceptions.QueryException;

import storage.query.api.IndexProvider;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

public class BaseEntity implements Packer<ContentValues>, IndexProvider<String>,
    Unpacker<Cursor> {
  @Column(isRequired = true, value = FieldType.TEXT)
  public static final String COLUMN_CREATED = "created";

  @Column(isRequired = true, value = FieldType.TEXT)
  public static final String COLUMN_UPDATED = "updated";

  @Column(isRequired = true, isUnique = true, value = FieldType.TEXT)
  public static final String COLUMN_GUID = "guid";

  public String created;
  public String updated;
  public String guid;


  public BaseEntity() {}

  public String getCreated() {
    return created;
  }

  public String getGuid() {
    return guid;
  }

  public String getUpdated() {
    return updated;
  }

  @Override
  public String index() {
    return guid;
  }

  @Override
  public ContentValues pack() throws IllegalArgumentException {
    final ContentValues v = new ContentValues();
    v.put(COLUMN_CREATED, created);
    v.put(COLUMN_UPDATED, updated);
    v.put(COLUMN_GUID, guid);
    return v;
  }

  public void setCreated(final String created) {
    this.created = created;
  }

  public void setGuid(final String guid) {
    this.guid = guid;
  }

  public void setUpdated(final String updated) {
    this.updated = updated;
  }

  /**
   * Reads the cursor's current row. A SQL NULL column leaves the field unchanged rather than
   * clearing it, so unpacking into a reused object keeps its older values.
   */
  @Override
  public void unpack(final Cursor input)
      throws QueryException, IllegalArgumentException {
    int index;

    index = input.getColumnIndex(COLUMN_CREATED);
    if (!input.isNull(index)) {
      created = input.getString(index);
    }

    index = input.getColumnIndex(COLUMN_UPDATED);
    if (!input.isNull(index)) {
      updated = input.getString(index);
    }

    index = input.getColumnIndex(COLUMN_GUID);
    if (!input.isNull(index)) {
      guid = input.getString(index);
    }
  }
}
