/*
 * Click contract for equipment rows: the TabClickListener callbacks for Equipment plus item click
 * and action callbacks.
 */
package lt.telnolor.tasker.core.ui.list.listener

import app.di.component2.EquipmentActionItem
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.ui.tabs.TabClickListener

interface ItemListener : TabClickListener<Equipment> {

    fun onTaskItemClicked(viewModel: Equipment)

    fun onTaskAction(action: EquipmentActionItem)
}
