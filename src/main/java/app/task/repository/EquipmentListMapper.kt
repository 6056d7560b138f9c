/*
 * Turns a cursor of joined equipment and action rows into a list of Equipment objects, one for
 * each distinct equipmentGuid, each holding its actions. Rows are grouped in a hash map keyed by
 * guid. The first row seen for a guid builds the Equipment from the equipment columns. Every row,
 * including the first, may then attach one action to that Equipment. A null cursor gives an empty
 * list, and the result follows the map's iteration order rather than the cursor's row order.
 */
package app.task.repository

import android.database.Cursor
import app.di.component2.EquipmentActionItem
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.equipments.EquipmentAction
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class EquipmentListMapper : UriQueryBuilder.Processor<List<Equipment>> {
    override fun call(cursor: Cursor?): List<Equipment> {
        // A null cursor yields an empty list instead of throwing, which differs from the mappers
        // in the impl package that call requireNotNull.
        if (cursor == null) {
            return emptyList()
        }
        // Several rows can share one equipmentGuid, one row per action. Keying by guid collapses
        // them into a single Equipment.
        val equipmentMap: HashMap<String, Equipment> = hashMapOf()
        val reader: CursorColumnReader = CursorColumnReader(cursor)
        if (cursor.moveToFirst()) {
            do {
                val guid: String = reader.readString("equipmentGuid")
                var equipment: Equipment? = equipmentMap[guid]
                // Equipment columns are read only from the first row seen for a guid. Differing
                // values in later rows with the same guid are ignored.
                if (equipment == null) {
                    val objectGuid: String = reader.readString("objectGuid")
                    val objectName: String = reader.readString("objectTitle")
                    val name: String = reader.readString("equipmentTitle") ?: ""
                    val serial: String = reader.readString("equipmentSerialNumber") ?: ""
                    val installDate = reader.readDate("installDate")
                    val expirationDate = reader.readDate("equipmentWarrantyExpirationDate")
                    val nextMaintenanceDate = reader.readDate("nextMaintenanceDate")
                    val model: String? = reader.readString("modelTitle")
                    val created = reader.readDateTime("equipmentCreated")
                    val equipmentFileGuids: ArrayList<EquipmentActionItem> = arrayListOf()
                    val description: String = reader.readString("equipmentNote") ?: ""
                    val location: String? = reader.readString("location")

                    equipment = Equipment(
                        guid,
                        objectGuid,
                        objectName,
                        name,
                        serial,
                        installDate,
                        expirationDate,
                        nextMaintenanceDate,
                        model,
                        created,
                        equipmentFileGuids,
                        description,
                        location
                    )
                }
                // Re-putting an existing entry changes nothing. The put matters only for a newly
                // built Equipment.
                equipmentMap[guid] = equipment
                // Action
                val actionGuid: String? = reader.readString("actionGuid")
                // Rows whose actionGuid is null add no action, so equipment without actions still
                // appears, with an empty action list.
                if (actionGuid != null) {
                    // read existed action by guid
                    var action: EquipmentActionItem? = null
                    // This linear scan stops an action that shows up on several rows from being
                    // added twice. The cost grows with the number of actions already attached.
                    for (actions in equipment.actions) {
                        if (actions.actionGuid == actionGuid) {
                            action = actions
                            break
                        }
                    }

                    // An action stored without its type is left out, as EquipmentAction.from
                    // refuses null.
                    if (action == null && reader.readString("action") != null) {
                        val taskGuid: String = reader.readString("taskGuid")
                        val comment: String? = reader.readString("actionRemark")
                        // This reads the same column as guid above, so it always matches the
                        // owning Equipment.
                        val equipmentGuid: String = reader.readString("equipmentGuid")
                        val equipmentActionType = EquipmentAction.from(reader.readString("action"))
                        val equipmentActionCreated = reader.readDateTime("equipmentActionCreated")
                        equipment.actions.add(
                            EquipmentActionItem(
                                actionGuid,
                                taskGuid,
                                comment,
                                equipmentGuid,
                                equipmentActionType,
                                equipmentActionCreated
                            )
                        )
                    }
                }
            } while (cursor.moveToNext())
        }

        // Example: rows (A, a1), (A, a2), (B, null) give two items: A with actions a1 and a2, and
        // B with none. The order of A and B depends on the HashMap.
        return equipmentMap.values.toList()
    }
}
