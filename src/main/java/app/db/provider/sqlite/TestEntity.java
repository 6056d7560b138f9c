/*
 * Adds title, name and city text columns to the BaseEntity fields for the test_entity table,
 * extending the parent's pack and unpack with its own columns.
 */
package app.db.provider.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;

import storage.query.api.IndexProvider;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

@Table(value = TestEntity.TABLE_NAME)
public class TestEntity extends BaseEntity implements Packer<ContentValues>,
    IndexProvider<String>, Unpacker<Cursor> {
  public static final String TABLE_NAME = "test_entity";

  public TestEntity() {
  }

  /**
   * Fills the object from the cursor's current row, so the cursor must already be moved to a row.
   */
  public TestEntity(final Cursor cursor) throws QueryException {
    unpack(cursor);
  }

  @Column(value = FieldType.TEXT)
  public static final String COLUMN_TITLE = "title";

  @Column(value = FieldType.TEXT)
  public static final String COLUMN_NAME = "name";

  @Column(value = FieldType.TEXT)
  public static final String COLUMN_CITY = "city";

  public String title;
  public String name;
  public String city;

  public String getCity() {
    return city;
  }

  public String getName() {
    return name;
  }

  public String getTitle() {
    return title;
  }

  public void setCity(final String city) {
    this.city = city;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setTitle(final String title) {
    this.title = title;
  }

  /**
   * Starts from the parent's map, so the three base columns are included alongside title, name and
   * city.
   */
  @Override
  public ContentValues pack() throws IllegalArgumentException {
    final ContentValues v = super.pack();
    v.put(COLUMN_TITLE, title);
    v.put(COLUMN_NAME, name);
    v.put(COLUMN_CITY, city);
    return v;
  }

  /**
   * The base fields are skipped on SQL NULL, but these three are read without a null check and
   * take whatever getString returns for NULL.
   */
  @Override
  public void unpack(final Cursor input)
      throws QueryException, IllegalArgumentException {
    super.unpack(input);
    title = input.getString(input.getColumnIndex(COLUMN_TITLE));
    name = input.getString(input.getColumnIndex(COLUMN_NAME));
    city = input.getString(input.getColumnIndex(COLUMN_CITY));
  }
}
