/*
 * Tracks whether the device has internet and whether a fixed host answers a ping, shows the result
 * as a sync or sync-problem icon on a menu item, and gates a user action on it. A check runs when
 * the menu item is set and on each network-changed event received between onStart and onStop. Each
 * check first asks NetworkUtils for connectivity on the IO scheduler and pings the host only if
 * connected, with results delivered on the main thread. Results update the shared hasProblem flag
 * and dialog arguments, which proceedIfConnected reads to either show a warning dialog or call the
 * ProceedListener.
 */
package lt.telnolor.tasker.core.scan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import app.sync.events.SyncEventBus;
import app.sync.events.payload.NetworkEvent;
import app.logging.Logger;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.android.NetworkUtils;
import lt.telnolor.tasker.core.dialogs.BaseAlertDialog;
import lt.telnolor.tasker.core.diagnostics.PingChecker;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.triggers.api.ActivityAware;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

public class NetworkStatusPresenter implements ActivityAware {
    @javax.inject.Inject
    EventBus eventBus;

    @javax.inject.Inject
    Logger httpClient;

    /**
     * Receives network-changed events from the injected bus; it is created once in the constructor
     * and subscribed again on every onStart.
     */
    private ConnectionChangeObserver connectionObserver;
    private static final String DIALOG_TAG = "NO_INTERNET_DIALOG_TAG";
    private MenuItem menuItem;
    private Activity activity;
    /**
     * Shared dialog arguments, overwritten by whichever check failed last, so the dialog shows the
     * title and text of the most recent failure.
     */
    private Bundle dialogArgs;
    /**
     * Starts false, so proceedIfConnected proceeds without a dialog until a check has reported a
     * problem.
     */
    private boolean hasProblem;

    private ProceedListener proceedListener;
    private Scheduler ioScheduler;
    private io.reactivex.disposables.Disposable disposable;

    /**
     * Kept so that a later successful check can dismiss the dialog that proceedIfConnected opened.
     */
    private BaseAlertDialog noInternetDialog;


    public NetworkStatusPresenter(Activity activity, ProceedListener proceedListener) {
        ioScheduler = io.reactivex.schedulers.Schedulers.io();
        dialogArgs = new Bundle();
        hasProblem = false;
        // Injection must run before onStart and checkTaskerConnection use eventBus and httpClient.
        AppComponentFactory.getComponent(activity).inject(this);
        this.activity = activity;
        Preconditions.checkNotNull(proceedListener);
        this.proceedListener = proceedListener;
        connectionObserver = new ConnectionChangeObserver();
    }

    //region connectionChangeObserver
    private class ConnectionChangeObserver
            implements Observer<NetworkEvent> {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(NetworkEvent event) {
            // Every event starts a fresh check; the event payload itself is not read.
            checkInternet();
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable d) {
            // Stored so that onStop can end the event-bus subscription.
            disposable = d;
        }
    }
    //endregion

    //region  menu logic
    private void showProblemIcon() {
        // The flag is set before the finishing check, so proceedIfConnected still sees the problem
        // even when the icon update is skipped.
        hasProblem = true;
        if (activity.isFinishing()) {
            //the activity is finishing
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The menu item may still be null here; the icon is then left alone and only the
                // flag records the result.
                if (menuItem != null) {
                    AppUtils.setMenuIconCompat(activity, menuItem, R.drawable.ic_sync_problem);
                }
            }
        });
    }

    private void showOkIcon() {
        hasProblem = false;
        if (activity.isFinishing()) {
            //the activity is finishing
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (menuItem != null) {
                    AppUtils.setMenuIconCompat(activity, menuItem, R.drawable.ic_sync);
                }

                if (noInternetDialog != null) {
                    // Closes the warning dialog once a later check succeeds;
                    // dismissAllowingStateLoss does not fail if the activity state is already
                    // saved.
                    noInternetDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    private void checkInternet() {
        // Connectivity is checked on the IO scheduler and handled on the main thread, where
        // resources and the dialog bundle are touched. Errors are ignored, so a failed check
        // leaves hasProblem and the icon as they were.
        NetworkUtils.observeNetworkConnected(activity).subscribeOn(ioScheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean connected) {
                        // Only a connected device goes on to the ping check; when offline, the
                        // internet-off message and the problem icon are set directly.
                        if (connected) {
                            checkTaskerConnection();
                        } else {
                            dialogArgs.putString("warning_title", activity.getResources().getString(R.string.lbl_warning));
                            dialogArgs.putCharSequence("char_equence", activity.getResources().getText(R.string.msg_internet_off_text));
                            showProblemIcon();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkTaskerConnection() {
        // Pings a fixed host on the IO scheduler. False sets the lost-connection message and the
        // problem icon; true sets the OK icon and dismisses any open warning dialog. As in
        // checkInternet, errors change nothing.
        new PingChecker(httpClient).pingAsync("www.workhub.example").subscribeOn(ioScheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean connected) {
                        if (!connected) {
                            dialogArgs.putString("warning_title", activity.getResources().getString(R.string.lbl_warning));
                            dialogArgs.putCharSequence("char_equence", activity.getResources().getText(R.string.msg_lost_connection_with_taskertools));
                            showProblemIcon();
                        } else {
                            showOkIcon();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //endregion

    //region activity aware
    @Override
    public void attachActivity(Activity activity) {
        // Replaces the activity used for resources, UI-thread posting and the dialog's fragment
        // manager.
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart(Context context) {
        // Pairs with onStop. Each onStart subscribes the same observer again, and its onSubscribe
        // replaces the stored disposable.
        eventBus.subscribe(SyncEventBus.NETWORK_CHANGED,
                connectionObserver);
    }

    @Override
    public void onStop() {
        // Ends only the event-bus subscription; connectivity and ping checks already under way
        // still deliver their results.
        AppUtils.disposeAll(disposable);
    }

    public void hideMenuItem() {
        if (menuItem == null) {
            return;
        }
        menuItem.setVisible(false);
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
        // Setting the item triggers an immediate check, so its icon shows the current state
        // without waiting for a network event.
        checkInternet();
    }

    public void showMenuItem() {
        if (menuItem == null) {
            return;
        }
        menuItem.setVisible(true);
    }

    public void proceedIfConnected() {
        // When a problem is known, shows the warning built from the latest failure's arguments,
        // with the cancel button hidden, instead of proceeding.
        if (hasProblem) {
            //alert user about problem
            dialogArgs.putBoolean("cancel_button_visibility", false);
            noInternetDialog = BaseAlertDialog.newInstance();
            // Uses the activity's platform fragment manager with a fixed tag.
            noInternetDialog.setExtra(dialogArgs).show(activity.getFragmentManager(), DIALOG_TAG);
            return;
        }

        //continue
        proceedListener.onProceed();
    }
    //endregion
}
