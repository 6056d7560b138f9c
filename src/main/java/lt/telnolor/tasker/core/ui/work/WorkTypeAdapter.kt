/*
 * Spinner adapter for work type entries: each row is inflated from the one-line list item layout
 * and wrapped in a WorkTypeViewHolder, which writes the translated label.
 */
package lt.telnolor.tasker.core.ui.work

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class WorkTypeAdapter(context: Context) : BaseSpinnerAdapter<WorkTypeItem>(context) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<WorkTypeItem> {
        // Inflates with the context held by the base adapter rather than the inflater passed in,
        // and with attachToRoot false so the spinner attaches the row itself.
        val holder = LayoutInflater.from(context).inflate(R.layout.one_line_list_item, parent, false)
        return WorkTypeViewHolder(holder)
    }

}
