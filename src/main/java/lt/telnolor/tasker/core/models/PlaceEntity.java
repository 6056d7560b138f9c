/*
 * Holds a place inside an object in the "place" table: a title, a note, a scan code, the parent
 * object's guid and a latitude/longitude pair. unpack and packValuesTo move these fields through
 * the same six columns after the base columns. getMap sends the object guid under "object" instead
 * of "objectGuid". The coordinate columns are declared TEXT, but the fields are Double and go
 * through readDouble and putDouble.
 */
package lt.telnolor.tasker.core.models;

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
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;
import n.a.i.paging.VersionLink;
import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

@Table(PlaceEntity.TABLE)
@VersionLink("Place")
@ForeignKeys(@ForeignKey(column = PlaceEntity.OBJECT, parent = ObjectEntity.class))
public class PlaceEntity extends BaseDbEntity
    implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
  public static final String TABLE = "place";

  /**
   * A title is required and must be 1 to 255 characters.
   */
  @Column(FieldType.TEXT)
  @NotBlank
  @Length(max = 255, min = 1)
  public static final String TITLE = "title";

  @Column(FieldType.TEXT)
  public static final String NOTE = "note";

  /**
   * A scan code is required and limited to 255 characters.
   */
  @Column(FieldType.TEXT)
  @NotBlank
  @Length(max = 255)
  public static final String SCANCODE = "scanCode";

  /**
   * A parent object guid is required; the foreign key on "object" ties it to ObjectEntity.
   */
  @Column(FieldType.TEXT)
  @NotBlank
  public static final String OBJECTGUID = "objectGuid";

  /**
   * Unlike ObjectEntity's latitude and longitude, these columns carry no length or pattern rules.
   */
  @Column(FieldType.TEXT)
  public static final String LATITUDE = "latitude";

  @Column(FieldType.TEXT)
  public static final String LONGITUDE = "longitude";

  /**
   * Map key and foreign-key name for the parent object; it is not a column.
   */
  public static final String OBJECT = "object";

  private String title;
  private String note;
  private String scanCode;
  private String objectGuid;
  /**
   * The coordinates are nullable, so a missing value stays null instead of 0.0.
   */
  private Double latitude;
  private Double longitude;

  public PlaceEntity() {}

  @JsonProperty("title")
  public String getTitle() {
    return title;
  }

  @JsonProperty("title")
  public void setTitle(final String title) {
    this.title = title;
  }

  @JsonProperty("note")
  public String getNote() {
    return note;
  }

  @JsonProperty("note")
  public void setNote(final String note) {
    this.note = note;
  }

  @JsonProperty("scanCode")
  public String getScanCode() {
    return scanCode;
  }

  @JsonProperty("scanCode")
  public void setScanCode(final String scanCode) {
    this.scanCode = scanCode;
  }

  @JsonProperty("objectGuid")
  public String getObjectGuid() {
    return objectGuid;
  }

  @JsonProperty("objectGuid")
  public void setObjectGuid(final String objectGuid) {
    this.objectGuid = objectGuid;
  }

  @JsonProperty("latitude")
  public Double getLatitude() {
    return latitude;
  }

  @JsonProperty("latitude")
  public void setLatitude(final Double latitude) {
    this.latitude = latitude;
  }

  @JsonProperty("longitude")
  public Double getLongitude() {
    return longitude;
  }

  @JsonProperty("longitude")
  public void setLongitude(final Double longitude) {
    this.longitude = longitude;
  }

  @Override
  public ContentValues pack() throws IllegalArgumentException {
    return getDbValues();
  }

  /**
   * Fill in local object fields from cursor.
   *
   * @param cursor - cursor containing parsed fields
   */

  @Override
  public void unpack(final Cursor cursor) {
    final ColumnReader columnReader = new CursorColumnReader(cursor);
    // Base columns first, then the six place columns; a NULL coordinate is read through
    // readDouble.
    setBaseFromCursor(columnReader);
    title = columnReader.readString(TITLE);
    note = columnReader.readString(NOTE);
    scanCode = columnReader.readString(SCANCODE);
    objectGuid = columnReader.readString(OBJECTGUID);
    latitude = columnReader.readDouble(LATITUDE);
    longitude = columnReader.readDouble(LONGITUDE);
  }

  @Override
  public void packValuesTo(final ContentValuesBuilder contentValuesBuilder) {
    // The superclass writes its columns first, then the same six columns unpack reads.
    super.packValuesTo(contentValuesBuilder);

    contentValuesBuilder.putString(TITLE, title);
    contentValuesBuilder.putString(NOTE, note);
    contentValuesBuilder.putString(SCANCODE, scanCode);
    contentValuesBuilder.putString(OBJECTGUID, objectGuid);
    contentValuesBuilder.putDouble(LATITUDE, latitude);
    contentValuesBuilder.putDouble(LONGITUDE, longitude);
  }

  @Override
  public Map<String, Object> getMap() {
    // Starts from the base map and adds the place values under their column names, except that the
    // object guid goes under "object".
    final Map<String, Object> map = super.getMap();

    map.put(TITLE, title);
    map.put(NOTE, note);
    map.put(SCANCODE, scanCode);
    map.put(OBJECT, objectGuid);
    map.put(LATITUDE, latitude);
    map.put(LONGITUDE, longitude);

    return map;
  }

  public PlaceEntity(Cursor cursor) {
    // Builds a place straight from the cursor's current row.
    unpack(cursor);
  }
}
