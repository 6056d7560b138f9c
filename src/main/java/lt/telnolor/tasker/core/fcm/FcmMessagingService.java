/*
 * Receives Firebase Cloud Messaging callbacks for incoming pushes, token refreshes and send
 * errors. Its dependencies are field-injected in onCreate through the app component, so the
 * callbacks that follow can use them. A push whose data the Intercom client recognises goes
 * straight to that SDK. Any other push is logged and passed to NotificationHandler. If that push
 * also carries a data payload, its receive time is saved in settings and a sync is started. New
 * tokens are forwarded to FcmRegistrar, which stores and publishes them.
 */
package lt.telnolor.tasker.core.fcm;

import android.app.Application;

import androidx.annotation.NonNull;

import app.logging.Logger;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.notifications.NotificationHandler;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import org.jetbrains.annotations.NotNull;

public class FcmMessagingService extends FirebaseMessagingService {
    public static final String TAG = FcmMessagingService.class.getSimpleName();

    @Inject
    Logger logger;

    @Inject
    ObjectMapper objectMapper;

    @Inject
    SettingsSingleton settings;

    @Inject
    AccountSession authManager;

    @Inject
    FcmRegistrar registrar;

    @Inject
    Application application;

    @Inject
    NotificationHandler notificationHandler;

    /**
     * Created once per service instance and used only to tell Intercom pushes apart and hand them
     * over.
     */
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    public FcmMessagingService() {
    }

    /**
     * Dumps the data map and the main notification fields at debug and info level. Any exception
     * thrown while reading or logging them is caught and logged, so it never stops
     * onMessageReceived from reaching the notification handler.
     */
    private void logMessage(RemoteMessage remoteMessage) {
        try {
            Map<String, String> data = remoteMessage.getData();
            if (data != null) {
                logger.debug(TAG, "RemoteMessage data:");
                logger.debug(TAG, data.toString());
            } else {
                logger.debug(TAG, "data is null");
            }

            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null) {
                logger.info(TAG, "RemoteMessage Notification ");
                logger.info(TAG, "title: " + notification.getTitle());
                logger.info(TAG, "channelId: : " + notification.getChannelId());
                logger.info(TAG, "body: " + notification.getBody());
                logger.info(TAG, "getBodyLocalizationKey: " + notification.getBodyLocalizationKey());
                logger.info(TAG, "getClickAction: " + notification.getClickAction());
                logger.info(TAG, "color: " + notification.getColor());
                logger.info(TAG, "icon: " + notification.getIcon());
                logger.info(TAG, "sound: " + notification.getSound());
                logger.info(TAG, "link: " + notification.getLink());
                logger.info(TAG, "getTitleLocalizationArgs: " + notification.getTitleLocalizationArgs());
            } else {
                logger.info(TAG, "notification is null");
            }
        } catch (Exception e) {
            logger.errorWithThrowable(TAG, "printMessage", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run after super.onCreate and before any message callback, because every @Inject
        // field stays null until the component fills it.
        AppComponentFactory.getComponent(this).injectFcmMessagingService(this);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(@NotNull RemoteMessage message) {
        Map<String, String> pushData = message.getData();
        // Intercom pushes are handed over to the Intercom SDK
        if (intercomPushClient.isIntercomPush(pushData)) {
            // Intercom pushes stop here: they are not logged, not seen by NotificationHandler and
            // never trigger a sync.
            intercomPushClient.handlePush(application, pushData);

        } else {
            this.logMessage(message);
            this.notificationHandler.onMessageReceived(message);
            // Only pushes with a non-empty data map record a receive time and start a sync; a
            // notification-only push stops after the handler.
            if (message.getData().size() > 0) {
                // Stores the current time as epoch milliseconds under "lastGCMGotTime",
                // overwriting the previous value.
                settings.setLongCommit("lastGCMGotTime", new Date().getTime());
                SyncService.startIgnoring(this);
                new SyncStarter(this).startSync();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The registrar subscribes to the topic, replaces the stored token with this one and
        // publishes it to Intercom and the sync event bus.
        registrar.onTokenRefreshed(token);
    }

    @Override
    public void onSendError(@NonNull String msgId, @NonNull Exception exception) {
        super.onSendError(msgId, exception);
        // Send failures are only logged here; nothing in this class retries the message.
        logger.errorWithThrowable(TAG, "onSendError", exception);
    }
}
