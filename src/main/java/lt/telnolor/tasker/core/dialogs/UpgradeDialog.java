/*
 * Drives a self-update of the app. Depending on an UpdateState it either points the user to a Play
 * Store link or downloads an apk, checks it against an expected checksum and hands it to the
 * system installer. The download is posted as a sync job on the event bus, named "download_apk_"
 * plus a per-dialog downloadId. Two observers subscribed in onStart filter bus events by that name
 * to move the state and the progress bar. setStatus stores the state and calls updateView, which
 * maps each state to the message, button and progress shown, and status, error message and
 * downloadId are kept across recreation through the saved instance state.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import app.logging.Logger;

import app.sync.events.SyncEventBus;
import app.sync.events.SyncServiceStatusInfo;
import app.sync.jobs.JobStatus;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.android.AndroidSettings;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.places.UrlOpener;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.media.FileUtils;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.events.WrapperSyncProvider;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.update.UpdateState;
import lt.telnolor.tasker.demo.R;

@Deprecated
public class UpgradeDialog extends BaseDialogFragment implements ErrorDialog.Callback {

    /**
     * Fragment tag under which confirmDialog shows the unknown-sources prompt.
     */
    public static final String CONFIRM_DIALOG_TAG = "tag_confirm_dialog";

    /**
     * Bundle key for downloadId, written in onSaveInstanceState and read back in createContent.
     */
    public static final String SAVED_STATE_KEY = "KEY_SAVED_STATE_TAG";

    public static final String TAG = UpgradeDialog.class.getSimpleName();

    private static final String STATE_KEY = "state";

    private static final String CUSTOM_ERROR_MESSAGE_KEY = "custom_error_message";

    /**
     * Current step of the upgrade; onSubmitClicked and updateView both branch on it, and it is
     * saved under STATE_KEY.
     */
    private UpdateState status;

    private String errorMessage;

    private TextView playStoreLink;

    private MessageDialogTrigger confirmDialog;

    @Inject
    Storage fileStore;

    @Inject
    EventBus eventBus;

    @Inject
    AccountSession account;

    /**
     * Local apk location from FileSourceFactory, set in createContent. It is passed to the
     * download job, then checked and installed by verifyAndInstall.
     */
    private StoredFile apkFile;

    private Disposable statusSubscription;

    private Disposable progressSubscription;

    private DownloadProgressObserver progressObserver;

    private DownloadStatusObserver statusObserver = new DownloadStatusObserver();

    /**
     * Random UUID for this dialog, restored after recreation so that events from a job started
     * before a rotation still match the job name.
     */
    private String downloadId;

    @Inject
    Logger logger;

    /**
     * Filled by readArguments from the "upgrade_url" argument; a "market:" prefix selects the Play
     * Store path in onActivityCreated.
     */
    String upgradeUrl;

    /**
     * Expected apk checksum from the arguments, compared with the stored file before installing.
     */
    String fileChecksum;

    /**
     * The NOT_REQUIRED default means the first submit tap starts the download.
     */
    public UpgradeDialog() {
        status = UpdateState.NOT_REQUIRED;
    }

    public View.OnClickListener submitListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onSubmitClicked();
        }
    };

    /**
     * Returns false and shows the unknown-sources prompt when the app may not install packages;
     * confirming that prompt leads to openSecuritySettings.
     */
    private boolean checkInstallPermission() {
        if (!AndroidSettings.canInstallUnknownApps(getActivity())) {
            confirmDialog.trigger(getFragmentManager(), null);
            return false;
        }
        return true;
    }

    private void hideProgress() {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    private void onUnknownSourcesConfirmed() {
        openSecuritySettings();
    }

    /**
     * Only upgradeUrl is required. The checksum may be null and is stored under its own argument
     * key, which readArguments reads back.
     */
    public static UpgradeDialog newInstance(String upgradeUrl, String fileChecksum) {
        if (upgradeUrl == null) {
            throw new IllegalArgumentException("upgrade url can not be null");
        }
        UpgradeDialog fragment = new UpgradeDialog();
        Bundle args = new Bundle();
        args.putString("upgrade_url", upgradeUrl);
        args.putString("upgrade_file_checksum", fileChecksum);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null message falls back to the generic upgrade-failure text. The submit button becomes OK,
     * and in the error states onSubmitClicked treats that tap as a dismiss.
     */
    private void showError(String message) {
        this.errorMessage = message;
        hideProgress();
        if (messageView != null) {
            if (errorMessage != null) {
                messageView.setText(errorMessage);
            } else {
                messageView.setText(R.string.err_upgrade_failed);
            }
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText(R.string.btn_ok);
        }
    }

    /**
     * setStatus assigns DOWNLOADED before calling updateView, so the trailing onSubmitClicked goes
     * straight to verifyAndInstall and the install starts without a tap.
     */
    private void showDownloaded() {
        hideProgress();
        if (messageView != null) {
            messageView.setText(R.string.lbl_upgrade_downloaded_text);
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText(R.string.btn_install);
        }
        onSubmitClicked();
    }

    /**
     * Hides the submit button while the job runs; onSubmitClicked also ignores taps in
     * DOWNLOADING.
     */
    private void showDownloading() {
        showProgress();
        if (messageView != null) {
            messageView.setText(R.string.lbl_upgrade_downloading_text);
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.GONE);
            submitButton.setText(R.string.btn_ok);
        }
    }

    /**
     * Static so any activity can show it. It builds the install error text from the account's
     * username and uses TAG as the dialog tag.
     */
    public static void showErrorDialog(Activity activity, AccountSession account, ErrorDialog.Callback callback) {
        String url = account.getUsername();
        ErrorDialog.newInstance().showWithCallback(
                activity.getFragmentManager(),
                activity.getString(R.string.err_general),
                AppUtils.buildInstallErrorMessage(activity, url), TAG,
                callback);
    }

    private void closeDialog() {
        dismiss();
    }

    private void showUpgradeRequired() {
        hideProgress();
        if (messageView != null) {
            messageView.setText(R.string.lbl_upgrade_text);
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText(R.string.btn_ok);
        }
        playStoreLink.setVisibility(View.GONE);
    }

    /**
     * The link opens upgradeUrl through UrlOpener instead of downloading the apk.
     */
    private void showPlayStoreUpgrade() {
        hideProgress();
        if (messageView != null) {
            messageView.setText(R.string.lbl_upgrade_text_from_play_store);
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setText(R.string.btn_ok);
        }
        playStoreLink.setVisibility(View.VISIBLE);
        playStoreLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlOpener.open(getActivity(), upgradeUrl);
            }
        });
    }

    private void showProgress() {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog(FragmentManager fm) {
        show(fm, TAG);
    }

    public View.OnClickListener cancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onCancelClicked();
        }
    };

    /*
    * UI
    */
    Button cancelButton;

    Button submitButton;

    ProgressBar progressBar;

    TextView messageView;

    /**
     * Must run after createView inflates the layout. It routes the two buttons to onCancelClicked
     * and onSubmitClicked, and the progress bar starts indeterminate until onProgress receives a
     * percentage.
     */
    void bindViews(View v) {
        cancelButton = v.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelListener);
        submitButton = v.findViewById(R.id.button_submit);
        submitButton.setOnClickListener(submitListener);
        progressBar = v.findViewById(R.id.progressBar);
        progressBar.setIndeterminate(true);
        messageView = (TextView) v.findViewById(R.id.textViewUpgrade);
        playStoreLink = (TextView) v.findViewById(R.id.playstore_url);
    }

    View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_dialog_upgrade, container, false);
    }

    /**
     * Checks the install permission and posts the download job for the apk.
     */
    protected void startDownload() {
        if(!checkInstallPermission()) {
            return;
        }
        // The job name embeds downloadId so that both observers can pick out this job's events
        // from the shared bus.
        eventBus.post(SyncEventBus.COMMAND_REGISTER, new WrapperSyncProvider(apkFile, "download_apk_" + downloadId));
    }

    /**
     * Returns null when the fragment is detached, and showError then shows the generic failure
     * text.
     */
    protected String getDiskSpaceError() {
        if (isAdded()) {
            return getString(R.string.err_disk_space_not_enough);
        }
        return null;
    }

    public UpdateState getStatus() {
        return status;
    }

    public void onCancelClicked() {
        dismiss();
    }

    /**
     * NOT_REQUIRED starts the download, DOWNLOADED verifies and installs, DOWNLOADING ignores the
     * tap, and every other state closes the dialog.
     */
    public void onSubmitClicked() {
        if (status == UpdateState.NOT_REQUIRED) {
            startDownload();
        } else if (status == UpdateState.DOWNLOADED) {
            verifyAndInstall();
        } else if (status != UpdateState.DOWNLOADING) {
            dismiss();
        }
    }

    /**
     * A missing file or a checksum mismatch moves to CANCELED. A mismatching file is deleted
     * first, so a later attempt does not reuse it. Otherwise the result is installApk's.
     */
    boolean verifyAndInstall() {
        if(!checkInstallPermission()) {
            return false;
        }
        if (!apkFile.exists()) {
            setStatus(UpdateState.CANCELED);
            return false;
        }
        if (!apkFile.matchesChecksum(fileChecksum)) {
            apkFile.delete();
            setStatus(UpdateState.CANCELED);
            return false;
        }
        return installApk();
    }

    /**
     * status is a percentage. For example, a count of 42 shows 42 out of a maximum of 100 and
     * takes the bar out of indeterminate mode; bits is not used here.
     */
    public void onProgress(int status, long bits) {
        if (progressBar != null) {
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(status);
        }
    }

    public void onNotEnoughSpace() {
        setStatus(UpdateState.NOT_ENOUGH_SPACE);
    }

    void readArguments() {
        upgradeUrl = getArguments().getString("upgrade_url");
        fileChecksum = getArguments().getString("upgrade_file_checksum");
    }

    public void setStatus(UpdateState status) {
        this.status = status;
        updateView();
    }

    /**
     * Returning false leaves key events to the default dialog handling.
     */
    @Override
    public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * From O on, this opens the per-app unknown-sources screen for this package; earlier versions
     * get the general security settings. If no activity handles the intent, only a stack trace is
     * printed.
     */
    void openSecuritySettings() {
        try {
            Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + getActivity().getPackageName()))
                    : new Intent(Settings.ACTION_SECURITY_SETTINGS);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private boolean installApk() {
        try {
            // From N on, file URIs cannot be handed to another app, so the apk is shared as a
            // FileProvider content URI with a read grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(getActivity(),
                        getActivity().getResources().getString(R.string.file_provider_authority),
                        apkFile.getFile());
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(apkUri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getActivity().startActivity(intent);
            } else {
                // Below N the apk is copied to upgrade.apk in the app's own cache dir, which only
                // the app can write, and made readable to the package installer.
                File internalFile = null;
                try {
                    File cacheDir = getActivity().getCacheDir();
                    logger.debug(TAG, cacheDir.toString());
                    internalFile = new File(cacheDir, "upgrade.apk");
                    if (internalFile.exists()) {
                        internalFile.delete();
                    }
                    internalFile.createNewFile();
                    FileUtils.copyFile(apkFile.getFile(), internalFile);
                    internalFile.setReadable(true, false);

                    Uri apkUri = Uri.parse(
                            "file://" + (internalFile == null ? apkFile.getAbsolutePath() : internalFile.getAbsolutePath()));
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity().startActivity(intent);
                } catch (IOException e) {
                    logger.errorWithThrowable(TAG, "apk update error", e);
                }
            }
            // Reached after either branch, including when the copy below N fails with an
            // IOException that is only logged.
            dismissAllowingStateLoss();
            return true;
        } catch (IllegalStateException e) {
            logger.errorWithThrowable(TAG, "not installed", e);
            setStatus(UpdateState.CANCELED);
            showErrorDialog(getActivity(), account, this);
        } catch (Throwable e2) {
            CrashReporter.reportException(e2);
            logger.errorWithThrowable(TAG, "not installed", e2);
            showErrorDialog(getActivity(), account, this);
        }
        return false;
    }

    /**
     * Returns false and changes nothing for a state that has no case here.
     */
    boolean updateView() {
        switch (status) {
            case NOT_REQUIRED:
                showUpgradeRequired();
                return true;
            case INITIAL_FROM_PLAY_STORE:
                showPlayStoreUpgrade();
                return true;
            case NOT_ENOUGH_SPACE:
                showError(getDiskSpaceError());
                return true;
            case DOWNLOADING:
                showDownloading();
                return true;
            case DOWNLOADED:
                showDownloaded();
                return true;
            case CANCELED:
                showError(null);
                return true;
            default:
                return false;
        }
    }

    @Override
    public BaseDialogFragment setExtra(Bundle args) {
        return null;
    }

    /**
     * Relies on createContent having set upgradeUrl and apkFile. A restored status is applied
     * first, and a market: URL then forces the Play Store state. A present apk with a matching
     * checksum overrides both with DOWNLOADED, which also starts the install through
     * showDownloaded.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            status = (UpdateState) savedInstanceState.getSerializable(STATE_KEY);
            errorMessage = savedInstanceState.getString(CUSTOM_ERROR_MESSAGE_KEY);
        }

        if (upgradeUrl.startsWith("market:")) {
            setStatus(UpdateState.INITIAL_FROM_PLAY_STORE);
        }

        final boolean fileExists = apkFile.exists();
        final boolean checksumOk = apkFile.matchesChecksum(fileChecksum);
        if (fileExists && checksumOk) {
            setStatus(UpdateState.DOWNLOADED);
        } else {
            updateView();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fills logger, fileStore, eventBus and account before any view or bus work uses them.
        AppComponentFactory.getComponent(getActivity()).injectSettingsStore(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Saves status and errorMessage, which onActivityCreated restores, and downloadId, which
     * createContent restores.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_KEY, status);
        outState.putString(CUSTOM_ERROR_MESSAGE_KEY, errorMessage);
        outState.putString(SAVED_STATE_KEY, downloadId);
    }

    /**
     * statusObserver is one instance for the dialog's whole life, while progressObserver is
     * recreated on each start. Their onSubscribe callbacks store the disposables that onStop
     * releases, so bus events arrive only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        progressObserver = new DownloadProgressObserver();
        eventBus.subscribe(SyncEventBus.COMMAND_JOB_INFO, statusObserver);
        eventBus.subscribe(SyncEventBus.COMMAND_SYNC_STATUS, progressObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.disposeAll(progressSubscription);
        AppUtils.disposeAll(statusSubscription);
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_UpgradeDialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    protected void onConfirm2() {

    }

    @Override
    protected void onAddMore() {

    }

    @Override
    protected boolean validate2() {
        return true;
    }

    /**
     * The order matters: apkFile and the arguments are set before bindViews and before
     * onActivityCreated reads them. downloadId is new on first creation and restored on later
     * ones.
     */
    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createView(inflater, container);
        apkFile = FileSourceFactory.forUpgradeApk(getActivity());
        readArguments();
        bindViews(v);
        setTitleRes(R.string.lbl_upgrade_title);
        confirmDialog = new MessageDialogTrigger(getFragmentManager(),
                getActivity().getString(R.string.err_cannot_install_from_unknown_sources),
                null,
                CONFIRM_DIALOG_TAG, unknownSourcesCallback);
        if (savedInstanceState == null) {
            downloadId = AppUtils.randomUuid();
        } else {
            downloadId = savedInstanceState.getString(SAVED_STATE_KEY);
        }
        return v;
    }

    /**
     * Confirming the unknown-sources prompt opens the matching system settings screen.
     */
    DumbConfirmationDialog.Callback unknownSourcesCallback = () -> onUnknownSourcesConfirmed();

    class DownloadStatusObserver implements Observer<JobStatus> {

        @Override
        public void onSubscribe(Disposable d) {
            statusSubscription = d;
        }

        @Override
        public void onNext(JobStatus value) {
            // Events from other jobs are skipped by comparing the message with this dialog's job
            // name; statuses not listed below are ignored.
            if (!("download_apk_" + downloadId).equals(value.getMessage())) {
                return;
            }
            switch (value.getStatus()) {

                case DOWNLOADING:
                    setStatus(UpdateState.DOWNLOADING);
                    break;
                case FINISHED_SUCCESS:
                    setStatus(UpdateState.DOWNLOADED);
                    break;
                case FINISHED_FAILED:
                    setStatus(UpdateState.CANCELED);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    class DownloadProgressObserver implements Observer<SyncServiceStatusInfo> {

        @Override
        public void onSubscribe(Disposable d) {
            progressSubscription = d;
        }

        @Override
        public void onNext(SyncServiceStatusInfo value) {
            // Matches on name, not message. count carries the percentage and timestamp carries the
            // rate that is passed on as bits.
            if (!("download_apk_" + downloadId).equals(value.getName())) {
                return;
            }
            int percent = value.getCount();
            long bits = value.getTimestamp();
            logger.debug(TAG, "percent: " + percent + " , bitsPerSecond: " + bits);
            onProgress(percent, bits);
        }

        @Override
        public void onError(Throwable e) {
            logger.errorWithThrowable(TAG, "error: ", e);
        }

        @Override
        public void onComplete() {

        }
    }


}
