package lt.telnolor.tasker.core.ui.base

import android.view.View
import com.google.android.material.snackbar.Snackbar
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.demo.R

/**
 * Shows snackbar to indicate that the task with [taskCode] is already started,
 * with an action that opens it.
 */
fun showTaskAlreadyStarted(
    container: View,
    taskGuid: String,
    taskCode: String
) {
    val message =
        container.context.getString(R.string.err_task_already_started, taskCode)
    // 6000 ms is a custom duration, longer than Snackbar.LENGTH_LONG, so there is time to tap the
    // action.
    val snackbar = Snackbar.make(container, message, 6000)
    snackbar.setAction(R.string.lbl_open) { openTaskOnClick(container, taskGuid, it) }
    snackbar.show()
}


/**
 * The clicked view is not used; the context comes from the container the snack bar was made on.
 */
private fun openTaskOnClick(
    container: View,
    taskGuid: String,
    view: View
) {
    val context = container.context
    // SectionKey.UNKNOWN is passed because this path asks for no particular section of the task.
    Navigator.openTaskContent(context, taskGuid, SectionKey.UNKNOWN)
}
