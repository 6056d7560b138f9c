package lt.telnolor.tasker.client.ui.task_content.menu

/**
 * The DI components name the stop-task bottom sheet this way; it is the same sheet as
 * TaskStopBottomSheetMenuDialogFragment.
 */
typealias StopTaskBottomSheetMenuDialogFragment = TaskStopBottomSheetMenuDialogFragment
