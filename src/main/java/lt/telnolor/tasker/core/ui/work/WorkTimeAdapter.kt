/*
 * Spinner adapter that shows each WorkTimeTypeItem on a single line through WorkTimeViewHolder,
 * which adds the price when there is one.
 */
package lt.telnolor.tasker.core.ui.work

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class WorkTimeAdapter(context: Context) : BaseSpinnerAdapter<WorkTimeTypeItem>(context) {
    override fun createViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): ViewHolder<WorkTimeTypeItem> {
        // Reuses the one-line row layout and inflates it unattached to the parent.
        return WorkTimeViewHolder(LayoutInflater.from(context).inflate(R.layout.one_line_list_item, parent, false))
    }
}
