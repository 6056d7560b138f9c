/*
 * Maps one custom field definition for standardized materials between JSON, a database row and the
 * CustomField interface. The Cursor constructor and unpack both fill the entity through
 * fillValuesFromCursor, and packValuesTo is its write-side counterpart over the same columns, with
 * the superclass covering the base columns first. The option list lives in memory as a string
 * array but in the DATA column as one JSON text, so the inherited mapper converts it on each pass.
 * The field* properties expose the entity with null title and options replaced by empty values.
 */
package lt.telnolor.tasker.core.models.customfields

import android.content.ContentValues
import android.database.Cursor

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.IOException

import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder

import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import n.a.i.paging.VersionLink

@Table(StandardizedMaterialCustomFieldEntity.TABLE)
@VersionLink("StandartizedMaterialCustomField")
class StandardizedMaterialCustomFieldEntity() : BaseDbEntity(), NetworkEntity, Packable, CustomField, Packer<ContentValues>,
    Unpacker<Cursor> {

    companion object {
        const val TABLE = "standardized_material_custom_field"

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

    @field:JsonProperty(TITLE)
    var title: String? = null

    @field:JsonProperty(TYPE)
    var type: CustomFieldType = CustomFieldType.TEXT

    @field:JsonProperty(REQUIRED)
    var required: Boolean = false

    @field:JsonProperty(VISIBLE)
    var visible: Boolean = false

    /**
     * JSON reaches this property only through setDataString, because it carries no field
     * annotation; it stays null when no options exist.
     */
    var data: Array<String>? = null

    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    private fun fillValuesFromCursor(cursor: Cursor) {
        val cursorParser = CursorColumnReader(cursor)
        setBaseFromCursor(cursorParser)
        title = cursorParser.readString(TITLE)
        type = CustomFieldType.from(
            cursorParser.readInteger(TYPE)
        )
        // A null result from readBoolean falls back to false, and the same holds for visible
        // below.
        required = cursorParser.readBoolean(REQUIRED) ?: false
        visible = cursorParser.readBoolean(VISIBLE) ?: false
        // Only non-blank DATA text is parsed; otherwise data keeps its current value, null for a
        // new entity.
        cursorParser.readString(DATA)?.let {
            if (it.isNotBlank()) {
                this.data = mapper.readValue(it, Array<String>::class.java)
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    override fun pack(): ContentValues {
        return dbValues
    }

    override fun unpack(result: Cursor) {
        fillValuesFromCursor(result)
    }

    override val fieldGuid: String
        get() = index()
    /**
     * A missing title is reported as an empty string, so callers never receive null here.
     */
    override val fieldTitle: String
        get() = title ?: ""
    override val fieldType: CustomFieldType
        get() = type
    override val fieldSelectionValues: Array<String>
        get() = data ?: arrayOf()
    override val isFieldRequired: Boolean
        get() = required

    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)
        values.putString(TITLE, title)
        values.putInteger(TYPE, type.value)
        values.putBoolean(REQUIRED, required)
        values.putBoolean(VISIBLE, visible)
        // DATA is written only for a non-empty array; an empty list is read back as null, and
        // fieldSelectionValues turns that into an empty array.
        if (!data.isNullOrEmpty()) {
            values.putString(DATA, mapper.writeValueAsString(data!!))
        }
    }

    // The selection values arrive as a JSON-encoded string array
    @JsonProperty(DATA)
    @Throws(IOException::class)
    fun setDataString(data: String) {
        // Expects the whole string to be a JSON array, for example ["X"] becomes a one-element
        // array; unparsable text raises IOException.
        this.data = mapper.readValue(data, Array<String>::class.java)
    }
}
