/*
 * Stores one recorded position in the coordinates table and sends it over the network. A position
 * comes from an Android Location, which is rounded and given its fix time, from JSON through the
 * annotated setters, or from a cursor row via the Cursor constructor or unpack. It leaves as
 * ContentValues through packValuesTo and pack, or as a network map through getMap. All three
 * columns are declared TEXT, so the doubles are written as strings.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.geo.GeoUtils;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

import org.threeten.bp.OffsetDateTime;

@Table(CoordinatesEntity.TABLE)
public class CoordinatesEntity extends BaseDbEntity implements NetworkEntity, Unpacker<Cursor>, Packer<ContentValues> {
    public static final String TABLE = "coordinates";

    @Column(FieldType.TEXT) public static final String ACCURACY = "accuracy";
    @Column(FieldType.TEXT) public static final String LONGITUDE = "longitude";
    @Column(FieldType.TEXT) public static final String LATITUDE = "latitude";

    private Double mLatitude;
    private Double mLongitude;
    private Double accuracy;

    public CoordinatesEntity() {

    }

    /**
     * Shared by the Cursor constructor and unpack. Base fields are read first, then the three
     * doubles by column name.
     */
    private void setValuesFromCursor(Cursor cursor) {
        ColumnReader reader = new CursorColumnReader(cursor);
        setBaseFromCursor(reader);
        mLatitude = reader.readDouble(LATITUDE);
        mLongitude = reader.readDouble(LONGITUDE);
        accuracy = reader.readDouble(ACCURACY);
    }

    public CoordinatesEntity(Cursor cursor) {
        setValuesFromCursor(cursor);
    }

    public CoordinatesEntity(Location location) {
        // All values below come from the rounded location returned by GeoUtils, not from the
        // argument.
        Location safeLocation = GeoUtils.roundLocation(location);
        // Android's Location reports 0 when it has no accuracy, so 0 becomes null here, and
        // packValuesTo then stores a database null.
        accuracy = safeLocation.getAccuracy() == 0 ? null : (double) safeLocation.getAccuracy();
        mLatitude = safeLocation.getLatitude();
        mLongitude = safeLocation.getLongitude();
        // The fix time in milliseconds becomes both created and updated, so a new entity records
        // when the position was taken.
        OffsetDateTime timeStamp = DateTimeFormats.dateTimeFromMillis(safeLocation.getTime());
        setCreated(timeStamp);
        setUpdated(timeStamp);
    }


    @JsonProperty(ACCURACY)
    public Double getAccuracy() {
        return accuracy;
    }

    @JsonProperty(LATITUDE)
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonProperty(LONGITUDE)
    public Double getLongitude() {
        return mLongitude;
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        // String.valueOf turns a null Double into the text null. Accuracy is not part of the map,
        // which carries only latitude, longitude and created.
        map.put(LATITUDE, String.valueOf(mLatitude));
        map.put(LONGITUDE, String.valueOf(mLongitude));
        map.put("created", getCreated());
        return map;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(LATITUDE, String.valueOf(mLatitude));
        builder.putString(LONGITUDE, String.valueOf(mLongitude));
        // A null accuracy is stored as a database null.
        builder.putString(ACCURACY, accuracy == null ? null : String.valueOf(accuracy));
    }

    /**
     * Stored as given with no rounding, unlike latitude and longitude.
     */
    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    @JsonProperty(LATITUDE)
    public void setLatitude(Double latitude) {
        // Rounded through GeoUtils.roundCoordinate before it is stored, so values set through JSON
        // are rounded too.
        mLatitude = GeoUtils.roundCoordinate(latitude);
    }

    @JsonProperty(LONGITUDE)
    public void setLongitude(Double longitude) {
        mLongitude = GeoUtils.roundCoordinate(longitude);
    }

    @Override public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    /**
     * Refills this instance from the cursor's current row, replacing the base fields and all three
     * coordinates.
     */
    @Override public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        setValuesFromCursor(cursor);
    }
}
