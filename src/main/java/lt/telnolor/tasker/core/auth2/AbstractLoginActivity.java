/*
 * Drives the password login screen: it restores the last username and domain, checks phone
 * permission, network and the form, then posts an auth command on the injected event bus and
 * reacts to the bus's loading, success and failure responses. Three inner observers are subscribed
 * in onStart, and the disposables they capture in onSubscribe are released in onStop. On success
 * the account is registered with the session. Local data is wiped when the domain or username
 * differs from the stored ones, and the task list and splash screens are started while a sync
 * runs. A session that is already logged in and registered skips the form and goes straight to the
 * task list.
 */
package lt.telnolor.tasker.core.auth2;

import android.Manifest;
import android.accounts.AccountAuthenticatorActivity;
import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.sync.events.SyncEventBus;
import app.sync.events.payload.AuthCommand;
import app.sync.events.payload.AuthSuccess;

import com.google.common.base.Strings;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import lt.telnolor.network.errors.exceptions.BaseNetworkException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.activities.SplashActivity;
import lt.telnolor.tasker.core.alarms.ServiceStarter;
import lt.telnolor.tasker.core.android.NetworkUtils;
import lt.telnolor.tasker.core.android.permission.PermissionHelper;
import lt.telnolor.tasker.core.android.permission.PermissionRequest;
import lt.telnolor.tasker.core.android.permission.PermissionResultListener;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.database.StartupSync;
import lt.telnolor.tasker.core.diagnostics.ClickCountListener;
import lt.telnolor.tasker.core.diagnostics.FragmentDialogTrigger;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.DumbConfirmationDialog;
import lt.telnolor.tasker.core.dialogs.MessageDialogTrigger;
import lt.telnolor.tasker.core.dialogs.MessageDialogHelper;
import lt.telnolor.tasker.core.fields.PasswordContainer;
import lt.telnolor.tasker.core.fields.ServerNameField;

import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.intercom.IntercomHelper;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.SyncType;
import lt.telnolor.tasker.core.sync2.entities.ForcePasswordAuthRequest;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.triggers.EditTextClearIcon;
import lt.telnolor.tasker.core.triggers.NamedFragmentTrigger;
import lt.telnolor.tasker.core.utils.ActionBarUtils;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.demo.R;

/**
 * Subclasses only need to call through to onCreate, because layout, views and bus wiring are all
 * set up here. The activity is its own permission listener, so permission outcomes arrive in
 * onPermissionsResult.
 */
@Deprecated
public abstract class AbstractLoginActivity extends AccountAuthenticatorActivity implements PermissionResultListener {
	
    private static final String TAG = AbstractLoginActivity.class.getSimpleName();

	/**
	 * Intent extras read by showForceLogoutIfNeeded: this boolean turns the dialog on, and the
	 * next key carries an optional message for it.
	 */
	private static final String FORCE_LOGOUT_KEY = "KEY_FORCE_LOGOUT";

	private static final String FORCE_LOGOUT_MESSAGE_KEY = "key_force_logout_message";

	/**
	 * Boolean intent extra that makes showFirstDataError show the sync-failure dialog.
	 */
	private static final String FIRST_DATA_ERROR_KEY = "KEY_BUNDLE_ERROR_FIRSTDATA";

	/**
	 * Tag under which the already-logged-in confirmation dialog is shown.
	 */
	public static final String TRIGGER_TOAST_CONFIRM_LOGIN = "TRIGGER_TOAST_CONFIRM_LOGIN";

    /**
     * The three observers are subscribed to bus topics in onStart, and each stores its Disposable
     * in the matching field below so onStop can release it.
     */
    ErrorObserver errorObserver = new AbstractLoginActivity.ErrorObserver();
	LoginResultObserver loginObserver = new LoginResultObserver();
	@Inject
    AccountSession session;
	@Inject
    EventLogger appSettings;
	/**
	 * Set from the observers' onSubscribe, so each stays null until the matching observer has been
	 * subscribed.
	 */
	Disposable connectingDisposable;
	Disposable loginDisposable;
	Disposable errorDisposable;
	@Inject
	AppSettings userStore;
	@Inject
	DelegatingLogger logger;
	@Inject
	DelegatingLogger crashLogger;
	@Inject
	EventBus apiClient;
	@Inject
	EventDao databaseHelper;
	@Inject
	Storage accountSession;
	@Inject
	DataCleaner dataCleaner;
	private PermissionRequest permissionHelper;
	private MessageDialogHelper progressDialog;
	private EditTextClearIcon usernameValidator;
	private EditTextClearIcon passwordValidator;
	private EditTextClearIcon serverNameValidator;
	private NamedFragmentTrigger attentionDialog;
	ServerNameField serverNameField;
	EditText usernameEditText;
	EditText passwordEditText;
	LinearLayout newUserContainer;
	private MessageDialogTrigger confirmLoginDialog;
	/**
	 * Created in onCreate for LoginService, started in onResume and disposed in onPause.
	 */
	private ResumingServiceManagerOld serviceManager;

