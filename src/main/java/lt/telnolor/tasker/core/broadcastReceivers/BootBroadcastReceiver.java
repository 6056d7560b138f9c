/*
 * On each broadcast, injects its dependencies and logs the intent. For the boot-completed or
 * package-replaced actions it calls ServiceStarter.checkAll, but only when the account session
 * reports a logged-in user. Other actions are logged and ignored.
 */
package lt.telnolor.tasker.core.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.alarms.ServiceStarter;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Receives boot completed and package replaced events from Android OS. Runs the service start check if the user is logged in.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {


    private static final String TAG = BootBroadcastReceiver.class.getSimpleName();
    @Inject
    Logger logger;
    @Inject
    SettingsSingleton startupDependency;

    @Inject
    AccountSession authSession;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run first, because logger, startupDependency and authSession are all unset until it
        // does.
        AppComponentFactory.getComponent(context).injectBootBroadcastReceiver(this);
        logger.debug(TAG, intent.toString());
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") ||
                intent.getAction().equals("android.intent.action.MY_PACKAGE_REPLACED")) {
            if (authSession.isLoggedIn()) {
                ServiceStarter.checkAll(logger, context, startupDependency);
            }
        }
    }
}
