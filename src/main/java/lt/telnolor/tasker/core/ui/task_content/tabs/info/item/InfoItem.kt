/*
 * Marker interface with no members that lets the different item types share one type.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

interface InfoItem
