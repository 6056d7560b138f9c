/*
 * Manages this device's Firebase token: fetching or deleting it, keeping it in AppSettings, and
 * announcing it to the Intercom SDK and, as a register command, on the sync event bus. A new token
 * is fetched only while an account is logged in. Callers reach this class through
 * checkPlayServices, registerAndUploadIfNeeded, the token-refresh callback, or
 * FcmRegistrationIntentService. That service's request types select registerAndSaveToken,
 * registerWithFirebase or sendRegistrationEvent. The static methods schedule, detect or cancel a
 * daily alarm that starts the service with the scheduled type.
 */
package lt.telnolor.tasker.core.fcm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.logging.Logger;
import app.sync.events.SyncEventBus;

import com.google.common.base.Strings;
import com.google.firebase.iid.FirebaseInstanceId;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.io.IOException;
import java.util.Calendar;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.alarms.AlarmScheduler;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.models.core.RegistrationIdEntity;
import lt.telnolor.tasker.core.notifications.NotificationHandler;
import lt.telnolor.tasker.core.places.playservices.PlayServicesChecker;
import lt.telnolor.tasker.core.sync2.events.GcmCheckProvider;
import lt.telnolor.tasker.core.sync2.events.RegistrationIdSyncEvent;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.demo.R;

public class FcmRegistrar {

    private static final String TAG = "lt.telnolor.tasker.core.fcm.f";
    /**
     * Identifies the daily registration PendingIntent. Scheduling, detecting and cancelling must
     * all use this code with the same service intent, or they address different pending intents.
     */
    private static final int REQUEST_CODE = 888;
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    private Context context;
    private AppSettings tokenStore;
    private EventBus eventBus;
    private AccountSession authManager;
    private Application application;
    private NotificationHandler notificationHandler;

    private Logger logger;

    public FcmRegistrar(Context context,
            Application application,
            Logger logger,
            EventBus eventBus,
            AppSettings tokenStore,
            AccountSession authManager,
            NotificationHandler notificationHandler) {

        // Only the context and the event bus are null-checked; the other dependencies are stored
        // exactly as given.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(eventBus);

        this.logger = logger;
        this.context = context;
        this.eventBus = eventBus;
        this.tokenStore = tokenStore;
        this.authManager = authManager;
        this.application = application;
        this.notificationHandler = notificationHandler;
    }

    /**
     * Runs the full cycle in order: clear the stored token, delete the Firebase token, then fetch,
     * store and publish a new one if an account is logged in.
     */
    private void setupRegistration() {
        clearStoredToken();
        registerWithFirebase(this.context);
        registerAndSaveToken();
    }

    public static void cancelScheduledRegistration(Context context) {
        AlarmScheduler alarmScheduler = new AlarmScheduler(context);
        alarmScheduler.cancel(createRegistrationPendingIntent(context));
    }

    private void clearStoredToken() {
        this.tokenStore.clearRegistration();
    }

