/*
 * Holds the list of standardized works shown by the search fragment. The list can be extended in
 * place or swapped out entirely, and each row binds through WorkItemViewHolder, which passes the
 * fragment along for tap handling.
 */
package lt.telnolor.tasker.core.ui.work.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.demo.R

class WorkListAdapter(val fragment: WorkSearchFragment) : RecyclerView.Adapter<WorkItemViewHolder>() {
    private val items = arrayListOf<StandardizedWork>()

    override fun getItemCount(): Int {
        return items.size
    }

    fun appendItems(newItems: List<StandardizedWork>) {
        // An empty page returns early, so no zero-length insert notification is sent.
        if (newItems.isEmpty()) {
            return
        }

        // The old size is the first new position. For example, 10 existing items plus 5 new ones
        // notify an insert at positions 10 to 14.
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun replaceItems(newItems: List<StandardizedWork>) {
        items.clear()
        items.addAll(newItems)
        // A full replacement has no item-level diff, so the whole data set is invalidated.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WorkItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, fragment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.two_line_list_item, parent, false)
        return WorkItemViewHolder(view)
    }
}
