/*
 * Spinner adapter listing users, each shown as a three-line row of name, email and role built by
 * WorkLineViewHolder.
 */
package lt.telnolor.tasker.core.ui.work

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.commons.spinner.BaseSpinnerAdapter
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class WorkLineAdapter(context: Context) : BaseSpinnerAdapter<UserViewModel>(context) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<UserViewModel> {
        // Rows are inflated unattached, so the spinner can add them to the parent itself.
        val v = LayoutInflater.from(context)
            .inflate(R.layout.simple_tree_line_elements_list_item, parent, false)
        return WorkLineViewHolder(v)
    }
}
