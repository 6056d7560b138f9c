/*
 * Serializable list entry for one equipment action on a task that points at the equipment-action
 * row layout and reports its creation time as itemDateTime.
 */
package app.di.component2

import java.io.Serializable
import lt.telnolor.tasker.core.models.equipments.EquipmentAction
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

class EquipmentActionItem(
    val actionGuid: String,
    val taskGuid: String,
    val comment: String?,
    val equipmentGuid: String,
    val equipmentAction: EquipmentAction,
    createdDate: OffsetDateTime
) : TaskListItem, Serializable {

    override val layoutResId: Int
        get() = R.layout.tabs_adapter_equipment_action_item

    /**
     * Holds the constructor's createdDate, and itemDateTime returns this same value.
     */
    val date: OffsetDateTime = createdDate

    override val itemDateTime: OffsetDateTime
        get() = date
}
