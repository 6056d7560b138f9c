/*
 * Maps one standardized-work custom field definition between JSON, content values and a database
 * cursor. Jackson fills title, type, required and visible directly, and sends the "data" property
 * through setDataString, which parses it as a JSON string array. packValuesTo writes the options
 * array as JSON text into the DATA column. fillValuesFromCursor reads it back and is shared by the
 * cursor constructor and unpack. The CustomField getters expose these fields with nulls replaced
 * by empty defaults.
 */
package lt.telnolor.tasker.core.models.customfields

import android.content.ContentValues
import android.database.Cursor
import com.fasterxml.jackson.annotation.JsonProperty
import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import n.a.i.paging.VersionLink
import java.io.IOException
import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder

@Table(StandardizedWorkCustomFieldEntity.TABLE)
@VersionLink(value = "StandartizedWorkCustomField")
class StandardizedWorkCustomFieldEntity() : BaseDbEntity(), NetworkEntity, Packable, Packer<ContentValues>,
    Unpacker<Cursor>, CustomField {

    @JsonProperty("title")
    var title: String? = null
    @JsonProperty("type")
    var type: CustomFieldType = CustomFieldType.TEXT
    @JsonProperty("required")
    var required: Boolean = false
    @JsonProperty("visible")
    var visible: Boolean = false
    /**
     * Parsed selection options; stays null until a non-blank DATA column or setDataString supplies
     * them.
     */
    var data: Array<String>? = null

    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    /**
     * Base columns are read first through setBaseFromCursor; a null REQUIRED or VISIBLE becomes
     * false, and a null or blank DATA leaves data as it was.
     */
    private fun fillValuesFromCursor(cursor: Cursor) = with(CursorColumnReader(cursor)) {
        setBaseFromCursor(this)
        this@StandardizedWorkCustomFieldEntity.title = readString(TITLE)
        this@StandardizedWorkCustomFieldEntity.type = CustomFieldType.from(readInteger(TYPE).toInt())
        this@StandardizedWorkCustomFieldEntity.required = readBoolean(REQUIRED) ?: false
        this@StandardizedWorkCustomFieldEntity.visible = readBoolean(VISIBLE) ?: false
        val jsonString = readString(DATA) ?: ""
        if (jsonString.isNotBlank()) {
            // DATA text such as ["A","B"] becomes a two-element array.
            this@StandardizedWorkCustomFieldEntity.data = mapper.readValue(jsonString, Array<String>::class.java)
        }
    }

    override val fieldTitle: String
        get() = title ?: ""

    override val isFieldRequired: Boolean
        get() = required

    override val fieldType: CustomFieldType
        get() = type

    override val fieldGuid: String
        get() = index()

    override val fieldSelectionValues: Array<String>
        get() = data ?: emptyArray()

    override fun packValuesTo(values: ContentValuesBuilder) {
        // The base columns go in first, then this entity's own columns.
        super.packValuesTo(values)
        values.putString(TITLE, title)
        values.putInteger(TYPE, type.value)
        values.putBoolean(REQUIRED, required)
        values.putBoolean(VISIBLE, visible)
        // Null and empty arrays both skip DATA, so an empty option list read into a fresh instance
        // comes back null; fieldSelectionValues still reports it as empty.
        if (data?.isNotEmpty() == true) {
            values.putString(DATA, mapper.writeValueAsString(data))
        }
    }

    /**
     * The incoming JSON "data" value is itself JSON text, e.g. "[\"A\",\"B\"]", which yields two
     * options; malformed text throws IOException.
     */
    @JsonProperty("data")
    @Throws(IOException::class)
    fun setDataString(data: String) {
        this.data = mapper.readValue(data, Array<String>::class.java)
    }

    @Throws(IllegalArgumentException::class)
    override fun pack(): ContentValues = dbValues

    override fun unpack(result: Cursor) {
        fillValuesFromCursor(result)
    }

    companion object {
        /**
         * REQUIRED and VISIBLE booleans are stored in INTEGER columns, and DATA holds the options
         * as JSON text.
         */
        const val TABLE = "standardized_work_custom_field"
        @Column(FieldType.TEXT)
        const val TITLE = "title"
        @Column(FieldType.INTEGER)
        const val TYPE = "type"
        @Column(FieldType.INTEGER)
        const val REQUIRED = "required"
        @Column(FieldType.INTEGER)
        const val VISIBLE = "visible"
        @Column(FieldType.TEXT)
        const val DATA = "data"
    }
}
