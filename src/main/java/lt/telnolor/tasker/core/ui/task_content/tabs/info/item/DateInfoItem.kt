package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

import org.threeten.bp.OffsetDateTime

/**
 * Label paired with a value of the threeten type OffsetDateTime.
 */
class DateInfoItem(val labelString: String, val value: OffsetDateTime) : InfoItem
