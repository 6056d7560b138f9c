/*
 * Gives the shared info-item list a material-specific adapter by subclassing ItemsAdapter with a
 * click callback. Both overrides defer to the parent, so view holder creation and view types work
 * exactly as they do in ItemsAdapter.
 */
package lt.telnolor.tasker.client.ui.task_content.factory

import android.view.ViewGroup
import lt.telnolor.tasker.core.ui.commons.inputs.BindableViewHolder
import lt.telnolor.tasker.core.ui.commons.inputs.ItemClickListener
import lt.telnolor.tasker.core.ui.task_content.tabs.info.ItemsAdapter
import lt.telnolor.tasker.core.ui.task_content.tabs.info.item.InfoItem

class MaterialListAdapter(callback: ItemClickListener<InfoItem>) : ItemsAdapter(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<InfoItem> {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return super.getItemViewType(position)
    }

}
