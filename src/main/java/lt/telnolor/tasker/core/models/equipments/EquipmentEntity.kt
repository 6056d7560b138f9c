/*
 * Models one piece of equipment with its dates, model, location and a map of custom field values.
 * Row data comes in through fromCursor, which the cursor constructor and unpack both use, and goes
 * out through packValuesTo and pack. getMap builds a separate key-value view, and the custom field
 * map arrives only through setCustomFields. customValues expands that map into
 * EquipmentCustomValueEntity rows, while customFieldsSelection and customFieldClass let shared
 * code find and type those rows.
 */
package lt.telnolor.tasker.core.models.equipments

import android.content.ContentValues
import android.database.Cursor

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList
import java.util.LinkedHashMap

import lt.telnolor.database_cp.annotations.Column
import lt.telnolor.database_cp.annotations.FieldType
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder
import lt.telnolor.tasker.core.models.customfields.CustomFieldsOwner
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomValueEntity
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.WhereClause

import app.network.api.NetworkEntity
import storage.query.api.Packable
import storage.query.api.Packer
import storage.query.api.Unpacker
import n.a.i.paging.VersionLink

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

@Table(EquipmentEntity.TABLE)
@VersionLink("Equipment")
class EquipmentEntity() : BaseDbEntity(), CustomFieldsOwner<EquipmentCustomValueEntity>, NetworkEntity, Packable, Packer<ContentValues>, Unpacker<Cursor> {

    companion object {
        const val TABLE = "equipments"

        @Column(FieldType.TEXT)
        const val TITLE = "title"
        @Column(FieldType.TEXT)
        const val OBJECT_GUID = "objectGuid"
        @Column(FieldType.INTEGER)
        const val FILES_EXISTS = "filesExists"
        @Column(FieldType.TEXT)
        const val EQUIPMENT_MODEL_GUID = "equipmentModelGuid"
        @Column(FieldType.TEXT)
        const val SYSTEM_ID = "systemId"
        @Column(FieldType.TEXT)
        const val SERIAL_NUMBER = "serialNumber"
        @Column(FieldType.TEXT)
        const val INSTALL_DATE = "installDate"
        @Column(FieldType.TEXT)
        const val WARRANTY_EXPIRATION_DATE = "warrantyExpirationDate"
        @Column(FieldType.TEXT)
        const val NEXT_MAINTENANCE_DATE = "nextMaintenanceDate"
        @Column(FieldType.TEXT)
        const val NOTE = "note"
        @Column(FieldType.TEXT)
        const val LOCATION = "location"

        const val OBJECT = "object"
        const val EQUIPMENT_MODEL = "equipmentModel"
        const val CUSTOM_VALUES = "customValues"
    }

    @JsonProperty("title") var title: String? = null
    @JsonProperty("objectGuid") var objectGuid: String? = null
    /**
     * Held as a string even though its column is declared INTEGER, and it is read and written with
     * the string methods of the reader and builder.
     */
    @JsonProperty("filesExists") var fileExists: String? = null
    @JsonProperty("equipmentModelGuid") var equipmentModelGuid: String? = null
    @JsonProperty("systemId") var systemId: String? = null
    @JsonProperty("serialNumber") var serialNumber: String? = null
    @JsonProperty("installDate") var installDate: LocalDate? = null
    @JsonProperty("warrantyExpirationDate") var warrantyExpirationDate: LocalDate? = null
    @JsonProperty("nextMaintenanceDate") var nextMaintenanceDate: LocalDate? = null
    @JsonProperty("note") var note: String? = null
    @JsonProperty("location") var location: String? = null

    /**
     * Insertion-ordered map from custom field guid to value, whose keys become customFieldGuid in
     * customValues. Only setCustomFields fills it, and fromCursor and packValuesTo do not touch
     * it.
     */
    private val customFields: MutableMap<String, String> = LinkedHashMap()

    constructor(cursor: Cursor) : this() {
        fromCursor(cursor)
    }

