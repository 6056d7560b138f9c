package lt.telnolor.tasker.core.ui.notifications

import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.ui.info.list.base.ListItem
import org.threeten.bp.OffsetDateTime

/**
 * Equality and hashing use every constructor field, including createdDate and messageClass, but
 * not read or subtitle.
 */
data class NotificationViewModel(override val guid: String,
                                 val createdDate: OffsetDateTime,
                                 val title: String,
                                 val body: String,
                                 val body2: String = "",
                                 val messageClass: Class<out BaseDbEntity>) : ListItem {
    /**
     * read lives outside the constructor, so copy() and equals ignore it; it is surfaced through
     * isExpanded.
     */
    private var read = false
    override var subtitle: String = ""
    override val description: CharSequence get() = ""
    override val isExpanded: Boolean get() = read
    override val isSelected: Boolean get() = false
    override fun setHighlighted(highlighted: Boolean) { read = highlighted }
    /**
     * Selection calls are ignored and isSelected stays false.
     */
    override fun setSelected(selected: Boolean) { /* not selectable */ }
}
