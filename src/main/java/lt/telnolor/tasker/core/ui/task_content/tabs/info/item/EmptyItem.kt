/*
 * An InfoItem that holds no data at all.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

class EmptyItem : InfoItem
