/*
 * Bundle key for a view model's saved state.
 */
package lt.telnolor.tasker.core.ui.task

const val KEY_SAVE_STATE_VIEW_MODEL = "KEY_SAVE_STATE_VIEW_MODEL"
