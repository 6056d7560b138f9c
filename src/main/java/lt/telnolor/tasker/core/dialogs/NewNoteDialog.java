/*
 * Runs a dialog for creating or editing a note on a task, with a title, a visibility flag and a
 * grid of attached images. On start the note is loaded by the "row_id" argument or inserted as a
 * new row, and its images are queried on an IO thread and shown in the adapter. Images come from
 * the camera, the gallery or the painting screen; each external activity is started with a request
 * code that onActivityResult routes back to a handler. The arguments bundle is the shared state
 * across these round trips: it holds the note guid, the pending temporary image and the download
 * token. Camera and gallery files are resized into app storage, and the ResizeCallback result
 * becomes a new image record tied to the note.
 */
package lt.telnolor.tasker.core.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import app.sync.events.SyncEventBus;
import app.sync.jobs.JobStatus;
import app.sync.jobs.JobStatusInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.ItemAction;
import lt.telnolor.tasker.core.MainThreadExecutor;
import lt.telnolor.tasker.core.activities.PaintingActivity;
import lt.telnolor.tasker.core.android.AndroidSettings;
import lt.telnolor.tasker.core.android.permission.PermissionHelper;
import lt.telnolor.tasker.core.android.permission.PermissionRequest;
import lt.telnolor.tasker.core.android.permission.PermissionResultListener;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.storage.files.StoredFileImpl;
import lt.telnolor.tasker.core.media.PhotoUtils;
import lt.telnolor.tasker.core.media.ResizeCallback;
import lt.telnolor.tasker.core.storage.naming.FileIdGenerator;
import lt.telnolor.tasker.core.stream.FileAddTask;
import lt.telnolor.tasker.core.sync2.events.TokenSyncEvent;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.files.FileAddStatus;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.demo.R;

import org.threeten.bp.OffsetDateTime;

