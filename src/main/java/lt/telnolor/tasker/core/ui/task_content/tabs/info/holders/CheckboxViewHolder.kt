/*
 * Binds a toggle info item to a checkbox row, showing its label and checked state and passing
 * checkbox taps to the adapter's listener with the bound item.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.CheckBox
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.ToggleInfoItem
import lt.telnolor.tasker.demo.R

class CheckboxViewHolder(view: View): BindableViewHolder<ToggleInfoItem>(view) {

    private val checkBox by lazy { view.findViewById<CheckBox>(R.id.checkBox) }

    override fun bind(item: ToggleInfoItem, callback: ItemClickListener<ToggleInfoItem>) {
        checkBox.text = item.labelString
        checkBox.isChecked = item.isChecked
        // The listener is replaced on every bind, so a recycled holder reports only its current
        // item.
        checkBox.setOnClickListener { callback.onClick(item) }
    }
}
