/*
 * Fills a single-title row from a SimpleItem. bind wires the row click to the listener and shows
 * itemTitle, with the title view looked up lazily once per holder.
 */
package lt.telnolor.tasker.core.ui.info.list.simple

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.demo.R

internal class SimpleViewHolder(itemView: View): ItemViewHolder<SimpleItem>(itemView)  {

    private val container by lazy {itemView.findViewById<ViewGroup>(R.id.container)}
    private val titleTextView by lazy {itemView.findViewById<TextView>(R.id.titleTextView)!!}

    override fun bind(viewModel: SimpleItem, infoMode: SelectionMode, clickListener: ClickListener<SimpleItem>) {
        // Set on each bind, so the click reports the item currently bound rather than an earlier
        // one.
        itemView.setOnClickListener {
            clickListener.onClick(viewModel)
        }

        titleTextView.text = viewModel.itemTitle
    }
}
