/*
 * Lets the user pick files through a system chooser, copies each picked URI into local storage on
 * a thread pool, checks the size of each copy, and passes accepted files to the subclass's
 * saveFile. Control runs from startPicker or startPickerFromFragment, through onActivityResult
 * (which the host must forward), then addUrisFromIntent, then addUris and addUri, to addFile,
 * which submits one FileAddTask per URI. Each task's result listener reports failures to a single
 * error dialog and advances a shared done counter. Toasts, dialog work and progress updates are
 * posted through mainThreadExecutor. The dialogShowing flag, set by showFileError and cleared by
 * onDismiss, decides whether a new error joins the open dialog or starts a new one.
 */
package lt.telnolor.tasker.core.attachments;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import lt.telnolor.tasker.core.MainThreadExecutor;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.stream.FileAddTask;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.files.FileAddResult;
import lt.telnolor.tasker.core.utils.files.FileAddStatus;
import lt.telnolor.tasker.core.utils.files.UriFileUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.views.RangeListener;
import lt.telnolor.tasker.demo.R;

/**
 * Subclasses supply saveFile. The class listens for the error dialog's dismissal so it knows when
 * the next error needs a new dialog.
 */
@Deprecated
public abstract class FileAddingHelper implements FileErrorDialog.DismissListener {
    @javax.inject.Inject
    app.logging.Logger logger;
    @javax.inject.Inject
    DelegatingLogger debugLogger;
    @javax.inject.Inject
    Storage fileStore;
    @javax.inject.Inject
    TaskLogger eventLogger;
    public static final String DIALOG_SHOW_KEY = "key_dialog_show";
    private static final String TAG = "c";
    /**
     * The pool size equals the processor count, so on an 8-core device at most 8 copies run at
     * once and further tasks wait in the executor's queue.
     */
    private static int coreCount = Runtime.getRuntime().availableProcessors();

    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(coreCount);

    {
        // Together with allowCoreThreadTimeOut, idle pool threads end after 60 s instead of living
        // as long as the helper does.
        executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
    }
    private FileDialogHost dialogHost;
    private FileErrorDialog errorDialog;
    private RangeListener progressView;
    private MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
    /**
     * True from the moment the dialog is handed to dialogHost until onDismiss. While it is true,
     * getErrorDialog returns the same instance, so new errors are added to the visible list.
     */
    private boolean dialogShowing;
    /**
     * Collects the Future of every copy task submitted by addFile.
     */
    private List<Future<?>> pendingTasks = new ArrayList<>();
    /**
     * Created fresh for each picked batch in addUrisFromIntent and null before the first batch. It
     * counts tasks whose listener has finished.
     */
    private AtomicInteger doneCounter;
    /**
     * Written on the AsyncTask thread and read whenever a progress snapshot is built. The volatile
     * keyword makes the latest batch size visible to other threads.
     */
    private volatile int totalFiles = 0;
    /**
     * Matched in onActivityResult to recognise results from the picker this class started.
     */
    public static final int REQUEST_CODE_PICK_FILE = 1444545;
    protected Context context;

