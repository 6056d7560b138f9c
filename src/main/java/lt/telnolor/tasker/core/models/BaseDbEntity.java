/*
 * Keeps the bookkeeping columns that entities share (created and updated times, deleted flag,
 * guid, version and a local change status) and moves them between SQLite rows and JSON. A subclass
 * overrides packValuesTo, calling super first, to add its own columns. getDbValues runs that whole
 * chain into a ContentValuesBuilder. setBaseFromCursor does the reverse: it fills the shared
 * fields from a ColumnReader and is meant to be called from a subclass's unpack. The dataStatus
 * field tracks local edits through setDataCreated, setDataModified and resetDataStatus. Jackson
 * maps fields through the annotated getters and setters, while members used only by the database
 * are marked JsonIgnore.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Index;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.utils.NotImplementedException;
import lt.telnolor.tasker.core.utils.Preconditions;

import org.threeten.bp.OffsetDateTime;

import storage.query.api.IndexProvider;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

/**
 * Base implementation of database entity. Consists general informations as last update time,etc.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseDbEntity implements Unpacker<Cursor>,IndexProvider<String>,BaseEntity,Packer<ContentValues> {

    /**
     * Each static String is a column name, and its Column annotation gives the column's SQL type,
     * default value and constraints.
     */
    @Column(FieldType.TEXT)
    public static final String CREATED = "created";

    @Column(value=FieldType.INTEGER,defaultValue = "0",isRequired = true)
    public static final String DATA_STATUS = "_dataStatus";

    @Column(value=FieldType.INTEGER,defaultValue = "0",isRequired = true)
    public static final String DELETED = "deleted";

    /**
     * guid is the only column declared unique and indexed, and index() returns it, so it acts as
     * the entity's key.
     */
    @Column(value=FieldType.TEXT,isRequired = true,isUnique = true)
    @Index(unique=true)
    public static final String GUID = "guid";

    @Column(FieldType.TEXT)
    public static final String UPDATED = "updated";

    @Column(value=FieldType.INTEGER,defaultValue = "0",isRequired = true)
    public static final String VERSION = "version";

    private OffsetDateTime created;

    /**
     * Starts at NO_CHANGE, so a new instance counts as unchanged until setDataCreated or
     * setDataModified is called; packValuesTo reads dataStatus.code, so a null here would throw.
     */
    private ChangeStatus dataStatus = ChangeStatus.NO_CHANGE;

    private Boolean deleted;

    private String guid;

    private OffsetDateTime updated;

    private Long version;

    @JsonProperty(CREATED)
    public OffsetDateTime getCreated() {
        return created;
    }

    public ChangeStatus getDataStatus() {
        return dataStatus;
    }

    /**
     *
     * @return Content values which can be directly packed into SQLite table
     */
    @JsonIgnore
    public ContentValues getDbValues(){
        // The builder collects every column written by the whole packValuesTo chain, so the
        // subclass's own columns are included as well as the base ones.
        ContentValuesBuilder builder = new ContentValuesBuilder(7);
        packValuesTo(builder);
        return builder.getValues();
    }

    /**
     * @return deleted
     */
    @JsonProperty(DELETED)
    public Boolean getDeleted() {
        return deleted;
    }

    @JsonProperty("guid")
    @NonNull
    public String getGuid() {
        return guid;
    }

    @Override
    @JsonIgnore
    public Map<String,Object> getMap(){
        Map<String,Object> map = new HashMap<>();
        map.put(CREATED,created);
        map.put(UPDATED,updated);
        // A null deleted flag is reported as false here, while packValuesTo hands the null to the
        // optional putter unchanged; version and dataStatus are not put in the map.
        map.put(DELETED,(deleted != null)? deleted : false);
        map.put("guid",guid);
        return map;
    }

    /**
     * @return updated
     */
    @JsonProperty(UPDATED)
    public OffsetDateTime getUpdated() {
        return updated;
    }

    /**
     * @return version
     */
    @JsonProperty(VERSION)
    public Long getVersion() {
        return version;
    }

    @JsonIgnore
    public void packValuesTo(ContentValuesBuilder builder) {
        // Fails when guid is null, so a guid must be set before getDbValues, pack or toString is
        // called; nullable fields go through the optional putters and guid is written as a
        // required string.
        Preconditions.checkNotNull(this.guid, "guid is not added");
        builder.putOptionalDateTime(CREATED, this.created);
        builder.putOptionalDateTime(UPDATED, this.updated);
        builder.putOptionalBoolean(DELETED, this.deleted);
        builder.putOptionalLong(VERSION, this.version);
        // The status is stored as its integer code, and setBaseFromCursor turns it back into a
        // ChangeStatus with fromInteger.
        builder.putOptionalInteger(DATA_STATUS,dataStatus.code);
        builder.putString(GUID,this.guid);
    }

    @JsonIgnore
    public void resetDataStatus() {
        this.dataStatus = ChangeStatus.NO_CHANGE;
    }

    @JsonIgnore
    public void setBaseFromCursor(ColumnReader reader){
        this.created = reader.readDateTime(CREATED);
        this.updated = reader.readDateTime(UPDATED);
        this.deleted = reader.readBoolean(DELETED);
        this.version = reader.readLong(VERSION);
        this.dataStatus = ChangeStatus.fromInteger(reader.readInteger(DATA_STATUS));
        this.guid = reader.readString(GUID);
    }

    @JsonProperty(CREATED)
    public void setCreated(OffsetDateTime created) {
        this.created = created;
    }

    @JsonIgnore
    public void setDataCreated() {
        this.dataStatus = ChangeStatus.CREATED;
    }

    @JsonIgnore
    public void setDataModified() {
        // A row created locally and then edited stays CREATED instead of becoming MODIFIED; only
        // NO_CHANGE or MODIFIED rows are moved to MODIFIED.
        if(this.dataStatus == ChangeStatus.CREATED)return;
        this.dataStatus = ChangeStatus.MODIFIED;
    }

    @JsonProperty(DELETED)
    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @JsonProperty(GUID)
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @JsonProperty(UPDATED)
    public void setUpdated(OffsetDateTime updated) {
        this.updated = updated;
    }

    @JsonProperty(VERSION)
    public void setVersion(Long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // The concrete class must carry a Table annotation and have a guid, because this reads the
        // annotation's value and then packs every column to print it.
        Table table = this.getClass().getAnnotation(Table.class);
        String tableName = table.value();
        StringBuilder b = new StringBuilder("Entity: " + this.getClass().getSimpleName());
        b.append("\n");
        b.append("Database name " + tableName);
        b.append("\n");
        ContentValues mValues = this.getDbValues();
        for (String key : mValues.keySet()) {
            b.append(String.format("%s: %s", key, mValues.get(key)));
            b.append("\n");
        }
        return b.toString();
    }


    @Override
    @NonNull
    public String index() {
        return this.guid;
    }

    @Override
    public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        // The base class cannot read a row; each subclass that loads from a Cursor overrides this.
        throw new NotImplementedException();
    }
}
