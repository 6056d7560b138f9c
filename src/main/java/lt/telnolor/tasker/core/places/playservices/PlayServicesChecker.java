/*
 * Checks whether Google Play services can be used on this device. When the problem is
 * user-resolvable, it shows the library's non-cancelable error dialog. Otherwise it logs the
 * problem to the crash reporter and the task log. Only a SUCCESS result returns true.
 */
package lt.telnolor.tasker.core.places.playservices;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

public class PlayServicesChecker {

	private static final String TAG = "a";

	/**
	 * The activity receives the error dialog's resolution result in onActivityResult under this
	 * code.
	 */
	private static final int REQUEST_CODE = 9000;

	public static boolean isAvailable(final Activity activity) {
		GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
		int playServices = instance.isGooglePlayServicesAvailable(activity);
		if (playServices != ConnectionResult.SUCCESS) {
			if (instance.isUserResolvableError(playServices)) {
				Dialog googleErrorDialog = instance.getErrorDialog(activity, playServices, REQUEST_CODE);
				// Non-cancelable, so the user has to act through the dialog's own buttons.
				googleErrorDialog.setCancelable(false);
				googleErrorDialog.show();
			}
			else {

				Integer priority = Log.INFO;
				CrashReporter.logMessage(priority, TAG, "On users device google play services is not working");
				TaskLog.warningTagged(TAG, "This device is not supported.");
			}
			// Returns false even after showing the dialog, so callers must check again once the
			// user has resolved the error.
			return false;
		}
		return true;
	}

}
