/*
 * Maps one stored value of a custom field for a standardized work between JSON, content values and
 * a cursor. Each value links a standardized work guid to a custom field guid. packValuesTo writes
 * those two columns plus the value text. fillValuesFromCursor, used by both the cursor constructor
 * and unpack, reads them back after the base columns. fieldSelection builds the filter that finds
 * this row by that guid pair, and the CustomFieldValue getters expose the field guid and raw
 * value.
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
import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import lt.telnolor.tasker.core.utils.WhereClause

@Table(StandardizedWorkCustomValueEntity.TABLE)
@VersionLink(value = "StandardizedWorkCustomValue")
class StandardizedWorkCustomValueEntity() : BaseDbEntity(), NetworkEntity, Packable, Packer<ContentValues>,
    Unpacker<Cursor>, CustomFieldValue {

    @JsonProperty("standardizedWorkGuid")
    var standardizedWorkGuid: String? = null
    @JsonProperty("customFieldGuid")
    var customFieldGuid: String? = null
    @JsonProperty("value")
    var value: String? = null

    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    /**
     * The base columns are read first through setBaseFromCursor; the three text columns are then
     * copied as read, nulls included.
     */
    private fun fillValuesFromCursor(cursor: Cursor) = with(CursorColumnReader(cursor)) {
        setBaseFromCursor(this)
        this@StandardizedWorkCustomValueEntity.standardizedWorkGuid = readString(STANDARDIZED_WORK_GUID)
        this@StandardizedWorkCustomValueEntity.value = readString(VALUE)
        this@StandardizedWorkCustomValueEntity.customFieldGuid = readString(CUSTOM_FIELD_GUID)
    }

    override fun packValuesTo(values: ContentValuesBuilder) {
        // The base columns are added before the work guid, value and field guid.
        super.packValuesTo(values)
        values.putString(STANDARDIZED_WORK_GUID, standardizedWorkGuid)
        values.putString(VALUE, value)
        values.putString(CUSTOM_FIELD_GUID, customFieldGuid)
    }

    override val fieldGuid: String?
        get() = customFieldGuid

    override val fieldValue: String?
        get() = value

    /**
     * Both conditions must hold: with standardizedWorkGuid "w1" and customFieldGuid "f1", only
     * rows carrying both guids match, so values of the same field on other works are excluded.
     */
    override val fieldSelection: WhereClause
        get() = WhereClause.and(
            WhereClause.equalTo(STANDARDIZED_WORK_GUID, standardizedWorkGuid),
            WhereClause.equalTo(CUSTOM_FIELD_GUID, customFieldGuid)
        )

    /**
     * Returns the base class's dbValues rather than building values here.
     */
    @Throws(IllegalArgumentException::class)
    override fun pack(): ContentValues = dbValues

    override fun unpack(result: Cursor) {
        fillValuesFromCursor(result)
    }

    companion object {
        /**
         * All three columns are TEXT, so the value is kept as a plain string whatever the field's
         * type.
         */
        const val TABLE = "standardized_work_custom_value"
        @Column(FieldType.TEXT)
        const val STANDARDIZED_WORK_GUID = "standardizedWorkGuid"
        @Column(FieldType.TEXT)
        const val VALUE = "value"
        @Column(FieldType.TEXT)
        const val CUSTOM_FIELD_GUID = "customFieldGuid"
    }
}
