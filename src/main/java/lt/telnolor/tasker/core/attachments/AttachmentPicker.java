/*
 * Turns content picked through a system chooser into saved attachments of an object. A caller
 * checks the activity result with isPickResult, grants read access with takeUriPermissions, wraps
 * the URIs as PendingFile items via buildItems, then passes each item to enqueueCopy. enqueueCopy
 * copies the content into a uniquely named local file on a static pool shared by every picker.
 * When the copy succeeds and the size fits, saveAttachment inserts an ObjectFileEntity and posts
 * an upload job to the sync event bus. Failures are reported on the main thread into a single
 * result dialog, which belongs to this picker.
 */
package lt.telnolor.tasker.core.attachments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import app.logging.Logger;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.MainThreadExecutor;
import lt.telnolor.tasker.core.repository.ObjectFileDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.ObjectFileEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.stream.FileAddTask;
import lt.telnolor.tasker.core.sync2.upload.ObjectFileUploadRequest;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.ClientActions;
import lt.telnolor.tasker.core.utils.files.FileAddResult;
import lt.telnolor.tasker.core.utils.files.FileAddStatus;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import org.threeten.bp.OffsetDateTime;

public class AttachmentPicker implements FileErrorDialog.DismissListener {
    protected Activity activity;
    private MainThreadExecutor mainExecutor = new MainThreadExecutor();
    /**
     * Executors.newFixedThreadPool throws IllegalArgumentException for a value below 1, and here
     * that would happen during class initialisation.
     */
    private static int threadCount = ClientActions.FILE_COPY_THREADS.getValue();
    /**
     * Pool size is read once per class load from ClientActions.FILE_COPY_THREADS, and every picker
     * shares this one pool.
     */
    private static ThreadPoolExecutor workerPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(threadCount);
    /**
     * Holds the Future of each copy submitted through enqueueCopy, in submission order.
     */
    private List<Future<?>> pendingTasks = new ArrayList<>();
    private static final String TAG = "i";
    /**
     * isPickResult compares the request code returned to the activity against this value.
     */
    public static final int REQUEST_CODE = 1444545;
    private FileErrorDialog progressDialog;
    /**
     * Becomes true the first time the dialog is shown. After that, getProgressDialog keeps
     * returning the same instance, so later results are appended to the open dialog.
     */
    private boolean dialogShown = false;
    /**
     * These fields are filled by AttachmentPickerInjector when the constructor calls the
     * component.
     */
    @Inject
    TaskLogger fileStorage;
    @Inject
    Logger syncClient;
    @Inject
    DelegatingLogger preferences;
    @Inject
    Storage storageDir;
    @Inject
    EventBus syncScheduler;
    @Inject
    ObjectFileDao database;

    /**
     * Injection runs inside the constructor, so every injected field is set before any other
     * method can be called.
     */
    public AttachmentPicker(Activity activity) {
        this.activity = activity;
        AppComponentFactory.getComponent(activity).injectAttachmentPicker(AttachmentPicker.this);
    }

    /**
     * Created and updated share one timestamp, and each call gets a new random guid that links the
     * row to objectId.
     */
    private void saveAttachment(final StoredFile file, String objectId) {
        ObjectFileEntity entity = new ObjectFileEntity();
        final OffsetDateTime now = OffsetDateTime.now();
        entity.setCreated(now);
        entity.setUpdated(now);
        entity.setOriginalName(file.getName());
        entity.setFilePath(file.getAbsolutePath());
        entity.setChecksum(file.getChecksum());
        entity.setContentLength(file.getContentLength());
        entity.setDataCreated();
        entity.setObjectGuid(objectId);
        String guid = AppUtils.randomUuid();
        entity.setGuid(guid);

        // blockingFirst makes the calling thread wait for the insert to emit. The upload request
        // is then built from the entity the DAO returns, not the local one.
        final ObjectFileEntity saved = database.insert(entity).blockingFirst();

        // The bus gets an ItemSource whose getItems builds a new one-element list on every call,
        // holding the upload request for this file.
        syncScheduler.post(SyncEventBus.COMMAND_REGISTER, new ItemSource() {
            @Override
            public List<Job> getItems() {
                return new ArrayList<Job>() {{
                    add(new ObjectFileUploadRequest(syncClient, saved, file));
                }};
            }
        });
    }

