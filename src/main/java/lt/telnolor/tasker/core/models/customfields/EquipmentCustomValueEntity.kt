/*
 * Holds one equipment item's value for one custom field and converts it between a database row,
 * ContentValues and JSON. equipmentGuid links the value to the equipment and customFieldGuid links
 * it to its field definition. fillValuesFromCursor loads all three strings for both the Cursor
 * constructor and unpack. packValuesTo writes them after the base columns, and fieldSelection uses
 * the two references to locate the matching row.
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

@VersionLink("EquipmentCustomValue")
@Table("equipment_custom_value")
class EquipmentCustomValueEntity : BaseDbEntity, Packable, Packer<ContentValues>, Unpacker<Cursor>, CustomFieldValue {

    @JsonProperty("equipmentGuid")
    var equipmentGuid: String? = null

    @JsonProperty("value")
    var value: String? = null

    @JsonProperty("customFieldGuid")
    var customFieldGuid: String? = null

    constructor() : super()

    /**
     * The cursor must already sit on the row to read.
     */
    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    private fun fillValuesFromCursor(cursor: Cursor) {
        val reader = CursorColumnReader(cursor)
        setBaseFromCursor(reader)
        equipmentGuid = reader.readString(EQUIPMENT_GUID)
        value = reader.readString(VALUE)
        customFieldGuid = reader.readString(CUSTOM_FIELD_GUID)
    }

    /**
     * Base columns are written first, then the three strings under the names fillValuesFromCursor
     * reads, so a packed row reads back to the same values.
     */
    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)
        values.putString(EQUIPMENT_GUID, equipmentGuid)
        values.putString(VALUE, value)
        values.putString(CUSTOM_FIELD_GUID, customFieldGuid)
    }

    override val fieldValue: String? get() = value

    /**
     * Gives the referenced field definition's id rather than this row's own index.
     */
    override val fieldGuid: String? get() = customFieldGuid

    /**
     * Builds equipmentGuid = x AND customFieldGuid = y. For example, equipment E2 with field F7
     * matches only rows holding both, not E2's values for other fields or F7's values for other
     * equipment.
     */
    override val fieldSelection: WhereClause get() {
        return WhereClause.and(
            WhereClause.equalTo(EQUIPMENT_GUID, equipmentGuid),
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
        const val TABLE = "equipment_custom_value"

        /**
         * All three columns are TEXT and use the same strings as the JSON keys above.
         */
        @Column(FieldType.TEXT)
        const val EQUIPMENT_GUID = "equipmentGuid"

        @Column(FieldType.TEXT)
        const val VALUE = "value"

        @Column(FieldType.TEXT)
        const val CUSTOM_FIELD_GUID = "customFieldGuid"
    }
}
