/*
 * Extends the server file record with device-only state kept in the same files table: a local
 * path, a status number and a progress flag. unpack first lets ServerFileEntity read its columns,
 * then reads the three local ones, using 0 and false when status and progress are missing.
 * packValuesTo likewise writes the parent columns before its own.
 */
package lt.telnolor.tasker.core.models.file;

import android.database.Cursor;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.models.note.CursorEntity;

import n.a.i.paging.VersionLink;

@ForeignKeys(@ForeignKey(column = "task", parent = TaskEntity.class))
@VersionLink("File")
@Table("files")
public class FileEntity extends ServerFileEntity implements CursorEntity {

    @Column(value = FieldType.INTEGER, defaultValue = "0")
    public static final String _PROGRESS = "_progress";
	@Column(value = FieldType.INTEGER, defaultValue = "0")
	public static final String _FILE_STATUS = "file_status";
	@Column(FieldType.TEXT)
	public static final String _FILE_PATH = "file_path";

    private String _filePath;
	private Integer _fileStatus;
	/**
	 * Boxed, but isProgress unboxes it, so setProgress or unpack must set it before isProgress is
	 * called.
	 */
	private Boolean _progress;

	@Override
	public Class<? extends BaseDbEntity> getDataClass() {
		return FileEntity.class;
	}

	@Override
	public String getFilePath() {
		return _filePath;
	}

	public Integer getFileStatus() {
		return _fileStatus;
	}

	@Override
	public String guid() {
		return index();
	}

	@Override
	public boolean isProgress() {
		return _progress;
	}

	@Override
	public void packValuesTo(ContentValuesBuilder bean) {
		super.packValuesTo(bean);
		bean.putString(_FILE_PATH, _filePath);
		bean.putInteger(_FILE_STATUS, _fileStatus);
		bean.putBoolean(_PROGRESS, _progress);
	}

	@Override
	public void setFilePath(String formatted) {
		_filePath = formatted;
	}

	public void setFileStatus(Integer fileStatus) {
		_fileStatus = fileStatus;
	}

	@Override
	public void setProgress(boolean progress) {
		_progress = progress;
	}

	@Override
	public void unpackCursor(Cursor cursor) {
		unpack(cursor);
	}

	public FileEntity() { }

	/**
	 * The parent constructor calls unpack, which dispatches to this class's override, so the local
	 * fields are already filled when super returns. They have no initializers, which keeps those
	 * values from being overwritten afterwards.
	 */
	public FileEntity(Cursor cursor) {
		super(cursor);
	}

	@Override
	public void unpack(Cursor cursor) {
		super.unpack(cursor);
		ColumnReader columnReader = new CursorColumnReader(cursor);
		setBaseFromCursor(columnReader);
		_filePath = columnReader.readString(_FILE_PATH);
		_fileStatus = columnReader.readInteger(_FILE_STATUS);
		if (_fileStatus == null) {
			_fileStatus = 0;
		}
		Boolean progress = columnReader.readBoolean(_PROGRESS);
		this._progress = progress != null ? progress : false;
	}
}
