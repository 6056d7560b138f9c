/*
 * Sends every logged action to the event logger as a button-click view, with the action text as
 * its value; a resource id is first resolved to its text through Resources and then goes the same
 * way.
 */
package lt.telnolor.tasker.core.analytics.actions

import android.content.res.Resources
import androidx.annotation.StringRes
import lt.telnolor.tasker.core.utils.analytics.EventLogger

class TrackingActionLogger(
        val res: Resources,
        val tracker: EventLogger):
        ActionLogger {

    override fun logAction(firebaseAction: String) {
        tracker.logView(AnalyticsAction.ACTION_BUTTON_CLICK, firebaseAction)
    }

    override fun logActionRes(@StringRes firebaseResId: Int) {
        val text = res.getString(firebaseResId)
        logAction(text)
    }
}
