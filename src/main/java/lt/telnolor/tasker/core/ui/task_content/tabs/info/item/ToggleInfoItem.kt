/*
 * Pairs a label string with a checked state that is read-only.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

class ToggleInfoItem(val labelString: String, val isChecked: Boolean) : InfoItem
