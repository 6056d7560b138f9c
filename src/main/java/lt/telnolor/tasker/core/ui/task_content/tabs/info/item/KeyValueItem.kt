/*
 * Pairs a plain label string with a string value.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

class KeyValueItem(val labelString: String, val value: String) : InfoItem
