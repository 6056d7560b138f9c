package lt.telnolor.tasker.core.utils.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Receives UpgradeBroadcaster's upgrade_required (the server refused this app version) and keeps the
 * update it names in the settings, from which ApkUpdateControllerImpl offers, downloads and checks it.
 */
public class UpgradeRequiredReceiver extends BroadcastReceiver {
    @Inject SettingsSingleton settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver gets no constructor injection, so the field is filled here, before settings
        // is used.
        AppComponentFactory.getComponent(context).injectUpgradeRequiredReceiver(this);
        // An extra the broadcast lacks arrives as null and is passed on unchanged.
        settings.applyAppUpdate(intent.getStringExtra(UpgradeBroadcaster.EXTRA_UPGRADE_VERSION),
                intent.getStringExtra(UpgradeBroadcaster.EXTRA_UPGRADE_URL),
                intent.getStringExtra(UpgradeBroadcaster.EXTRA_UPGRADE_CHECKSUM));
    }
}
