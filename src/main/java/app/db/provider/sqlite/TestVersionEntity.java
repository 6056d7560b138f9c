/*
 * Adds a title text column and an integer version column to the BaseEntity fields for the
 * test_version_entity table, extending the parent's pack and unpack.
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

@Table(value = TestVersionEntity.TABLE_NAME)
public class TestVersionEntity extends BaseEntity implements Packer<ContentValues>,
    IndexProvider<String>, Unpacker<Cursor> {
  public static final String TABLE_NAME = "test_version_entity";

  public TestVersionEntity() {
  }

  /**
   * Fills the object from the cursor's current row, so the cursor must already be moved to a row.
   */
  public TestVersionEntity(final Cursor cursor) throws QueryException {
    unpack(cursor);
  }

  @Column(value = FieldType.TEXT)
  public static final String COLUMN_TITLE = "title";

  @Column(value = FieldType.INTEGER)
  public static final String COLUMN_VERSION = "version";

  public String title;
  /**
   * A primitive, so an entity whose version was never set packs 0 rather than null.
   */
  public long version;


  public String getTitle() {
    return title;
  }

  public long getVersion() {
    return version;
  }

  public void setTitle(final String title) {
    this.title = title;
  }

  public void setVersion(final long version) {
    this.version = version;
  }

  @Override
  public ContentValues pack() throws IllegalArgumentException {
    final ContentValues v = super.pack();
    v.put(COLUMN_TITLE, title);
    v.put(COLUMN_VERSION, version);
    return v;
  }

  /**
   * Unlike the base fields, title and version are read without a null check; for a NULL version
   * column the long returned depends on the Cursor implementation.
   */
  @Override
  public void unpack(final Cursor input)
      throws QueryException, IllegalArgumentException {
    super.unpack(input);

    title = input.getString(input.getColumnIndex(COLUMN_TITLE));
    version = input.getLong(input.getColumnIndex(COLUMN_VERSION));
  }
}
