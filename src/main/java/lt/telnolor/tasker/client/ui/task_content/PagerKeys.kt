/*
 * String keys under which the pager saves its position and its current tab type.
 */
package lt.telnolor.tasker.client.ui.task_content

const val rwPositionKey = "KEY_SAVED_STATE_PAGER_RW_POSITION"

const val currentTabTypeKey = "KEY_SAVED_STATE_PAGER_CURRENT_TAB_TYPE"
