/*
 * Supplies the manager with the current activity and feedback configuration.
 */
package lt.telnolor.tasker.bugreport;

import android.app.Activity;

import feedback.FeedbackConfig;

public interface BugReportHost {
	FeedbackConfig getBugReportConfig();
	Activity getActivity();
}
