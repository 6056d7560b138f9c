/*
 * Builds object-history rows on top of BaseItemAdapter. The object history item layout, used as
 * the view type, gets a TaskHistoryViewHolder wired to the click listener. Other types and holders
 * fall back to the base adapter.
 */
package lt.telnolor.tasker.core.ui.objecthistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.demo.R

class ObjectHistoryAdapter(val listener: TabClickListener<ObjectHistoryItem>, callback: TabSelectionListener) : BaseItemAdapter(callback) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.tabs_adapter_object_history_item -> TaskHistoryViewHolder(view, listener)

            else -> super.createViewHolder(view, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TaskHistoryViewHolder -> {
                // Rows bound to a TaskHistoryViewHolder must hold an ObjectHistoryItem, or this
                // cast throws.
                val instrumentItem = item as ObjectHistoryItem
                holder.bind(instrumentItem, false)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
