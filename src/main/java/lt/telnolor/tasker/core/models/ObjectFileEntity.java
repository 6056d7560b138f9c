/*
 * Describes a file attached to an object: its object guid, byte length, original name and
 * checksum, plus local columns for the saved file path, a status flag and an in-progress flag.
 * unpack reads the base columns and then these seven, packValuesTo writes the base and the same
 * seven, and pack returns the inherited getDbValues. The attachment methods take the file's guid
 * from index() and expose the path and progress flag.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.attachments.AttachmentItem;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import n.a.i.paging.VersionLink;
import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

/**
 * Maps the "objectFile" table. The foreign key declared here links each file to its parent object.
 */
@Table(ObjectFileEntity.TABLE)
@VersionLink("ObjectFile")
@ForeignKeys(@ForeignKey(column = "object", parent = ObjectEntity.class))
public class ObjectFileEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor>, AttachmentItem, FileAttachment, Serializable {
    public static final String TABLE = "objectFile";

    @Column(FieldType.TEXT)
    public static final String OBJECT_GUID = "objectGuid";
    @Column(FieldType.INTEGER)
    public static final String CONTENT_LENGTH = "contentLength";
    @Column(FieldType.TEXT)
    public static final String ORIGINAL_NAME = "originalName";
    @Column(FieldType.TEXT)
    public static final String CHECKSUM = "checksum";

    /**
     * Columns for local state. The path is text, while status and progress are INTEGER columns
     * with default 0 that are read and written as booleans.
     */
    @Column(FieldType.TEXT)
    public static final String _FILE_PATH = "file_path";
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String _FILE_STATUS = "file_status";

    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String _PROGRESS = "_progress";

    private static final String OBJECT = "object";


    /**
     * Links the file to its parent object's guid.
     */
    private String objectGuid;
    private Long contentLength;
    private String originalName;
    private String checksum;
    /**
     * The local fields are nullable wrappers, so a row that never set them yields null rather than
     * false.
     */
    private String _filePath;
    private Boolean _fileStatus;
    private Boolean _progress;

    public ObjectFileEntity() {

    }

    @JsonProperty("objectGuid")
    public String getObjectGuid() {
        return objectGuid;
    }

    @JsonProperty("objectGuid")
    public void setObjectGuid(final String objectGuid) {
        this.objectGuid = objectGuid;
    }

    @JsonProperty("contentLength")
    public Long getContentLength() {
        return contentLength;
    }

    @JsonProperty("contentLength")
    public void setContentLength(final Long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    @JsonProperty("originalName")
    public String getOriginalName() {
        return originalName;
    }

    @JsonProperty("originalName")
    public void setOriginalName(final String originalName) {
        this.originalName = originalName;
    }

    @Override
    @JsonProperty("checksum")
    public String getChecksum() {
        return checksum;
    }

    @JsonProperty("checksum")
    public void setChecksum(final String checksum) {
        this.checksum = checksum;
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
        // Base columns are filled before the file's own columns.
        final ColumnReader columnReader = new CursorColumnReader(cursor);
        setBaseFromCursor(columnReader);
        objectGuid = columnReader.readString(OBJECT_GUID);
        originalName = columnReader.readString(ORIGINAL_NAME);
        checksum = columnReader.readString(CHECKSUM);
        // Size is read as a Long, so a NULL column gives null, not 0.
        contentLength = columnReader.readLong(CONTENT_LENGTH);
        _filePath = columnReader.readString(_FILE_PATH);
        _fileStatus = columnReader.readBoolean(_FILE_STATUS);
        _progress = columnReader.readBoolean(_PROGRESS);
    }

    @Override
    public void packValuesTo(final ContentValuesBuilder contentValuesBuilder) {
        // Writes the same columns unpack reads, in the same order after the base columns.
        super.packValuesTo(contentValuesBuilder);
        contentValuesBuilder.putString(OBJECT_GUID, objectGuid);
        contentValuesBuilder.putString(ORIGINAL_NAME, originalName);
        contentValuesBuilder.putString(CHECKSUM, checksum);
        contentValuesBuilder.putLong(CONTENT_LENGTH, contentLength);
        contentValuesBuilder.putString(_FILE_PATH, _filePath);
        contentValuesBuilder.putBoolean(_FILE_STATUS, _fileStatus);
        contentValuesBuilder.putBoolean(_PROGRESS, _progress);
    }

    public ObjectFileEntity(Cursor cursor) {
        unpack(cursor);
    }

    /**
     * Reports this concrete class as the data class.
     */
    @Override
    public Class<? extends BaseDbEntity> getDataClass() {
        return ObjectFileEntity.class;
    }

    @Override
    public String getFilePath() {
        return _filePath;
    }

    @Override
    public void setFilePath(final String filePath) {
        _filePath = filePath;
    }

    @Override
    public String getSavedFileGuid() {
        return index();
    }


    @Override
    public boolean isProgress() {
        // A null flag, such as one from a row where progress was never written, counts as not in
        // progress.
        return _progress != null ? _progress : false;
    }

    @Override
    public void setProgress(boolean progress) {
        // Autoboxes the argument, so after this call _progress is never null.
        _progress = progress;
    }

    @Override
    public String guid() {
        return index();
    }

    public Boolean get_fileStatus() {
        return _fileStatus;
    }

    public void set_fileStatus(Boolean _fileStatus) {
        this._fileStatus = _fileStatus;
    }

    /**
     * Returns the raw value, which can be null, unlike isProgress.
     */
    public Boolean get_progress() {
        return _progress;
    }
}