	/**
	 * Runs when the user confirms the dialog raised for AUTH_UNAUTHORIZED_NEW. It sends the same
	 * fields as attemptLogin, wrapped in a ForcePasswordAuthRequest, and skips the permission,
	 * network and field checks.
	 */
	DumbConfirmationDialog.Callback loginDialogCallback = new DumbConfirmationDialog.Callback() {
		@Override
		public void onConfirmed() {
			apiClient.post(
					SyncEventBus.COMMAND_AUTH,
					new AuthCommand(serverNameField.getTextView().getText().toString(), ".fieldapp.example",
							new ForcePasswordAuthRequest(
									session.getServerUrl(),
									usernameEditText.getText().toString(),
									passwordEditText.getText().toString()
							)
					)
			);
		}
	};
	ConnectingObserver connectingObserver = new ConnectingObserver();

	@Override
	public void onPermissionsResult(Map<String, Boolean> results) {
		// Only READ_PHONE_STATE is acted on: a denial shows a toast and closes the screen, while a
		// missing key or any other permission leaves it open.
		try {
			if (results.containsKey(Manifest.permission.READ_PHONE_STATE)) {
				Boolean readPhonePermissionGranted = results.get(Manifest.permission.READ_PHONE_STATE);
				if (!readPhonePermissionGranted) {
					Toast.makeText(AbstractLoginActivity.this, R.string.err_no_phone_state_permissions, Toast.LENGTH_LONG).show();
					finish();
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// Only IndexOutOfBoundsException is intercepted here: it is logged with the method
			// name and rethrown, so the crash still happens. The lifecycle methods below follow
			// the same pattern.
			crashLogger.errorWithThrowable(TAG, "onPermissionResult", e);
			throw e;
		}
	}

	protected void showFirstDataError() {
		Intent intent = getIntent();
		// show the dialog only if the intent extras have signalled about a first data sync error
		if (!intent.getBooleanExtra(FIRST_DATA_ERROR_KEY, false)) {
			return;
		}
		String message = getString(R.string.err_first_data_sync_failed);
		attentionDialog.trigger(getFragmentManager(), message);
		// Removing the extra means a later call on the same intent finds the flag false, so the
		// dialog appears at most once per intent.
		getIntent().removeExtra(FIRST_DATA_ERROR_KEY);
	}

	protected void showForceLogoutIfNeeded() {
		Intent intent = getIntent();
		// show the dialog only if the intent extras has signalled about an error
		if (!intent.getBooleanExtra(FORCE_LOGOUT_KEY, false)) {
			return;
		}
		// get the message intent extras or just use the default one
		String msg = intent.getStringExtra(FORCE_LOGOUT_MESSAGE_KEY);
		if (TextUtils.isEmpty(msg)) {
			msg = getString(R.string.msg_other_user_logged);
		}
		attentionDialog.trigger(getFragmentManager(), msg);
		// Both extras are cleared so the force-logout dialog is not raised again from the same
		// intent.
		getIntent().removeExtra(FORCE_LOGOUT_MESSAGE_KEY);
		getIntent().removeExtra(FORCE_LOGOUT_KEY);
	}

	protected void setupActionBar() {
		ActionBar actionBar = getActionBar();
		if (actionBar == null) {
			return;
		}
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(R.drawable.tasker_logo);
		actionBar.setLogo(R.drawable.tasker_logo);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflater = LayoutInflater.from(this);
		View customView = inflater.inflate(R.layout.activity_actionbar_customview, null);
		// repeated clicks on the title view trigger a dialog
		TextView customTitleTextView = (TextView) customView.findViewById(R.id.verboseName);
		// Sound is turned off so the run of taps counted by ClickCountListener makes no click
		// noise.
		customTitleTextView.setSoundEffectsEnabled(false);
		customTitleTextView.setOnClickListener(
				new ClickCountListener(8, new FragmentDialogTrigger(this))
		);
		actionBar.setCustomView(customView);
		ActionBarUtils.updateTitleVisibility(actionBar);
		actionBar.setDisplayShowCustomEnabled(true);
	}


	protected void setupTabletLayout() {
		// Phones keep the layout's own sizing. On tablets the form is narrowed to a fixed width
		// and centred through FrameLayout params.
		if (!getResources().getBoolean(R.bool.is_tablet)) {
			return;
		}
		LinearLayout mainContainer = (LinearLayout) findViewById(R.id.main_container);
		int width = (int) getResources().getDimension(R.dimen.login_tablet_width);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		mainContainer.setLayoutParams(params);
	}

	protected void updateFieldVisibility() {
		// A built-in server id means no server needs to be typed, so the server field and the
		// new-user block are hidden; without one, both are shown.
		if (AppConfig.SERVER_ID == null) {
			serverNameField.setVisibility(View.VISIBLE);
			newUserContainer.setVisibility(View.VISIBLE);
			return;
		}
		serverNameField.setVisibility(View.GONE);
		newUserContainer.setVisibility(View.GONE);
	}

	/**
	 * Starts the background services, then builds the action bar, raises any pending force-logout
	 * or first-sync dialog and adjusts for tablets. onCreate calls it only after attentionDialog
	 * exists, which both dialog methods use.
	 */
	protected void initViews() {
		ServiceStarter.startAll(this);
		setupActionBar();
		showForceLogoutIfNeeded();
		showFirstDataError();
		setupTabletLayout();
	}

	protected boolean hasText(EditText editText) {
		Editable text = editText.getText();
		return !TextUtils.isEmpty(text.toString());
	}
	protected boolean isServerNameSet() {
		// With a fixed server id the hidden server field is never required, so it counts as set
		// even when empty.
		if (AppConfig.SERVER_ID != null) {
			return true;
		}
		return !TextUtils.isEmpty(serverNameField.getValue());
	}
	/**
	 * The checks run in order and any failure stops the attempt: missing phone permission is
	 * requested again, and no network or an incomplete form shows a toast. On success the command
	 * carries the server field text, a fixed domain suffix and a PasswordAuthRequest. The result
	 * arrives later through the observers, not here.
	 */
	protected void attemptLogin() {
		boolean hasPhonePerm = PermissionHelper.hasPhonePermission(AbstractLoginActivity.this);
		if (!hasPhonePerm) {
			permissionHelper.requestMissingPermissions();
			return;
		}
		boolean connected = NetworkUtils.isNetworkConnected(this);
		if (!connected) {
			showToast(getString(R.string.err_internet_connection));
			return;
		}
		boolean validFields = validateFields();
		if (!validFields) {
			showToast(getString(R.string.err_fill_all_data));
			return;
		}
		String username = usernameEditText.getText().toString();
		String password = passwordEditText.getText().toString();
		apiClient.post(
				SyncEventBus.COMMAND_AUTH,
				new AuthCommand(serverNameField.getTextView().getText().toString(), ".fieldapp.example",
						new PasswordAuthRequest(
								session.getServerUrl(),
								username,
								password
						)
				)
		);
	}

    protected void clearSession() {
        // As at the application's start: with no crash reporting set up there is no user to report to.
        try {
            CrashReporter.reportUser(session);
        } catch (IllegalStateException ignored) {}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Injection has to come first, because logger, session, the bus and the event DAO are
			// all used further down.
			AppComponentFactory.getComponent(this).injectAbstractLoginActivity(this);
			serviceManager = new ResumingServiceManagerOld(logger, this, new Intent(this, LoginService.class));
			super.onCreate(savedInstanceState);
			logger.debug(TAG, "onCreate");
			StartupSync.runStartupSync(this, session, databaseHelper);
			// if account has been created and user is registered, dont show login or register, just continue
			boolean isUserRegistered = !session.isLoggedIn() || session.isUserRegistered();
			if (!isUserRegistered) {
				// session can be created, but user might be logged in but unregistered, in which
				// case show the activity instead
				session.deleteAccount();
				logger.info(TAG, "deleting account");
			} else {
				if (session.isLoggedIn()) {
					logger.debug(TAG, "User already logged in, returning to the app");
					openMainActivity();
					IntercomHelper.hideLauncher();
					// Returning here skips setContentView and every view and helper assigned
					// below.
					return;
				}
			}
			IntercomHelper.showLauncher();
			setContentView(R.layout.activity_content_login);
			usernameEditText = (EditText) findViewById(R.id.login_username);
			PasswordContainer passwordContainer = (PasswordContainer) findViewById(R.id.passwordEditText);
			// The password EditText sits inside a PasswordContainer, so it is taken from there
			// rather than looked up by id.
			passwordEditText = passwordContainer.getPasswordView();
			serverNameField = (ServerNameField) findViewById(R.id.serverNameEditText);
			newUserContainer = (LinearLayout) findViewById(R.id.new_user_container);
			// get the last username and domain to be shown
			String username = userStore.getUsername();
			String domain = userStore.getDomain();
			if (!Strings.isNullOrEmpty(username)) {
				usernameEditText.setText(username);
				// With a remembered username, the cursor starts in the password field.
				passwordEditText.requestFocus();
			}
			if (!Strings.isNullOrEmpty(domain)) {
				serverNameField.setText(domain);
			}
			progressDialog = new MessageDialogHelper(this);
			usernameValidator = new EditTextClearIcon(usernameEditText);
			passwordValidator = new EditTextClearIcon(passwordEditText);
			serverNameValidator = new EditTextClearIcon(serverNameField.getTextView());
			attentionDialog = new NamedFragmentTrigger(getString(R.string.lbl_attention), getFragmentManager());
			// Built now but shown only from showErrorForCode for AUTH_UNAUTHORIZED_NEW; confirming
			// it calls loginDialogCallback.
			String confirmationDialogMessage = getString(R.string.err_invalid_already_logged) + ". " + getString(R.string.msg_continue_login);
			String dialogTitle = getString(R.string.lbl_attention);
			confirmLoginDialog = new MessageDialogTrigger(getFragmentManager(), dialogTitle, confirmationDialogMessage, TRIGGER_TOAST_CONFIRM_LOGIN, loginDialogCallback);
			initViews();
			updateFieldVisibility();
			// request necessary permissions
			permissionHelper = PermissionHelper.requestPhoneAndLocationPermission(this, this);
			permissionHelper.requestMissingPermissions();
		} catch (IndexOutOfBoundsException e) {
			crashLogger.errorWithThrowable(TAG, "onCreate", e);
			throw e;
		}
	}
	@Override
	protected void onDestroy() {
		try {
			logger.debug(TAG, "onDestroy");
			super.onDestroy();
		} catch (IndexOutOfBoundsException e) {
			crashLogger.errorWithThrowable(TAG, "onDestroy", e);
			throw e;
		}
	}
	public void onForgotPasswordClick(View v) {
        ServerPasswordRecoveryDialog dialog = new ServerPasswordRecoveryDialog();
        dialog.showDialog(getFragmentManager());
    }
    public void onLoginButtonClick(View v) {
        attemptLogin();
    }
    @Override
    protected void onPause() {
        try {
			// Undoes the serviceManager.start from onResume each time the screen leaves the
			// foreground.
			serviceManager.dispose();
            super.onPause();
            logger.debug(TAG, "onPause");
        } catch (IndexOutOfBoundsException e) {
            crashLogger.errorWithThrowable(TAG, "onPause", e);
            throw e;
        }
    }
    public void onRegisterClick(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The register page URL comes from a string resource. If no app can view it, startActivity
        // throws and a toast is shown instead.
        i.setData(Uri.parse(v.getResources().getString(R.string.url_taskertools_register)));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.err_browser_no_found, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results are passed on to the helper, which was created with this activity as its
            // listener.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (IndexOutOfBoundsException e) {
            crashLogger.errorWithThrowable(TAG, "onRequestPermissionsResult", e);
            throw e;
        }
    }
	@Override
	protected void onResume() {
		try {
			super.onResume();
			serviceManager.start();
		} catch (IndexOutOfBoundsException e) {
			crashLogger.errorWithThrowable(TAG, "onResume", e);
			throw e;
		}
	}
	@Override
	protected void onStart() {
		try {
			logger.debug(TAG, "onStart");
			super.onStart();
			// Subscribed on every start and disposed in onStop, so these observers only receive
			// bus responses between onStart and onStop.
			apiClient.subscribe(SyncEventBus.RESPONSE_LOGIN_LOADING, connectingObserver);
			apiClient.subscribe(SyncEventBus.RESPONSE_LOGIN_SUCCESS, loginObserver);
			apiClient.subscribe(SyncEventBus.RESPONSE_LOGIN_FAIL, errorObserver);
		} catch (IndexOutOfBoundsException e) {
			crashLogger.errorWithThrowable(TAG, "onStart", e);
			throw e;
		}
	}
	@Override
	protected void onStop() {
		try {
			logger.debug(TAG, "onStop");
			// Releases the three subscriptions made in onStart through the disposables each
			// observer captured in onSubscribe.
			AppUtils.disposeAll(
					connectingDisposable,
					loginDisposable,
					errorDisposable
			);
			super.onStop();
		} catch (IndexOutOfBoundsException e) {
			crashLogger.errorWithThrowable(TAG, "onStop", e);
			throw e;
		}
	}