    /**
     * The extra value 4 equals FcmRegistrationIntentService.TYPE_SCHEDULED, so the alarm makes the
     * service call sendRegistrationEvent. FLAG_UPDATE_CURRENT reuses a matching pending intent and
     * replaces its extras instead of adding a second one.
     */
    private static PendingIntent createRegistrationPendingIntent(Context context) {
        Intent intent = new Intent(context, FcmRegistrationIntentService.class);
        intent.putExtra(FcmRegistrationIntentService.EXTRA_REGISTER_TYPE, 4);
        return PendingIntent.getService(context,
                REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * FLAG_NO_CREATE returns null instead of creating anything when no match exists. Intent
     * matching ignores extras, so this plain intent finds the one built with type 4.
     */
    public static boolean isRegistrationScheduled(Context context) {
        Intent intent = new Intent(context, FcmRegistrationIntentService.class);
        PendingIntent existingIntent = PendingIntent.getService(context,
                REQUEST_CODE,
                intent,
                PendingIntent.FLAG_NO_CREATE);
        return existingIntent != null;
    }

    /**
     * Reads the current default token and writes it to the Android debug log.
     */
    public static void logToken(Context context) {
        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        String token = instance.getToken();
        Log.d(TAG, "token: " + token);

    }

    /**
     * Hands the token to Intercom first, then posts it wrapped in a RegistrationIdSyncEvent under
     * COMMAND_REGISTER.
     */
    private void publishToken(EventBus eventBus, String gcmRegistrationId) {

        intercomPushClient.sendTokenToIntercom(this.application, gcmRegistrationId);
        eventBus.post(SyncEventBus.COMMAND_REGISTER,
                new RegistrationIdSyncEvent(new RegistrationIdEntity(gcmRegistrationId)));

    }

    /**
     * Seconds and milliseconds are kept from the current time. For example, a call at 15:30:20
     * gives a first run at 07:00:20 the next day, repeating every AlarmManager.INTERVAL_DAY.
     */
    public static void scheduleDailyRegistration(Context context) {
        // First run tomorrow at 07:00, then repeated every day
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        TaskLog.debugTagged(TAG, calendar.toString());
        AlarmScheduler alarmScheduler = new AlarmScheduler(context);
        alarmScheduler.scheduleRepeating(calendar.getTime(),
                AlarmManager.INTERVAL_DAY,
                createRegistrationPendingIntent(context));
    }

    /**
     * Writes the uploaded flag through a new AppSettingsImpl. While it is true,
     * registerAndUploadIfNeeded returns early whenever a token is stored.
     */
    public static void setAutoRegistrationEnabled(Context context, boolean enabled) {
        new AppSettingsImpl(context).setRegistrationUploaded(enabled);
    }

    /**
     * Clears the stored token, then deletes the Firebase token for the resource sender id with
     * scope "FCM". An IOException is printed and swallowed, so the stored token is cleared even if
     * the deletion fails. The deletion is a blocking call; the intent service runs it on its
     * worker thread.
     */
    public void registerWithFirebase(Context context) {
        String regId = this.tokenStore.getRegistrationId();
        this.tokenStore.clearRegistration();

        try {
            FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
            String token = context.getString(R.string.gcm_defaultSenderId);
            instance.deleteToken(token, "FCM");
        } catch (IOException e) {
            e.printStackTrace();
        }



    }

    /**
     * Publishes whatever token is currently stored, then posts a GcmCheckProvider on the same
     * register channel.
     */
    public void sendRegistrationEvent() {
        publishToken(this.eventBus, this.tokenStore.getRegistrationId());
        this.eventBus.post(SyncEventBus.COMMAND_REGISTER, new GcmCheckProvider());
    }

    public void checkPlayServices(Activity activity) {

        logger.info("TaskerNotification", "checkPlayServicesAndStartGcmRegistration");
        // Without Play services nothing is registered or uploaded, and only the first log line
        // appears.
        if (PlayServicesChecker.isAvailable(activity)) {
            logger.info("TaskerNotification", "isGoogleServicesAvailable available");
            this.registerAndUploadIfNeeded();
        }

    }

    /**
     * Reading the value back from the store means the published token is exactly what AppSettings
     * kept.
     */
    public void onTokenRefreshed(String token) {
        notificationHandler.subscribeToTopic2();
        this.tokenStore.clearRegistration();
        this.tokenStore.setRegistrationId(token);
        publishToken(this.eventBus, this.tokenStore.getRegistrationId());
    }

    public void registerAndSaveToken() {
        logger.info("TaskerNotification", "registerAndSaveToken");

        // Returns before any Firebase call, so while logged out nothing is fetched, stored or
        // published.
        if (!this.authManager.isLoggedIn()) {
            logger.debug(TAG, "not save account, not yet logged in");
            return;
        }
        try {
            FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
            String token = context.getString(R.string.gcm_defaultSenderId);
            // Blocks while the token for the sender id and "FCM" scope is fetched. An IOException
            // skips storing and publishing and is only printed.
            token = instance.getToken(token, "FCM");
            notificationHandler.subscribeToTopic2();

            logger.debug(TAG, "token: " + token);

            // A null or empty token leaves the store unchanged and publishes nothing.
            if (!Strings.isNullOrEmpty(token)) {
                this.tokenStore.setRegistrationId(token);
                publishToken(this.eventBus, this.tokenStore.getRegistrationId());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }



    }

    /**
     * Three cases: with no stored token, the intent service is started to fetch one in the
     * background; with a stored token already marked as uploaded, nothing happens; with a stored
     * token not yet uploaded, it subscribes to the topic and publishes the token directly.
     */
    public void registerAndUploadIfNeeded() {
        logger.info("TaskerNotification", "registerAndUploadIfNeeded");

        String regId = this.tokenStore.getRegistrationId();
        if (Strings.isNullOrEmpty(regId)) {
            logger.info("TaskerNotification", "FcmRegistrationIntentService.register");

            FcmRegistrationIntentService.startRegistration(this.context);
        } else {
            if (tokenStore.isRegistrationUploaded()) {
                return;
            }
            notificationHandler.subscribeToTopic2();
            this.publishToken(this.eventBus, regId);
        }
    }
}
