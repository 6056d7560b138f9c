/*
 * Fills a spinner row for a TypeItem by putting the item's resolved label into the row's text
 * view.
 */
package lt.telnolor.tasker.core.ui.info.details.client

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class TypeItemViewHolder(root: View) : ViewHolder<TypeItem>(root) {

    /**
     * Construction throws if the row layout has no view with R.id.textView.
     */
    private val textView: TextView = root.findViewById(R.id.textView)!!

    override fun bind(item: TypeItem) {
        textView.text = item.getDisplayName(itemView.context)
    }
}
