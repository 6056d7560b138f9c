/*
 * A diagnostics dialog that lays out keyed status rows (icon rows and text rows) and fills them
 * from device settings, reachability checks and stored sync data, plus two static blocks of device
 * and app details. onAttach injects the dependencies; onCreateView builds the rows, creates the
 * GCM status view, then subscribes to job-info events and runs the first refresh. Reachability
 * checks run on a new-thread scheduler and post results to the main thread; their disposables are
 * collected in a composite that is replaced on every run and disposed with the view. The retry
 * button posts a register command and starts the GCM view, and a job-info message equal to
 * SelfTestSuccessCheck.KEY then calls its onFinish2.
 */
package lt.telnolor.tasker.core.diagnostics;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatus;

import io.reactivex.Observer;
import io.reactivex.Scheduler;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.bugreport.BugReportHelper;
import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.android.AndroidSettings;
import lt.telnolor.tasker.core.android.LocationSettings;
import lt.telnolor.tasker.core.android.NetworkUtils;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.dialogs.DialogStyler;
import lt.telnolor.tasker.core.dialogs.MessageDialog;
import lt.telnolor.tasker.core.fcm.FcmRegistrationIntentService;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.location.LocationException;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.models.core.AllTasks;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.SyncStarter;
import lt.telnolor.tasker.core.sync2.events.GcmCheckProvider;
import lt.telnolor.tasker.core.ui.WindowUtils;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.demo.R;

import org.threeten.bp.format.DateTimeFormatter;

public class SelfTestDialog extends DialogFragment implements View.OnClickListener {
	public static final String TAG = SelfTestDialog.class.getSimpleName();

	private static final String INTERNET_ACCESS_KEY = "internet_access_image";
	private static final String LOCATION_PROVIDER_KEY = "location_provider_enabled_image";
	private static final String LOCATION_BUTTON_KEY = "location_button_enabled_image";
	private static final String LOCATION_ACCURACY_KEY = "location_accuracy";
	private static final String LOCATION_PROVIDERS_KEY = "location_providers";
	private static final String BLUETOOTH_KEY = "bluetooth_enabled_image";
	private static final String SYNC_KEY = "sync_enabled_image";
	private static final String AIRPLANE_MODE_KEY = "airplane_mode_enabled_image";
	private static final String NFC_KEY = "nfc_enabled_feature_image";
	private static final String UNKNOWN_SOURCES_KEY = "unknown_sources_enabled_image";
	private static final String GCM_ID_KEY = "gcm_registration_id";
	private static final String LOCATION_TEXT_KEY = "location_text_view";
	private static final String DO_NOT_DISTURB_KEY = "do_not_disturb_text_view";
	private static final String KEY_REQUIRED_KEY = "key_required_text_view";
	private static final String KEY_NOT_REQUIRED_KEY = "key_notrequired_text_view";
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String GOOGLE_ACCESS_KEY = "google_access_image";
	private static final String TASKERTOOLS_ACCESS_KEY = "taskertools_access_image";

	/**
	 * The injected fields are filled in onAttach, so none of them can be used before the fragment
	 * is attached.
	 */
	@Inject Logger logger;
	@Inject AppSettings syncStatus;
	@Inject AccountSession accountManager;
	@Inject EventBus eventBus;
    @Inject Storage appSettings;
    @Inject DataCleaner authState;
    @Inject LocationTracker locationTracker;
	/**
	 * Keyed by the *_KEY constants; setImageByKey and setTextByKey throw for a key that
	 * populateItems did not register, and a repeated key would leave only the last row's view in
	 * the map.
	 */
	private Map<String, ImageView> imageViews = new LinkedHashMap<>();
	private Map<String, TextView> textViews = new LinkedHashMap<>();
	/**
	 * Holds the job-info subscription from listenForSelfTestEvents; it is disposed in
	 * onDestroyView.
	 */
	private io.reactivex.disposables.Disposable subscription;
    /**
     * Null until the first runChecks, which replaces it on every run.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Set in initialize before the first refresh, because every asynchronous check subscribes on
     * it.
     */
    private Scheduler ioScheduler;
    private GcmStatusView gcmCheck;
    private LinearLayout smallContainer;
    /**
     * Saved in createContentView and reused by addImageRow, addTextRow and addMapRows, so it must
     * be set before any rows are added.
     */
    private LayoutInflater inflater;
    /**
     * Used as the inflate parent for row layout parameters even when the row is added to another
     * container.
     */
    private LinearLayout itemsContainer;

    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Kept public and without arguments so the framework can recreate the fragment; show3 also
     * creates it this way.
     */
    public SelfTestDialog() {
	}

