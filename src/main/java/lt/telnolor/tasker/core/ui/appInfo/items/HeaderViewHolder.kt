/*
 * Fills the header text view from a HeaderItem's string resource.
 */
package lt.telnolor.tasker.core.ui.appInfo.items

import android.view.View
import android.widget.TextView

import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.demo.R

class HeaderViewHolder(view: View) : BindableViewHolder<HeaderItem>(view) {
    val headerTextView: TextView = view.findViewById(R.id.headerTextView)

    /**
     * The callback is never used, so headers react to no clicks.
     */
    override fun bind(item: HeaderItem, callback: ItemClickListener<HeaderItem>) {
        headerTextView.setText(item.header)
    }
}
