/*
 * Link row in "objectResponsiblePeople" that pairs one object guid with one responsible-person
 * guid. unpack and packValuesTo move the two guids through the objectGuid and
 * responsiblePersonGuid columns after the base columns. getMap sends them under "object" and
 * "responsiblePerson", the same names the foreign keys use for ObjectEntity and
 * ResponsiblePersonEntity.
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
import n.a.i.paging.VersionLink;
import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

@Table(ObjectResponsiblePersonEntity.TABLE)
@VersionLink("ObjectResponsiblePerson")
@ForeignKeys({@ForeignKey(column = ObjectResponsiblePersonEntity.OBJECT, parent = ObjectEntity.class),
              @ForeignKey(column = ObjectResponsiblePersonEntity.RESPONSIBLEPERSON,
                          parent = ResponsiblePersonEntity.class)})
public class ObjectResponsiblePersonEntity extends BaseDbEntity
    implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
  // Table name used by @Table.
  public static final String TABLE = "objectResponsiblePeople";

  @Column(FieldType.TEXT)
  public static final String OBJECTGUID = "objectGuid";

  @Column(FieldType.TEXT)
  public static final String RESPONSIBLEPERSONGUID = "responsiblePersonGuid";

  // Neither constant is a column. Both are the map keys getMap uses and the names referenced by
  // the class's foreign keys.
  public static final String OBJECT = "object";
  public static final String RESPONSIBLEPERSON = "responsiblePerson";

  // Guids of the two linked records; neither is checked for null here.
  private String objectGuid;
  private String responsiblePersonGuid;

  public ObjectResponsiblePersonEntity() {}

  @Override
  public Map<String, Object> getMap() {
    // Adds the two guids to the base map under the relation names rather than the column names.
    final Map<String, Object> map = super.getMap();

    map.put(OBJECT, objectGuid);
    map.put(RESPONSIBLEPERSON, responsiblePersonGuid);

    return map;
  }

  @JsonProperty("objectGuid")
  public String getObjectGuid() {
    return objectGuid;
  }

  @JsonProperty("objectGuid")
  public void setObjectGuid(final String objectGuid) {
    this.objectGuid = objectGuid;
  }

  @JsonProperty("responsiblePersonGuid")
  public String getResponsiblePersonGuid() {
    return responsiblePersonGuid;
  }

  @JsonProperty("responsiblePersonGuid")
  public void setResponsiblePersonGuid(final String responsiblePersonGuid) {
    this.responsiblePersonGuid = responsiblePersonGuid;
  }

  @Override
  public ContentValues pack() throws IllegalArgumentException {
    // Returns the inherited getDbValues, built through packValuesTo.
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
    // Base columns first, then the two link guids.
    setBaseFromCursor(columnReader);
    objectGuid = columnReader.readString(OBJECTGUID);
    responsiblePersonGuid = columnReader.readString(RESPONSIBLEPERSONGUID);
  }

  @Override
  public void packValuesTo(final ContentValuesBuilder contentValuesBuilder) {
    // The superclass writes its columns first, then the two columns unpack reads.
    super.packValuesTo(contentValuesBuilder);

    contentValuesBuilder.putString(OBJECTGUID, objectGuid);
    contentValuesBuilder.putString(RESPONSIBLEPERSONGUID, responsiblePersonGuid);
  }

  public ObjectResponsiblePersonEntity(Cursor cursor) {
    // Builds the link straight from the cursor's current row.
    unpack(cursor);
  }
}
