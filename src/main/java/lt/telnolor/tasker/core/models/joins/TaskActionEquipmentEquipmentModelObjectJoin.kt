/*
 * Defines a content-provider query that lists equipment with its model, its object and its
 * recorded actions in one row set. The companion holds the fixed projection and the join's uri,
 * appendQuery installs the left joins for the instance's uri type, and notifyChange never sends
 * any notification.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity

@Table(TaskActionEquipmentEquipmentModelObjectJoin.TABLE)
public class TaskActionEquipmentEquipmentModelObjectJoin(uriType: Int) : BaseSQLJoinEntity(uriType) {

    companion object {
        const val TABLE = "TaskActionEquipmentEquipmentModelObjectJoin"
        private val URI = ProviderSchema.getUriForPath(TABLE)

        const val action = "action"
        const val actionRemark = "actionRemark"
        const val equipmentTitle = "equipmentTitle"
        const val modelTitle = "modelTitle"
        const val taskGuid = "taskGuid"
        const val objectTitle = "objectTitle"
        const val equipmentNote = "equipmentNote"
        const val nextMaintenanceDate = "nextMaintenanceDate"
        /**
         * The alias here is the bare source column name, unlike the prefixed aliases around it.
         */
        const val equipmentInstallDate = "installDate"
        const val equipmentSerialNumber = "equipmentSerialNumber"
        const val location = "location"
        const val objectGuid = "objectGuid"
        const val equipmentGuid = "equipmentGuid"
        const val modelGuid = "modelGuid"
        const val actionGuid = "actionGuid"
        const val equipmentWarrantyExpirationDate = "equipmentWarrantyExpirationDate"
        const val equipmentCreated = "equipmentCreated"
        const val equipmentActionCreated = "equipmentActionCreated"


        /**
         * Table names here are literals that must match those in appendQuery. Each of the 18
         * entries gives a source table, a source column and a result name.
         */
        private val COLUMNS = arrayOf<String>(
                BaseSQLJoinEntity.getColumn("equipments", "guid", equipmentGuid),
                BaseSQLJoinEntity.getColumn("object", "guid", objectGuid),
                BaseSQLJoinEntity.getColumn("object", "title", objectTitle),
                BaseSQLJoinEntity.getColumn("equipments", "created", equipmentCreated),
                BaseSQLJoinEntity.getColumn("equipments", "title", equipmentTitle),
                BaseSQLJoinEntity.getColumn("equipments", "note", equipmentNote),
                BaseSQLJoinEntity.getColumn("equipments", "serialNumber", equipmentSerialNumber),
                BaseSQLJoinEntity.getColumn("equipments", "installDate", equipmentInstallDate),
                BaseSQLJoinEntity.getColumn("equipments", "nextMaintenanceDate", nextMaintenanceDate),
                BaseSQLJoinEntity.getColumn("equipments", "warrantyExpirationDate", equipmentWarrantyExpirationDate),
                BaseSQLJoinEntity.getColumn("equipments", "location", location),
                BaseSQLJoinEntity.getColumn("equipment_models", "title", modelTitle),
                BaseSQLJoinEntity.getColumn("equipment_models", "guid", modelGuid),
                BaseSQLJoinEntity.getColumn("equipment_actions", "guid", actionGuid),
                BaseSQLJoinEntity.getColumn("equipment_actions", "action", action),
                BaseSQLJoinEntity.getColumn("equipment_actions", "note", actionRemark),
                BaseSQLJoinEntity.getColumn("equipment_actions", "task", taskGuid),
                BaseSQLJoinEntity.getColumn("equipment_actions", "created", equipmentActionCreated)
        )

        fun getColumns() = COLUMNS

        fun getUri() = URI

    }

    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (uriType == mUriType) {
            // Equipment is the driving table, so it stays in the result even without a model,
            // object or action, whose columns are then null. An equipment with several actions
            // appears once per action.
            builder.tables = "equipments" + " LEFT JOIN " + "equipment_models" + " ON " +
                    "equipments.equipmentModelGuid" + " = " +
                    "equipment_models.guid" + " LEFT JOIN " +
                    "object" + " ON " +
                    "equipments.objectGuid" + " = " +
                    "object.guid" + " LEFT JOIN " +
                    "equipment_actions" + " ON " +
                    "equipments.guid" + " = " +
                    "equipment_actions.equipment"
            // No task condition is part of the tables string. A selection on taskGuid applies
            // after the join, so equipment rows without any action, whose task is null, would not
            // match it.
            return COLUMNS

        }
        return null
    }

    /**
     * Always false, and the resolver is never used, so changes to equipment, models, objects or
     * actions raise no notification on this join's uri from here.
     */
    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean {
        return false

    }
}
