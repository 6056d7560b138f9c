/*
 * Builds task material rows on top of BaseItemAdapter. View types are compared to layout resource
 * ids. The material item layout gets a MaterialViewHolder wired to the given click listener, and
 * any other view type or holder falls back to the base adapter.
 */
package lt.telnolor.tasker.core.ui.di.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewHolder
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.core.ui.list.holder.BaseItemAdapter
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.demo.R

class MaterialsAdapter(val listener : TabClickListener<MaterialViewModel>, callback: TabSelectionListener): BaseItemAdapter(callback) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.tabs_adapter_material_item -> MaterialViewHolder(view, listener)

            else -> super.createViewHolder(view, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MaterialViewHolder -> {
                // The cast assumes every row bound to a MaterialViewHolder holds a
                // MaterialViewModel; any other item type would throw ClassCastException here.
                holder.bind(item as MaterialViewModel, false)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