    fun fromCursor(cursor: Cursor) {
        val reader = CursorColumnReader(cursor)
        setBaseFromCursor(reader)

        title = reader.readString(TITLE)
        objectGuid = reader.readString(OBJECT_GUID)
        systemId = reader.readString(SYSTEM_ID)
        equipmentModelGuid = reader.readString(EQUIPMENT_MODEL_GUID)
        fileExists = reader.readString(FILES_EXISTS)
        serialNumber = reader.readString(SERIAL_NUMBER)
        // The three LocalDate fields are read with readDate here and written with putTime in
        // packValuesTo, so a change to one side needs the matching change on the other.
        installDate = reader.readDate(INSTALL_DATE)
        warrantyExpirationDate = reader.readDate(WARRANTY_EXPIRATION_DATE)
        nextMaintenanceDate = reader.readDate(NEXT_MAINTENANCE_DATE)
        note = reader.readString(NOTE)
        location = reader.readString(LOCATION)
    }

    override fun getMap(): MutableMap<String, Any?> {
        val map = super.getMap()

        // systemId is stored in the database row but is not put into this map.
        map[TITLE] = title
        map[OBJECT] = objectGuid
        map[EQUIPMENT_MODEL] = equipmentModelGuid
        map[FILES_EXISTS] = fileExists
        map[SERIAL_NUMBER] = serialNumber
        map[INSTALL_DATE] = installDate
        map[WARRANTY_EXPIRATION_DATE] = warrantyExpirationDate
        map[NEXT_MAINTENANCE_DATE] = nextMaintenanceDate
        map[NOTE] = note
        map[LOCATION] = location

        // The map holds this same customFields object rather than a copy, and the key is absent
        // when no custom fields are set.
        if (customFields.isNotEmpty()) map[CUSTOM_VALUES] = customFields

        return map
    }

    override fun packValuesTo(values: ContentValuesBuilder) {
        super.packValuesTo(values)

        values.putString(TITLE, title)
        values.putString(OBJECT_GUID, objectGuid)
        values.putString(SYSTEM_ID, systemId)
        values.putString(EQUIPMENT_MODEL_GUID, equipmentModelGuid)
        values.putString(FILES_EXISTS, fileExists)
        values.putString(SERIAL_NUMBER, serialNumber)
        values.putTime(INSTALL_DATE, installDate)
        values.putTime(WARRANTY_EXPIRATION_DATE, warrantyExpirationDate)
        values.putTime(NEXT_MAINTENANCE_DATE, nextMaintenanceDate)
        values.putString(NOTE, note)
        values.putString(LOCATION, location)
    }

    @JsonProperty(CUSTOM_VALUES)
    override fun setCustomFields(customFields: LinkedHashMap<String, String>?) {
        // A null argument keeps the current values, while a non-null map replaces them entirely,
        // so an empty map clears them. For example, {a=1} followed by {b=2} leaves only b=2.
        customFields?.let {
            this.customFields.clear()
            this.customFields.putAll(customFields)
        }
    }

    override val customFieldsSelection: WhereClause
        get() {
            val selection: WhereClause = WhereClause.equalTo(EquipmentCustomValueEntity.EQUIPMENT_GUID, index())

            return selection
        }

    override val customValues: List<EquipmentCustomValueEntity>
        get() {
            var entity: EquipmentCustomValueEntity
            // One timestamp is taken per call, so every generated row gets identical created and
            // updated values.
            val now = OffsetDateTime.now()

            // Each read builds new entities with new random guids, so two reads of the same map
            // yield rows with different guids, in the map's insertion order. For example, {f1=A,
            // f2=B} gives a row with customFieldGuid f1 and value A, then one with f2 and B, both
            // with equipmentGuid set to this entity's guid.
            return customFields.entries.mapTo(ArrayList(customFields.size)) {
                entity = EquipmentCustomValueEntity()
                entity.equipmentGuid = guid
                entity.guid = AppUtils.randomUuid()
                entity.value = it.value
                entity.customFieldGuid = it.key
                entity.updated = now
                entity.created = now
                entity.deleted = false
                entity
            }
        }

    override fun pack(): ContentValues = dbValues

    override fun unpack(result: Cursor) {
        fromCursor(result)
    }

    override val customFieldClass: Class<EquipmentCustomValueEntity>
        get() = EquipmentCustomValueEntity::class.java
}