    // A new dialog is created until one has been shown
    private FileErrorDialog getProgressDialog() {
        if (!dialogShown) {
            progressDialog = new FileErrorDialog();
        }
        return progressDialog;
    }

    /**
     * The dialog work is posted to the main thread because Android fragment and dialog calls
     * belong there. Each result is added to the dialog, and only the first call shows it.
     */
    private void showResult(final FileAddResult result) {
        mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileErrorDialog dialog = getProgressDialog();
                if (dialog == null) return;
                dialog.setDismissListener(AttachmentPicker.this);
                dialog.addFile(result);
                // Once the dialog has been shown, later results only add a row.
                if (dialogShown) return;
                if (!dialog.isVisible()) {
                    dialogShown = true;
                    dialog.showDialog(activity.getFragmentManager());
                }
            }
        });
    }

    /**
     * The target name is chosen before copying, so concurrent copies of the same name may pick the
     * same free file. Statuses other than FILE_NOT_FOUND and SUCCESS match no case and do nothing.
     */
    public void enqueueCopy(PendingFile pendingFile, final String objectId) {
        final StoredFile target = IntentUtils.createUniqueFile(storageDir, pendingFile.getOriginalName());

        FileAddTask task = new FileAddTask(activity.getApplicationContext(), pendingFile.getUri(), target,
                new FileAddTask.ResultListener() {
                    @Override
                    public void onResult(FileAddStatus result) {
                        switch (result) {
                            case FILE_NOT_FOUND:
                                showResult(new FileAddResult(pendingFile.getOriginalName(), FileAddStatus.FILE_NOT_FOUND, target));
                                break;
                            case SUCCESS:
                                // For example, 0 bytes is reported as too small, 10,000,000 bytes
                                // is saved, and 10,000,001 bytes is reported as too big and its
                                // copy is deleted.
                                if (IntentUtils.isEmpty(target)) {
                                    showResult(new FileAddResult(pendingFile.getOriginalName(), FileAddStatus.BAD_SIZE_TO_SMALL, target));
                                } else {
                                    if (IntentUtils.isSizeAcceptable(target)) {
                                        saveAttachment(target, objectId);
                                    } else {
                                        showResult(new FileAddResult(pendingFile.getOriginalName(), FileAddStatus.BAD_SIZE_TO_BIG, target));
                                        target.delete();
                                    }
                                }
                                break;
                        }
                    }
                });

        // The task runs on the shared static pool, so copies from different pickers compete for
        // the same threads.
        pendingTasks.add(workerPool.submit(task));
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Returns one PendingFile for each URI, in input order. Its name is the provider's display
     * name, or else the URI's last path segment.
     */
    public List<AttachmentItem> buildItems(List<Uri> uris) {
        List<AttachmentItem> out = new ArrayList<>();

        for (Uri uri : uris) {
            String name = IntentUtils.getDisplayName(activity, uri);
            PendingFile pendingFile = new PendingFile(uri, name);
            out.add(pendingFile);
        }

        return out;
    }

    /**
     * Each URI found in the result intent is granted read permission for this app's own package,
     * and the list is returned unchanged.
     */
    public List<Uri> takeUriPermissions(Intent data) {
        List<Uri> out = IntentUtils.getIntentUris(data);

        for (Uri uri : out) {
            activity.grantUriPermission(activity.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        return out;
    }

    /**
     * Returns true only when the request code matches REQUEST_CODE, the result is RESULT_OK and
     * data is not null.
     */
    public boolean isPickResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }

        if (resultCode != Activity.RESULT_OK) {
            return false;
        }

        return data != null;
    }
}
