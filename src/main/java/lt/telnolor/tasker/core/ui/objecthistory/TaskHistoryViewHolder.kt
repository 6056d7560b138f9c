/*
 * Binds an ObjectHistoryItem to a list row, filling title, user and end date and sending row
 * clicks to the TabClickListener. The three views are looked up once when the holder is built and
 * kept in a private holder.
 */
package lt.telnolor.tasker.core.ui.objecthistory

import android.view.View
import android.widget.TextView
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.list.holder.ItemViewHolder
import lt.telnolor.tasker.demo.R
import org.threeten.bp.format.DateTimeFormatter

private data class ViewHolder(val titleTextView: TextView, val endDateTextView: TextView, val userTextView: TextView)
class TaskHistoryViewHolder(view: View, val listener: TabClickListener<ObjectHistoryItem>) : ItemViewHolder<ObjectHistoryItem>(view) {
  /**
   * Each lookup runs once per holder, so the row layout must contain all three ids.
   */
  private val viewHolder = ViewHolder(view.findViewById(R.id.taskTitleTextView), view.findViewById(R.id.taskEndTextView), view.findViewById(R.id.userTextView))
  private val dateFormatter: DateTimeFormatter = DateTimeFormats.dateTimeMinutesFormatter()

  override fun bind(item: ObjectHistoryItem, isSelected: Boolean) {
    // The click listener is set again on every bind, so a recycled row reports the item it now
    // shows.
    itemView.setOnClickListener {
      onItemClicked(item, it)
    }
    viewHolder.titleTextView.text = item.title
    // The row shows endDate, while the item itself is dated by createdDate; both are formatted
    // down to minutes.
    viewHolder.endDateTextView.text = item.endDate.format(dateFormatter)
    viewHolder.userTextView.text = item.user
  }

  private fun onItemClicked(item: ObjectHistoryItem, view: View) {
    listener.onClick(item)
  }
}
