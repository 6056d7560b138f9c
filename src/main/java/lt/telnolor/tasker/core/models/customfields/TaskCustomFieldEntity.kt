/*
 * Maps one task custom field definition between JSON, content values and a database cursor.
 * Jackson sets title, type, required and visible directly, while the "data" property goes through
 * setDataString and is parsed as a JSON string array. packValuesTo stores that array as JSON text
 * in DATA. fillValuesFromCursor parses it back and serves both the cursor constructor and unpack.
 * The CustomField getters present the fields with nulls turned into empty defaults.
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

@Table(TaskCustomFieldEntity.TABLE)
@VersionLink(value = "TaskCustomField")
class TaskCustomFieldEntity() : BaseDbEntity(), NetworkEntity, Packable, Packer<ContentValues>,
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
     * Parsed selection options; null until a non-blank DATA column or setDataString fills it.
     */
    var data: Array<String>? = null

    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    /**
     * setBaseFromCursor runs before this entity's own columns; a null REQUIRED or VISIBLE is read
     * as false, and a null or blank DATA leaves data unchanged.
     */
    private fun fillValuesFromCursor(cursor: Cursor) = with(CursorColumnReader(cursor)) {
        setBaseFromCursor(this)
        this@TaskCustomFieldEntity.title = readString(TITLE)
        this@TaskCustomFieldEntity.type = CustomFieldType.from(readInteger(TYPE).toInt())
        this@TaskCustomFieldEntity.required = readBoolean(REQUIRED) ?: false
        this@TaskCustomFieldEntity.visible = readBoolean(VISIBLE) ?: false
        val jsonString = readString(DATA) ?: ""
        if (jsonString.isNotBlank()) {
            // DATA text ["A","B"] parses to a two-element array.
            this@TaskCustomFieldEntity.data = mapper.readValue(jsonString, Array<String>::class.java)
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
        // The base columns are packed before this entity's own.
        super.packValuesTo(values)
        values.putString(TITLE, title)
        values.putInteger(TYPE, type.value)
        values.putBoolean(REQUIRED, required)
        values.putBoolean(VISIBLE, visible)
        // A null or empty array writes no DATA, so an empty list read into a fresh instance
        // returns as null, which fieldSelectionValues maps to an empty array.
        if (data?.isNotEmpty() == true) {
            values.putString(DATA, mapper.writeValueAsString(data))
        }
    }

    /**
     * The JSON "data" value is a string holding a JSON array, e.g. "[\"A\",\"B\"]" gives two
     * options; unparsable text throws IOException.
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
         * REQUIRED and VISIBLE are booleans kept in INTEGER columns; DATA stores the options as
         * JSON text.
         */
        const val TABLE = "task_custom_field"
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
