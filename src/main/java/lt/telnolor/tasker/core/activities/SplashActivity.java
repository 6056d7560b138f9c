/*
 * Shows a tinted indeterminate progress screen while it waits for the first sync result on the
 * sync event bus. On success it identifies the user, opens the main screen, tells the sync helper
 * and finishes. On failure it tells the sync helper, logs the error and finishes. Each handler
 * first disposes both subscriptions, so the other result is no longer received. On a fresh start
 * onboarding opens unless the setting says not to show it.
 */
package lt.telnolor.tasker.core.activities;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;

import javax.inject.Inject;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.android.SyncHelper;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.ui.commons.scan.Navigator;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.demo.R;

@Deprecated
public class SplashActivity extends Activity {

	private static final String TAG = SplashActivity.class.getSimpleName();

	@Inject
	Storage preferences;

	@Inject
	EventBus syncBus;

	@Inject
	AppSettings sessionStore;

	@Inject
	AccountSession authService;

	@Inject
	SurveyTracker dataLoader;

	@Inject
	SyncHelper syncHelper;
	@Inject
	Logger logger;

	/**
	 * Captured in onSubscribe, then disposed as soon as either result arrives and again in
	 * onDestroy.
	 */
	Disposable subscription;
	Disposable errorSubscription;

	Observer<String> successObserver = new Observer<String>() {
		@Override
		public void onSubscribe(Disposable disposable) {
			subscription = disposable;
		}

		@Override
		public void onComplete() {
			logger.error(TAG, "observerSuccess: , onCompleted");
		}

		@Override
		public void onError(Throwable e) {
			logger.errorWithThrowable(TAG, "observerSuccess: ", e);
		}

		@Override
		public void onNext(String response) {
			dataLoader.identifyUser();
			logger.debug(TAG, "response: " + response);

			disposeSubscriptions();

			Navigator.INSTANCE.openMain(SplashActivity.this);
			syncHelper.onFirstSyncSuccess();
			logger.debug(TAG, "response: " + response);
			finish();
		}

	};

	Observer<Throwable> failureObserver = new Observer<Throwable>() {
		@Override
		public void onSubscribe(Disposable disposable) {
			errorSubscription = disposable;
		}

		@Override
		public void onComplete() {
			logger.error(TAG, "observerFail: onCompleted");
		}

		@Override
		public void onError(Throwable e) {
			logger.errorWithThrowable(TAG, "observerFail: onError", e);
		}

		@Override
		public void onNext(Throwable throwable) {
			disposeSubscriptions();

			syncHelper.onFirstSyncFailure();
			logger.errorWithThrowable(TAG, "observerFail: ", throwable);
			finish();
		}
	};

	private void showLoadingScreen() {
		setContentView(R.layout.activity_splash);

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressBar.getIndeterminateDrawable().setColorFilter(AppUtils.getColorCompat(this, R.color.tasks_green_light), PorterDuff.Mode.SRC_IN);

		progressBar.setInterpolator(new AccelerateInterpolator());
	}

	private void disposeSubscriptions() {
		AppUtils.disposeAll(subscription, errorSubscription);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppComponentFactory.getComponent(this).inject(this);
		super.onCreate(savedInstanceState);
		logger.debug(TAG, "onCreate");

		showLoadingScreen();

		// Both observers are subscribed in onCreate before onboarding may open, so a sync result
		// that arrives meanwhile is still delivered here.
		syncBus.subscribe(SyncEventBus.RESPONSE_SYNC_FIRST_SUCCESS, successObserver);
		syncBus.subscribe(SyncEventBus.RESPONSE_SYNC_FIRST_FAIL, failureObserver);

		// Only on first creation, so recreating the activity does not open onboarding again.
		if (savedInstanceState == null && !sessionStore.isDoNotShowSplash()) {
			Navigator.INSTANCE.openBoarding(SplashActivity.this);
		}
	}

	@Override
	public void onBackPressed() {
		// back navigation is disabled on the splash screen
	}

	@Override
	protected void onDestroy() {
		logger.debug(TAG, "onDestroy");
		// Disposed here as well, so a result arriving after destruction does not call finish or
		// navigate.
		disposeSubscriptions();
		super.onDestroy();
	}
}
