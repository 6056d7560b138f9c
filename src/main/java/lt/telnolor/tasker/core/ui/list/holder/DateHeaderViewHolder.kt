/*
 * Binds a date header row in the task list by formatting the item's OffsetDateTime with the user
 * date formatter, which is created once per holder; the authorization flag is ignored.
 */
package lt.telnolor.tasker.core.ui.list.holder

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.dateformat.DateTimeFormats.getUserDateFormatter
import lt.telnolor.tasker.demo.R
import org.threeten.bp.format.DateTimeFormatter

class DateHeaderViewHolder(view: View) : ItemViewHolder<TaskItemDateHeaderViewModel>(view) {
    private val dateTextView: TextView = view.findViewById(R.id.dateTextView)
    private val dateFormatter:DateTimeFormatter  = getUserDateFormatter()

    override fun bind(item: TaskItemDateHeaderViewModel, hasAuthorization: Boolean) {
        dateTextView.text = item.dateTime.format(dateFormatter)
    }

}
