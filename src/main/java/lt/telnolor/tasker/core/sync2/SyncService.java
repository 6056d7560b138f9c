/*
 * A foreground Android service that feeds sync commands from the event bus into a SyncCoordinator.
 * onCreate injects dependencies, subscribes to the logout events and goes foreground.
 * onStartCommand subscribes SyncObserver to the COMMAND_REGISTER stream once, builds the
 * coordinator through initQueue and then handles the intent's SyncType. The coordinator is shared
 * with TaskerApplication, so a new service instance can take over one that is still running, and
 * it is replaced when the account's NetworkJobRunner changes. Logout and reset events stop the
 * coordinator, and the logout path tries to start a new one and queue a client sync.
 */
package lt.telnolor.tasker.core.sync2;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.alarms.ServiceStarter;
import lt.telnolor.tasker.core.android.SelectionHolder;
import lt.telnolor.tasker.core.android.download.AndroidDownloadService;
import lt.telnolor.tasker.core.application.TaskerApplication;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fcm.FcmRegistrationIntentService;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.notifications.inject.SyncNotificationController;
import lt.telnolor.tasker.core.intercom.IntercomHelper;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;
import lt.telnolor.tasker.core.sync2.api.ApiHolder;
import lt.telnolor.tasker.core.sync2.events.ClientSyncEvent;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import app.logging.Logger;
import network.NetworkJobRunner;
import app.sync.events.SyncEventBus;

