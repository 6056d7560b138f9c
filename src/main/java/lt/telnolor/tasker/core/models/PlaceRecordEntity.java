/*
 * Carries one place record row of table placeRecord, linked by foreign keys to a place and a task,
 * between three forms: JSON through the Jackson-annotated accessors, a key-value map through
 * getMap, and a database row through packValuesTo and the cursor constructor or unpack. Each form
 * first handles the fields BaseDbEntity owns, via super.getMap, super.packValuesTo or
 * setBaseFromCursor, and then this class's own fields. Writing and reading use the same
 * column-name constants, so renaming a constant changes both sides at once.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import app.network.api.NetworkEntity;
import n.a.i.paging.VersionLink;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import org.threeten.bp.OffsetDateTime;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

@Table(PlaceRecordEntity.TABLE)
@ForeignKeys({
        @ForeignKey(column = PlaceRecordEntity.PLACE, parent = PlaceEntity.class),
        @ForeignKey(column = PlaceRecordEntity.TASK, parent = TaskEntity.class)
})
@VersionLink("PlaceRecord")
public class PlaceRecordEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {

    public final static String TABLE = "placeRecord";

    // TASK and PLACE are the columns the foreign keys name and the keys getMap uses for the two
    // GUIDs, while packValuesTo and unpackCursor keep the same values under TASKGUID and
    // PLACEGUID.
    public final static String TASK = "task";
    private final static String USER = "user";
    public final static String PLACE = "place";
    @Column(FieldType.TEXT)
    public final static String TASKGUID = "taskGuid";
    @Column(FieldType.TEXT)
    public final static String USERGUID = "userGuid";
    @Column(FieldType.TEXT)
    public final static String PLACEGUID = "placeGuid";
    @Column(FieldType.TEXT)
    public final static String LATITUDE = "latitude";
    @Column(FieldType.TEXT)
    public final static String LONGITUDE = "longitude";
    @Column(FieldType.TEXT)
    public final static String SCANTIME = "scanTime";
    // The column declares a default of 0, which a row inserted without an isScanned value
    // receives.
    @Column(defaultValue = "0", value = FieldType.INTEGER)
    public final static String ISSCANNED = "isScanned";


    private String taskGuid;
    private String userGuid;
    private Boolean isScanned;
    // Written with putDateTime and read with readDateTime into a TEXT column, so the stored form
    // is whatever those two helpers agree on.
    private OffsetDateTime scanTime;
    private String placeGuid;
    private Double latitude;
    private Double longitude;


    public PlaceRecordEntity() {
    }

    @JsonProperty("isScanned")
    public Boolean getIsScanned() {
        return isScanned;
    }

    @JsonProperty("isScanned")
    public void setIsScanned(Boolean value) {
        this.isScanned = value;
    }

    @JsonProperty("scanTime")
    public OffsetDateTime getScanTime() {
        return scanTime;
    }

    @JsonProperty("scanTime")
    public void setScanTime(OffsetDateTime value) {
        this.scanTime = value;
    }

    @JsonProperty("placeGuid")
    public String getPlaceGuid() {
        return placeGuid;
    }

    @JsonProperty("placeGuid")
    public void setPlaceGuid(String value) {
        this.placeGuid = value;
    }

    @JsonProperty("latitude")
    public Double getLatitude() {
        return latitude;
    }

    @JsonProperty("latitude")
    public void setLatitude(Double value) {
        this.latitude = value;
    }

    @JsonProperty("longitude")
    public Double getLongitude() {
        return longitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(Double value) {
        this.longitude = value;
    }

    @JsonProperty("taskGuid")
    public String getTaskGuid() {
        return taskGuid;
    }

    @JsonProperty("taskGuid")
    public void setTaskGuid(String value) {
        this.taskGuid = value;
    }

    @JsonProperty("userGuid")
    public String getUserGuid() {
        return userGuid;
    }

    @JsonProperty("userGuid")
    public void setUserGuid(String value) {
        this.userGuid = value;
    }

    @Override
    public Map<String, Object> getMap() {
        // Starts from the base class map and adds the own fields under their keys; userGuid is not
        // put in this map, and scanTime goes in as the OffsetDateTime object rather than text.
        Map<String, Object> result = super.getMap();
        result.put(TASK, taskGuid);
        result.put(PLACE, placeGuid);
        result.put(SCANTIME, scanTime);
        result.put(ISSCANNED, isScanned);
        result.put(LATITUDE, latitude);
        result.put(LONGITUDE, longitude);
        return result;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        // Base columns are written first, then the seven own columns, named by the same constants
        // unpackCursor reads back.
        super.packValuesTo(builder);
        builder.putString(TASKGUID, taskGuid);
        builder.putString(USERGUID, userGuid);
        builder.putBoolean(ISSCANNED, isScanned);
        builder.putDateTime(SCANTIME, scanTime);
        builder.putString(PLACEGUID, placeGuid);
        builder.putDouble(LATITUDE, latitude);
        builder.putDouble(LONGITUDE, longitude);
    }

    private void unpackCursor(Cursor cursor) {
        // The reader finds columns by name, so the read order need not match the column order;
        // setBaseFromCursor fills the inherited fields from the same reader before the own fields.
        ColumnReader columnReader = new CursorColumnReader(cursor);
        this.setBaseFromCursor(columnReader);
        taskGuid = columnReader.readString(TASKGUID);
        userGuid = columnReader.readString(USERGUID);
        isScanned = columnReader.readBoolean(ISSCANNED);
        scanTime = columnReader.readDateTime(SCANTIME);
        placeGuid = columnReader.readString(PLACEGUID);
        latitude = columnReader.readDouble(LATITUDE);
        longitude = columnReader.readDouble(LONGITUDE);
    }

    // Reads the cursor's current row, so the cursor must already be on a row when this is called.
    public PlaceRecordEntity(Cursor cursor) {
        unpackCursor(cursor);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        // The values come from getDbValues, inherited from BaseDbEntity.
        return getDbValues();
    }

    @Override
    public void unpack(Cursor cursor) {
        unpackCursor(cursor);
    }
}
