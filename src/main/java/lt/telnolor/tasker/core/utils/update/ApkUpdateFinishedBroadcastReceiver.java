/*
 * Handles the broadcast sent when this app's own package is replaced. It injects its dependencies,
 * logs the call and deletes the downloaded upgrade APK. It then either opens the main screen and
 * starts sync for a registered account, or opens a fresh login and resets the sync helper.
 * Broadcasts with any other action are only logged.
 */
package lt.telnolor.tasker.core.utils.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.logging.Logger;

import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.android.SyncHelper;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.ui.commons.scan.Navigator;

/**
 * This broadcast receiver gets triggered when the app package is replaced.
 */
public class ApkUpdateFinishedBroadcastReceiver extends BroadcastReceiver {
    @Inject Storage updateNotifier;
    @Inject Logger analytics;
    @Inject AccountSession session;
    @Inject SyncHelper appState;
    @Override
    public void onReceive(Context context, Intent intent) {
        // This has to come first, because every injected field used below is null until this call.
        AppComponentFactory.getComponent(context).inject(this);
        analytics.debug("ApkUpdateFinished", "onReceive");
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            // delete the downloaded apk file after the update is complete
            FileSourceFactory.forUpgradeApk(context).delete();
            // The APK is deleted before this branch, so it is removed whichever way the branch
            // goes.
            if (session.isUserRegistered()) {
                Navigator.INSTANCE.openMain(context);
                SyncService.startIgnoring(context);
            } else {
                Navigator.INSTANCE.openLoginFresh(context);
                appState.reset();
            }
        }
    }
}