	/**
	 * Maps a failure type to a toast. AUTH_UNAUTHORIZED_NEW also opens the confirmation dialog
	 * whose callback resends the login as a forced one. Timeout, domain and not-found failures
	 * share the no-response text, and any unlisted type gets the general error.
	 */
	protected void showErrorForCode(NetworkErrorType errorCode) {
        switch (errorCode) {
            case AUTH_BAD_REQUEST_GENERAL:
            case GENERAL_BAD_REQUEST:
                showToast(getString(R.string.err_invalid_login_and_password));
                break;
            case AUTH_UNAUTHORIZED_GENERAL:
                showToast(getString(R.string.err_access_token_expired));
                break;
            case AUTH_UNAUTHORIZED_NEW:
                showToast(getString(R.string.err_invalid_already_logged));
                confirmLoginDialog.trigger(getFragmentManager(), null);
                break;
            case AUTH_BAD_REQUEST_REFRESH_TOKEN_EXPIRED:
                showToast(getString(R.string.err_session_expired));
                break;
            case AUTH_UNAUTHORIZED_DISABLED:
                showToast(getString(R.string.err_user_is_disabled));
                break;
            case AUTH_UNAUTHORIZED_ROLE:
                showToast(getString(R.string.err_not_device_role));
                break;
			case CRITICAL_EXECUTION:
				showToast(getString(R.string.err_network_error_is_internet_connection_good));
				break;
			case CRITICAL_TIMEOUT:
                showToast(getString(R.string.err_no_response));
                break;
			case AUTH_DOMAIN:
				showToast(getString(R.string.err_no_response));
				break;
			case GENERAL_NOT_FOUND:
				showToast(getString(R.string.err_no_response));
				break;
			default:
                showToast(getString(R.string.err_general));
                break;
        }
    }

