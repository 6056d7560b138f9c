/*
 * Binds a code list row by copying the item's label, title and code into three text views, which
 * are looked up lazily on first use and kept for later binds.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.holders

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.CodeInfoItem
import lt.telnolor.tasker.demo.R

/**
 * View holder for code item in list
 */
class LabelTitleCodeViewHolder(
    view: View
) : BindableViewHolder<CodeInfoItem>(view) {

    val labelTextView by lazy { view.findViewById<TextView>(R.id.labelTextView) }
    val titleTextView by lazy { view.findViewById<TextView>(R.id.titleTextView) }
    val codeTextView by lazy { view.findViewById<TextView>(R.id.codeTextView) }

    override fun bind(item: CodeInfoItem, callback: ItemClickListener<in CodeInfoItem>) {
        // All three views are overwritten on every bind, so nothing carries over from an earlier
        // item.
        labelTextView.setText(item.labelStringRes)
        titleTextView.setText(item.title)
        codeTextView.setText(item.code)
    }

}
