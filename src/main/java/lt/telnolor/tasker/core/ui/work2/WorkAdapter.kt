/*
 * Builds and binds the rows of the work list. A view type equal to the work item layout resource
 * gets a WorkItemViewHolder wired to the click listener. Every other view type, for both creation
 * and binding, is passed on to the base adapter.
 */
package lt.telnolor.tasker.core.ui.work2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.demo.R

class WorkAdapter(
    val listener: TabClickListener<WorkViewModel>,
    callback: TabSelectionListener
) : BaseItemAdapter(callback) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.tabs_adapter_work_item -> {
                WorkItemViewHolder(view, listener)
            }

            else -> {
                super.createViewHolder(view, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is WorkItemViewHolder -> {
                // Assumes that any item bound to a work holder is a WorkViewModel; any other item
                // type at this position throws ClassCastException.
                holder.bind(item as WorkViewModel, false)
            }

            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }
}
