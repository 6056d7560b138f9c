/*
 * Pairs a task GUID string with a code string.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

class TaskCodeItem(val taskGuid: String, val code: String) : InfoItem
