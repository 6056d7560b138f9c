/*
 * Holds metadata for a file attached to an equipment record and moves it between three forms: JSON
 * through Jackson-annotated fields and accessors, a database row through fromCursor and
 * packValuesTo, and a map through getMap. Reading a row fills the base fields first through
 * setBaseFromCursor and then each column named by the companion constants, and packing follows the
 * same order. The local file path, status flag and progress flag are stored in the row but are
 * left out of getMap. guid reuses the base index value.
 */
package lt.telnolor.tasker.core.models.equipments

import android.content.ContentValues
import android.database.Cursor
import com.fasterxml.jackson.annotation.JsonProperty
import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.FileAttachment
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import n.a.i.paging.VersionLink
import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker

@Table(EquipmentFileEntity.TABLE)
@VersionLink("EquipmentFile")
class EquipmentFileEntity() : BaseDbEntity(), NetworkEntity, Packable, Packer<ContentValues>, Unpacker<Cursor>, FileAttachment {

    /**
     * Fills a new instance from the row the cursor is currently on.
     */
    constructor(cursor: Cursor) : this() {
        fromCursor(cursor)
    }

    @JsonProperty("equipmentGuid")
    private var equipmentGuid: String? = null

    private var originalName: String? = null
    private var checksum: String? = null

    @JsonProperty("contentLength")
    private var contentLength: Long? = null

    /**
     * Local file path set through setFilePath, stored in the file_path column but not in getMap.
     */
    private var _filePath: String? = null

    /**
     * Read from and written to the file_status column only, and it has no accessor in this class.
     */
    private var _fileStatus: Boolean? = null

    /**
     * Stays null until it is set or read, and isProgress reports null as false.
     */
    private var _progress: Boolean? = null

    companion object {
        const val TABLE = "equipment_files"
        @Column(FieldType.TEXT)
        const val EQUIPMENT_GUID = "equipmentGuid"
        @Column(FieldType.TEXT)
        const val ORIGINAL_NAME = "originalName"
        @Column(FieldType.TEXT)
        const val CHECKSUM = "checksum"
        @Column(FieldType.INTEGER)
        const val CONTENT_LENGTH = "contentLength"
        @Column(FieldType.TEXT)
        const val TITLE = "title"
        @Column(FieldType.TEXT)
        const val _FILE_PATH = "file_path"
        /**
         * Both flag columns default to 0 when a row is inserted without them.
         */
        @Column(FieldType.INTEGER, defaultValue = "0")
        const val _FILE_STATUS = "file_status"
        @Column(FieldType.INTEGER, defaultValue = "0")
        const val _PROGRESS = "_progress"

    }

    /**
     * Every column name used here must match the companion constant that packValuesTo writes
     * under. A renamed constant changes both sides at once, but a column added in one method and
     * not the other is silently lost on a round trip.
     */
    fun fromCursor(cursor: Cursor) {
        val reader = CursorColumnReader(cursor)
        setBaseFromCursor(reader)
        equipmentGuid = reader.readString(EQUIPMENT_GUID)
        originalName = reader.readString(ORIGINAL_NAME)
        checksum = reader.readString(CHECKSUM)
        contentLength = reader.readLong(CONTENT_LENGTH)
        _filePath = reader.readString(_FILE_PATH)
        _fileStatus = reader.readBoolean(_FILE_STATUS)
        _progress = reader.readBoolean(_PROGRESS)
    }

    fun getEquipmentGuid(): String? {
        return equipmentGuid
    }

    fun setEquipmentGuid(equipmentGuid: String?) {
        this.equipmentGuid = equipmentGuid
    }

    fun getContentLength(): Long? {
        return contentLength
    }

    fun setContentLength(contentLength: Long?) {
        this.contentLength = contentLength
    }

    @JsonProperty("originalName")
    override fun getOriginalName(): String {
        // A null name is reported as an empty string here, while getMap and packValuesTo still
        // carry the raw null.
        return originalName ?: ""
    }

    @JsonProperty("originalName")
    fun setOriginalName(originalName: String?) {
        this.originalName = originalName
    }

    @JsonProperty("checksum")
    override fun getChecksum(): String {
        // Same rule as the name: null becomes an empty string only through this getter.
        return checksum ?: ""
    }

    @JsonProperty("checksum")
    fun setChecksum(checkSum: String?) {
        this.checksum = checkSum
    }


    override fun getFilePath(): String? {
        return _filePath
    }

    override fun setFilePath(absolutePath: String?) {
        this._filePath = absolutePath
    }

    override fun isProgress(): Boolean {
        return _progress ?: false
    }

    override fun setProgress(progress: Boolean) {
        this._progress = progress
    }

    /**
     * guid and index always return the same value for this entity.
     */
    override fun guid(): String? {
        return index()
    }

    override fun getDataClass(): Class<out BaseDbEntity> {
        return EquipmentFileEntity::class.java
    }

    /**
     * Starts from the base map and adds only the four data fields, so file path, status and
     * progress never appear in it.
     */
    override fun getMap(): MutableMap<String, Any?> {
        val map = super.getMap()
        map[EQUIPMENT_GUID] = equipmentGuid
        map[ORIGINAL_NAME] = originalName
        map[CHECKSUM] = checksum
        map[CONTENT_LENGTH] = contentLength
        return map
    }

    /**
     * Writes the base values first and then every column, including the local-only ones. The raw
     * nullable fields are passed through, so a null checksum is packed as null, not as the empty
     * string that getChecksum returns.
     */
    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)
        values.putString(EQUIPMENT_GUID, equipmentGuid)
        values.putString(ORIGINAL_NAME, originalName)
        values.putString(CHECKSUM, checksum)
        values.putLong(CONTENT_LENGTH, contentLength)
        values.putString(_FILE_PATH, _filePath)
        values.putBoolean(_FILE_STATUS, _fileStatus)
        values.putBoolean(_PROGRESS, _progress)
    }

    @Throws(IllegalArgumentException::class)
    override fun pack(): ContentValues {
        // Returns the inherited dbValues rather than building the values here.
        return dbValues
    }

    override fun unpack(result: Cursor) {
        // Unpacker entry point, doing on an existing instance what the Cursor constructor does on
        // a new one.
        fromCursor(result)
    }


}
