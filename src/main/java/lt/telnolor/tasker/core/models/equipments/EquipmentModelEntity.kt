/*
 * Holds an equipment model's title, system ID and files-exist flag, and converts it between JSON,
 * a database row and a map in the same way as the file entity. fromCursor fills the base fields
 * and then the three columns. packValuesTo and getMap add the same three after the base values, so
 * every field here appears in all three forms.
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
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import n.a.i.paging.VersionLink
import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker

@Table(EquipmentModelEntity.TABLE)
@VersionLink("EquipmentModel")
class EquipmentModelEntity() : BaseDbEntity(), NetworkEntity, Packable, Packer<ContentValues>, Unpacker<Cursor> {

    /**
     * Fills a new instance from the row the cursor is currently on.
     */
    constructor(cursor: Cursor) : this() {
        fromCursor(cursor)
    }

    @JsonProperty("title")
    private var title: String? = null

    @JsonProperty("systemId")
    private var systemId: String? = null

    /**
     * Non-null with a default of false, so a new model reports no files until the flag is set or
     * read.
     */
    @JsonProperty("filesExists")
    private var filesExists: Boolean = false

    companion object {
        const val TABLE = "equipment_models"

        @Column(FieldType.TEXT)
        const val TITLE = "title"

        /**
         * Declared TEXT, as systemId is read and written as a string.
         */
        @Column(FieldType.TEXT)
        const val SYSTEM_ID = "systemId"

        /**
         * The Boolean flag lives in an INTEGER column with no declared default, unlike the file
         * entity's two flags.
         */
        @Column(FieldType.INTEGER)
        const val FILES_EXISTS = "filesExists"

    }

    fun fromCursor(cursor: Cursor) {
        val reader = CursorColumnReader(cursor)
        setBaseFromCursor(reader)
        title = reader.readString(TITLE)
        systemId = reader.readString(SYSTEM_ID)
        // Assigned straight to the non-null field, with no null fallback as the file entity's
        // flags have.
        filesExists = reader.readBoolean(FILES_EXISTS)
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getSystemId(): String? {
        return systemId
    }

    fun setSystemId(systemId: String?) {
        this.systemId = systemId
    }

    fun getFilesExists(): Boolean {
        return filesExists
    }

    fun setFilesExists(filesExists: Boolean) {
        this.filesExists = filesExists
    }

    override fun getMap(): MutableMap<String, Any?> {
        val map = super.getMap()
        map[TITLE] = title
        map[SYSTEM_ID] = systemId
        map[FILES_EXISTS] = filesExists
        return map
    }

    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)
        values.putString(TITLE, title)
        values.putString(SYSTEM_ID, systemId)
        values.putBoolean(FILES_EXISTS, filesExists)
    }

    @Throws(IllegalArgumentException::class)
    override fun pack(): ContentValues {
        // Returns the inherited dbValues rather than building the values here.
        return dbValues
    }

    override fun unpack(result: Cursor) {
        // Same as the Cursor constructor, but it refreshes an existing instance.
        fromCursor(result)
    }


}
