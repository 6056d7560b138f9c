/*
 * Extends the shared item adapter so that place rows get a PlaceViewHolder. Those rows have the
 * view type tabs_adapter_places_item, the layout that PlaceItem reports. Every other view type and
 * holder is left to BaseItemAdapter.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.demo.R

class PlaceAdapter(callback: TabSelectionListener) : BaseItemAdapter(callback) {
    override fun createViewHolder(v: View, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.tabs_adapter_places_item -> PlaceViewHolder(v)
            else -> super.createViewHolder(v, viewType)
        }
    }

    /**
     * Place rows are always bound as unselected. The cast throws if a PlaceViewHolder ever sits
     * over an item that is not a PlaceItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PlaceViewHolder -> holder.bind(item as PlaceItem, false)
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
