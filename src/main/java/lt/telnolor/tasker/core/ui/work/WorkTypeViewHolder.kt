/*
 * Holds a row's text view and fills it with the work type's translated label when an item is
 * bound.
 */
package lt.telnolor.tasker.core.ui.work

import android.view.View
import android.widget.TextView

import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class WorkTypeViewHolder(root: View) : ViewHolder<WorkTypeItem>(root) {
    /**
     * Looked up once at construction, so the inflated layout must contain a TextView with this id.
     */
    val textView: TextView = root.findViewById(R.id.textView)

    override fun bind(item: WorkTypeItem) {
        // Gives the same text as WorkTypeItem.getDisplayName, resolved through the view's own
        // context.
        textView.text = textView.context.resources.getString(item.workType.translation)
    }

}
