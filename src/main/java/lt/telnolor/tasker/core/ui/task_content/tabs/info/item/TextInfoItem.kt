/*
 * Pairs a label string with a string value for display.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

class TextInfoItem(val labelString: String, val value: String) : InfoItem