	protected void openMainActivity() {
		// Hands the session to clearSession, forwards this screen's intent extras to the task
		// list, then finishes this screen and stops LoginService.
		clearSession();
		Intent mainIntent = new Intent(getApplicationContext(), AllTasksActivity.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an existing task list instance and drops the
		// activities above it, rather than stacking a new copy.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle loginExtras = getIntent().getExtras();
		if (loginExtras != null) {
			mainIntent.putExtras(loginExtras);
		}
		startActivity(mainIntent);
		finish();
		Intent stopIntent = new Intent(this, LoginService.class);
		stopService(stopIntent);
	}

	protected void openSplashAfterSync(SyncType loginType) {
		IntercomHelper.hideLauncher();
		clearSession();
		Intent timeIntent = new Intent(getApplicationContext(), SplashActivity.class);
		// add the main activity as the first
		Intent mainIntent = new Intent(getApplicationContext(), AllTasksActivity.class);
		// startActivities builds the back stack in array order, so SplashActivity ends up on top
		// with the task list beneath it.
		Intent[] intents = new Intent[]{
				mainIntent,
				timeIntent
		};
		startActivities(intents);

		// The sync starts with the chosen type before this screen finishes.
		SyncService.start(this, loginType);
		finish();
	}

    void showToast(String text) {
        Toast.makeText(AbstractLoginActivity.this, text, Toast.LENGTH_LONG).show();
    }

	/*
	* Validate fields and show error icons if needed
	* */
	protected boolean validateFields() {
		// All three checks are computed first and every icon is then updated, so one attempt flags
		// each empty field rather than only the first.
		boolean serverNameValid = isServerNameSet();
		boolean userNameValid = hasText(usernameEditText);
		boolean password = hasText(passwordEditText);
		// validate multiple fields
		if (!userNameValid) {
			usernameValidator.showIcon();
		} else {
			usernameValidator.hideIcon();
		}
		if (!password) {
			passwordValidator.showIcon();
		} else {
			passwordValidator.hideIcon();
		}
		if (!serverNameValid) {
			serverNameValidator.showIcon();
		} else {
			serverNameValidator.hideIcon();
		}
		return serverNameValid && userNameValid && password;
	}

	/**
	 * Receives RESPONSE_LOGIN_FAIL values. Each one is cast to BaseNetworkException, so only that
	 * type may be published on this topic. After the message, all three fields get their error
	 * icon, whichever one was at fault.
	 */
	class ErrorObserver implements Observer<Throwable> {
		@Override
		public void onSubscribe(Disposable d) {
			errorDisposable = d;
		}
		@Override
		public void onNext(Throwable e) {
			logger.errorWithThrowable(TAG, "Error!", e);
			BaseNetworkException networkException = (BaseNetworkException) e;
			NetworkErrorType errorCode = networkException.getErrorType();
			showErrorForCode(errorCode);
			usernameValidator.showIcon();
			passwordValidator.showIcon();
			serverNameValidator.showIcon();
		}
		@Override
		public void onError(Throwable e) {
			// Errors on the stream itself, as opposed to published failures, go only to crash
			// reporting.
			lt.telnolor.tasker.core.reports.CrashReporter.reportException(e);
		}
		@Override
		public void onComplete() {
		}
	}
	class LoginResultObserver implements Observer<AuthSuccess> {
		@Override
		public void onSubscribe(Disposable d) {
			loginDisposable = d;
		}
		@Override
		public void onNext(AuthSuccess result) {
			try {
				// Any exception in this block, including a failed cast of the credentials, is
				// logged, shown as a toast and reported, and the user stays on the form.
				PasswordAuthRequest credentials = (PasswordAuthRequest) result.getCredentials();
				String responseString = result.getPassword();
				boolean savedNewAccount = session.registerAccount(responseString, credentials, result.getAccessToken());
				// The progress dialog is hidden before the result is checked, so a false
				// registerAccount result leaves the form usable with a retry toast.
				progressDialog.hide();
				if (!savedNewAccount) {
					showToast("Login not successful, try again");
					return;
				}
				logger.debug(TAG, "Created account success");
				// Compared against the values stored at the previous login, which is why they are
				// overwritten only after this check. The same domain and username keeps local
				// data; anything else wipes it and syncs as a first login.
				if (serverNameField.getValue().equals(userStore.getDomain()) && credentials.getUsername().equals(userStore.getUsername())) {
					openSplashAfterSync(SyncType.SAME_USER_LOGIN);
				} else {
					logger.debug(TAG, "DELETE EVERYTHING, NOT SAME USER");
					dataCleaner.deleteEverything();
					openSplashAfterSync(SyncType.FIRST_LOGIN);
				}
				// remember the domain and username for the next login
				userStore.setDomain(serverNameField.getValue());
				userStore.setUsername(usernameEditText.getText().toString());
			} catch (Exception e) {
				logger.errorWithThrowable(TAG, "crash", e);
				showToast(e.getMessage());
				lt.telnolor.tasker.core.reports.CrashReporter.reportException(e);
				CrashReporter.logException(e);
			}
		}
		@Override
		public void onError(Throwable e) {
			lt.telnolor.tasker.core.reports.CrashReporter.reportException(e);
		}
		@Override
		public void onComplete() {
		}
	}
	/**
	 * Tracks RESPONSE_LOGIN_LOADING: true shows the connecting message and false hides it.
	 * LoginResultObserver also hides it when an auth success arrives.
	 */
	class ConnectingObserver implements Observer<Boolean> {
			   @Override
			   public void onSubscribe(Disposable d) {
				   connectingDisposable = d;
			   }
			@Override
			public void onNext(Boolean connecting) {
				if (connecting) {
					progressDialog.showMessage(getString(R.string.msg_connecting), null);
				} else {
					progressDialog.hide();
				}
			}
			@Override
			public void onError(Throwable e) {
				lt.telnolor.tasker.core.reports.CrashReporter.reportException(e);
			}
			@Override
			public void onComplete() {
			}
		}

}
