/*
 * Binds one equipment action to a row that shows its label from a string resource and its date in
 * ISO form. A long press on the container reports the action to the ItemListener.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.di.component2.EquipmentActionItem

import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.core.ui.list.listener.ItemListener
import lt.telnolor.tasker.demo.R

class TaskViewHolder(
        view: View,
        val listener: ItemListener
) : ItemViewHolder<EquipmentActionItem>(view) {

    private val container: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.container) }
    private val title: TextView by lazy { view.findViewById<TextView>(butterknife.R.id.title) }
    private val createdDate: TextView by lazy { view.findViewById<TextView>(R.id.createdDate) }

    override fun bind(item: EquipmentActionItem, isSelected: Boolean) {
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        container.setOnLongClickListener { listener.onTaskAction(item); true }
        title.setText(item.equipmentAction.labelRes)
        // The date is formatted as an ISO local date, year-month-day, whatever the device locale.
        createdDate.text = item.date.format(org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE)
    }
}
