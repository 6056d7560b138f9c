package lt.telnolor.tasker.core.ui.objecthistory

import lt.telnolor.tasker.core.ui.info.list.base.ListItem
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

data class ObjectHistoryItem(val title: String, val endDate: OffsetDateTime, val user: String, val summaryUrl: String?, val createdDate: OffsetDateTime) : TaskListItem, ListItem {
  private var selected: Boolean = false

  override fun setSelected(selected: Boolean) {
  }

  override val guid: String
    get() = title
  override var createdBy: String = ""
  override val description: CharSequence
    get() = ""
  override val layoutResId: Int
    get() = R.layout.tabs_adapter_object_history_item
  override val itemDateTime: OffsetDateTime
    get() = createdDate

  override fun setHighlighted(highlighted: Boolean) {
    this.selected = highlighted
  }

  override fun isExpanded(): Boolean {
    return selected
  }

  override fun isSelected(): Boolean {
    return false
  }

}