	/**
	 * The GCM status view is started only after the register command has been posted with a
	 * GcmCheckProvider.
	 */
	private void onSyncRequested() {
		eventBus.post(SyncEventBus.COMMAND_REGISTER, new GcmCheckProvider());
        gcmCheck.start();
	}

    /**
     * Reached when a job-info event carries SelfTestSuccessCheck.KEY; it only hands over to the
     * status view's onFinish2.
     */
    private void startGcmCheck() {
        gcmCheck.onFinish2();
    }

    /**
     * A failed connection and an error both show the error icon; the disposable joins the current
     * composite, so a new run or onDestroyView drops a ping that has not returned yet.
     */
    private void checkGoogleAccess() {
        new PingChecker(logger)
            .pingAsync("www.google.com")
            .subscribeOn(ioScheduler)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Boolean value) {
                    setImageByKey(GOOGLE_ACCESS_KEY, value);
                }

                @Override
                public void onError(Throwable e) {
                    setImageByKey(GOOGLE_ACCESS_KEY, false);
                }

                @Override
                public void onComplete() {
                    // no-op
                }
            });
    }

    /**
     * Each value the observable emits updates the icon for as long as the subscription lives, and
     * an error leaves the error icon shown.
     */
    private void checkInternetAccess() {
        NetworkUtils.observeNetworkConnected(getActivity())
            .subscribeOn(ioScheduler)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Boolean value) {
                    setImageByKey(INTERNET_ACCESS_KEY, value);
                }

                @Override
                public void onError(Throwable e) {
                    setImageByKey(INTERNET_ACCESS_KEY, false);
                }

                @Override
                public void onComplete() {
                    // no-op
                }
            });
    }

    /**
     * Same flow as checkGoogleAccess, pinging a different host and updating its own icon row.
     */
    private void checkTaskerToolsAccess() {
        new PingChecker(logger)
            .pingAsync("www.service-host.example")
            .subscribeOn(ioScheduler)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Boolean value) {
                    setImageByKey(TASKERTOOLS_ACCESS_KEY, value);
                }

                @Override
                public void onError(Throwable e) {
                    setImageByKey(TASKERTOOLS_ACCESS_KEY, false);
                }

                @Override
                public void onComplete() {
                    // no-op
                }
            });
    }

    /**
     * Called once per view creation from initialize; events whose message is not
     * SelfTestSuccessCheck.KEY are only logged, and errors are logged instead of shown.
     */
    private void listenForSelfTestEvents() {
        eventBus.subscribe(SyncEventBus.COMMAND_JOB_INFO, new Observer<JobStatus>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Kept so onDestroyView can end the event-bus subscription together with the view.
                subscription = d;
            }

            @Override
            public void onNext(JobStatus value) {
                logger.debug(TAG, " " + value);
                String status = value.getMessage();

                if (!SelfTestSuccessCheck.KEY.equals(status)) return;
                startGcmCheck();
            }

            @Override
            public void onError(Throwable t) {
                logger.debugWithThrowable(TAG, "debug", t);
            }

            @Override
            public void onComplete() {
                logger.debug(TAG, "onCompleted");
            }
        });
    }

    /**
     * Inflates one icon row, sets its label and registers its ImageView under the key; the icon
     * stays unset until resetStatuses or a check sets it.
     */
    private void addImageRow(LinearLayout parentContainer, String key, @StringRes int textResId)
    {
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.dev_app_test_item, itemsContainer, false);
        final ImageView img = (ImageView) item.findViewById(R.id.imageView);
        final TextView t = (TextView) item.findViewById(R.id.textView);
        t.setText(textResId);
        imageViews.put(key, img);
        parentContainer.addView(item);
    }

    /**
     * Same as addImageRow, but registers the value TextView, so setTextByKey replaces only the
     * value and keeps the label.
     */
    private void addTextRow(LinearLayout parentContainer, String key, @StringRes int textResId)
    {
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.dev_app_test_text, itemsContainer, false);
        TextView keyText = (TextView)item.findViewById(R.id.key_text_view);
        TextView valueText = (TextView) item.findViewById(R.id.value_text_view);
        keyText.setText(textResId);
        textViews.put(key, valueText);
        parentContainer.addView(item);
    }

    /**
     * Returns an empty string when the fragment is detached or its activity is finishing, so text
     * set late by a check cannot fail on a missing activity.
     */
    private String getStringSafe(@StringRes int resId) {
        Activity activity = getActivity();

        if (activity == null) return "";
        if (activity.isFinishing()) return "";

        return activity.getResources().getString(resId);
    }

    private void initialize() {
        // Must come before refresh, because runChecks subscribes the asynchronous checks on this
        // scheduler.
        ioScheduler = io.reactivex.schedulers.Schedulers.newThread();

        listenForSelfTestEvents();
        refresh();
    }

    /**
     * The order matters: the inflater and itemsContainer must be set before populateItems uses
     * them, and resetStatuses runs only after all rows exist, so every icon starts as an error and
     * the location text reads unavailable.
     */
    private View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        dialog.setTitle(R.string.lbl_build_info);
        this.inflater = inflater;
        LinearLayout r = (LinearLayout) inflater.inflate(
            R.layout.dialog_self_test, container, false);

        View refreshBtn = r.findViewById(R.id.button_retry);
        itemsContainer = (LinearLayout) r.findViewById(R.id.items_container);
        populateItems(itemsContainer);

        View closeBtn = r.findViewById(R.id.button_submit);
        closeBtn.setOnClickListener(dismissListener);

        // This button and the clear-data button both go to onClick on the fragment, which tells
        // them apart by view id.
        View gcmRegIdBtn = r.findViewById(R.id.gcm_registration_id_button);
        gcmRegIdBtn.setOnClickListener(SelfTestDialog.this);

        View clearDataBtn = r.findViewById(R.id.clear_data);
        clearDataBtn.setOnClickListener(SelfTestDialog.this);

        // Filled once here with the device and app details; refresh does not rebuild it.
        smallContainer = (LinearLayout) r.findViewById(R.id.small_ll_container);
        populateSmallContainer(inflater, smallContainer);

        refreshBtn.setOnClickListener(this);

        resetStatuses();

        return r;
    }

    /**
     * The rows appear in call order, and every key that runChecks or showLocation sets must be
     * registered here with the matching row kind, or the setter throws.
     */
    private void populateItems(LinearLayout container) {
        addTextRow(container, KEY_REQUIRED_KEY, R.string.dev_required);
        addImageRow(container, INTERNET_ACCESS_KEY, R.string.dev_internet_access);
        addImageRow(container, GOOGLE_ACCESS_KEY, R.string.dev_google_access);
        addImageRow(container, TASKERTOOLS_ACCESS_KEY, R.string.dev_taskertools_access);
        addTextRow(container, KEY_NOT_REQUIRED_KEY, R.string.dev_not_required);
        addImageRow(container, LOCATION_PROVIDER_KEY, R.string.dev_location_enabled);
        addImageRow(container, LOCATION_BUTTON_KEY, R.string.dev_location_button_enabled);
        addTextRow(container, LOCATION_ACCURACY_KEY, R.string.dev_location_accuracy);
        addTextRow(container, LOCATION_PROVIDERS_KEY, R.string.dev_location_providers);
        addImageRow(container, BLUETOOTH_KEY, R.string.dev_bluetooth_enabled);
        addImageRow(container, SYNC_KEY, R.string.dev_android_sync_enabled);
        addImageRow(container, AIRPLANE_MODE_KEY, R.string.dev_airplane_mode);
        addImageRow(container, NFC_KEY, R.string.dev_nfc_enabled);
        addImageRow(container, UNKNOWN_SOURCES_KEY, R.string.dev_unknown_sources);
        addTextRow(container, DO_NOT_DISTURB_KEY, R.string.dev_do_not_disturb_mode);
        addTextRow(container, LOCATION_TEXT_KEY, R.string.lbl_device_location);
        addTextRow(container, GCM_ID_KEY, R.string.dev_gcm_registration_id);
    }

    /**
     * Returns the localized "not synchronized" text when no sync time is stored; otherwise it
     * formats year-month-day and a 24-hour time with Locale.US, so the digits are always ASCII.
     */
    private String getLastSyncTime() {
        org.threeten.bp.OffsetDateTime lastSyncTime = syncStatus.getLastSyncTime();
        if (lastSyncTime == null) {
            return getStringSafe(R.string.dev_not_synchronized);
        }

        return DateTimeFormatter.ofPattern(DATE_FORMAT, Locale.US).format(lastSyncTime);
    }

    /**
     * Views are cleared first so a repeated call does not duplicate rows; the caller passes
     * smallContainer as ll, so removing from one and adding to the other act on the same layout.
     */
    private void populateSmallContainer(LayoutInflater inflater, LinearLayout ll) {

        ll.removeAllViews();
        final TextView tv1 = (TextView) inflater.inflate(R.layout.dev_textview_title, ll, false);
        final TextView tv2 = (TextView) inflater.inflate(R.layout.dev_textview_title, ll, false);

        tv1.setText(R.string.dev_device);
        tv2.setText(R.string.dev_application);

        // Each heading is added directly before its rows: first the device heading and rows, then
        // the application heading and rows.
        smallContainer.addView(tv1);
        addMapRows(smallContainer, getDeviceInfo());

        smallContainer.addView(tv2);
        addMapRows(smallContainer, getAppInfo());
    }

    /**
     * Rows follow the map's iteration order, which is insertion order for the LinkedHashMaps built
     * by getDeviceInfo and getAppInfo.
     */
    private void addMapRows(LinearLayout container, Map<String, String> map)
    {
        for (Map.Entry<String, String> entry: map.entrySet()) {
            final View item = inflater.inflate(R.layout.dev_app_test_text, container, false);
            final TextView key = (TextView) item.findViewById(R.id.key_text_view);
            final TextView value = (TextView) item.findViewById(R.id.value_text_view);
            // The key gets a colon and a space appended, so a label "CPU" is shown as "CPU: ".
            key.setText(String.format("%s: ", entry.getKey()));
            value.setText(entry.getValue());
            container.addView(item);
        }
    }

    /**
     * Reset comes first, so each icon shows the error state until its check reports. Synchronous
     * checks overwrite their icon at once, and asynchronous ones update it when their result
     * arrives on the main thread.
     */
    private void refresh() {
        resetStatuses();
        runChecks();
    }

    private void runChecks() {
        // A fresh composite per run; the previous one is disposed first, so earlier pings and
        // network watches no longer update the icons.
        if (disposables != null) disposables.dispose();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        checkInternetAccess();
        checkTaskerToolsAccess();
        checkGoogleAccess();
        // From here on, the checks read settings synchronously on the calling thread and set their
        // rows directly.
        setImageByKey(NFC_KEY, AndroidSettings.isNfcEnabled(getActivity()));
        setImageByKey(LOCATION_PROVIDER_KEY, LocationSettings.isLocationAvailable(logger, getActivity()));
        setImageByKey(LOCATION_BUTTON_KEY, LocationSettings.isLocationModeOn(getActivity()));
        setImageByKey(SYNC_KEY, AndroidSettings.isMasterSyncEnabled());
        setImageByKey(UNKNOWN_SOURCES_KEY, AndroidSettings.canInstallUnknownApps(getActivity()));
        setImageByKey(AIRPLANE_MODE_KEY, AndroidSettings.isAirplaneModeOn(getActivity()));
        setImageByKey(BLUETOOTH_KEY, AndroidSettings.isBluetoothEnabled());
        // Zen mode and location mode are shown as their raw numbers, made into text by string
        // concatenation.
        setTextByKey(DO_NOT_DISTURB_KEY, "" + AndroidSettings.getZenMode(getActivity()));
        setTextByKey(LOCATION_ACCURACY_KEY,"" + LocationSettings.getLocationMode(getActivity()));
        setTextByKey(LOCATION_PROVIDERS_KEY, LocationSettings.getEnabledProviders(getActivity()));
        setTextByKey(GCM_ID_KEY, syncStatus.getRegistrationId());
    }

    /**
     * true selects the check-circle drawable and false the error drawable.
     */
    private void setImageStatus(ImageView view, boolean status) {
		view.setImageResource(status? R.drawable.ic_check_circle_red_24dp : R.drawable.ic_error_red_24dp);
	}

	private void setImageByKey(String key, boolean status) {
		ImageView img = imageViews.get(key);
		// Fails fast, so a key that populateItems never registered shows up at once instead of
		// leaving the row unchanged.
		if (img == null) throw new IllegalArgumentException("image view not found by key");

		setImageStatus(img, status);
	}

	private void showLocationUnavailable() {
		setTextByKey(LOCATION_TEXT_KEY, getStringSafe(R.string.err_cant_get_location));
	}

	/**
	 * Each known error type maps to its own localized string; any other type falls back to the
	 * fixed English "Location error".
	 */
	private void showLocationError(LocationException e) {
        String message;
        LocationException.ErrorType type = e.getType();
        switch (type) {
            case CONNECTION_ERROR:
                message = getStringSafe(R.string.dev_error_google_play_services);
                break;
            case PROVIDER_NOT_ENABLED:
                message = getStringSafe(R.string.dev_location_disabled);
                break;
            case NO_PERMISSION:
                message = getStringSafe(R.string.err_no_storage_permissions);
                break;
            default:
                message = "Location error";
                break;
        }

		setTextByKey(LOCATION_TEXT_KEY, message);
	}

	/**
	 * Produces two lines, the latitude label and value and then the longitude label and value,
	 * with the doubles printed by %s.
	 */
	private void showLocation(Location location) {
		setTextByKey(
            LOCATION_TEXT_KEY,
            String.format("%s: %s\n%s: %s",
            getStringSafe(R.string.dev_latitude), location.getLatitude(),
            getStringSafe(R.string.dev_longitude), location.getLongitude()));
	}

	/**
	 * Throws for any key that addTextRow did not register, and names the key in the message.
	 */
	private void setTextByKey(String key, String value) {
		TextView textView = textViews.get(key);

		if (textView == null) {
			throw new IllegalArgumentException("bad provided key: " + key);
		}

		textView.setText(value);
	}

	/**
	 * Only icons and the location text are reset; the other text rows keep their last values until
	 * runChecks sets them again.
	 */
	private void resetStatuses() {
		for (ImageView img : imageViews.values()) {
			setImageStatus(img, false);
		}

        showLocationUnavailable();
	}

    /**
     * Creates a fresh instance and shows it under TAG through showWith.
     */
    public static void show3(FragmentManager fm) {
        SelfTestDialog dialog = new SelfTestDialog();
        dialog.showWith(fm);
    }

	/**
	 * Needs an attached activity, because it calls getActivity() without a null check. Keys are
	 * localized labels apart from the literal "Domain", and two labels with the same text would
	 * collapse into one entry.
	 */
	public Map<String, String> getAppInfo() {
		Resources r = getActivity().getResources();
		Map<String, String> map = new LinkedHashMap<>();
		map.put("Domain", AppConfig.SERVER_ID);
		map.put(r.getString(R.string.lbl_subdomain_name), accountManager.getUsername());
		map.put(r.getString(R.string.lbl_account_type), r.getString(R.string.account_type));
		map.put(r.getString(R.string.lbl_content_provider), r.getString(R.string.content_provider_authority));
		map.put(r.getString(R.string.lbl_version), r.getString(R.string.version_name));
		map.put(r.getString(R.string.lbl_version_hash), r.getString(R.string.version_hash));
		map.put(r.getString(R.string.lbl_package_name), getActivity().getApplicationContext().getPackageName());
		map.put(r.getString(R.string.lbl_app_name), r.getString(R.string.tasker_app_name));
		map.put(r.getString(R.string.lbl_last_sync_time), getLastSyncTime());

		return map;
	}

	/**
	 * Needs an attached activity, like getAppInfo, and keeps insertion order for display.
	 */
	public Map<String, String> getDeviceInfo() {
		Resources r = getActivity().getResources();
		Map<String, String> map = new LinkedHashMap<>();
		DeviceInfo di = new DeviceInfo(getActivity());
		map.put(r.getString(R.string.dev_bootloader), di.getBootloader());
		map.put(r.getString(R.string.dev_cpu), di.getCpuAbi());
		map.put(r.getString(R.string.dev_device_model), String.format("%s %s", di.getDevice(), di.getModel()));
		// Shows the display name followed by the size; for example a width of 1080 and a height of
		// 2340 give "name: 1080x2340".
		map.put(r.getString(R.string.dev_display), String.format("%s: %sx%s", di.getDisplay(), di.getDisplayWidth(), di.getDisplayHeight()));
		map.put(r.getString(R.string.dev_hardware), di.getHardware());
		map.put(r.getString(R.string.dev_manufacturer), di.getManufacturer());
		map.put(r.getString(R.string.dev_version), di.getAndroidVersion());
		map.put(r.getString(R.string.dev_network_type), di.getNetworkType());
        map.put(r.getString(R.string.dev_location_enabled), String.valueOf(di.isLocationEnabled()));
        map.put(r.getString(R.string.dev_bluetooth_enabled), String.valueOf(di.isBluetoothOn()));
        map.put(r.getString(R.string.dev_mobile_connected), String.valueOf(di.isMobileConnected()));
        map.put(r.getString(R.string.dev_wifi_connected), String.valueOf(di.isWifiConnected()));
        // The memory and storage values are formatted by StorageReportFormatter from the same
        // DeviceInfo.
        map.put(r.getString(R.string.dev_memory), StorageReportFormatter.formatMemory(di));
        map.put(r.getString(R.string.dev_internal_storage), StorageReportFormatter.formatInternalDisk(di));
        map.put(r.getString(R.string.dev_external_storage), StorageReportFormatter.formatExternalDisk(di));
		return map;
	}

    /**
     * The dialog window is set up here, once the activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowUtils.setupDialogWindow(getDialog());
    }

    /**
     * Injection happens here, before onCreateView, so the injected fields are ready by the time
     * initialize runs.
     */
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

        AppComponentFactory
            .getComponent(activity.getApplicationContext())
            .inject(this);
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            // Retry first sends the register command and starts the GCM view, then resets and
            // reruns every check.
            case R.id.button_retry:
                onSyncRequested();
                refresh();
                break;
            // Only schedules FCM registration; the id row is updated on a later refresh.
            case R.id.gcm_registration_id_button:
                FcmRegistrationIntentService.startScheduledRegistration(getActivity());
                break;
            // Nothing is deleted until the confirmation dialog's callback reports that the user
            // confirmed.
            case R.id.clear_data:
                MessageDialog.MessageDialogCallback callback = new MessageDialog.MessageDialogCallback() {
                    @Override
                    public void onConfirmed(String name) {
                        // On success the task list is restarted in a fresh task, NEW_TASK together
                        // with CLEAR_TASK clearing the back stack. Then a toast is shown, a sync
                        // is started and observers of ALL_TASKS_URI are notified. On failure only
                        // an error toast is shown.
                        if (authState.deleteEverythingButUser()) {
                            Intent intent = new Intent(getActivity(), AllTasksActivity.class);
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Toast.makeText(getActivity().getApplicationContext(), R.string.msg_cleanup_successful,
                                Toast.LENGTH_SHORT).show();

                            new SyncStarter(getActivity().getApplicationContext())
                                .startSync();

                            getActivity().getContentResolver().notifyChange(
                                AllTasks.ALL_TASKS_URI, null);
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), R.string.err_cleanup_failed,
                                Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Cancelling leaves the local data untouched.
                    @Override
                    public void onCancelled() {

                    }
                };
                MessageDialog dialog = MessageDialog.newInstance();

                dialog.showWithText(getFragmentManager(),
                    getString(R.string.lbl_clear_data),
                    getString(R.string.msg_do_you_wish_to_clear_local_data),
                    TAG,
                    null,
                    callback
                );
                break;
        }
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        View v = createContentView(inflater, container, savedInstanceState);
        // The GCM status view is created before initialize subscribes to job-info events, because
        // an incoming success event calls into it.
        gcmCheck = new GcmStatusView(getActivity(), v.findViewById(R.id.gcm_check_container));
        initialize();
        return v;
    }

    /**
     * Both the event subscription and the current composite of checks are disposed, so no callback
     * updates views after they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.disposeAll(subscription);
        AppUtils.disposeAll(disposables);
    }

    /**
     * Paired with onResume, so the dialog is registered with BugReportHelper only while it is
     * resumed.
     */
    @Override
	public void onPause() {
		super.onPause();
		BugReportHelper.getInstance()
			.unregisterDialog(getTag()); // clean
	}

    @Override
	public void onResume() {
		super.onResume();
		BugReportHelper.getInstance()
			.registerDialog(getTag(), getDialog()); // set

    }

    /**
     * The title divider is tinted here, after the view has been created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DialogStyler.tintTitleDivider(getActivity(), getDialog());
    }

    /**
     * Shows the dialog under TAG, so the getTag() value used in onResume and onPause is TAG.
     */
    public void showWith(FragmentManager fm) {
        super.show(fm, TAG);
    }
}
