/*
 * Spinner adapter that shows each StandardizedWorkItem as a single text row, pairing the
 * one_line_list_item layout with OneLineWorkViewHolder.
 */
package lt.telnolor.tasker.core.ui.work

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class OneLineWorkAdapter(context: Context) : BaseSpinnerAdapter<StandardizedWorkItem>(context) {
    override fun createViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): ViewHolder<StandardizedWorkItem> {
        // Rows are inflated unattached to the parent, leaving the spinner to add them itself.
        return OneLineWorkViewHolder(LayoutInflater.from(context).inflate(R.layout.one_line_list_item, parent, false))
    }
}
