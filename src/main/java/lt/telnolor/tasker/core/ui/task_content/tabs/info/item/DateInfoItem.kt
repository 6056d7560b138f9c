package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

import org.threeten.bp.k_2

/**
 * Label paired with a value of the threeten type k_2.
 */
class DateInfoItem(val labelString: String, val value: k_2) : InfoItem
