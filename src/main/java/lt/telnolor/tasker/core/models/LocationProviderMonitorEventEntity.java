/*
 * Records a location-provider event in the locationProviderMonitorEvents table: an enabled flag
 * and an accuracy string, alongside the base columns. packValuesTo and unpack extend the base
 * class's write and read with these two columns, and pack and the Cursor constructor go through
 * them.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import storage.query.api.Packer;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

@Table(LocationProviderMonitorEventEntity.TABLE)
public class LocationProviderMonitorEventEntity extends BaseDbEntity implements Packer<ContentValues> {
    @Column(FieldType.TEXT)
    public static final String ACCURACY = "accuracy";

    @Column(FieldType.TEXT)
    public static final String ENABLED = "enabled";

    public static final String TABLE = "locationProviderMonitorEvents";

    private String accuracy;

    private Boolean enabled;

    @JsonProperty(ACCURACY)
    public String getAccuracy() {
        return accuracy;
    }

    @JsonProperty(ENABLED)
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        // Both columns use the plain putters, unlike the base class's nullable fields, which use
        // the optional ones.
        builder.putBoolean(ENABLED,enabled);
        builder.putString(ACCURACY,accuracy);
    }

    @JsonProperty(ACCURACY)
    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    @JsonProperty(ENABLED)
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public LocationProviderMonitorEventEntity(){

    }

    public LocationProviderMonitorEventEntity(Cursor cursor){
        try {
            // The checked QueryException from unpack is wrapped in a RuntimeException, so callers
            // of this constructor need no throws clause; IllegalArgumentException passes through
            // unchanged.
            unpack(cursor);
        } catch (QueryException ex){
            throw new RuntimeException(ex);
        }

    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return this.getDbValues();
    }

    @Override
    public void unpack(Cursor data) throws QueryException, IllegalArgumentException {
        // Reads the base columns first through setBaseFromCursor, then the enabled and accuracy
        // columns by name.
        ColumnReader reader = new CursorColumnReader(data);
        setBaseFromCursor(reader);
        this.enabled = reader.readBoolean(ENABLED);
        this.accuracy = reader.readString(ACCURACY);
    }
}
