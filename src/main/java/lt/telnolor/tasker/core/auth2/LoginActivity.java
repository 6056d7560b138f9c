/*
 * Concrete login screen that inherits all of its behaviour from AbstractLoginActivity and adds
 * static helpers for launching it.
 */
package lt.telnolor.tasker.core.auth2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lt.telnolor.tasker.core.utils.logging.TaskLog;

/**
 * Activity which displays a login screen to the user, offering registration as
 * well.
 */
@Deprecated
public class LoginActivity extends AbstractLoginActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();

    private static void open(Context context, String extras) {
		openWithExtras(context, extras, null);
	}

	/**
	 * Logs the caller's source string, copies any extras onto the intent and starts the screen.
	 * NEW_TASK with CLEAR_TASK clears the target task first, so the login screen becomes its only
	 * activity.
	 */
	private static void openWithExtras(Context context, String extra, Bundle extras) {
		TaskLog.debugTagged("LoginActivity", "open called, source: " + extra);
		Intent i = new Intent(context, LoginActivity.class);
		if (extras != null) {
			i.putExtras(extras);
		}
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(i);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
