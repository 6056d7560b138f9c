/*
 * Describes a SQL join of equipment rows with their model and the object they belong to,
 * registered under TABLE with a URI that ProviderSchema builds from that path. When appendQuery
 * gets the matching uri type, it sets the join as the builder's tables and returns the fixed
 * projection COLUMNS, whose output names are the string constants in the companion object.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity

@Table(EquipmentModelJoin.TABLE)
class EquipmentModelJoin(uriType: Int) : BaseSQLJoinEntity(uriType) {

    /**
     * Only the uri type held in mUriType is handled; for any other type the builder is left
     * untouched and null is returned.
     */
    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (uriType == mUriType) {
            // Both joins are LEFT, so every equipment row comes back even with no model or object;
            // deleted = 0 sits in the ON clause, so for a deleted equipment it only leaves the
            // model columns null and does not drop the row.
            builder.setTables("equipments LEFT JOIN equipment_models ON equipments.equipmentModelGuid = equipment_models.guid AND equipments.deleted = 0 LEFT JOIN object ON equipments.objectGuid = object.guid")
            return COLUMNS
        }
        return null
    }

    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean {
        return false
    }

    companion object {
        private val URI = ProviderSchema.getUriForPath(TABLE)
        /**
         * Each getColumn call gets a table, a column of that table and one of the name constants
         * below; the order here is the order of the projection.
         */
        private val COLUMNS = arrayOf(
            getColumn("equipments", "guid", equipmentGuid),
            getColumn("object", "guid", objectGuid),
            getColumn("object", "title", objectTitle),
            getColumn("equipments", "created", equipmentCreated),
            getColumn("equipments", "title", equipmentTitle),
            getColumn("equipments", "note", equipmentNote),
            getColumn("equipments", "serialNumber", equipmentSerialNumber),
            getColumn("equipments", "installDate", equipmentInstallDate),
            getColumn("equipments", "nextMaintenanceDate", nextMaintenanceDate),
            getColumn("equipments", "warrantyExpirationDate", equipmentWarrantyExpirationDate),
            getColumn("equipment_models", "title", modelTitle),
            getColumn("equipment_models", "guid", modelGuid))

        val uri: Uri
            get() = URI

        const val TABLE = "equipmentModelJoin"
        const val  equipmentGuid = "equipmentGuid"
        const val  objectGuid = "objectGuid"
        const val  equipmentCreated = "equipmentCreated"

        const val  actions = "actions"
        const val  objectTitle = "objectTitle"
        const val  equipmentTitle = "equipmentTitle"
        const val  equipmentNote = "equipmentNote"
        const val  equipmentSerialNumber = "equipmentSerialNumber"
        const val  equipmentInstallDate = "installDate"
        const val  nextMaintenanceDate = "nextMaintenanceDate"
        const val  equipmentWarrantyExpirationDate = "equipmentWarrantyExpirationDate"
        const val  modelTitle = "modelTitle"
        const val  modelGuid = "modelGuid"

        val columns: Array<String>
            get() = COLUMNS
    }
}