    /**
     * Injection must run before the debugLogger call below, because the injected fields are unset
     * until then. Null arguments are rejected by Preconditions.
     */
    FileAddingHelper(Context context, FileDialogHost dialogHost, RangeListener progressView) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(dialogHost);
        Preconditions.checkNotNull(progressView);
        AppComponentFactory.getComponent(context).inject(this);
        this.context = context;
        this.dialogHost = dialogHost;
        this.progressView = progressView;
        debugLogger.debug("FileAddingHelper", "numberOfCores:" + coreCount);
    }

    public abstract void saveFile(StoredFile file);

    private void addUris(List<Uri> uris) {
        for (Uri uri : uris) {
            addUri(uri);
        }
    }

    /**
     * Takes a snapshot of done and total at call time, so the posted runnable shows those numbers
     * even if tasks finish before it runs. For example, 2 of 5 finished gives onRangeChanged(2,
     * 5). doneCounter must already be set; addUrisFromIntent does this before any path reaches
     * here.
     */
    private void submitProgressUpdate() {
        int done = doneCounter.get();
        ProgressUpdater progressUpdater = new ProgressUpdater(progressView, done, totalFiles);
        mainThreadExecutor.execute(progressUpdater);
    }

    /**
     * A null URI shows the cancel toast and submits no copy task.
     */
    private void addUri(Uri uri) {
        if (uri == null) {
            showToast(R.string.msg_file_adding_canceled);
            return;
        }
        addFile(uri);
    }

    /**
     * Reuses the open dialog while one is showing. Otherwise each new error burst gets a fresh
     * FileErrorDialog.
     */
    private FileErrorDialog getErrorDialog() {
        if (!dialogShowing) {
            errorDialog = new FileErrorDialog();
        }
        return errorDialog;
    }

    private void addFile(Uri uri) {
        final String fileName = UriFileUtils.getFileNameFromUri(context, uri);
        // If no name can be read, the file gets an error entry and a toast. Nothing is created in
        // storage and no task is submitted.
        if (TextUtils.isEmpty(fileName)) {
            showFileError(new FileAddResult(fileName, FileAddStatus.FILE_NAME_EMPTY, null));
            showToast(R.string.err_empty_file_name);
            return;
        }

        // Reserves a destination in the store under a name that does not clash with existing
        // files.
        final StoredFile storedFile = UriFileUtils.createUniqueFile(fileStore, fileName);
        // The task receives the application context rather than the context field, which may
        // belong to an activity.
        FileAddTask task = new FileAddTask(context.getApplicationContext(), uri, storedFile, new FileAddTask.ResultListener() {
            @Override
            public void onResult(FileAddStatus result) {
                // Statuses other than SUCCESS and FILE_NOT_FOUND add nothing to the dialog, but
                // they still fall through to the counter and progress update.
                switch (result) {
                    case SUCCESS:
                        // An empty copy is reported as too small. This return leaves onResult, so
                        // the counter increment and progress update below are skipped for this
                        // file.
                        if (UriFileUtils.isEmpty(storedFile)) {
                            showFileError(new FileAddResult(fileName, FileAddStatus.BAD_SIZE_TO_SMALL, null));
                            return;
                        }

                        if (UriFileUtils.isSizeValid(storedFile)) {
                            saveFile(storedFile);
                        } else {
                            showFileError(new FileAddResult(fileName, FileAddStatus.BAD_SIZE_TO_BIG, null));
                            // An oversized copy is removed from the store after the error is
                            // queued, so only accepted files remain saved.
                            storedFile.delete();
                        }
                        break;
                    case FILE_NOT_FOUND:
                        showFileError(new FileAddResult(fileName, FileAddStatus.FILE_NOT_FOUND, null));
                        break;
                }
                if (doneCounter != null) {
                    int number = doneCounter.incrementAndGet();
                    logger.debug(TAG, "done: " + number);
                }
                submitProgressUpdate();
            }
        });
        // The progress update after submitting shows the count as it stands now. No task has to
        // finish before the view refreshes.
        pendingTasks.add(executor.submit(task));
        submitProgressUpdate();
    }


    /**
     * URI extraction and permission grants run on an AsyncTask rather than the caller's thread.
     * The total and a fresh counter are set before any task is submitted, so three picked URIs
     * first show 0 of 3.
     */
    private void addUrisFromIntent(final Intent data) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                List<Uri> uris = UriFileUtils.getUrisFromIntent(data);
                for (Uri uri : uris) {
                    // Grants this app's own package read access to each URI before the copy tasks
                    // open them.
                    context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                totalFiles = uris.size();
                doneCounter = new AtomicInteger(0);
                submitProgressUpdate();

                addUris(uris);

                return null;
            }
        }.execute();
    }

    /**
     * Runs on the main thread, where the dialogShowing flag and the dialog are used. The result is
     * always appended, but dialogHost is asked to show the dialog only when it is neither marked
     * as showing nor already visible.
     */
    private void showFileError(final FileAddResult result) {
        mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileErrorDialog dialog = getErrorDialog();
                if (dialog == null) {
                    return;
                }
                // Set on every call so that a freshly created dialog also reports its dismissal
                // and resets dialogShowing.
                dialog.setDismissListener(FileAddingHelper.this);
                dialog.addFile(result);
                if (dialogShowing) {
                    return;
                }

                if (!dialog.isVisible()) {
                    dialogShowing = true;
                    dialogHost.showDialog(dialog);
                }
            }
        });
    }

    private void showToast(@StringRes final int message) {
        mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDismiss() {
        // Clearing the flag makes the next error create a new dialog instead of adding to the
        // dismissed one.
        dialogShowing = false;
    }

    /**
     * @return whether the request code was handled
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result carrying REQUEST_CODE_PICK_FILE counts as handled, including cancellations.
        // RESULT_OK with data shows a wait toast and starts the import. RESULT_OK without data, or
        // any other result code, shows the cancel toast.
        switch (requestCode) {
            case REQUEST_CODE_PICK_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        showToast(R.string.msg_file_adding_canceled);
                        return true;
                    }
                    showToast(R.string.msg_wait_until_file_copy_completes);
                    addUrisFromIntent(data);
                } else {
                    showToast(R.string.msg_file_adding_canceled);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The get-content intent is wrapped in a chooser. If no app can handle it, a toast is shown
     * instead of letting ActivityNotFoundException escape.
     */
    public void startPicker(Activity activity) {
        try {
            Intent getContentIntent = UriFileUtils.createGetContentIntent();

            Intent intentPickChooser = UriFileUtils.createFilePickerChooser(activity, getContentIntent);
            activity.startActivityForResult(intentPickChooser, REQUEST_CODE_PICK_FILE);
        } catch (ActivityNotFoundException e) {
            showToast(R.string.err_no_file_manager_found);
        }
    }

    /**
     * Here the result is delivered to the fragment's onActivityResult, which has to pass it on to
     * this helper.
     */
    public void startPickerFromFragment(Fragment fragment) {
        try {
            Intent getContentIntent = UriFileUtils.createGetContentIntent();

            Intent intentPickChooser = UriFileUtils.createFilePickerChooser(fragment.getActivity(), getContentIntent);
            fragment.startActivityForResult(intentPickChooser, REQUEST_CODE_PICK_FILE);
        } catch (ActivityNotFoundException e) {
            showToast(R.string.err_no_file_manager_found);
        }
    }

    /**
     * Holds the view only weakly, so a runnable waiting on the main thread does not keep the view
     * alive. If the view has been collected, the update is dropped.
     */
    private static class ProgressUpdater implements Runnable {
        private WeakReference<RangeListener> viewRef;
        private final int progress;
        private final int total;

        @Override
        public void run() {
            RangeListener view = viewRef.get();
            if (view != null) {
                view.onRangeChanged(progress, total);
            }
        }

        private ProgressUpdater(RangeListener view, int progress, int total) {
            this.progress = progress;
            this.total = total;

            viewRef = new WeakReference<>(view);
        }
    }
}
