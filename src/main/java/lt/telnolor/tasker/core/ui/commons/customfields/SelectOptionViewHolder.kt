/*
 * Shows a SelectOption's display name in a one-line row.
 */
package lt.telnolor.tasker.core.ui.commons.customfields

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class SelectOptionViewHolder(root: View) : ViewHolder<SelectOption>(root) {
    /**
     * Looked up once when the holder is built, so the row layout must contain a view with the id
     * textView.
     */
    private val textView: TextView = root.findViewById(R.id.textView)

    override fun bind(item: SelectOption) {
        textView.text = item.getDisplayName(itemView.context)
    }
}
