/*
 * Carries login requests over one broadcast action: sendLoginRequest sends it, and each registered
 * LoginReceiver turns the delivery into an onLoginRequested call. A receiver registered here must
 * be unregistered with the same instance.
 */
package lt.telnolor.tasker.core.auth2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

public class LoginBroadcasts {

    private static final String loginAction = AppUtils.qualifyDemoName("UserLoginRequest.action");

    private static final IntentFilter loginFilter = new IntentFilter(loginAction);

    private static final String TAG = LoginBroadcasts.class.getSimpleName();

	public static void sendLoginRequest(final Context context) {
        TaskLog.debugTagged(TAG, "requested login");
        // The exception is only built to capture the current stack, so the debug log shows which
        // caller asked for login; it is never thrown.
        TaskLog.debug(Log.getStackTraceString(new Exception()));
 		context.sendBroadcast(new Intent(loginAction));
	}

    public static void registerLoginReceiver(final Context context, LoginReceiver receiver) {
        context.registerReceiver(receiver, loginFilter);
    }

    public static void unregisterLoginReceiver(final Context context, LoginReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static abstract class LoginReceiver extends BroadcastReceiver {

        //non-overridable
        @Override
        public final void onReceive(Context context, Intent intent) {
            TaskLog.debugTagged(TAG, intent.toString());
            onLoginRequested();
        }

        public abstract void onLoginRequested();
    }

}
