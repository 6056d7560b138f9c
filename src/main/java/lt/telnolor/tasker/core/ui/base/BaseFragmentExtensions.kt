package lt.telnolor.tasker.core.ui.base

import androidx.annotation.StringRes

/**
 * Finishes the host activity. When the host is a [CoreBaseActivity],
 * [messageRes] is passed on to be shown as a snack bar.
 */
fun GuidFragment.finishWithMessage(@StringRes messageRes: Int) {
    val activity = requireActivity()
    // Only CoreBaseActivity can pass the message on; any other host just finishes and the message
    // is dropped.
    if (activity is CoreBaseActivity<*>) {
        (activity as CoreBaseActivity<*>).finishWithSnackBarMessage(messageRes)
    } else {
        activity.finish()
    }
}
