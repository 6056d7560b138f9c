/*
 * Holds one stored custom field value for one standardized material, identified by
 * standardizedMaterialGuid together with customFieldGuid, and moves it between JSON, a database
 * row and the CustomFieldValue interface. Reading goes through fillValuesFromCursor, called from
 * the Cursor constructor and from unpack, and writing goes through packValuesTo; in both, the base
 * columns are handled before the three own columns. fieldSelection supplies the condition for
 * locating this value's row, and unlike the object value entity, this class also implements
 * NetworkEntity.
 */
package lt.telnolor.tasker.core.models.customfields

import android.content.ContentValues
import android.database.Cursor

import com.fasterxml.jackson.annotation.JsonProperty

import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import lt.telnolor.tasker.core.utils.WhereClause

import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import n.a.i.paging.VersionLink

@Table(StandardizedMaterialCustomValueEntity.TABLE)
@VersionLink("StandardizedMaterialCustomValue")
class StandardizedMaterialCustomValueEntity() : BaseDbEntity(), NetworkEntity, Packable, CustomFieldValue,
    Unpacker<Cursor>, Packer<ContentValues> {

    companion object {
        const val TABLE = "standardized_material_custom_value"

        @Column(FieldType.TEXT)
        const val STANDARDIZED_MATERIAL_GUID = "standardizedMaterialGuid"

        @Column(FieldType.TEXT)
        const val VALUE = "value"

        @Column(FieldType.TEXT)
        const val CUSTOM_FIELD_GUID = "customFieldGuid"
    }

    @field:JsonProperty(STANDARDIZED_MATERIAL_GUID)
    var standardizedMaterialGuid: String? = null

    @field:JsonProperty(VALUE)
    var value: String? = null

    @field:JsonProperty(CUSTOM_FIELD_GUID)
    var customFieldGuid: String? = null

    constructor(cursor: Cursor) : this() {
        fillValuesFromCursor(cursor)
    }

    private fun fillValuesFromCursor(cursor: Cursor) {
        val cursorParser = CursorColumnReader(cursor)
        // The base columns are read before the own columns, matching the order used in
        // packValuesTo.
        setBaseFromCursor(cursorParser)
        standardizedMaterialGuid = cursorParser.readString(STANDARDIZED_MATERIAL_GUID)
        value = cursorParser.readString(VALUE)
        customFieldGuid = cursorParser.readString(CUSTOM_FIELD_GUID)
    }

    @Throws(IllegalArgumentException::class)
    override fun pack(): ContentValues {
        return dbValues
    }

    override fun unpack(result: Cursor) {
        fillValuesFromCursor(result)
    }

    /**
     * Returns the guid of the referenced field definition, not any identifier from the base
     * entity.
     */
    override val fieldGuid: String? get() {
        return customFieldGuid
    }

    override val fieldValue: String? get() {
        return value
    }

    /**
     * With material M and field F, this matches only the row where standardizedMaterialGuid is M
     * and customFieldGuid is F, which is the single value of that field for that material.
     */
    override val fieldSelection: WhereClause get() {
        return WhereClause.and(
            WhereClause.equalTo(STANDARDIZED_MATERIAL_GUID, standardizedMaterialGuid),
            WhereClause.equalTo(CUSTOM_FIELD_GUID, customFieldGuid)
        )
    }

    override fun packValuesTo(values: ContentValuesBuilder) {
        // Base columns come from the superclass first; the three own columns follow and are put
        // even when null.
        super.packValuesTo(values)
        values.putString(STANDARDIZED_MATERIAL_GUID, standardizedMaterialGuid)
        values.putString(VALUE, value)
        values.putString(CUSTOM_FIELD_GUID, customFieldGuid)
    }
}
