/*
 * Shows a section header whose text comes from the item's string resource id. The holder ignores
 * the click callback and keeps no state apart from its lazily found text view.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView

import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.LabelResItem
import lt.telnolor.tasker.demo.R

class HeaderViewHolder(view: View) : BindableViewHolder<LabelResItem>(view) {

    private val headerTextView: TextView by lazy { view.findViewById<TextView>(R.id.headerTextView) }

    override fun bind(item: LabelResItem, callback: ItemClickListener<in LabelResItem>) {
        // Passing an Int selects the resource overload of setText, so labelStringRes must be a
        // valid string resource id.
        headerTextView.setText(item.labelStringRes)
    }
}
