/*
 * Backs the material search list with an in-memory list, which showItems either replaces or
 * extends. setItems swaps the whole list and redraws every row, while addItems appends and reports
 * only the new range.
 */
package lt.telnolor.tasker.core.ui.materials.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.inject.task.MaterialViewHolder

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.demo.R

class SearchResultAdapter(val fragment: MaterialSearchFragment) :
    RecyclerView.Adapter<MaterialViewHolder>() {

    private val items = arrayListOf<StandardizedMaterial>()
    override fun getItemCount(): Int {
        return items.size
    }

    fun addItems(items: List<StandardizedMaterial>) {
        // An empty page sends no notification.
        if (items.isEmpty()) {
            return
        }
        val size = this.items.size
        this.items.addAll(items)
        // Example: with 20 rows and 10 new ones, positions 20 to 29 are reported as inserted; the
        // old size is read before addAll.
        notifyItemRangeInserted(size, items.size)
    }

    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, fragment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.two_line_list_item, parent, false)
        return MaterialViewHolder(itemView)
    }

    fun setItems(items: List<StandardizedMaterial>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
