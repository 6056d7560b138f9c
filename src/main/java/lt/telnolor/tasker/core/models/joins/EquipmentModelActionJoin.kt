/*
 * Builds a read-only view of equipment items with their model, their owning object and the actions
 * recorded for one task. appendQuery chains three LEFT JOINs starting from equipments and returns
 * the projection. The last projection entry aggregates action values instead of naming a single
 * column. Because the FROM clause carries a ? placeholder, the query must run with the task value
 * bound to it.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity

@Table(EquipmentModelActionJoin.TABLE)
class EquipmentModelActionJoin(uriType : Int)
    : BaseSQLJoinEntity(uriType) {

    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        // The task condition sits in the ON clause rather than in WHERE. Equipment with no actions
        // for that task is therefore still returned, with a null action value, instead of being
        // dropped. SQLite binds ? placeholders in the order they appear, and this one comes before
        // any WHERE placeholders. The task must therefore be the first selection argument.
        if (uriType == mUriType) {
            // equipment actions are joined only for the task given as the query argument
            builder.tables = "equipments" +
                    " LEFT JOIN " + "equipment_models" +
                    " ON " + "equipments.equipmentModelGuid" + " = " + "equipment_models.guid" +
                    " LEFT JOIN " + "object" +
                    " ON " + "equipments.objectGuid" + " = " + "object.guid" +
                    " LEFT JOIN " + "equipment_actions" +
                    " ON " + "equipments.guid" + " = " + "equipment_actions.equipment" +
                    " AND " + "equipment_actions.task" + " = ? ";
            return getColumns()
        }
        return null
    }

    /**
     * Always returns false, so this join never reports a change.
     */
    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean = false

    companion object {
        const val TABLE = "equipmentModelActionJoin"
        private val URI = ProviderSchema.getUriForPath(TABLE)
        const val objectTitle = "objectTitle"
        const val objectGuid = "objectGuid"
        const val equipmentGuid = "equipmentGuid"
        const val equipmentCreated = "equipmentCreated"
        const val equipmentTitle = "equipmentTitle"
        const val equipmentNote = "equipmentNote"
        const val equipmentSerialNumber = "equipmentSerialNumber"
        /**
         * The alias is installDate, not equipmentInstallDate, so read that cursor column through
         * this constant.
         */
        const val equipmentInstallDate = "installDate"
        const val nextMaintenanceDate = "nextMaintenanceDate"
        const val equipmentWarrantyExpirationDate = "equipmentWarrantyExpirationDate"
        const val modelTitle = "modelTitle"
        const val modelGuid = "modelGuid"
        const val actions = "actions"

        /**
         * Every entry except the last pairs a table column with an alias constant. The last entry
         * is a raw SQL expression: it joins the matched action values with char(10), a newline,
         * and upper-cases the result. For example, actions check and clean come back as CHECK and
         * CLEAN on separate lines under actions.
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
            getColumn("equipment_models", "guid", modelGuid),
            "UPPER(GROUP_CONCAT(action, char(10))) AS ${actions}"
        )

        fun getUri() = URI
        fun getColumns() = COLUMNS
    }
}
