/*
 * Equipment counterpart of EvaluationsAdapter. A view type equal to tabs_adapter_equipment_item
 * gets an EquipmentViewHolder wired to the listener, and other types fall through to
 * BaseItemAdapter.
 */
package lt.telnolor.tasker.core.ui.list.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentViewHolder
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.demo.R

class TaskContentAdapter(val listener: ItemListener, callback: TabSelectionListener)
    : BaseItemAdapter(callback) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.tabs_adapter_equipment_item) {
            EquipmentViewHolder(view, listener)
        } else {
            super.createViewHolder(view, viewType)
        }
    }

    /**
     * The cast assumes an Equipment sits at any position bound to an EquipmentViewHolder.
     * Selection is always passed as false, and other holders are bound by the base adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is EquipmentViewHolder) {
            holder.bind(item as Equipment, false)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
