/*
 * RecyclerView holder whose bind takes both the item and the listener for clicks on that item.
 */
package lt.telnolor.tasker.core.ui.commons.inputs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder<Item>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Item, listener: ItemClickListener<Item>)
}
