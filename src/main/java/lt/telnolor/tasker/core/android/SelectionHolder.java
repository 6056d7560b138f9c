/*
 * Publishes a NetworkEvent whenever the default network comes or goes. start registers a single
 * ConnectivityManager.NetworkCallback, and its onAvailable and onLost both go through publish.
 * publish turns the network's transports into the event's flags, logs the event, stores the change
 * time in AccountSession and posts it on the sync EventBus. Nothing is published before start has
 * run.
 */
package lt.telnolor.tasker.core.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import org.threeten.bp.OffsetDateTime;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import app.sync.events.payload.NetworkEvent;
import app.sync.events.payload.NetworkState;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Network monitor of the sync service from Android N on, where connectivity broadcasts no longer
 * reach {@link NetworkStateBroadcastReceiver} from the manifest: it follows the default network and,
 * like the receiver, remembers when the network last changed and tells the app through
 * {@link SyncEventBus#NETWORK_CHANGED}.
 */
public class SelectionHolder {

    private static final String TAG = SelectionHolder.class.getSimpleName();

    private final Logger logger;
    private final Context context;
    private final Storage settings;
    private final DelegatingLogger appLog;
    private final EventBus syncService;
    private final AccountSession auth;

    /**
     * Non-null once the callback is registered; start uses it as its registered-once flag.
     */
    private ConnectivityManager.NetworkCallback callback;

    public SelectionHolder(Logger logger, Context context, Storage settings,
            DelegatingLogger appLog, EventBus syncService, AccountSession auth) {
        this.logger = logger;
        this.context = context;
        this.settings = settings;
        this.appLog = appLog;
        this.syncService = syncService;
        this.auth = auth;
    }

    /**
     * Registers for default network changes once; later calls do nothing.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void start() {
        if (callback != null) {
            return;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The callback field is still null on this path, so a later start tries to register again.
        if (manager == null) {
            logger.error(TAG, "no connectivity manager");
            return;
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // getNetworkCapabilities can return null when the network has already gone;
                // hasTransport then reports every transport as absent.
                publish(NetworkState.AVAILABLE, manager.getNetworkCapabilities(network));
            }

            @Override
            public void onLost(Network network) {
                // A lost network has no capabilities to read, so every transport flag of the event
                // is false.
                publish(NetworkState.LOST, null);
            }
        };
        // registerDefaultNetworkCallback exists from API 24 on, which is why start is marked for
        // Android N.
        manager.registerDefaultNetworkCallback(callback);
    }

    private void publish(NetworkState state, NetworkCapabilities capabilities) {
        // The flags follow the constructor's order: cellular, Wi-Fi, Bluetooth, Ethernet, VPN. For
        // example, a network with only the Wi-Fi transport gives false, true, false, false, false.
        NetworkEvent event = new NetworkEvent(
                state,
                hasTransport(capabilities, NetworkCapabilities.TRANSPORT_CELLULAR),
                hasTransport(capabilities, NetworkCapabilities.TRANSPORT_WIFI),
                hasTransport(capabilities, NetworkCapabilities.TRANSPORT_BLUETOOTH),
                hasTransport(capabilities, NetworkCapabilities.TRANSPORT_ETHERNET),
                hasTransport(capabilities, NetworkCapabilities.TRANSPORT_VPN));
        appLog.debug(TAG, event.toString());

        auth.setLastNetworkChangeTime(OffsetDateTime.now());
        syncService.post(SyncEventBus.NETWORK_CHANGED, event);
    }

    private static boolean hasTransport(NetworkCapabilities capabilities, int transport) {
        return capabilities != null && capabilities.hasTransport(transport);
    }
}
