/*
 * Holds one notification's display data and maps it onto ListItem: the description is empty,
 * selection is ignored, and setHighlighted stores a private read flag that isExpanded returns.
 */
package lt.telnolor.tasker.core.ui.notifications

import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.ui.info.list.base.ListItem
import org.threeten.bp.OffsetDateTime

data class NotificationViewModel(private val guid: String,
                                 val createdDate: OffsetDateTime,
                                 @get:JvmName("titleText") val title: String,
                                 val body: String,
                                 val body2: String = "",
                                 val messageClass: Class<out BaseDbEntity>) : ListItem {
    private var read = false
    var subtitle: String = ""
    override fun getDescription(): CharSequence = ""
    override fun isExpanded(): Boolean = read
    override fun isSelected(): Boolean = false
    override fun setHighlighted(highlighted: Boolean) { read = highlighted }
    override fun setSelected(selected: Boolean) { /* not selectable */ }
    override fun getGuid(): String = guid
    override fun getTitle(): String = title
}
