/*
 * Extends the base list adapter so rows with the equipment-action layout as view type get a
 * TaskViewHolder wired to the listener and are bound to an EquipmentActionItem. Every other view
 * type and holder goes to the base adapter.
 */
package app.di.component2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.client.ui.task_content.equipment.TaskViewHolder
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.listener.ItemListener
import lt.telnolor.tasker.demo.R

class EquipmentActionAdapter(
    val listener: ItemListener,
    callback: TabSelectionListener
) : BaseItemAdapter(callback) {

    override fun createViewHolder(
        view: View,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Matches the layout id that EquipmentActionItem returns as layoutResId.
            R.layout.tabs_adapter_equipment_action_item -> TaskViewHolder(view, listener)
            else -> super.createViewHolder(view, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TaskViewHolder -> {
                // Any item at a TaskViewHolder position must be an EquipmentActionItem for this
                // cast to succeed.
                holder.bind(item as EquipmentActionItem, false)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
