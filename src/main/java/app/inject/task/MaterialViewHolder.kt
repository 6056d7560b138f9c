/*
 * Binds one StandardizedMaterial into a list row, showing its title and serial number and
 * forwarding row taps to the fragment's openItem.
 */
package app.inject.task

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.core.ui.materials.search.MaterialSearchFragment
import lt.telnolor.tasker.demo.R

class MaterialViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once on first access and then reused across binds.
     */
    val titleView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.textView)
    }

    val serialNumberView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.textView1)
    }

    fun bind(item: StandardizedMaterial, fragment: MaterialSearchFragment) {

        titleView.text = item.title
        serialNumberView.text = item.serialNumber
        // Set on each bind so a recycled row opens the item it now shows.
        itemView.setOnClickListener {
            fragment.openItem(item)
        }

    }
}
