/*
 * Argument keys written by newInstance and read back in onViewCreated.
 */
package lt.telnolor.tasker.core.ui.summary.component

internal const val KEY_PATH = "KEY_PATH"
internal const val KEY_TEXT = "KEY_TEXT"
internal const val KEY_SHARED_TRANSITION_NAME = "KEY_SHARED_TRANSITION_NAME"
