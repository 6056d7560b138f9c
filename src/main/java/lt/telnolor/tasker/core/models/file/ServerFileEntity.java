/*
 * Holds the file metadata a server reports (owning task and user GUIDs, original name, checksum
 * and content length) and moves it between JSON, a Cursor row and column values. Jackson uses the
 * @JsonProperty accessors. unpack reads the base columns and then each field, and packValuesTo
 * writes them under the same column names; pack returns the inherited getDbValues result.
 * FileEntity subclasses this class and adds its own columns to both steps.
 */
package lt.telnolor.tasker.core.models.file;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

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

import app.network.api.NetworkEntity;
import storage.query.api.Unpacker;
import storage.query.api.Packer;
import n.a.i.paging.VersionLink;

/**
 * Simple class that holds file information from server
 */
@VersionLink("File")
@Table(ServerFileEntity.TABLE)
@ForeignKeys(@ForeignKey(column = "task", parent = TaskEntity.class))
public class ServerFileEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
	@Column(value = FieldType.TEXT)
	public static final String TASKGUID = "taskGuid";
	@Column(value = FieldType.TEXT)
	public static final String USERGUID = "userGuid";
    @Column(value = FieldType.TEXT)
    public static final String FILE_NAME = "originalName";
	@Column(value = FieldType.TEXT)
	public static final String CHECKSUM = "checksum";
	@Column(value = FieldType.INTEGER)
	public static final String CONTENT_LENGTH = "contentLength";

    public static final String TABLE = "files";
    private static final String USER = "user";
    private static final String TASK = "task";

    private String taskGuid;
    private String userGuid;
    /**
     * Named fileName here but exposed as "originalName" in JSON and stored in the originalName
     * column, through getOriginalName and setFileName.
     */
    private String fileName;
	private String checksum;
	/**
	 * Stored in an INTEGER column through putLong and read back with readLong.
	 */
	private Long contentLength;

	@JsonProperty ("checksum")
	public String getChecksum() {
		return checksum;
	}

	@JsonProperty ("contentLength")
	public Long getContentLength() {
		return contentLength;
	}

	@JsonProperty ("originalName")
	public String getOriginalName() {
        return fileName;
    }

	@JsonProperty ("taskGuid")
	public String getTaskGuid() {
		return taskGuid;
	}

	@JsonProperty ("userGuid")
	public String getUserGuid() {
		return userGuid;
	}

	@Override
	public void packValuesTo(ContentValuesBuilder bean) {
		super.packValuesTo(bean);
		bean.putString(TASKGUID, taskGuid);
		bean.putString(USERGUID, userGuid);
        bean.putString(FILE_NAME, fileName);
		bean.putString(CHECKSUM, checksum);
		bean.putLong(CONTENT_LENGTH, contentLength);
	}

	@JsonProperty ("checksum")
	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	@JsonProperty ("contentLength")
	public void setContentLength(Long contentLength) {
		this.contentLength = contentLength;
	}

	@JsonProperty ("originalName")
	public void setFileName(String fileName) {
        this.fileName = fileName;
    }

	@JsonProperty ("taskGuid")
	public void setTaskGuid(String taskGuid) {
		this.taskGuid = taskGuid;
	}

	@JsonProperty ("userGuid")
	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	public ServerFileEntity() { }

	/**
	 * unpack can be overridden, so for a FileEntity this constructor runs the subclass version,
	 * which also reads the extra file columns.
	 */
	public ServerFileEntity(Cursor cursor) {
		unpack(cursor);
	}

	@Override
	public ContentValues pack() throws IllegalArgumentException {
		return getDbValues();
	}

	@Override
	public void unpack(Cursor cursor) {
		ColumnReader columnReader = new CursorColumnReader(cursor);
		setBaseFromCursor(columnReader);
		taskGuid = columnReader.readString(TASKGUID);
		userGuid = columnReader.readString(USERGUID);
        fileName = columnReader.readString(FILE_NAME);
		checksum = columnReader.readString(CHECKSUM);
		contentLength = columnReader.readLong(CONTENT_LENGTH);
	}
}
