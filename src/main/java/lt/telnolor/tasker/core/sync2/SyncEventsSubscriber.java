/*
 * Reacts to sync events on the shared EventBus: the constructor injects dependencies, then
 * subscribes a failure observer to the first-sync-fail topic, a success observer to the
 * first-sync-success topic and a job-status observer to the job-info topic. Each observer's
 * onSubscribe stores its Disposable in one CompositeDisposable, so dispose() ends all
 * subscriptions together. A first-sync failure deletes the account and opens the login screen; a
 * first-sync success checks services, sets the analytics user and starts a sync; job statuses can
 * enable FCM auto-registration or broadcast an entity upgrade.
 */
package lt.telnolor.tasker.core.sync2;

import android.content.Context;

import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatus;
import app.logging.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.alarms.ServiceStarter;
import lt.telnolor.tasker.core.sync2.events.UpdateAppEntityEvent;
import lt.telnolor.tasker.core.ui.commons.scan.Navigator;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.update.UpgradeBroadcaster;

import org.jetbrains.annotations.NotNull;

/**
 * This class subscribes to events on {@link EventBus} and also interacts with business logic and the UI
 */
public class SyncEventsSubscriber {
    /**
     * Collects the Disposable of every subscription made by the three observers; dispose()
     * releases them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Observer<String> logoutObserver = new LogoutObserver();
    private final Observer<Throwable> failureObserver = new FailureObserver();
    @Inject Logger logger;
    @Inject DelegatingLogger errorLogger;
    @Inject Storage repository;
    @Inject EventBus eventBus;
    @Inject SettingsSingleton settings;
    @Inject AccountSession session;
    private final Context context;
    @Inject EventLogger accountSync;
    @Inject FcmRegistrar fcmRegistry;
    private static String TAG = "j";

    /**
     * Injection must come before subscribeAll, which needs eventBus, and context is stored before
     * subscribing because the observers read it when events arrive.
     */
    public SyncEventsSubscriber(@NotNull Context context) {
        Preconditions.checkNotNull(context);
        AppComponentFactory.getComponent(context).injectSyncEventsSubscriber(this);
        this.context = context;
        subscribeAll();
    }

    private void subscribeSyncEvents() {
        eventBus.subscribe(SyncEventBus.COMMAND_JOB_INFO, new SyncEventObserver());
    }

    private void subscribeLogout() {
        eventBus.subscribe(SyncEventBus.RESPONSE_SYNC_FIRST_FAIL, failureObserver);
    }

    private void subscribeFailures() {
        eventBus.subscribe(SyncEventBus.RESPONSE_SYNC_FIRST_SUCCESS, logoutObserver);
    }


    /**
     * subscribeFailures attaches logoutObserver to the first-sync-success topic and
     * subscribeLogout attaches failureObserver to the first-sync-fail topic; the three calls are
     * independent, so their order only sets subscription order.
     */
    private void subscribeAll() {
        subscribeFailures();
        subscribeLogout();
        subscribeSyncEvents();
    }

    public void dispose() {
        AppUtils.disposeAll(disposables);
    }

    private class FailureObserver implements Observer<Throwable> {

        /**
         * Reports and logs the failure, removes the stored account, then opens the login screen
         * using the subscriber's context.
         */
        @Override public void onNext(Throwable value) {
            CrashReporter.reportException(value);
            logger.errorWithThrowable(TAG, "observerFail: ", value);
            session.deleteAccount();
            Navigator.INSTANCE.openCoreLogin(context);
        }

        @Override public void onError(Throwable e) {
            logger.errorWithThrowable(TAG, "observerFail: onError", e);
            CrashReporter.reportException(e);
        }

        @Override public void onComplete() {
            logger.error(TAG, "observerFail: onCompleted");
        }

        @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
        }
    }

    private class LogoutObserver implements Observer<String> {

        @Override public void onNext(String value) {
            logger.debug(TAG, "response: " + value);
            ServiceStarter.checkAll(logger, context, settings);
            // If no user is logged in, the analytics user is left unset and only a stack trace is
            // printed; the sync below still starts.
            try {
                accountSync.setUser(session.getUserIdOrThrow(), session.getUsername());
            } catch (NoUserLoggedInException e) {
                e.printStackTrace();
            }
            new SyncStarter(context).startSync();
        }

        @Override public void onError(Throwable e) {
            logger.errorWithThrowable(TAG, "logoutSuccessObserver: ", e);
        }

        @Override public void onComplete() {
            logger.debug(TAG, "logoutSuccessObserver: , onComplete");
        }

        @Override public void onSubscribe(Disposable disposable) {
            logger.debug(TAG, "logoutSuccessObserver: , onSubscribe");
            disposables.add(disposable);
        }
    }

    private class SyncEventObserver implements Observer<JobStatus> {

        @Override public void onNext(JobStatus value) {
            // The message must not be null, since a switch on a null String throws
            // NullPointerException; unknown messages fall to default and do nothing.
            switch (value.getMessage()) {
                case "FcmRegistrationIdUploaded":
                    // Only FINISHED_SUCCESS acts; every other status for this message is ignored.
                    switch (value.getStatus()) {
                        case FINISHED_SUCCESS:
                            FcmRegistrar.setAutoRegistrationEnabled(context, true);
                            break;
                    }
                    break;

                case "UpdateAppEntityEvent":
                    switch (value.getStatus()) {
                        case FINISHED_SUCCESS:
                            // Relies on statuses with this message being UpdateAppEntityEvent
                            // instances; any other JobStatus makes the cast throw
                            // ClassCastException.
                            UpdateAppEntityEvent event = UpdateAppEntityEvent.class.cast(value);
                            UpgradeBroadcaster.sendUpgradeBroadcast(context, event.getEntity());
                            break;
                    }

                    break;

                default:

                    break;
            }
        }

        @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
        }

        @Override public void onError(Throwable e) {

        }

        @Override public void onComplete() {

        }
    }
}
