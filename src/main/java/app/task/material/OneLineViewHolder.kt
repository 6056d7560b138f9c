/*
 * Holds the single TextView of a one-line row and writes the wrapped material type's title into it
 * on each bind.
 */
package app.task.material

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class OneLineViewHolder(root: View)
    : ViewHolder<MaterialItem>(root) {
    val titleView: TextView = root.findViewById(R.id.textView)

    override fun bind(item: MaterialItem) {
        titleView.text = item.item.title
    }
}
