/*
 * Fills one history row with its title, formatted end date and user, and forwards a tap on the
 * whole row to the click listener with that item.
 */
package lt.telnolor.tasker.core.ui.info.list.task

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.commons.ClickListener
import lt.telnolor.tasker.core.ui.commons.adapter.ItemViewHolder
import lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryItem
import lt.telnolor.tasker.demo.R

class TaskViewHolder(itemView: View) : ItemViewHolder<ObjectHistoryItem>(itemView) {

    /**
     * Unlike the info holder, these views are looked up eagerly, so a missing id fails when the
     * holder is constructed.
     */
    val titleView: TextView = itemView.findViewById(R.id.taskTitleTextView)!!
    val endView: TextView = itemView.findViewById(R.id.taskEndTextView)!!
    val userView: TextView = itemView.findViewById(R.id.userTextView)!!
    /**
     * One formatter is made per holder and reused on every bind.
     */
    val dateFormatter = DateTimeFormats.dateTimeMinutesFormatter()

    override fun bind(viewModel: ObjectHistoryItem, infoMode: SelectionMode, clickListener: ClickListener<ObjectHistoryItem>) {
        with(itemView) { setOnClickListener { clickListener.onClick(viewModel) } }
        titleView.text = viewModel.title
        endView.text = viewModel.endDate.format(dateFormatter)
        userView.text = viewModel.user
    }

}
