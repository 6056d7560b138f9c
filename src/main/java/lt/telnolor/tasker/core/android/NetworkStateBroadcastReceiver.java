/*
 * Turns the system connectivity broadcast into a NetworkEvent. NetworkUtils says whether the
 * device is connected and whether the network is mobile or Wi-Fi; the event is then logged, the
 * change time is stored in AccountSession and the event is posted on the sync EventBus. The
 * injected fields are filled from the app component at the top of every onReceive, not by a
 * constructor, so they stay null until a broadcast arrives.
 */
package lt.telnolor.tasker.core.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.threeten.bp.OffsetDateTime;

import javax.inject.Inject;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import app.sync.events.payload.NetworkEvent;
import app.sync.events.payload.NetworkState;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Receives connectivity changes, remembers when the network last changed and tells the app through
 * {@link SyncEventBus#NETWORK_CHANGED}.
 */
public class NetworkStateBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = NetworkStateBroadcastReceiver.class.getSimpleName();

    @Inject
    Logger logger;
    @Inject
    Storage settings;
    @Inject
    DelegatingLogger appLog;
    @Inject
    EventBus syncService;
    @Inject
    AccountSession auth;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponentFactory.getComponent(context).injectNetworkStateBroadcastReceiver(this);
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        boolean connected = NetworkUtils.isNetworkConnected(context);
        NetworkType type = NetworkUtils.getNetworkType(context);
        // Only mobile and Wi-Fi are known here, so the last three transport flags, which
        // SelectionHolder fills for Bluetooth, Ethernet and VPN, stay false.
        NetworkEvent event = new NetworkEvent(
                connected ? NetworkState.AVAILABLE : NetworkState.LOST,
                type == NetworkType.MOBILE,
                type == NetworkType.WIFI,
                false,
                false,
                false);
        appLog.debug(TAG, event.toString());

        auth.setLastNetworkChangeTime(OffsetDateTime.now());
        syncService.post(SyncEventBus.NETWORK_CHANGED, event);
    }
}
