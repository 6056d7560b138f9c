/*
 * Binds one StandardizedWork to a row. It shows the work's title, and a tap forwards the item to
 * the fragment's openItem.
 */
package lt.telnolor.tasker.core.ui.work.details

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.demo.R

class WorkItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The TextView is looked up once, on first access, and reused across binds.
     */
    val titleView: TextView by lazy { itemView.findViewById<TextView>(R.id.textView) }

    fun bind(item: StandardizedWork, fragment: WorkSearchFragment) {
        titleView.text = item.title
        itemView.setOnClickListener { fragment.openItem(item) }
    }
}
