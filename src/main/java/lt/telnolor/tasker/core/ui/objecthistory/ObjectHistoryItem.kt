/*
 * Models one history entry as a task list item: its title serves as both identifier and title, and
 * its creation time dates the item.
 */
package lt.telnolor.tasker.core.ui.objecthistory

import lt.telnolor.tasker.core.ui.info.list.base.ListItem
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

data class ObjectHistoryItem(@get:JvmName("titleText") val title: String, val endDate: OffsetDateTime, val user: String, val summaryUrl: String?, val createdDate: OffsetDateTime) : TaskListItem, ListItem {
  private var selected: Boolean = false

  override fun setSelected(selected: Boolean) {
  }

  /**
   * Because the title is the identifier, two entries with the same title share a guid.
   */
  override fun getGuid(): String =
    title
  override fun getTitle(): String = title
  var createdBy: String = ""
  override fun getDescription(): CharSequence =
    ""
  override val layoutResId: Int
    get() = R.layout.tabs_adapter_object_history_item
  override val itemDateTime: OffsetDateTime
    get() = createdDate

  /**
   * The highlight state goes into the private selected flag and is read back through isExpanded;
   * isSelected reports false.
   */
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
