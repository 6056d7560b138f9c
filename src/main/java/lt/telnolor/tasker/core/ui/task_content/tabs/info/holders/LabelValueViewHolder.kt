/*
 * Binds a label and value row from a KeyValueItem into two text views; the value view uses the
 * layout id textView.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.KeyValueItem
import lt.telnolor.tasker.demo.R

/**
 * View holder for a label and value list item
 */
class LabelValueViewHolder(view: View) : BindableViewHolder<KeyValueItem>(view) {

    val labelTextView by lazy { view.findViewById<TextView>(R.id.labelTextView) }
    val valueTextView by lazy { view.findViewById<TextView>(R.id.textView) }

    /**
     * Both texts are set on every bind, replacing whatever an earlier item left.
     */
    override fun bind(item: KeyValueItem, callback: ItemClickListener<in KeyValueItem>) {
        labelTextView.setText(item.labelString)
        valueTextView.setText(item.value)
    }


}
