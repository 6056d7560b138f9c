/*
 * Pairs a label string with a text value, with the same fields as KeyValueItem.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

class LabeledTextItem(val labelString: String, val value: String) : InfoItem
