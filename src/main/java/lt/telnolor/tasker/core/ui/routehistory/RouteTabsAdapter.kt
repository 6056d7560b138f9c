/*
 * Supplies route rows on top of BaseItemAdapter: a view type equal to the tabs_adapter_route_item
 * layout id gets a RouteViewHolder wired to the listener, and other types go to the base class.
 */
package lt.telnolor.tasker.core.ui.routehistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.demo.R

class RouteTabsAdapter(
        val listener: TabClickListener<RouteHistoryItem>,
        callback: TabSelectionListener) : BaseItemAdapter(callback) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.tabs_adapter_route_item ->
                RouteViewHolder(view, listener)
            else ->
                super.createViewHolder(view, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // Route rows are always bound as unselected, and the cast fails if a RouteViewHolder
            // position holds anything but a RouteHistoryItem.
            holder is RouteViewHolder -> holder.bind(item as RouteHistoryItem, false)
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
