/*
 * Shows a developer support dialog in which each button runs one diagnostic or maintenance action,
 * and onClick is where they all branch. The fields are injected in onAttach and the
 * DatabaseBackupManager is built in onCreate, so the click handlers rely on both having run first.
 * Importing a database is a round trip: openFilePicker starts a chooser under REQUEST_PICK_FILE,
 * onActivityResult receives the chosen Uri, and handlePickedFile checks that it has a name before
 * handing it to the manager. Copying logs or backups runs on an AsyncTask and reports back through
 * a Handler bound to the main looper. The remaining actions log repository contents or screen
 * density, or rewrite stored messages.
 */
package lt.telnolor.tasker.core.backup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.ClientCustomFieldDao;
import lt.telnolor.tasker.core.repository.ClientCustomValueDao;
import lt.telnolor.tasker.core.repository.ExecutorRepository;
import lt.telnolor.tasker.core.repository.MessageDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.media.FileUtils;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.core.MessageEntity;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.ui.pin.PinActivity;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.demo.R;

import app.task.repository.MaterialBase;
import app.material.repository.TaskMaterialRepository;
import app.logging.Logger;

import static lt.telnolor.tasker.core.dialogs.DialogStyler.tintTitleDivider;

/**
 * Registers itself as the click listener for each button in onCreateView, so the switch in onClick
 * is the single place where clicks branch. Adding a button needs both a setOnClickListener call
 * there and a matching case in onClick.
 */
