/*
 * Moves one equipment action record between three shapes: Jackson-bound properties, a key-value
 * map from getMap, and a database row written by packValuesTo and read back by fromCursor. Both
 * the cursor constructor and unpack go through fromCursor, and pack returns the inherited
 * dbValues. _previousObjectGuid lives only in the database row, because getMap leaves it out.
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

import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import n.a.i.paging.VersionLink

@Table(EquipmentActionEntity.TABLE)
@VersionLink("EquipmentAction")
class EquipmentActionEntity() : BaseDbEntity(), NetworkEntity, Packable, Packer<ContentValues>, Unpacker<Cursor> {

    companion object {
        const val TABLE = "equipment_actions"

        @Column(FieldType.TEXT)
        const val EQUIPMENT = "equipment"
        @Column(FieldType.TEXT)
        const val ACTION = "action"
        @Column(FieldType.TEXT)
        const val TASK = "task"
        @Column(FieldType.TEXT)
        const val NOTE = "note"
        @Column(FieldType.TEXT)
        const val _PREVIOUS_OBJECT_GUID = "_previousObjectGuid"
    }


    @JsonProperty(EQUIPMENT) var equipment: String? = null
    @JsonProperty(TASK) var task: String? = null
    @JsonProperty(ACTION) var action: EquipmentAction? = null
    @JsonProperty(NOTE) var note: String? = null
    var _previousObjectGuid: String? = null

    /**
     * Builds the entity straight from the cursor's current row.
     */
    constructor(cursor: Cursor) : this () {
        fromCursor(cursor)
    }

    override fun getMap(): MutableMap<String, Any?> {
        val map = super.getMap()

        map[EQUIPMENT] = equipment
        // Unlike the other fields, ACTION is left out of the map entirely when no action is set,
        // instead of being stored as null.
        action?.let { map[ACTION] = it.value }
        map[TASK] = task
        map[NOTE] = note

        return map
    }

    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)

        values.putString(EQUIPMENT, equipment)
        // The action is stored by its value, which is the same form EquipmentAction.from parses
        // when fromCursor reads it back.
        values.putString(ACTION, action?.value)
        values.putString(TASK, task)
        values.putString(NOTE, note)
        values.putOptionalString(_PREVIOUS_OBJECT_GUID, _previousObjectGuid)
    }

    override fun pack(): ContentValues = dbValues

    override fun unpack(result: Cursor) {
       fromCursor(result)
    }

    fun fromCursor(cursor: Cursor) {
        val reader = CursorColumnReader(cursor)
        setBaseFromCursor(reader)

        equipment = reader.readString(EQUIPMENT)
        // A missing action value stays null, and only a non-null string is passed to
        // EquipmentAction.from.
        action = reader.readString(ACTION)?.let { EquipmentAction.from(it) }

        task = reader.readString(TASK)
        note = reader.readString(NOTE)
        _previousObjectGuid = reader.readString(_PREVIOUS_OBJECT_GUID)
    }
}