import okhttp3.Authenticator;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SyncService extends Service {

    public static final String EXTRA_SYNC_TYPE = "sync_type";
    /**
     * onCreate and onStartCommand use the same id, so both calls update the one foreground
     * notification.
     */
    public static final int NOTIFICATION_ID = 44565;
    public static final String EXTRA_FIRST_SYNC = "first_sync";
    private static final String TAG = SyncService.class.getSimpleName();
    /**
     * Ping broadcasts are received through LocalBroadcastManager only between onCreate and
     * onDestroy, and they only log whether the service is listed as running.
     */
    public static final String ACTION_PING = SyncService.class.getName() + ".PING";
    public static final String ACTION_PONG = SyncService.class.getName() + ".PONG";
    public static final String ACTION_LOGOUT = SyncService.class.getName() + ".LOGOUT";

    @Inject
    SurveyTracker surveyTracker;
    @Inject
    DelegatingLogger delegatingLogger;
    @Inject
    Logger logger;
    @Inject
    AndroidDownloadService downloadService;
    @Inject
    Authenticator authenticator;
    @Inject
    ApiFactory apiFactory;
    @Inject
    AccountSession accountSession;
    @Inject
    NetworkProvider networkProvider;
    @Inject
    SettingsSingleton settings;
    @Inject
    EventBus eventBus;
    @Inject
    SelectionHolder foregroundHelper;
    @Inject
    LocationTracker locationTracker;

    /**
     * Created in onCreate; initQueue gets the account's NetworkJobRunner from it and compares that
     * runner by reference with the coordinator's runner.
     */
    ApiHolder apiHolder;
    SyncEventsSubscriber syncEventsSubscriber;
    /**
     * Set by SyncObserver.onSubscribe; onStartCommand treats a non-null value as already
     * subscribed and does not subscribe again.
     */
    Subscription subscription;
    /**
     * The current coordinator, either taken from the application object or built by
     * reInitQueuedSync. It can still be referenced here after it has been stopped.
     */
    SyncCoordinator syncCoordinator;
    NetworkJobRunner scheduler;

    /**
     * The observers are created with the service, so the same instances are passed to every
     * subscribe call.
     */
    ResetObserver resetObserver = new ResetObserver();
    LogoutObserver logoutObserver = new LogoutObserver();
    SyncObserver syncObserver = new SyncObserver();


    /**
     * Handed over in the observers' onSubscribe and disposed in onDestroy.
     */
    Disposable logoutDisposable;
    Disposable resetDisposable;
    private SyncNotificationController notificationController;

    private final BroadcastReceiver pingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_PING.equals(intent.getAction())) {
                delegatingLogger.debug(TAG, "RECEIVED PING isServiceRunning: " + isServiceRunning(getApplicationContext()));
            }
        }
    };

    /**
     * Errors from the command stream are logged and reported through onCreateError before they
     * reach SyncObserver.onError, which then subscribes again.
     */
    private Flowable<ItemSource> createObservable() {
        logger.debug(TAG, "create()");

        Flowable<ItemSource> observer1 = createDataFlow()
                .doOnError(throwable -> onCreateError(throwable));
        logger.debug(TAG, observer1.toString());
        return observer1;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handleIntent(Intent intent) {
        if (intent == null) return;

        final String extra = intent.getStringExtra(SyncService.EXTRA_SYNC_TYPE);
        // valueOf throws IllegalArgumentException for a name that is not a SyncType; IGNORE starts
        // the service without any login handling.
        final SyncType syncType = SyncType.valueOf(extra);
        if (syncType != SyncType.IGNORE) {
            final SyncStarter starter = new SyncStarter(this);
            starter.handleLoginEvent(syncType);
        }
    }

    private String describeProcessInfo(ActivityManager.RunningAppProcessInfo runningAppProcessInfo) {
        String trimLevel = " lastTrimLevel: " + runningAppProcessInfo.lastTrimLevel;
        String importance = " importance: " + runningAppProcessInfo.importance;
        String lru = " lru: " + runningAppProcessInfo.lru;
        String importanceError = " importanceReasonCode: " + runningAppProcessInfo.importanceReasonCode;

        return trimLevel + importance + lru + importanceError;
    }

    private SyncCoordinator getTaskerQueue() {
        final TaskerApplication application = (TaskerApplication) getApplication();
        return application.getSyncRef();
    }

    /**
     * Returns false and leaves the coordinator alone unless the session is logged in and has a
     * username. Otherwise it keeps a running coordinator that uses the same runner, replaces it in
     * every other case, and returns true.
     */
    private boolean initQueue() {
        final DelegatingLogger delegatingLogger = this.delegatingLogger;
        String tag = TAG;
        delegatingLogger.debug(tag, "initQueue");
        if (!this.accountSession.isLoggedIn()) {
            this.delegatingLogger.debug(tag, "not ready");
            return false;
        } else if (this.accountSession.getUsername() == null) {
            this.delegatingLogger.debug(tag, "domain is null");
            return false;
        } else {
            this.scheduler = this.apiHolder.getForAccount(this.accountSession, this.authenticator);
            SyncCoordinator appSync = this.getTaskerQueue();
            // The application's coordinator is taken only when this field is null, so a stopped
            // coordinator still held here is rebuilt instead.
            if (this.syncCoordinator == null && appSync != null) {
                this.delegatingLogger.debug(tag, "queuedSync taken from application class");
                this.syncCoordinator = appSync;
            }

            if (this.syncCoordinator != null && !this.syncCoordinator.isStopped()) {
                // This is a reference comparison, so a different runner object, even an equal one,
                // leads to a new coordinator.
                if (this.syncCoordinator.getScheduler() == this.scheduler) {
                    this.delegatingLogger.debug(tag, "same network continue");
                    return true;
                } else {
                    this.delegatingLogger.debug(tag, "not same network, creating new sync");
                    this.reInitQueuedSync(this.accountSession, this.scheduler);
                    return true;
                }
            } else {
                this.delegatingLogger.debug(tag, "queuedSync is null, creating new sync");
                this.reInitQueuedSync(this.accountSession, this.scheduler);
                return true;
            }
        }
    }

    private void onCreateError(Throwable throwable) throws Exception {
        delegatingLogger.debugWithThrowable(TAG, "create() error", throwable);
        CrashReporter.logException(throwable);
    }

    private void onBackpressureDrop(ItemSource itemSource) throws Exception {
        delegatingLogger.error(TAG, "onBackpressureDrop: " + (itemSource != null ? itemSource.toString() : "no data"));
    }

    private void onBackpressureBuffer() throws Exception {
        delegatingLogger.error(TAG, "onBackpressureBuffer");
    }

    private void setQueuedSyncInApplication(SyncCoordinator syncCoordinator) {
        final TaskerApplication application = (TaskerApplication) getApplication();
        application.setSyncRef(syncCoordinator);
    }

    private void registerPingReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(pingReceiver,
                new IntentFilter(ACTION_PING));
    }

    /**
     * Constructs observeable
     *
     * @return observeable
     */
    private Flowable<ItemSource> createDataFlow() {
        // Overflow beyond 800 buffered items runs onBackpressureBuffer and ends the stream with an
        // error, which SyncObserver.onError answers by subscribing again.
        return eventBus.observe(SyncEventBus.COMMAND_REGISTER)
                .toFlowable(BackpressureStrategy.LATEST)
                .onBackpressureDrop(this::onBackpressureDrop)
                .onBackpressureBuffer(800, this::onBackpressureBuffer);
    }

    public static void start(Context context, SyncType syncType) {
        startWithType(context, syncType);
    }

    public static void startIgnoring(Context context) {
        startWithType(context, SyncType.IGNORE);
    }

    private static void startWithType(Context context, SyncType syncType) {
        final Intent intent = new Intent(context, SyncService.class);
        intent.putExtra(SyncService.EXTRA_SYNC_TYPE, syncType.name());
        // From Android O a service started with startForegroundService must call startForeground
        // soon after, and onCreate and onStartCommand both do so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void stopQueuedSync() {
        if (this.syncCoordinator != null) {
            this.syncCoordinator.onStop();
        }
    }

    private void unregisterPingReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pingReceiver);
    }

    /**
     * Scans every running service the ActivityManager reports, logging each class name, and
     * returns true at the first one that is this class.
     */
    public boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            delegatingLogger.debug(TAG, String.format("Service:%s", service.service.getClassName()));
            if (service.service.getClassName().equals(SyncService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        final long start = System.currentTimeMillis();
        super.onCreate();

        registerPingReceiver();
        // Injection must come before foregroundHelper, apiHolder and the event bus subscriptions,
        // because they all use injected fields.
        AppComponentFactory.getComponent(this).injectSyncService(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            foregroundHelper.start();
        }
        syncEventsSubscriber = new SyncEventsSubscriber(this);
        apiHolder = new ApiHolder(TaskerApi.class, this.apiFactory);

        final String tag = TAG;
        delegatingLogger.debug(tag, "onCreate");
        eventBus.subscribe(SyncEventBus.LOGOUT, logoutObserver);
        eventBus.subscribe(SyncEventBus.RESPONSE_LOGOUT_SUCCESS, resetObserver);
        notificationController = new SyncNotificationController(this);
        // Calling startForeground already in onCreate meets the startForegroundService requirement
        // even before onStartCommand runs.
        startForeground(NOTIFICATION_ID, notificationController.getNotification());
        long stop = System.currentTimeMillis();
        delegatingLogger.debug(tag, "onCreate end: " + (stop - start) + " ms");

        ServiceStarter.checkAll(logger, this, settings);
    }

    @Override
    public void onDestroy() {
        delegatingLogger.debug(TAG, "onDestroy");
        unregisterPingReceiver();
        notificationController.unregister();

        // Releases the logout, reset and command-stream subscriptions, so no more events reach
        // this service while it is torn down.
        AppUtils.disposeAll(logoutDisposable, resetDisposable);
        AppUtils.cancelSubscription(subscription);

        if (this.syncCoordinator != null) {
            this.syncCoordinator.onStop();
        }

        syncEventsSubscriber.dispose();

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        delegatingLogger.debug(TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        final long start = System.currentTimeMillis();
        startForeground(NOTIFICATION_ID, notificationController.getNotification());
        final String tag = TAG;
        delegatingLogger.debug(tag, "onStartCommand");
        // Only the first start subscribes and builds the queue; later starts just refresh the
        // foreground notification and handle the intent.
        if (subscription == null) {
            final Flowable<ItemSource> observeable = createObservable();
            observeable.subscribe(syncObserver);
            initQueue();
        }

        handleIntent(intent);

        final long stop = System.currentTimeMillis();
        delegatingLogger.debug(tag, "onStartCommand end: " + (stop - start) + " ms");
        // START_STICKY lets the system recreate the service after it is killed; the intent can
        // then be null, and handleIntent returns early in that case.
        return START_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        final String tag = TAG;
        delegatingLogger.debug(tag, "onTrimMemory: " + level);
        ActivityManager.RunningAppProcessInfo myMemoryState = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myMemoryState);
        delegatingLogger.debug(tag, "ProcessInfo: " + describeProcessInfo(myMemoryState));
        super.onTrimMemory(level);
    }

    /**
     * Stops any old coordinator, then builds and starts a new one with the base context. It also
     * stores the new one in the application so a later service instance can take it over.
     */
    void reInitQueuedSync(AuthProvider provider, NetworkJobRunner networkManager) {
        if (this.syncCoordinator != null) {
            this.syncCoordinator.onStop();
        }

        this.delegatingLogger.warn(TAG, "reInitQueuedSync queuedSync: " + this.syncCoordinator);
        this.syncCoordinator = new SyncCoordinator(delegatingLogger, logger, this.getBaseContext(), provider, networkManager);
        this.syncCoordinator.onStart(this.getBaseContext());
        setQueuedSyncInApplication(syncCoordinator);
    }

    /**
     * Stops and clears the queued sync when notified with true
     */
    private class ResetObserver implements Observer<Boolean> {
        @Override
        public void onSubscribe(Disposable d) {
            resetDisposable = d;
        }

        @Override
        public void onNext(Boolean aBoolean) {
            // Only a true value resets; a false value does nothing.
            if (aBoolean) {
                IntercomHelper.logout2();
                if (syncCoordinator != null) {
                    syncCoordinator.onStop();
                    // Clearing both this field and the application reference makes the next
                    // initQueue build a new coordinator.
                    syncCoordinator = null;
                }

                final TaskerApplication application = (TaskerApplication) getApplication();
                application.clearSyncRef();
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Cancels synchronization
     */
    private class LogoutObserver implements Observer<Boolean> {
        @Override
        public void onSubscribe(Disposable d) {
            logoutDisposable = d;
        }

        @Override
        public void onNext(Boolean aBoolean) {
            delegatingLogger.debug(TAG, "logoutObserver executed");
            stopQueuedSync();

            // The token update and the service restarts run on every logout event, whatever its
            // Boolean value.
            FcmRegistrationIntentService.startTokenUpdate(SyncService.this);
            ServiceStarter.startAll(SyncService.this);

            surveyTracker.resetSurveys();
            // This runs right after stopQueuedSync, which stops the coordinator but keeps the
            // reference; initQueue starts a running coordinator when login data allows, otherwise
            // the event is skipped.
            if (initQueue()) {
                syncCoordinator.enqueue(new ClientSyncEvent(logger));
            }

            // Pending downloads are cancelled last, after a new client sync may already have been
            // queued.
            downloadService.cancelPending();
        }

        @Override
        public void onError(Throwable e) {
            delegatingLogger.errorWithThrowable(TAG, "logoutObserver error", e);
        }

        @Override
        public void onComplete() {

        }
    }

    private class SyncObserver implements Subscriber<ItemSource> {
        @Override
        public void onNext(ItemSource data) {
            // A missing coordinator is built on the first command; if login data is not ready, the
            // command is dropped after a warning.
            if (syncCoordinator == null) {
                delegatingLogger.warn(TAG, "observerRegister onNext queuedSync is null");
                initQueue();
            }

            if (syncCoordinator == null) {
                delegatingLogger.warn(TAG, "onNext queuedSync is error");
                return;
            }
            delegatingLogger.debug(TAG, "onNext queuedSync: " + syncCoordinator);
            syncCoordinator.enqueue(data);
        }

        @Override
        public void onSubscribe(Subscription s) {
            subscription = s;
            // Requesting Long.MAX_VALUE means commands are delivered as fast as they are emitted.
            s.request(Long.MAX_VALUE);
        }

        @Override
        public void onError(Throwable t) {
            delegatingLogger.errorWithThrowable(TAG, "observerRegister error", t);
            // Subscribes the same observer again after an error, and onSubscribe then sets
            // subscription again.
            Flowable<ItemSource> observeable = createObservable();
            observeable.subscribe(SyncService.this.syncObserver);
        }

        @Override
        public void onComplete() {
        }
    }

}
