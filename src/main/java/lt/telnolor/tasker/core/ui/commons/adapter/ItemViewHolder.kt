/*
 * Base for adapter rows: a subclass fills its itemView for one item, using the adapter's
 * SelectionMode and ClickListener.
 */
package lt.telnolor.tasker.core.ui.commons.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.info.list.base.ListItem

abstract class ItemViewHolder<T : ListItem> constructor(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T, mode: SelectionMode, listener: ClickListener<T>)
}
