/*
 * Holds a task request record with a title, a description, an object guid, a client guid and a
 * synced flag. unpack reads a Cursor row after the base fields, packValuesTo writes the same five
 * columns after the base columns, and pack returns the inherited getDbValues result. getMap sends
 * the object and client guids under the keys object and client, while JSON and the database use
 * objectGuid and clientGuid.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;

/**
 * Carries no VersionLink annotation, unlike the other entities here, and implements Serializable,
 * so instances can be passed around as serialized objects.
 */
@Table(TaskRequestEntity.TABLE)
public class TaskRequestEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor>, Serializable {
    public static final String TABLE = "taskRequest";
    /**
     * Description has no validation rules, so it may be blank or of any length.
     */
    @Column(FieldType.TEXT)
    public static final String DESCRIPTION = "description";
    /**
     * Title must be non-blank and between 1 and 255 characters long.
     */
    @Column(FieldType.TEXT)
    @NotBlank
    @Length(min = 1, max = 255)
    public static final String TITLE = "title";
    /**
     * Object and client guids below must both be non-blank.
     */
    @Column(FieldType.TEXT)
    @NotBlank
    public static final String OBJECTGUID = "objectGuid";
    @Column(FieldType.TEXT)
    @NotBlank
    public static final String CLIENTGUID = "clientGuid";
    /**
     * Declared as a required TEXT column with a default of 0; the value is written with putBoolean
     * and read back with readBoolean.
     */
    @Column(value = FieldType.TEXT, isRequired = true, defaultValue = "0")
    public static final String SYNCED = "synced";
    /**
     * Keys used only by getMap for the client and object guids.
     */
    private static final String CLIENT = "client";
    private static final String OBJECT = "object";
    private String description;
    private String title;
    private String objectGuid;
    private String clientGuid;
    private Boolean synced;

    public TaskRequestEntity() {
    }

    /**
     * Fills every field from the cursor's current row, so the cursor must already be positioned on
     * a row.
     */
    public TaskRequestEntity(Cursor cursor) {
        unpack(cursor);
    }

    /**
     * Adds this class's five fields to the base map; synced keeps its column name as its key.
     */
    @Override
    public Map<String, Object> getMap() {
        final Map<String, Object> map = super.getMap();
        map.put(TITLE, this.title);
        map.put(CLIENT, this.clientGuid);
        map.put(OBJECT, this.objectGuid);
        map.put(DESCRIPTION, this.description);
        map.put(SYNCED, this.synced);
        return map;
    }

    /**
     * Returns description
     *
     * @return the description
     */
    @JsonProperty(DESCRIPTION)
    public String getDescription() {
        return this.description;
    }

    @JsonProperty(TITLE)
    public String getTitle() {
        return this.title;
    }

    @JsonProperty(OBJECTGUID)
    public String getObjectGuid() {
        return this.objectGuid;
    }

    @JsonProperty("clientGuid")
    public String getClientGuid() {
        return this.clientGuid;
    }

    @JsonProperty(SYNCED)
    public Boolean getSynced() {
        return this.synced;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder cb) {
        super.packValuesTo(cb);
        cb.putString(DESCRIPTION, this.description);
        cb.putString(TITLE, this.title);
        cb.putString(OBJECTGUID, this.objectGuid);
        cb.putString(CLIENTGUID, this.clientGuid);
        cb.putBoolean(SYNCED, this.synced);
    }

    /**
     * Sets description to description
     *
     * @param description the description to set
     */
    @JsonProperty(DESCRIPTION)
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty(TITLE)
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty(OBJECTGUID)
    public void setObjectGuid(String objectGuid) {
        this.objectGuid = objectGuid;
    }

    @JsonProperty("clientGuid")
    public void setClientGuid(String clientGuid) {
        this.clientGuid = clientGuid;
    }

    @JsonProperty(SYNCED)
    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    @Override
    public void unpack(Cursor cursor) {
        // Reads the base fields through setBaseFromCursor first, then each of the five columns by
        // its constant name, overwriting every field.
        final ColumnReader ourc = new CursorColumnReader(cursor);
        setBaseFromCursor(ourc);
        this.description = ourc.readString(DESCRIPTION);
        this.title = ourc.readString(TITLE);
        this.objectGuid = ourc.readString(OBJECTGUID);
        this.clientGuid = ourc.readString(CLIENTGUID);
        this.synced = ourc.readBoolean(SYNCED);
    }
}