public class NewNoteDialog extends BaseDialogFragment implements TextWatcher, PermissionResultListener,
        ResizeCallback {

    /**
     * Arguments key under which the pending SharedFile is kept while the camera or painting
     * activity runs, so it can be found again in the result handlers.
     */
    public static final String TEMP_IMAGE_URI_KEY = "key_temp_image_uri";
    /**
     * Intent extra key that carries the image URI into the painting activity.
     */
    public static final String PAINTING_PICTURE_URI_KEY = "painting_picture_uri";
    /**
     * Request codes that onActivityResult uses to choose between the camera, gallery and painting
     * handlers; each must differ from the other two.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 15468;
    public static final int REQUEST_PICK_IMAGE = 15467;
    public static final int REQUEST_PAINTING = 14714;
    /**
     * Arguments key for the token of the image download currently being waited on.
     */
    public static final String DOWNLOAD_TAG_KEY = "key_tag_download_image_to_monitor";
    public static final String LOG_TAG = NewNoteDialog.class.getSimpleName();

    @Inject
    NoteRepository noteDao;

    @Inject
    ImageDao imageDao;

    @Inject
    TaskLogger eventLogger;

    @Inject
    Storage appStorage;

    @Inject
    AccountSession userSession;

    @Inject
    EventBus eventBus;

    /**
     * Replaced each time permissions are requested, and first set in createContent;
     * onRequestPermissionsResult forwards the system result to whichever instance is current.
     */
    private PermissionRequest permissionRequest;
    private static final String ERROR_STATE_KEY = "is_error";
    private Button cancelButton;
    private Button submitButton;
    private Button submitNoDismissButton;
    private TextView titleView;
    private CheckBox visibleCheck;
    private RecyclerView imageList;
    private NoteImageAdapter imageAdapter;
    private ProgressBar progressBar;
    private Disposable subscription;
    /**
     * Saved in onSaveInstanceState and restored in createContent; cleared as soon as the title
     * gets any text.
     */
    private boolean hasTitleError;
    /**
     * Set when the download subscription starts so onDestroy can dispose it and stop a late event
     * from opening the painting screen.
     */
    private Disposable imageSubscription;
    /**
     * Set by loadNoteIntoForm or onAddMore; stays null if no user was logged in, and onConfirm2
     * requires it to be set.
     */
    private NoteEntity note;

    /**
     * Listens for job info events whose message equals this token. The first match reloads the
     * image by guid and opens it in painting. The subscription is kept in imageSubscription.
     */
    private void waitForImageDownload(String mToken, final String imageGuid) {
        // The bar stays visible until the matching event arrives or the stream fails.
        showProgress();
        eventBus.observe(SyncEventBus.COMMAND_JOB_INFO)
                .filter(new Predicate<JobStatus>() {
                    @Override
                    public boolean test(JobStatus jobStatus) throws Exception {
                        // Only info events can carry the token, so any other status is dropped.
                        if (!(jobStatus instanceof JobStatusInfo)) {
                            return false;
                        }
                        if (!mToken.equals(jobStatus.getMessage())) {
                            return false;
                        }
                        return true;
                    }
                })
                .take(1)
                .map(new Function<JobStatus, ImageEntity>() {
                    @Override
                    public ImageEntity apply(JobStatus jobStatus) {
                        // Reloads the record by guid so openImageInPainting gets the stored row,
                        // not the passed entity whose file path was empty.
                        return imageDao.getByGuid(imageGuid);
                    }
                })
                .subscribe(new Observer<ImageEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        imageSubscription = d;
                    }

                    @Override
                    public void onNext(ImageEntity finalImg) {
                        openImageInPainting(finalImg);

                        final Bundle arguments = getArguments();
                        final String dlToken = arguments.getString(DOWNLOAD_TAG_KEY);
                        // Removes the token only when it is still this request's; a newer
                        // requestImageDownload would have put its own token there.
                        if (dlToken != null && dlToken.equals(mToken)) {
                            arguments.remove(DOWNLOAD_TAG_KEY);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Passes when the note does not demand an image (flag null or false); otherwise the note needs
     * at least one stored image, and a toast tells the user when it has none.
     */
    private boolean hasRequiredImages() {
        Boolean requireImage = this.note.getRequireImage();
        boolean valid = true;
        if (requireImage != null && requireImage) {
            final List<ImageEntity> imageEntities = imageDao.findImagesByTask(this.note.index());
            if (imageEntities.size() <= 0) {
                valid = false;
            }
            if (!valid) {
                showNoImageError();
            }
        }
        return valid;
    }

    private void requestImageDownload(ImageEntity image) {
        // A fresh token per request lets waitForImageDownload match only the event for this
        // download; it is stored in the arguments, posted with the image guid, and then awaited.
        final String mToken = AppUtils.randomUuid();
        final Bundle arguments = getArguments();
        arguments.putString(DOWNLOAD_TAG_KEY, mToken);
        eventBus.post(SyncEventBus.COMMAND_REGISTER, new TokenSyncEvent(appStorage, image.getGuid(), mToken));
        waitForImageDownload(mToken, image.getGuid());
    }

    /**
     * Used by onAddMore to start the next note; the new guid goes into "row_id" before insert so
     * the arguments point at it. Returns null when no user is logged in.
     */
    private NoteEntity createNote() {
        try {
            final TaskEntity task = this.getTask();
            Preconditions.checkNotNull(task);
            final NoteEntity newNote = newNoteEntity(OffsetDateTime.now(), task);
            final Bundle arguments = getArguments();
            arguments.putString("row_id", newNote.getGuid());
            return noteDao.insert(newNote);
        } catch (NoUserLoggedInException e) {
            return null;
        }
    }

    /**
     * Creates an empty file in app storage for the camera to write into. The null display name
     * marks it as not tied to any image record, so deleteTempImage ignores it. Returns null on
     * IOException, and startCameraCapture then shows a load error.
     */
    private SharedFile prepareCameraImage() {
        try {
            final File newFile = createTempFile();
            Uri imageUri = getFileUri(newFile);
            return new SharedFile(newFile, imageUri, null);
        } catch (IOException e) {
            lt.telnolor.tasker.core.utils.logging.TaskLog.errorWithException(LOG_TAG, "error: ", e);
            CrashReporter.logException(e);
        }
        return null;
    }

    /**
     * Wraps the existing file of a stored image, using the image guid as display name so a later
     * painting result can soft-delete that record.
     */
    private SharedFile createTempImage(ImageEntity image) {
        final File fileToOpen = new File(image.getFilePath());
        final Uri imageUri = getFileUri(fileToOpen);
        return new SharedFile(fileToOpen, imageUri, image.getGuid());
    }

    /**
     * Builds a FileProvider content URI for the file, then grants read and write on it to every
     * app that can handle the image capture action. Any exception while resolving or granting
     * returns null instead of the URI.
     */
    private Uri getFileUri(File file) {
        Uri imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                getResources().getString(R.string.file_provider_authority), file);
        try {
            final Activity activity = getActivity();
            final List<ResolveInfo> resolvedIntentActivities = AndroidSettings.queryResolvedActivities(activity,
                    MediaStore.ACTION_IMAGE_CAPTURE);
            for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                String packageName = resolvedIntentInfo.activityInfo.packageName;
                activity.getApplicationContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (Exception e) {
            lt.telnolor.tasker.core.utils.logging.TaskLog.errorWithException(LOG_TAG, "error in package resolver", e);
            return null;
        }
        return imageUri;
    }

    @Nullable
    private SharedFile getPendingImage() {
        Bundle bundle = getArguments();
        SharedFile file = bundle.getParcelable(TEMP_IMAGE_URI_KEY);
        if (file == null) {
            return null;
        }
        return file;
    }

    /**
     * A null URI is reported as file not found. Otherwise the picked content is copied into a new
     * stored file; on SUCCESS that copy is resized to a bound of 2048 into a second new file,
     * whose result comes back through onSuccess or onError. Every other status only shows a
     * matching toast.
     */
    private void importPickedImage(Uri uri) {
        if (uri == null) {
            Toast.makeText(getActivity(), getString(R.string.msg_file_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        final StoredFile storedFile = new StoredFileImpl(appStorage.getDirectory(), new FileIdGenerator().generate());
        FileAddTask task = new FileAddTask(getActivity(), uri, storedFile, new FileAddTask.ResultListener() {
            @Override
            public void onResult(FileAddStatus status) {
                switch (status) {
                    case SUCCESS:
                        StoredFileImpl storedFile2 = new StoredFileImpl(appStorage.getDirectory(), new FileIdGenerator().generate());
                        final File file = storedFile.getFile();
                        try {
                            PhotoUtils.resizeAsync(eventHelper, 2048, file, storedFile2,
                                    NewNoteDialog.this, new MainThreadExecutor());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), R.string.err_loading_image, Toast.LENGTH_LONG).show();
                        }
                        break;
                    case FILE_NOT_FOUND:
                        Toast.makeText(getActivity(), getString(R.string.msg_file_not_found), Toast.LENGTH_SHORT).show();
                        break;
                    case FILE_NAME_EMPTY:
                        Toast.makeText(getActivity(), getString(R.string.err_file_name_empty), Toast.LENGTH_SHORT).show();
                        break;
                    case BAD_SIZE_TO_BIG:
                        Toast.makeText(getActivity(), getString(R.string.msg_file_size_to_big), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getActivity(), getString(R.string.msg_file_can_not_be_added), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        task.run();
    }

    /**
     * getUserIdOrThrow throws NoUserLoggedInException when nobody is signed in, and callers then
     * give up on the note. The task guid and object guid are copied from the parent task.
     */
    private NoteEntity newNoteEntity(OffsetDateTime now, TaskEntity parentTask) throws NoUserLoggedInException {
        final NoteEntity newNote = new NoteEntity();
        newNote.setGuid(AppUtils.randomUuid());
        newNote.setCreated(now);
        newNote.setTaskGuid(parentTask.getGuid());
        newNote.setObjectGuid(parentTask.getObjectGuid());
        newNote.setUserGuid(userSession.getUserIdOrThrow());
        newNote.setDataCreated();
        return newNote;
    }

    /**
     * On a missing user the form stays empty and note stays null.
     */
    private void loadNoteIntoForm() {
        try {
            this.note = getOrCreateNote(getArguments(), noteDao);
        } catch (NoUserLoggedInException e) {
            return;
        }

        Preconditions.checkNotNull(this.note);
        // A "-" title is what onConfirm2 stores for an empty title, so it is shown as an empty
        // field.
        titleView.setText(note.getTitle() != null && !note.getTitle().equals("-") ? note.getTitle() : "");

        final Boolean visible = note.getVisible();
        // A note with no visibility value takes the preference default.
        visibleCheck.setChecked(visible == null ? PreferenceDefaults.isNoteVisibleByDefault() : visible);

        refreshImages();
    }

    /**
     * Queries the note's images on the IO scheduler and hands the list to the adapter on the main
     * thread. Errors are dropped, leaving the grid unchanged.
     */
    private void refreshImages() {
        Observable.create(new ObservableOnSubscribe<List<ImageEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageEntity>> e) throws Exception {
                e.onNext(imageDao.findImagesByTask(note.getGuid()));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ImageEntity> item) {
                        imageAdapter.setImages(item);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The dialog cannot be cancelled by back or outside touch. A null rowId makes getOrCreateNote
     * insert a new note when the form loads.
     */
    public static NewNoteDialog newInstance(String taskId, String rowId) {
        Preconditions.checkNotNull(taskId);
        final NewNoteDialog dialogFragment = new NewNoteDialog();
        dialogFragment.setCancelable(false);
        final Bundle bundle = new Bundle();
        bundle.putString("task_id", taskId);
        bundle.putString("row_id", rowId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Clears the pending image first, so the painting result is treated as a new drawing and does
     * not replace an earlier image.
     */
    private void openPainting() {
        saveTempImage(null);
        startPaintingActivity(null);
    }

    private void startPaintingActivity(@Nullable SharedFile image) {
        final Intent intent = new Intent(getActivity(), PaintingActivity.class);
        // Without an image the painting screen opens with a blank canvas.
        if (image != null && image.uri != null) {
            intent.putExtra(PAINTING_PICTURE_URI_KEY, image.uri);
        }
        startActivityForResult(intent, REQUEST_PAINTING);
    }

    private void openImageInPainting(ImageEntity image) {
        SharedFile sharedFile = createTempImage(image);
        saveTempImage(sharedFile);
        startPaintingActivity(sharedFile);
    }

    /**
     * With no "row_id" a new note is built, its guid written back to the arguments, and it is
     * inserted; for example a dialog from newInstance(task, null) inserts on first load and
     * reloads that same row after recreation. A given id must match a stored note or the
     * precondition fails. The updated time is set in memory only and saved by onConfirm2.
     */
    private NoteEntity getOrCreateNote(@NonNull Bundle arguments, NoteRepository dao) throws NoUserLoggedInException {
        final String noteId = arguments.getString("row_id");
        final TaskEntity task = this.getTask();

        Preconditions.checkNotNull(task);
        final OffsetDateTime now = OffsetDateTime.now();
        NoteEntity noteEntity;
        if (noteId == null) {
            noteEntity = newNoteEntity(now, task);
            arguments.putString("row_id", noteEntity.getGuid());
            noteEntity = dao.insert(noteEntity);
        } else {
            noteEntity = dao.getByGuid(noteId);
            Preconditions.checkNotNull(noteEntity, "guid without note in database");
        }

        noteEntity.setUpdated(now);
        return noteEntity;
    }

    public static String getImageUrl(ImageEntity image) {
        final String imagePath = image.getPath();
        if (Strings.isNullOrEmpty(imagePath)) {
            return "file://" + image.getFilePath();
        } else {
            String finalPath = imagePath;
            if (!finalPath.contains("http")) {
                finalPath = "http://" + finalPath;
            }
            return finalPath;
        }
    }

    private void addImageFile(File imageFile) {
        final StoredFileImpl storedFile = new StoredFileImpl(imageFile);
        addImageSource(storedFile);
    }

    /**
     * Builds a new, not deleted image record with equal created and updated times. When the file
     * checksum equals the fixed value below, the case is reported, a toast is shown and the dialog
     * is dismissed without saving. Otherwise the checksum, absolute path and note guid are stored,
     * the row is inserted and the grid reloaded.
     */
    private void addImageSource(final StoredFile storedFile) {
        final OffsetDateTime dateTime = OffsetDateTime.now();
        final ImageEntity imagePrimary = new ImageEntity();
        imagePrimary.setGuid(AppUtils.randomUuid());
        imagePrimary.setCreated(dateTime);
        imagePrimary.setUpdated(dateTime);
        imagePrimary.setDataCreated();
        imagePrimary.setDeleted(false);
        // check if file is empty
        final String checksum = storedFile.getChecksum();
        if (checksum.equals("d41d8cd98f00b204e9800998ecf8427e")) {
            lt.telnolor.tasker.core.reports.CrashReporter.sendMessage("file is empty with checksum d41d8cd98f00b204e9800998ecf8427e, noteGuid: " + this.note.getGuid());
            Toast.makeText(context, R.string.err_something_bad_happend, Toast.LENGTH_LONG).show();
            dismissAllowingStateLoss();
            return;
        }
        imagePrimary.setChecksum(checksum);
        imagePrimary.setFilePath(storedFile.getAbsolutePath());
        imagePrimary.setNoteGuid(this.note.getGuid());
        imageDao.insert(imagePrimary);
        refreshImages();
    }

    private void addImageFromUri(Uri uri) {
        final File imageFile = new File(uri.toString().replace("file:", ""));
        addImageFile(imageFile);
    }

    /**
     * Kept in the arguments so the pending image survives recreation while an external activity is
     * in front; passing null clears it.
     */
    private void saveTempImage(SharedFile uri) {
        final Bundle bundle = getArguments();
        bundle.putParcelable(TEMP_IMAGE_URI_KEY, uri);
    }

    /**
     * Soft-deletes the image record named by the display name, marking it deleted and modified
     * with a new updated time. Nothing happens when there is no guid or no such row.
     */
    private void deleteTempImage(SharedFile image) {
        final String imageGuid = image.displayName;
        if (imageGuid == null) {
            return;
        }
        final ImageEntity imageToDelete = imageDao.getByGuid(imageGuid);
        if (imageToDelete != null) {
            imageToDelete.setDeleted(true);
            imageToDelete.setUpdated(OffsetDateTime.now());
            imageToDelete.setDataModified();
            imageDao.update(imageToDelete);
        }
    }

    /**
     * Names the file with FileIdGenerator and creates it empty in the app storage directory.
     */
    private File createTempFile() throws IOException {
        final String name = new FileIdGenerator().generate();
        final File storageDir = appStorage.getDirectory();
        final File imageFile = new File(storageDir, name);
        imageFile.createNewFile();
        return imageFile;
    }

    /**
     * Shows an icon at the left of the title while there is an error and clears all four sides
     * otherwise.
     */
    private void updateTitleIcon() {
        if (hasTitleError) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(2131231003, 0, 0, 0);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void showLoadError() {
        Toast.makeText(getActivity(), R.string.err_loading_file, Toast.LENGTH_LONG).show();
    }

    private void showNoImageError() {
        Toast.makeText(getActivity(), R.string.err_no_image_added, Toast.LENGTH_SHORT).show();
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Resize output from camera or gallery becomes a new image record for the note.
     */
    @Override
    public void onSuccess(final StoredFile outputFile) {
        addImageSource(outputFile);
    }

    @Override
    public void showDialog(FragmentManager manager) {
        super.show(manager, LOG_TAG);
    }

    @Override
    protected void onConfirm2() {
        final String title = titleView.getText().toString();
        Preconditions.checkNotNull(this.note, "must be created");
        // An empty title is saved as "-", which loadNoteIntoForm shows as blank again.
        this.note.setTitle(TextUtils.isEmpty(title) ? "-" : title);
        this.note.setVisible(visibleCheck.isChecked());
        // The note owner is set from the current session user on every save.
        this.note.setUserGuid(userSession.getOwnerEntity().getUser().index());
        OffsetDateTime now = OffsetDateTime.now();
        this.note.setUpdated(now);
        this.note.setDataModified();

        noteDao.update(this.note);
        eventLogger.logTaskEntry(getTask(), String.format(Locale.US, "Note %s updated/created", this.note.index()));
        eventLogger.logTaskEntry(getTask(), "New note added");
    }

    @Override
    protected boolean validate2() {
        // The dialog's validation is only the image requirement; the title is not checked here.
        return hasRequiredImages();
    }

    /**
     * Resize failure; the toast is skipped while the activity is finishing.
     */
    @Override
    public void onError(Exception e) {
        final Activity activity = getActivity();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.err_something_bad_happend, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each permission present in the result starts its own flow when granted. If the camera is in
     * the result, only the camera is started.
     */
    @Override
    public void onPermissionsResult(Map<String, Boolean> permissions) {
        if (permissions.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!permissions.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getActivity(), R.string.err_no_storage_permissions,
                        Toast.LENGTH_LONG).show();
            } else if (!permissions.containsKey(Manifest.permission.CAMERA)) {
                requestPickImage();
            }
        }
        // Checked after storage, so when both are granted the camera flow starts and the picker
        // does not.
        if (permissions.containsKey(Manifest.permission.CAMERA)) {
            if (!permissions.get(Manifest.permission.CAMERA)) {
                Toast.makeText(getActivity(), R.string.no_camera_permissions,
                        Toast.LENGTH_LONG).show();
            } else {
                startCameraCapture();
            }
        }
    }

    /**
     * Ignores cancelled results and results without extras. SAVED_NEW adds the file at
     * "painting_uri" as a new image; when the pending image came from an existing record and the
     * saved URI differs, that record is soft-deleted first. DELETE soft-deletes the pending
     * image's record, marks its file for deletion at exit and reloads the grid.
     */
    protected void onPaintingResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        final Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        final ItemAction itemAction = ItemAction.fromValue(data.getIntExtra("action", -1));
        final SharedFile currentImage = getPendingImage();
        switch (itemAction) {
            case SAVED_NEW:
                final Uri uri = Uri.parse(extras.getString("painting_uri"));
                if (currentImage != null && currentImage.uri != null) {
                    if (!currentImage.uri.equals(uri)) {
                        if (currentImage.displayName != null) {
                            deleteTempImage(currentImage);
                        }
                    }
                }
                addImageFromUri(uri);
                break;
            case DELETE:
                if (currentImage != null) {
                    deleteTempImage(currentImage);
                    currentImage.file.deleteOnExit();
                }
                refreshImages();
                break;
        }
    }

    protected void onCameraResult(int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The captured photo was written to the pending file, so it is read from there rather than
        // from the result intent.
        importCapturedImage();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The error icon is only cleared here; nothing in this class sets the flag back to true.
        if (hasTitleError && s.length() > 0) {
            hasTitleError = false;
            updateTitleIcon();
        }
    }

    /**
     * Without storage permission the request is made and this call stops; a grant comes back
     * through onPermissionsResult, which calls this again and reaches the picker.
     */
    public void requestPickImage() {
        if (!PermissionHelper.hasStoragePermission(getActivity())) {
            this.permissionRequest = PermissionHelper
                    .requestStoragePermission(getActivity(), this);
            this.permissionRequest.requestMissingPermissions();
            return;
        }
        startPickIntent();
    }

    /**
     * An image without a local file is downloaded first and opened once the sync event arrives;
     * one with a file opens in painting at once.
     */
    public void attachImageEntity(ImageEntity item) {
        if (Strings.isNullOrEmpty(item.getFilePath())) {
            requestImageDownload(item);
        } else {
            openImageInPainting(item);
        }
    }

    /**
     * Does nothing if no pending image was saved. The camera file is resized to a bound of 2048
     * into a new stored file; the result arrives in onSuccess or onError.
     */
    public void importCapturedImage() {
        SharedFile sharedFile = getPendingImage();
        if (sharedFile == null) {
            return;
        }

        final StoredFileImpl storedFile = new StoredFileImpl(appStorage.getDirectory(), new FileIdGenerator().generate());
        try {
            PhotoUtils.resizeAsync(eventHelper, 2048, sharedFile.file, storedFile,
                    this, new MainThreadExecutor());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.err_loading_image, Toast.LENGTH_LONG).show();
        }
    }

    public void startCameraCapture() {
        // Both camera and storage are needed; a missing one starts the request and the camera is
        // launched later from onPermissionsResult.
        if (!PermissionHelper.hasCameraPermission(getActivity()) || !PermissionHelper.hasStoragePermission(getActivity())) {
            this.permissionRequest = PermissionHelper
                    .requestStorageAndCameraPermission(getActivity(), this);
            this.permissionRequest.requestMissingPermissions();
            return;
        }
        SharedFile image = prepareCameraImage();
        if (image == null) {
            showLoadError();
            return;
        }
        // The pending image must be saved before launch, since importCapturedImage reads it back
        // when the result arrives.
        saveTempImage(image);
        launchCameraIntent(image.uri);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setTitleRes(R.string.act_add_note);
        // Runs after createContent has bound the views that loadNoteIntoForm fills.
        loadNoteIntoForm();
        hideDialogKeyboard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE_IMAGE) {
            onCameraResult(resultCode);
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            // A pick result without data carries no URI and is ignored.
            if (data == null) {
                return;
            }
            final Uri pickedImageUri = data.getData();
            importPickedImage(pickedImageUri);
        } else if (requestCode == REQUEST_PAINTING) {
            onPaintingResult(resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops a pending download wait so it cannot open the painting screen after the fragment
        // is gone.
        if (imageSubscription != null) {
            imageSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the current request turn the raw arrays into the map passed to onPermissionsResult.
        this.permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the title error flag is saved here; note and pending image live in the arguments.
        outState.putBoolean(ERROR_STATE_KEY, hasTitleError);
    }

    @Override
    protected void onAddMore() {
        // Called by the submit-without-dismiss button: a new note is inserted and the form reset,
        // with the grid cleared directly instead of queried.
        this.note = createNote();
        imageAdapter.clearImages();
        this.titleView.setText("");
        visibleCheck.setChecked(PreferenceDefaults.isNoteVisibleByDefault());
    }

    @Override
    public NewNoteDialog setExtra(Bundle extras) {
        // Replaces the whole arguments bundle, including "task_id" and "row_id".
        setArguments(extras);
        return this;
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_NewNoteDialog);
    }

    public void startPickIntent() {
        // Opens the gallery on external image content and asks for landscape orientation.
        final Intent photoPickerIntent = new Intent("android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.putExtra("android.intent.extra.screenOrientation",
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first, since the fields it fills are used by the listeners and by
        // loadNoteIntoForm.
        AppComponentFactory.getComponent(getActivity()).inject(this);
        // A default request is created here so a permission result arriving after recreation has
        // somewhere to go.
        this.permissionRequest = PermissionHelper
                .requestStorageAndCameraPermission(getActivity(), this);
        if (savedInstanceState != null) {
            hasTitleError = savedInstanceState.getBoolean(ERROR_STATE_KEY);
            Strings.isNullOrEmpty(savedInstanceState.getString(PAINTING_PICTURE_URI_KEY, null));
        }
        final View view = inflater.inflate(R.layout.fragment_dialog_content_newnoteimages, container, false);
        titleView = (TextView) view.findViewById(R.id.note);
        visibleCheck = (CheckBox) view.findViewById(R.id.visible_check);
        imageList = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Images are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                3, GridLayoutManager.VERTICAL, false);
        imageList.setLayoutManager(layoutManager);
        imageAdapter = new NoteImageAdapter();
        imageAdapter.setImageClickListener(this);
        imageList.setAdapter(imageAdapter);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewNoteDialog.this.onButtonClick(String.format("%s %s", getString(R.string.gas_cancel),
                        getString(R.string.lt_telnolor_tasker_core_dialogs_NewNoteDialog)));
                // Cancel logs the click and dismisses without saving the form; the note row
                // inserted on load is left as it is.
                NewNoteDialog.this.dismissAllowingStateLoss();
            }
        });
        submitNoDismissButton = view.findViewById(R.id.button_submit_no_dismiss);
        submitNoDismissButton.setOnClickListener(this.addMoreClickListener);
        submitButton = (Button) view.findViewById(R.id.button_submit);
        submitButton.setOnClickListener(this.okClickListener);
        ImageView takePhotoButton = (ImageView) view.findViewById(R.id.take_photo_button);
        ImageView pickImageButton = (ImageView) view.findViewById(R.id.add_image_button);
        ImageView paintimageButton = (ImageView) view.findViewById(R.id.add_painting_button);

        Preconditions.checkNotNull(cancelButton);
        Preconditions.checkNotNull(submitButton);
        Preconditions.checkNotNull(takePhotoButton);
        Preconditions.checkNotNull(paintimageButton);
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickRes(R.string.gas_add_image);
                startCameraCapture();
            }
        });
        pickImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickRes(R.string.gas_add_image);
                requestPickImage();
            }
        });
        paintimageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickRes(R.string.gas_open_painting);
                openPainting();
            }
        });
        titleView.addTextChangedListener(this);
        return view;
    }

    public void launchCameraIntent(Uri imageUri) {
        Intent imageTakeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to the given content URI, which points at the pending
        // temporary file, and gets read and write grants on it.
        imageTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        imageTakeIntent.putExtra("android.intent.extra.screenOrientation",
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        imageTakeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        imageTakeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(imageTakeIntent, REQUEST_CAPTURE_IMAGE);
    }
}
