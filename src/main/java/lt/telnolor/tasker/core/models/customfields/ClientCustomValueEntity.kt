/*
 * Holds one client's value for one custom field and converts it between a database row,
 * ContentValues and JSON. clientGuid ties the value to its client and customFieldGuid ties it to
 * its field definition. fillValuesFromCursor reads all three strings for both the Cursor
 * constructor and unpack. packValuesTo writes them after the base columns, and fieldSelection uses
 * the two references to find the matching row.
 */
package lt.telnolor.tasker.core.models.customfields

import android.content.ContentValues
import android.database.Cursor
import com.fasterxml.jackson.annotation.JsonProperty
import n.a.i.paging.VersionLink
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import lt.telnolor.tasker.core.utils.WhereClause

@VersionLink("ClientCustomValue")
@Table("client_custom_value")
class ClientCustomValueEntity : BaseDbEntity, Packable, Packer<ContentValues>, Unpacker<Cursor>, CustomFieldValue {

    @JsonProperty("clientGuid")
    var clientGuid: String? = null

    @JsonProperty("value")
    var value: String? = null

    @JsonProperty("customFieldGuid")
    var customFieldGuid: String? = null

    constructor() : super()

    /**
     * Reads from the cursor's current row, so the cursor must be positioned first.
     */
    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    private fun fillValuesFromCursor(cursor: Cursor) {
        val reader = CursorColumnReader(cursor)
        setBaseFromCursor(reader)
        clientGuid = reader.readString(CLIENT_GUID)
        value = reader.readString(VALUE)
        customFieldGuid = reader.readString(CUSTOM_FIELD_GUID)
    }

    /**
     * Base columns are written first, then the three strings under the same names that
     * fillValuesFromCursor reads, so a packed row unpacks to the same values.
     */
    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)

        values.putString(CLIENT_GUID, clientGuid)
        values.putString(VALUE, value)
        values.putString(CUSTOM_FIELD_GUID, customFieldGuid)
    }

    override val fieldValue: String? get() = value

    /**
     * This returns the referenced field definition's id, not this row's own index, unlike the
     * fieldGuid of the field entities.
     */
    override val fieldGuid: String? get() = customFieldGuid

    /**
     * Builds clientGuid = x AND customFieldGuid = y, which picks out the row for this exact client
     * and field pair. For example, client C1 with field F7 matches only rows holding both C1 and
     * F7, not other fields of C1.
     */
    override val fieldSelection: WhereClause get() {
        return WhereClause.and(
            WhereClause.equalTo(CLIENT_GUID, clientGuid),
            WhereClause.equalTo(CUSTOM_FIELD_GUID, customFieldGuid)
        )
    }

    @Throws(IllegalArgumentException::class)
    override fun pack(): ContentValues {
        return getDbValues()
    }

    override fun unpack(result: Cursor) {
        fillValuesFromCursor(result)
    }

    companion object {
        const val TABLE = "client_custom_value"

        /**
         * All three columns are TEXT and share their names with the JSON keys above.
         */
        @Column(FieldType.TEXT)
        const val CLIENT_GUID = "clientGuid"

        @Column(FieldType.TEXT)
        const val VALUE = "value"

        @Column(FieldType.TEXT)
        const val CUSTOM_FIELD_GUID = "customFieldGuid"
    }
}
