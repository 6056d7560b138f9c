/*
 * Maps one row of the taskRequestFile table, a file attached to a task request, between the
 * database and memory. unpack reads the inherited base columns through setBaseFromCursor, then
 * each table column through a CursorColumnReader. packValuesTo writes the base values through the
 * superclass, then the same columns under the same keys, so a packed entity reads back field for
 * field. The Cursor constructor and unpackCursor both route to unpack, and pack returns the
 * inherited getDbValues(). Besides the file's name, checksum and length, the row keeps a local
 * file path, a status flag and a progress flag.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import app.network.api.NetworkEntity;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.models.note.CursorEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

@Table(TaskRequestFileEntity.TABLE)
@ForeignKeys({
        // Each row points at its parent TaskRequestEntity through the taskRequest column.
        @ForeignKey(column = "taskRequest", parent = TaskRequestEntity.class)
})
public class TaskRequestFileEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor>, CursorEntity {
    public static final String TABLE = "taskRequestFile";

    private static final String TASKREQUEST = "taskRequest";

    // Each annotated constant gives both a column name and its SQL type. packValuesTo and unpack
    // use these same names as keys, so renaming one changes the stored schema and both directions
    // together.
    @Column(FieldType.TEXT)
    public static final String TASKREQUESTGUID = "taskRequestGuid";

    @Column(FieldType.TEXT)
    public static final String FILE_NAME = "fileName";

    @Column(FieldType.TEXT)
    public static final String CHECKSUM = "checksum";

    @Column(FieldType.INTEGER)
    public static final String CONTENT_LENGTH = "contentLength";

    @Column(FieldType.TEXT)
    public static final String _FILE_PATH = "file_path";

    // Both flag columns are INTEGER with a default of 0, while the matching fields are Boolean and
    // go through putBoolean and readBoolean.
    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String _FILE_STATUS = "file_status";

    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String _PROGRESS = "_progress";

    /**
     *  FIELDS
     */
    private String taskRequestGuid;
    private String fileName;
    private String checksum;
    private Long contentLength;
    private String _filePath;

    // These are boxed Booleans, so they stay null until they are set or read from a cursor;
    // isProgress reads a null progress flag as false.
    private Boolean _fileStatus;
    private Boolean _progress;


    public TaskRequestFileEntity() {
    }

    @Override
    public String getChecksum() {
        return this.checksum;
    }

    public Long getContentLength() {
        return this.contentLength;
    }

    @Override
    public Class<? extends BaseDbEntity> getDataClass() {
        return TaskRequestFileEntity.class;
    }

    @Override
    public String getFilePath() {
        return this._filePath;
    }

    @Override
    public String getOriginalName() {
        return this.fileName;
    }

    public String getTaskRequestGuid() {
        return this.taskRequestGuid;
    }

    public String get_filePath() {
        return _filePath;
    }

    public Boolean get_fileStatus() {
        return _fileStatus;
    }

    public Boolean get_progress() {
        return _progress;
    }

    // The guid is the inherited index() value, not taskRequestGuid.
    @Override
    public String guid() {
        return index();
    }

    // A progress flag that was never set or read is null; it is reported as false instead of
    // failing on unboxing.
    @Override
    public boolean isProgress() {
        return ((_progress != null) ? _progress : false);
    }

    // The superclass writes the base columns first, then this table's columns go in under the keys
    // that unpack reads back.
    @Override
    public void packValuesTo(ContentValuesBuilder values) {
        super.packValuesTo(values);

        values.putString(TaskRequestFileEntity.TASKREQUESTGUID, taskRequestGuid);
        values.putString(TaskRequestFileEntity.FILE_NAME, fileName);
        values.putString(TaskRequestFileEntity.CHECKSUM, checksum);
        values.putLong(TaskRequestFileEntity.CONTENT_LENGTH, contentLength);

        //Custom
        values.putString(TaskRequestFileEntity._FILE_PATH, _filePath);
        values.putBoolean(TaskRequestFileEntity._FILE_STATUS, _fileStatus);
        values.putBoolean(TaskRequestFileEntity._PROGRESS, _progress);
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setContentLength(Long contentLength) {
        this.contentLength = contentLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void setFilePath(String file_path) {
        this._filePath = file_path;
    }

    // The primitive argument is boxed, so after this call get_progress never returns null.
    @Override
    public void setProgress(boolean progress) {
        this._progress = progress;
    }

    public void setTaskRequestGuid(String taskRequestGuid) {
        this.taskRequestGuid = taskRequestGuid;
    }

    public void set_fileStatus(Boolean fileStatus) {
        this._fileStatus = fileStatus;
    }

    // Exposed through CursorEntity; it does the same as unpack.
    @Override
    public void unpackCursor(Cursor cursor) {
        unpack(cursor);
    }

    public TaskRequestFileEntity(Cursor cursor) {
        unpack(cursor);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    // Base columns are read before table columns, mirroring the order of packValuesTo.
    @Override
    public void unpack(Cursor cursor) {
        ColumnReader reader = new CursorColumnReader(cursor);

        //Base
        setBaseFromCursor(reader);

        //Table
        taskRequestGuid = reader.readString(TaskRequestFileEntity.TASKREQUESTGUID);
        fileName = reader.readString(TaskRequestFileEntity.FILE_NAME);
        checksum = reader.readString(TaskRequestFileEntity.CHECKSUM);
        contentLength = reader.readLong(TaskRequestFileEntity.CONTENT_LENGTH);
        _filePath = reader.readString(TaskRequestFileEntity._FILE_PATH);
        _fileStatus = reader.readBoolean(TaskRequestFileEntity._FILE_STATUS);
        _progress = reader.readBoolean(TaskRequestFileEntity._PROGRESS);
    }
}