public class DevSupportDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Serves as the fragment tag in showDialog and as the log tag for every log call in this
     * class.
     */
    public static final String TAG = DevSupportDialog.class.getSimpleName();
    /**
     * Passed to startActivityForResult by openFilePicker and matched again in onActivityResult,
     * which ignores results carrying any other request code.
     */
    public static final int REQUEST_PICK_FILE = 123;
    /**
     * Built in onCreate from the host activity and not injected. The import, backup and task-owner
     * actions call it, so they depend on onCreate having already run.
     */
    private DatabaseBackupManager presenter;
    /**
     * Supplies the backup, logs and export directories that the two copy actions read from and
     * write into.
     */
    @Inject
    Storage storage;
    @Inject
    MaterialBase taskDataStore;
    private void badAccessTokenAction(){
    }

    private void badRefreshTokenAction(){
    }

    // Offers the Samsung file manager first when it is installed, the given intent as an alternative
    private Intent createFilePickerIntent(Intent intent) {
        Intent samsungIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        samsungIntent.addCategory(Intent.CATEGORY_DEFAULT);

        PackageManager pm = requireActivity().getPackageManager();
        Intent ret;
        // A non-null resolveActivity result means some installed activity handles the vendor pick
        // action. Only in that case does it become the chooser's main target, with the generic
        // intent added through EXTRA_INITIAL_INTENTS so that both appear in the list.
        if (pm.resolveActivity(samsungIntent, 0) != null) {
            ret = Intent.createChooser(samsungIntent, requireActivity().getString(R.string.lbl_add_file));
            ret.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
        } else {
            ret = Intent.createChooser(intent, requireActivity().getString(R.string.lbl_add_file));
        }
        return ret;
    }

    @Inject
    TaskMateDao clientRepo;
    /**
     * The qualifier picks the Logger bound under the name "file". logScreenDensity and logMaterial
     * write through this logger, not through TaskLog.
     */
    @Inject
    @Named("file")
    Logger logger;
    @Inject
    AccountSession authManager;
    @Inject
    ClientCustomFieldDao customFieldRepo;
    @Inject
    ClientCustomValueDao customValueRepo;
    @Inject
    AppSettings preferences;
    @Inject
    EventBus syncManager;
    @Inject
    DelegatingLogger debugLog;
    @Inject
    TaskerDeletableUploadTranslator syncScheduler;
    @Inject
    MessageDao messageStore;
    @Inject
    TaskMaterialRepository materialRepo;
    @Inject
    ExecutorRepository userSession;

    /**
     * Matches the current densityDpi against the DisplayMetrics constants and writes one
     * warn-level line naming the match. For example, a 480 dpi screen falls into the
     * DENSITY_XXHIGH case and logs "size: 480 text value: DENSITY_XXHIGH". A density with no case,
     * such as 440, logs nothing.
     */
    private void logScreenDensity(){
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        switch (densityDpi) {

            case DisplayMetrics.DENSITY_LOW:
                logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_LOW");
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_MEDIUM");
                break;
            case DisplayMetrics.DENSITY_HIGH:
                logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_HIGH");
                break;
            // On the API 25 and later branch the logged label reads 280 while the size is 260.
            case DisplayMetrics.DENSITY_260:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    logger.warn(TAG, "size: 260 text value: DENSITY_" + 280);
                } else {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_280");
                }
                break;
            case DisplayMetrics.DENSITY_280:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_280");
                } else {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_280");
                }
                break;
            case DisplayMetrics.DENSITY_300:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    logger.warn(TAG, "size: 300 text value: DENSITY_" + 300);
                } else {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_300");
                }
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_XHIGH");
                break;
            case DisplayMetrics.DENSITY_340:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    logger.warn(TAG, "size: 340 text value: DENSITY_" + 340);
                } else {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_340");
                }
                break;
            case DisplayMetrics.DENSITY_360:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_360");
                } else {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_360");
                }
                break;
            case DisplayMetrics.DENSITY_400:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_400");
                } else {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_400");
                }
                break;
            case DisplayMetrics.DENSITY_420:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_420");
                } else {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_420");
                }
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_XXHIGH");
                } else {
                    logger.warn(TAG, "size: + " + densityDpi + "text value: DENSITY_XXHIGH");
                }
                break;
            case DisplayMetrics.DENSITY_560:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_" +560);
                } else {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_" + 560);
                }
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_XXXHIGH");
                } else {
                    logger.warn(TAG, "size: " + densityDpi + " text value: DENSITY_XXXHIGH");
                }
                break;
        }
    }

    /**
     * Blocks the calling thread until getAllItems emits its first list, then logs each material
     * through logMaterial. When reached from a click, this wait happens on the main thread.
     */
    private void processMaterials(){
        materialRepo.getAllItems(false).blockingFirst().forEach(
                new Consumer<MaterialEntity>() {
                    @Override
                    public void accept(MaterialEntity taskEntity) {
                        logMaterial(taskEntity);
                    }
                }
        );
    }

    private void logMaterial(MaterialEntity materialEntity) {
        logger.debug(TAG, materialEntity.toString());
    }

    private void makeTasksMine() {

        presenter.updateTaskOwners();
    }

    /**
     * Builds an ACTION_GET_CONTENT request for any MIME type, limited to openable content that is
     * on the device, and wraps it with createFilePickerIntent. The result comes back in
     * onActivityResult under REQUEST_PICK_FILE.
     */
    private void openFilePicker() {
        try {
            Intent intent = new Intent();
            intent.setType("*/*");
            int FLAG_ACTIVITY_CLEAR_TOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 0 : 1;
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            final Intent fileChooser = createFilePickerIntent(intent);
            startActivityForResult(fileChooser, REQUEST_PICK_FILE);
        } catch (android.content.ActivityNotFoundException e) {
            // Shown when no activity can handle the chooser, so the exception ends as a short
            // toast instead of a crash.
            Toast.makeText(requireActivity(),
                    requireActivity().getString(R.string.err_no_file_manager_found),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bound to the main looper when the dialog is constructed, so that copyDirectory, which runs
     * on an AsyncTask worker thread, can post toasts from there.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private void showDelayedToast(final String text) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity is looked up when the runnable runs, not when it is posted. The
                // dialog may have been detached while a copy was running, and in that case the
                // toast is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        }, 1);
    }

    /**
     * Copies the files of the backup directory into a "databases" folder under the export
     * directory on a worker thread, keeping the file I/O off the click thread. copyDirectory's
     * toast reports completion.
     */
    private void copyDatabaseBackups() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                final File srcBackupFolder = storage.getBackupDirectory();
                Log.d(TAG, "start copying backups");
                copyDirectory(srcBackupFolder, new File(storage.getExportDir(), "databases"));
                Log.d(TAG, "finished copying backups");
                return null;
            }
        }.execute();
    }
    /**
     * Follows the same pattern as copyDatabaseBackups, but reads from the logs directory and
     * writes into a "devLogs" folder under the export directory.
     */
    private void copyLogsInBackground(){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                final File logsFolder = storage.getLogsDir();
                Log.d(TAG, "start copying logs");
                copyDirectory(logsFolder, new File(storage.getExportDir(), "devLogs"));
                return null;
            }
        }.execute();
    }

    /**
     * The copy loop is flat: each direct entry of src goes through FileUtils.copyFile to a file of
     * the same name in dst, with no recursion here. Both callers run it on an AsyncTask worker
     * thread.
     */
    private void copyDirectory(@org.jetbrains.annotations.NotNull File src, @org.jetbrains.annotations.NotNull File dst) {
        // Creates dst along with any missing parent directories before anything is copied into it.
        dst.mkdirs();
        try {
            // listFiles returns null when src is missing or is not a directory. Nothing is copied
            // in that case.
            File[] files = src.listFiles();
            if (files == null) {
                Log.w(TAG, "nothing to copy: " + src.getAbsolutePath());
                return;
            }
            for (File file : files) {

                Log.d(TAG, "copying: " + file.getAbsolutePath());
                File dstFile = new File(dst, file.getName());
                // createNewFile creates an empty target when none exists and returns false without
                // throwing when one already does, so an existing file with that name becomes the
                // target.
                dstFile.createNewFile();

                FileUtils.copyFile(file, dstFile);
            }
            // The count comes from listing src a second time after the loop. For example, a folder
            // holding three files produces "copy finished: count 3".
            String text = "copy finished: count " + src.listFiles().length;
            // This runs on the worker thread, so the toast goes through mainHandler instead of
            // being shown directly.
            showDelayedToast(text);
            Log.w(TAG, "finished copy.ing success");
        } catch (IOException e) {
            // An IOException from any file ends the loop at that file. The error is logged and no
            // completion toast is shown.
            Log.e(TAG, "failed copy file", e);
            dst.delete();
        }
    }

    public static DevSupportDialog newInstance() {
        return new DevSupportDialog();
    }

    /**
     * Requests only the OpenableColumns.DISPLAY_NAME column, so index 0 is that column. Returns
     * null when the provider gives no cursor or an empty one, and the finally block closes any
     * cursor that was obtained.
     */
    public String queryDisplayName(Uri obj) {
        Cursor cursor = requireActivity().getContentResolver().query(obj, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Uses the provider's display name when it is non-empty and otherwise falls back to the Uri's
     * last path segment. For example, a Uri ending in "/backups/app.db" with no display name gives
     * "app.db".
     */
    public String getFileName(Uri obj) {
        String name = queryDisplayName(obj);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return obj.getLastPathSegment();
    }

    /**
     * Shows the dialog under TAG, which lets callers find it again with findFragmentByTag(TAG).
     */
    public void showDialog(FragmentManager fm) {
        show(fm, TAG);
    }

    /**
     * Acts only on REQUEST_PICK_FILE, and only when a result intent is present. resultCode is not
     * read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TaskLog.verboseTagged(TAG, "GOT RESULT");
        switch (requestCode) {
            case REQUEST_PICK_FILE:
                if (data != null) {
                    handlePickedFile(data.getData());
                }
                break;
        }
    }

    /**
     * Rejects the Uri with a long toast when no name can be found for it. Otherwise the import is
     * left entirely to the manager.
     */
    private void handlePickedFile(Uri data) {
        if (TextUtils.isEmpty(getFileName(data))) {
            Toast.makeText(requireActivity(), R.string.err_empty_file_name, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.importDatabase(data);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppComponentFactory.getComponent(activity).inject(this);
    }

    /**
     * Waits for the first emission of all custom fields and then of the values for one fixed field
     * id, logs each entry, and then starts PinActivity from the dialog's context.
     */
    private void logCustomFieldsAndOpenPin(){
        customFieldRepo.getAll().blockingFirst().forEach(clientCustomFieldEntity -> {
            TaskLog.debugTagged(TAG, clientCustomFieldEntity.toString());
        });

        customValueRepo.getByField("f889fbe9-9d9b-3c8a-8549-e321ee7e3e34").blockingFirst().forEach(clientCustomValueEntity -> {
            TaskLog.debugTagged(TAG, clientCustomValueEntity.toString());
        });

        getContext().startActivity(new Intent(getContext(), PinActivity.class));
    }

    private void onAction3() {
    }

    /**
     * The chain does nothing until subscribe is called. Each list that getAllItems(true) emits has
     * every message's deleted flag cleared, and the list is then handed to updateList, whose
     * source flatMap subscribes to.
     */
    private void resendMessages(){

        messageStore.getAllItems(true)
                // clear the deleted flag before the list is written back
                .map(messageEntities -> {
                    for (MessageEntity entity : messageEntities) {
                        entity.setDeleted(Boolean.FALSE);
                    }
                    return messageEntities;
                })
                .flatMap(new Function<List<MessageEntity>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(List<MessageEntity> messageEntities) throws Exception {
                        return messageStore.updateList(messageEntities);
                    }
                }).subscribe();
    }

    /**
     * Clears the deleted flag of every message in the list, in place; the same step resendMessages
     * runs before writing the list back.
     */
    static void sanitize(List<MessageEntity> messageEntities) {
        for (MessageEntity entity : messageEntities) {
            entity.setDeleted(Boolean.FALSE);
        }
    }

    /**
     * Adapts a list of Job to ItemSource by handing back the reference it was built with on every
     * call. As an inner class, each instance also holds a reference to its dialog.
     */
    class SyncItemList implements ItemSource<Job>{

        private List<Job> items;

        public SyncItemList(List<Job> items) {
            this.items = items;
        }

        @Override
        public List<Job> getItems() {
            return items;
        }
    }

    private void openUpgradeDialog() {
    }

    /**
     * The manager is created here from requireActivity, so it exists before onCreateView wires up
     * the buttons that call it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DatabaseBackupManager(requireActivity());
    }

    /**
     * The layout must contain every one of these ids. If findViewById returned null for any of
     * them, the chained setOnClickListener call would throw.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dev_support_database, container, false);

        rootView.findViewById(R.id.deploy_selected_file).setOnClickListener(this);
        rootView.findViewById(R.id.make_tasks_mine).setOnClickListener(this);
        rootView.findViewById(R.id.save_database).setOnClickListener(this);
        rootView.findViewById(R.id.open_upgrade_dialog_button).setOnClickListener(this);
        rootView.findViewById(R.id.button_copy_logs).setOnClickListener(this);
        rootView.findViewById(R.id.copy_backup_folder).setOnClickListener(this);
        rootView.findViewById(R.id.changeToBadRefreshToken).setOnClickListener(this);
        rootView.findViewById(R.id.changeToBadAccessToken).setOnClickListener(this);
        rootView.findViewById(R.id.action3).setOnClickListener(this);
        rootView.findViewById(R.id.action2).setOnClickListener(this);
        rootView.findViewById(R.id.action1).setOnClickListener(this);
        rootView.findViewById(R.id.action4).setOnClickListener(this);
        rootView.findViewById(R.id.action5).setOnClickListener(this);
        return rootView;
    }

    /**
     * Relies on the fragment being shown as a dialog, for example through showDialog. Embedded as
     * a plain fragment, getDialog would return null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tintTitleDivider(requireActivity(), getDialog());
        getDialog().setTitle("SUPPORT DIALOG");
    }

    /**
     * A view id with no case here matches nothing, so clicking it does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deploy_selected_file:
                openFilePicker();
                break;
            case R.id.save_database:
                presenter.backupToDefaultDir();
                break;
            case R.id.make_tasks_mine:
                makeTasksMine();
                break;
            case R.id.open_upgrade_dialog_button:
                openUpgradeDialog();
                break;
            case R.id.button_copy_logs:
                copyLogsInBackground();
                break;
            case R.id.copy_backup_folder:
                copyDatabaseBackups();
                break;
            case R.id.changeToBadRefreshToken:
                badRefreshTokenAction();
                break;
            case R.id.changeToBadAccessToken:
                badAccessTokenAction();
                break;
            case R.id.action1:
                logScreenDensity();
                break;
            case R.id.action2:
                logCustomFieldsAndOpenPin();
                break;
            case R.id.action3:
                onAction3();
                break;
            case R.id.action4:
                resendMessages();
                break;
            case R.id.action5:
                processMaterials();
                break;
        }
    }
}
