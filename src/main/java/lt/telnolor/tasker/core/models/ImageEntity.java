/*
 * Stores an image attached to a note in the "image" table. On top of the base columns it adds a
 * note guid, a path, a content length, a checksum and a local file path. packValuesTo and unpack
 * extend the base class's write and read with these columns, and pack and the Cursor constructor
 * both go through them. As a FileAttachment it exposes the local path with "file:" removed and its
 * guid as identity. It reports no progress and no original name.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;

import java.util.Map;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

/**
 * VersionLink uses the name "Image", the same key FirstDataEntity reads images from; the foreign
 * key ties the note column to NoteEntity.
 */
@VersionLink("Image")
@Table(ImageEntity.TABLE)
@ForeignKeys(value = {
        @ForeignKey(parent = NoteEntity.class, column = "note")
})
public class ImageEntity extends BaseDbEntity implements NetworkEntity,Packer<ContentValues>,Unpacker<Cursor>,FileAttachment{
    @Column(FieldType.TEXT)
    public static final String CHECKSUM = "checksum";

    @Column(FieldType.INTEGER)
    public static final String CONTENT_LENGTH = "contentLength";

    public static final String TABLE = "image";

    @Column(FieldType.TEXT)
    public static final String NOTE_GUID = "noteGuid";

    @Column(FieldType.TEXT)
    public static final String PATH_TO_FILE = "pathToFile";

    @Column(FieldType.TEXT)
    public static final String PATH = "path";

    // Used only by getMap, so the map reports the note guid under "note" rather than under the
    // column name noteGuid.
    private static final String NOTE  = "note";

    private String checksum;

    private Long contentLength;

    private String path;

    private String pathToFile;

    private String noteGuid;

    public ImageEntity(){
    }

    @Override
    @JsonProperty(CHECKSUM)
    public String getChecksum() {
        return checksum;
    }

    @JsonProperty(CONTENT_LENGTH)
    public Long getContentLength() {
        return contentLength;
    }

    @Override
    public Class<? extends BaseDbEntity> getDataClass() {
        return ImageEntity.class;
    }

    @Override
    public String getFilePath() {
        // For example, "file:/data/img.jpg" becomes "/data/img.jpg", and a null or empty path
        // gives null; replace removes every "file:" occurrence, not only a leading one.
        return Strings.isNullOrEmpty(pathToFile) ? null : pathToFile.replace("file:","");
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String,Object> map = super.getMap();
        map.put(NOTE,noteGuid);
        map.put(CHECKSUM,checksum);
        return map;
    }

    @JsonProperty(NOTE_GUID)
    public String getNoteGuid() {
        return noteGuid;
    }

    @JsonProperty(PATH)
    public String getPath() {
        return path;
    }


    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void setProgress(boolean isProgress) {

    }

    @JsonProperty(CHECKSUM)
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    @JsonProperty(CONTENT_LENGTH)
    public void setContentLength(Long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public void setFilePath(String path) {
        this.pathToFile = path;
    }

    @JsonProperty(NOTE_GUID)
    public void setNoteGuid(String noteGuid) {
        this.noteGuid = noteGuid;
    }

    @JsonProperty(PATH)
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String guid() {
        return this.index();
    }

    @Override
    public String getOriginalName() {
        return null;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        // Base columns are written first; pathToFile and checksum go through the optional putters,
        // while noteGuid, path and contentLength use the plain ones.
        super.packValuesTo(builder);
        builder.putString(NOTE_GUID,noteGuid);
        builder.putString(PATH,path);
        builder.putLong(CONTENT_LENGTH,contentLength);
        builder.putOptionalString(PATH_TO_FILE,pathToFile);
        builder.putOptionalString(CHECKSUM,checksum);
    }

    // Fills every field from the cursor's current row through unpack; the no-argument constructor
    // leaves them all unset for Jackson or for building by hand.
    public ImageEntity(Cursor data){
        unpack(data);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return this.getDbValues();
    }

    @Override
    public void unpack(Cursor cursor) {
        // Reads the base columns and then the five image columns that packValuesTo writes, so a
        // packed row restores the same field values.
        ColumnReader reader = new CursorColumnReader(cursor);
        setBaseFromCursor(reader);
        this.noteGuid = reader.readString(NOTE_GUID);
        this.path = reader.readString(PATH);
        this.contentLength = reader.readLong(CONTENT_LENGTH);
        this.checksum = reader.readString(CHECKSUM);
        this.pathToFile = reader.readString(PATH_TO_FILE);
    }
}
