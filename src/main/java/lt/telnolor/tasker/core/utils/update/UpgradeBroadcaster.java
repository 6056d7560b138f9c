package lt.telnolor.tasker.core.utils.update;

import android.content.Context;
import android.content.Intent;

import lt.telnolor.tasker.core.models.AppUpdateInfo;

/**
 * Broadcasts that an application upgrade is required, along with the update url, checksum and version
 */
public class UpgradeBroadcaster {
    public static final String EXTRA_UPGRADE_URL = "upgrade_url";

    public static final String EXTRA_UPGRADE_CHECKSUM = "upgrade_file_checksum";
    public static final String EXTRA_UPGRADE_VERSION = "upgrade_version";
    public static final String ACTION_UPGRADE_REQUIRED = "upgrade_required";
    /**
     * Sends the upgrade broadcast with the update file details
     *
     * @param context context to be used
     * @param result app we are using as an update source
     * @return true - broadcast was sent, false - no update info given
     */
    public static boolean sendUpgradeBroadcast(Context context, AppUpdateInfo result) {
        // A null result sends nothing and returns false.
        if (result == null){
            return false;
        }
        // Limited to this app, whose manifest receiver (UpgradeRequiredReceiver) gets it.
        Intent upgradeBroadcast = new Intent(UpgradeBroadcaster.ACTION_UPGRADE_REQUIRED).setPackage(context.getPackageName());
        // URL, checksum and version are passed as given, even if null.
        upgradeBroadcast.putExtra(EXTRA_UPGRADE_URL, result.getAppUrl());
        upgradeBroadcast.putExtra(EXTRA_UPGRADE_CHECKSUM, result.getAppChecksum());
        upgradeBroadcast.putExtra(EXTRA_UPGRADE_VERSION, result.getAppVersion());
        context.sendBroadcast(upgradeBroadcast);
        return true;
    }
}
