/*
 * Maps one note row between the "note" table, JSON and a key/value map. A note links to a task, an
 * object and a user by GUID, and has a title and two flags: visible and requireImage. Column
 * constants key both the ContentValues written in packValuesTo and the cursor reads in
 * unpackCursor, and they also name the JSON properties. getMap files the link GUIDs under the
 * shorter relation names "task", "object" and "user". Cursor input arrives through unpack or the
 * Cursor constructor, and both use one private helper.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

import app.network.api.NetworkEntity;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import n.a.i.paging.VersionLink;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

/**
 * Task and object parents are declared with the relation-name constants "task" and "object"; the
 * user link has no foreign key.
 */
@ForeignKeys(
        {@ForeignKey(column = NoteEntity.TASK, parent = TaskEntity.class),
                @ForeignKey(column = NoteEntity.OBJECT, parent = ObjectEntity.class)})

@Table(NoteEntity.TABLE)
@VersionLink("Note")
public class NoteEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor>, Serializable {
    public static final String TABLE = "note";

    @Column(FieldType.TEXT)
    public static final String TASKGUID = "taskGuid";

    @Column(FieldType.TEXT)
    public static final String OBJECTGUID = "objectGuid";

    @Column(FieldType.TEXT)
    public static final String USERGUID = "userGuid";

    @Column(FieldType.TEXT)
    public static final String TITLE = "title";

    // Stored as an INTEGER column through putBoolean and read back with readBoolean; a row
    // inserted without this column gets the column default "0".
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String VISIBLE = "visible";

    // Also an INTEGER-backed flag, but with no column default.
    @Column(FieldType.INTEGER)
    public static final String REQUIRE_IMAGE = "requireImage";

    // Relation names used as getMap keys and in the ForeignKeys declaration above; they are not
    // column names.
    public static final String TASK = "task";
    public static final String OBJECT = "object";
    public static final String USER = "user";

    private String taskGuid;

    private String objectGuid;

    private String userGuid;

    private String title;

    // Boolean wrappers, so each flag can be true, false or null.
    private Boolean visible;

    private Boolean requireImage;

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = super.getMap();
        map.put(TASK, taskGuid);
        map.put(OBJECT, objectGuid);
        map.put(USER, userGuid);
        map.put(TITLE, title);
        map.put(VISIBLE, visible);
        return map;
    }

    @JsonProperty(OBJECTGUID)
    public String getObjectGuid() {
        return objectGuid;
    }

    @JsonProperty(REQUIRE_IMAGE)
    public Boolean getRequireImage() {
        return requireImage;
    }

    @JsonProperty(TASKGUID)
    public String getTaskGuid() {
        return taskGuid;
    }

    @JsonProperty(TITLE)
    public String getTitle() {
        return title;
    }

    @JsonProperty(USERGUID)
    public String getUserGuid() {
        return userGuid;
    }

    @JsonProperty(VISIBLE)
    public Boolean getVisible() {
        return visible;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(TASKGUID, taskGuid);
        builder.putString(OBJECTGUID, objectGuid);
        builder.putString(USERGUID, userGuid);
        builder.putString(TITLE, title);
        builder.putBoolean(VISIBLE, visible);
        builder.putBoolean(REQUIRE_IMAGE, requireImage);
    }

    @JsonProperty(OBJECTGUID)
    public void setObjectGuid(String objectGuid) {
        this.objectGuid = objectGuid;
    }

    @JsonProperty(REQUIRE_IMAGE)
    public void setRequireImage(Boolean requireImage) {
        this.requireImage = requireImage;
    }

    @JsonProperty(TASKGUID)
    public void setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
    }

    @JsonProperty(TITLE)
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty(USERGUID)
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    @JsonProperty(VISIBLE)
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public NoteEntity() {
    }

    // Uses the private helper rather than the overridable unpack, so the constructor's behaviour
    // does not depend on a subclass.
    public NoteEntity(Cursor cursor) {
        unpackCursor(cursor);
    }

    @Override
    public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        unpackCursor(cursor);
    }

    // Wraps the cursor in a ColumnReader, fills the base fields, then reads the three link GUIDs,
    // the title and both flags by column name from whatever row the cursor is on.
    private void unpackCursor(Cursor cursor) {
        ColumnReader reader = new CursorColumnReader(cursor);
        setBaseFromCursor(reader);
        taskGuid = reader.readString(TASKGUID);
        objectGuid = reader.readString(OBJECTGUID);
        userGuid = reader.readString(USERGUID);
        title = reader.readString(TITLE);
        visible = reader.readBoolean(VISIBLE);
        requireImage = reader.readBoolean(REQUIRE_IMAGE);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }
}
