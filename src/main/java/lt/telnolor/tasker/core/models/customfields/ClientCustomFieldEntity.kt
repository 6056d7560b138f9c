/*
 * Stores one client custom field definition and converts it between three forms: JSON from the
 * network through the @JsonProperty members, a database row read from a Cursor, and ContentValues
 * for writing. fillValuesFromCursor does the reading for both the Cursor constructor and unpack,
 * and packValuesTo does the writing after the base columns. The selection values in data are the
 * only member that is not a scalar. They are kept in the DATA column as JSON array text, parsed
 * with mapper on the way in and serialized on the way out.
 */
package lt.telnolor.tasker.core.models.customfields

import android.content.ContentValues
import android.database.Cursor
import com.fasterxml.jackson.annotation.JsonProperty
import n.a.i.paging.VersionLink
import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import java.io.IOException

@VersionLink("ClientCustomField")
@Table("client_custom_field")
class ClientCustomFieldEntity : BaseDbEntity, NetworkEntity, Packable, Packer<ContentValues>, Unpacker<Cursor>,
    CustomField {

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("type")
    var type: CustomFieldType = CustomFieldType.TEXT

    @JsonProperty("required")
    var required: Boolean = false

    @JsonProperty("visible")
    var visible: Boolean = false

    // Selection values, stored in the database as a JSON array
    var data: Array<String>? = null

    constructor() : super()

    /**
     * Fills the entity from the cursor's current row, so the cursor must already be positioned on
     * a row.
     */
    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    private fun fillValuesFromCursor(cursor: Cursor) {
        val reader = CursorColumnReader(cursor)
        setBaseFromCursor(reader)
        title = reader.readString(TITLE)
        // The stored integer goes back through CustomFieldType.from, which reverses the type.value
        // written in packValuesTo.
        type = CustomFieldType.from(reader.readInteger(TYPE).toInt())
        // A null column reads as false, the same as the property default.
        required = reader.readBoolean(REQUIRED) ?: false
        visible = reader.readBoolean(VISIBLE) ?: false

        // When DATA is missing or blank, data is not assigned, so a fresh entity keeps null and
        // fieldSelectionValues returns an empty array.
        val dataString = reader.readString(DATA) ?: ""

        if (dataString.isNotBlank()) {
            data = mapper.readValue(dataString, Array<String>::class.java)
        }
    }

    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)

        values.putString(TITLE, title)
        values.putInteger(TYPE, type.value)
        values.putBoolean(REQUIRED, required)
        values.putBoolean(VISIBLE, visible)

        // When data is null or empty, no DATA entry is written, and reading the row back again
        // gives null data.
        if (data != null && data!!.isNotEmpty()) {
            values.putString(DATA, mapper.writeValueAsString(data))
        }
    }

    @Throws(IllegalArgumentException::class)
    override fun pack(): ContentValues {
        return getDbValues()
    }

    override fun unpack(result: Cursor) {
        fillValuesFromCursor(result)
    }

    override val fieldType: CustomFieldType get() = type

    /**
     * A null title is exposed as an empty string.
     */
    override val fieldTitle: String get() = title ?: ""

    override val fieldGuid: String get() = index()

    override val isFieldRequired: Boolean get() = required

    override val fieldSelectionValues: Array<String> get() {
        return data ?: arrayOf()
    }

    /**
     * Jackson uses this setter for the incoming "data" key, whose value is a string holding JSON
     * array text. For example, ["A","B"] becomes data = [A, B]. Text that does not parse as a
     * string array makes readValue throw.
     */
    @JsonProperty("data")
    @Throws(IOException::class)
    fun setDataString(data: String) {
        this.data = mapper.readValue(data, Array<String>::class.java)
    }

    companion object {
        const val TABLE = "client_custom_field"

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
