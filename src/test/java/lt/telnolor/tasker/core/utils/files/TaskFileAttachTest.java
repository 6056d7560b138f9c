/*
 * Tests that a picked file is copied into the app's storage, gets a files row with an MD5 checksum
 * and shows up in the task's file list, and that empty, oversized, refused and same-named picks
 * are handled. setUp registers the app's content provider, builds the controller and repositories
 * with SAME_THREAD, and inserts task-1 before each test, so every Rx chain finishes before the
 * calling line returns. The attach helper runs the same pipeline the app uses (createFileItem,
 * then persistFiles with FileEntityFactory). The tests that open the real task card instead use
 * StoredTaskCard's seeded task t1 and poll the screen with its settle and waitFor loops.
 */
package lt.telnolor.tasker.core.utils.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.threeten.bp.OffsetDateTime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.logging.Logger;
import app.logging.NoOpLogger;
import app.material.repository.MaterialSyncRepository;
import app.sync.events.SyncEventBus;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.attachments.FileAddingHelper;
import lt.telnolor.tasker.core.attachments.FileEntityAdder;
import lt.telnolor.tasker.core.attachments.FileErrorDialog;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.di.module.RepositoryModule;
import lt.telnolor.tasker.core.di2.DaoModule;
import lt.telnolor.tasker.core.geo.ContextStringProvider;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.repository.FileRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.ui.filelist.FileListView;
import lt.telnolor.tasker.core.ui.filelist.TaskFilesPresenter;
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem;
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel;
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel;
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsManager;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * A picked file is copied into the app's storage, gets a files row with its checksum, and the task's
 * file list shows it: FileAddController, persistFiles, FileEntityFactory and TaskFilesPresenter over
 * the real DAOs on the app's content provider.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFileAttachTest {

    /**
     * Guid of the task that setUp inserts and attach files under; the card tests use
     * StoredTaskCard.TASK instead.
     */
    private static final String TASK = "task-1";
    /**
     * Owner of setUp's task; filesPresenter also stores it as the account's guid, so the
     * presenter's session user owns the task.
     */
    private static final String USER = "user-1";

    private Context context;
    private Storage storage;
    private FileAddController controller;
    private FileRepository files;
    private MaterialSyncRepository tasks;
    /**
     * The DI modules are used here as plain factories, and each call builds a new DAO or
     * repository.
     */
    private final DaoModule daos = new DaoModule();
    private final RepositoryModule repositories = new RepositoryModule();
    private final Logger logger = new NoOpLogger();
    /**
     * Main-looper handler handed to every DAO, so whatever they post runs only when a test idles
     * the main looper.
     */
    private Handler handler;

    @Before
    public void setUp() {
        // Registered before any DAO is built, so content URIs of this authority, such as
        // ProviderSchema.getContentUri, reach a live provider in each test.
        Robolectric.setupContentProvider(T2TasksContentProvider.class, "lt.telnolor.tasker.demo.contentprovider");
        context = RuntimeEnvironment.getApplication();
        handler = new Handler(Looper.getMainLooper());
        storage = new Storage(context);
        // SAME_THREAD makes the controller's copy work run on the test thread.
        controller = new FileAddController(new DelegatingLogger(logger), logger, SAME_THREAD, context, storage);
        files = repositories.provideFileRepository(daos.provideFileDao(logger, context, handler));
        tasks = repositories.provideMaterialSyncRepository(daos.provideMaterialBase(logger, context, handler), SAME_THREAD);

        TaskEntity task = new TaskEntity();
        task.setGuid(TASK);
        task.setTitle("Boiler check");
        task.setObjectGuid("object-1");
        task.setUserGuid(USER);
        task.setStatus(TaskStatus.IN_PROGRESS);
        task.setCreated(OffsetDateTime.now());
        task.setUpdated(OffsetDateTime.now());
        task.setDataCreated();
        // blockingFirst waits for the insert, so the task row exists before any test body runs.
        tasks.insert(task).blockingFirst();
    }

    /**
     * From the program's start: on a stored task's card (real Application and component) the files
     * tab's add button opens the picker, whose result comes back to the card.
     */
    @Test
    public void fileAttachedOnTheTaskCardIsStoredAndListedInTheFilesTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.seed(app);
        TaskContentActivity card = StoredTaskCard.open(app);
        // Storage permissions are granted before the files tab's add button is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View filesPage = StoredTaskCard.page(card, SectionKey.KEY_FILES);

        filesPage.findViewById(R.id.addButton).performClick();
        StoredTaskCard.settle(card, null);
        // The add button starts the picker for a result, and the shadow records it instead of
        // launching anything.
        ShadowActivity.IntentForResult picker = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        byte[] content = "router serial 42".getBytes("UTF-8");
        // Delivers a successful pick of a file URI back to the card, the way the chooser would
        // return it.
        shadowOf(card).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(pick("router.txt", content)));
        // settle returns the visible texts as "[text] " chunks, so the later check for
        // "[router.txt]" demands a TextView whose whole text is the name.
        String seen = StoredTaskCard.settle(card, "router.txt");

        List<FileEntity> rows = files.getFilesByTask(StoredTaskCard.TASK).blockingFirst();
        assertEquals(1, rows.size());
        assertEquals("router.txt", rows.get(0).getOriginalName());
        // The stored checksum must equal the MD5 of the content, written as 32 lowercase hex
        // digits.
        assertEquals(md5(content), rows.get(0).getChecksum());
        // Reads the copy at the row's path, which proves the bytes were copied into storage and
        // not just referenced.
        assertArrayEquals(content, java.nio.file.Files.readAllBytes(new File(rows.get(0).getFilePath()).toPath()));
        assertTrue(seen, seen.contains("[router.txt]"));

        // Tapped, the row asks a viewer to show it; the viewer reads it through the app's provider.
        View row = filesPage.findViewById(R.id.recyclerView);
        java.util.ArrayList<View> named = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the name, ignoring case; the
        // first match is taken.
        row.findViewsWithText(named, "router.txt", View.FIND_VIEWS_WITH_TEXT);
        row = named.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        StoredTaskCard.settle(card, null);
        Intent view = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Opens the viewer's URI with its MIME type through the app's content resolver, as a
        // viewer app would, and expects the original bytes.
        try (java.io.InputStream in = app.getContentResolver()
                .openTypedAssetFileDescriptor(view.getData(), view.getType(), null).createInputStream()) {
            assertEquals("router serial 42", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void emptyAndOversizedFilesAreReportedButGetNoRow() throws Exception {
        // Each pick gets its own directory, so the three names never clash; 10_000_001 bytes is
        // the size this test expects to be refused as too big.
        Uri empty = pick("empty.txt", new byte[0]);
        Uri huge = pick("huge.bin", new byte[10_000_001]);
        Uri fine = pick("fine.txt", new byte[] {1, 2, 3});

        // Results come back in pick order, which the index-based assertions below rely on.
        List<FileAddResult> results = attach(empty, huge, fine);

        assertEquals(FileAddStatus.BAD_SIZE_TO_SMALL, results.get(0).getResult());
        assertEquals(FileAddStatus.BAD_SIZE_TO_BIG, results.get(1).getResult());
        assertEquals(FileAddStatus.SUCCESS, results.get(2).getResult());
        // The oversized file is looked up under its original name in the storage directory, so any
        // copy made of it must be gone.
        assertFalse("oversized copy is removed", new File(storage.getFileDirectory(), "huge.bin").exists());
        List<FileEntity> rows = files.getFilesByTask(TASK).blockingFirst();
        assertEquals(1, rows.size());
        assertEquals("fine.txt", rows.get(0).getOriginalName());
    }

    /**
     * Through the files tab's helper (FileEntityAdder): a picked empty file is refused and the error
     * dialog lists it; an oversized one picked while the dialog is open joins it as a second row,
     * and one whose provider refuses to open it as a third, not found.
     */
    @Test
    public void refusedPicksAreListedInTheFileErrorDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.seed(app);
        TaskContentActivity card = StoredTaskCard.open(app);
        // The adder shows its dialog on the card's fragment manager, ignores progress updates, and
        // attaches to t1.
        FileEntityAdder adder = new FileEntityAdder(card, dialog -> dialog.showDialog(card.getFragmentManager()),
                (done, total) -> { }, StoredTaskCard.TASK);
        // One-element array so the waitFor lambda can hand the found list back to the test.
        RecyclerView[] list = new RecyclerView[1];

        // Calls onActivityResult directly with the pick request code, skipping the picker.
        adder.onActivityResult(FileAddingHelper.REQUEST_CODE_PICK_FILE, Activity.RESULT_OK,
                new Intent().setData(pick("empty.txt", new byte[0])));
        // Waits until the error dialog is shown with exactly one laid-out row, and keeps its list
        // for the row checks.
        StoredTaskCard.waitFor(card, "the error dialog", () -> (list[0] = errorList(card)) != null && list[0].getChildCount() == 1);
        adder.onActivityResult(FileAddingHelper.REQUEST_CODE_PICK_FILE, Activity.RESULT_OK,
                new Intent().setData(pick("huge.bin", new byte[10_000_001])));
        StoredTaskCard.waitFor(card, "its second row", () -> errorList(card).getChildCount() == 2);
        // The provider is registered only now, so the content URI below resolves to it and its
        // openFile throws a SecurityException.
        Robolectric.setupContentProvider(RefusingProvider.class, "picked.locked");
        adder.onActivityResult(FileAddingHelper.REQUEST_CODE_PICK_FILE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picked.locked/locked.txt")));
        StoredTaskCard.waitFor(card, "its third row", () -> errorList(card).getChildCount() == 3);

        // Both the empty and the oversized file are expected to show the same too-big message; the
        // refused one shows file not found.
        String tooBig = app.getString(R.string.msg_file_size_too_big);
        String[] names = {"empty.txt", "huge.bin", "locked.txt"};
        String[] errors = {tooBig, tooBig, app.getString(R.string.err_file_not_found)};
        // Rows are checked in the order the files were picked.
        for (int i = 0; i < 3; i++) {
            View row = list[0].getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.file_name_text_view)).getText().toString());
            assertEquals(errors[i], ((TextView) row.findViewById(R.id.error_text_view)).getText().toString());
        }
    }

    /** Another app's provider, which refuses to open its file. */
    public static class RefusingProvider extends ContentProvider {
        /**
         * Returning true lets Robolectric treat the provider as started.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Every open fails with a SecurityException, as a provider that denies read access would
         * fail.
         */
        @Override public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) {
            throw new SecurityException("Permission Denial: reading " + uri);
        }
        /**
         * The remaining operations do nothing; the adder is only expected to reach openFile.
         */
        @Override public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(@NonNull Uri uri) { return null; }
        @Override public Uri insert(@NonNull Uri uri, ContentValues values) { return null; }
        @Override public int delete(@NonNull Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(@NonNull Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The list of the shown file error dialog, laid out, or null while none is shown. */
    private static RecyclerView errorList(Activity screen) {
        // Found by its tag, and getDialog stays null until the fragment's dialog has been created.
        FileErrorDialog dialog = (FileErrorDialog) screen.getFragmentManager().findFragmentByTag(FileErrorDialog.TAG14);
        if (dialog == null || dialog.getDialog() == null) return null;
        View root = dialog.getDialog().getWindow().getDecorView();
        // The dialog window is measured and laid out by hand, within at most 1080 by 1920, so the
        // RecyclerView binds rows and getChildCount counts them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root.findViewById(R.id.recyclerView);
    }

    @Test
    public void sameNameAttachedTwiceKeepsBothUnderDistinctNames() throws Exception {
        // Same name, different content: the second pick must neither overwrite the first nor share
        // its row.
        Uri first = pick("photo.v1.jpg", new byte[] {1});
        attach(first);
        Uri second = pick("photo.v1.jpg", new byte[] {2});
        attach(second);

        List<String> names = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (FileEntity row : files.getFilesByTask(TASK).blockingFirst()) {
            names.add(row.getOriginalName());
            paths.add(row.getFilePath());
        }
        // Natural order puts "photo.v1(2).jpg" first, because '(' sorts before '.'.
        names.sort(null);
        // The counter goes before the last extension only: "photo.v1.jpg" becomes
        // "photo.v1(2).jpg", not "photo(2).v1.jpg".
        assertEquals(Arrays.asList("photo.v1(2).jpg", "photo.v1.jpg"), names);
        // The two rows also point at different files on disk.
        assertNotEquals(paths.get(0), paths.get(1));
    }

    @Test
    public void nameEndingInADotAttachedTwiceKeepsBoth() throws Exception {
        attach(pick("notes.", new byte[] {1}));
        attach(pick("notes.", new byte[] {2}));

        List<String> names = new ArrayList<>();
        for (FileEntity row : files.getFilesByTask(TASK).blockingFirst()) {
            names.add(row.getOriginalName());
        }
        names.sort(null);
        // With nothing after the final dot, the counter still goes before that dot: "notes."
        // becomes "notes(2).".
        assertEquals(Arrays.asList("notes(2).", "notes."), names);
    }

    @Test
    public void askingWhetherAFileExistsLeavesItOnDisk() throws Exception {
        attach(pick("meter.txt", new byte[] {7}));
        FileEntity row = files.getFilesByTask(TASK).blockingFirst().get(0);

        // Only the query runs; the assertion below checks that it did not remove the stored file.
        files.existsDeleted(row.getGuid()).blockingFirst();

        assertTrue(new File(row.getFilePath()).exists());
    }

    @Test
    public void onlyFilesNotYetSyncedCanBeDeletedFromTheList() throws Exception {
        // Both files are attached in one persistFiles call.
        attach(pick("draft.txt", new byte[] {1}), pick("synced.txt", new byte[] {2}));
        ContentValues synced = new ContentValues();
        // Sets _dataStatus to 0 on synced.txt's row through the provider, which this test treats
        // as already synced; draft.txt keeps the status the attach wrote.
        synced.put("_dataStatus", 0);
        context.getContentResolver().update(ProviderSchema.getContentUri(FileEntity.class), synced,
                "originalName = ?", new String[] {"synced.txt"});
        RecordingFileListView view = new RecordingFileListView();
        TaskFilesPresenter presenter = filesPresenter();
        presenter.setView(view);
        // With SAME_THREAD, start has already passed its items to the view's showItems when it
        // returns.
        presenter.start(TASK);
        List<SavedFileViewModel> shown = shownFiles(view);
        assertEquals(2, shown.size());

        // Asks to delete both shown files, then idles the main looper so any work posted there
        // runs.
        presenter.deleteItems(shown);
        shadowOf(Looper.getMainLooper()).idle();

        // showDeleteError must have been called with 1, and only synced.txt is expected to remain
        // in the list.
        assertEquals(Integer.valueOf(1), view.deleteErrors);
        List<SavedFileViewModel> left = shownFiles(view);
        assertEquals(1, left.size());
        assertEquals("synced.txt", left.get(0).getFileName());
    }

    /**
     * Keeps only the saved-file entries among the items the view last received and drops any other
     * item kinds.
     */
    private static List<SavedFileViewModel> shownFiles(RecordingFileListView view) {
        List<SavedFileViewModel> shown = new ArrayList<>();
        for (TaskListItem item : view.items) {
            if (item instanceof SavedFileViewModel) {
                shown.add((SavedFileViewModel) item);
            }
        }
        return shown;
    }

    /**
     * Turns each URI into a temporary model, then persists all of them for TASK; blockingFirst
     * returns the first emitted list, one result per model.
     */
    private List<FileAddResult> attach(Uri... picked) {
        List<TempUriFileViewModel> models = new ArrayList<>();
        for (Uri uri : picked) {
            models.add(controller.createFileItem(uri));
        }
        return FileAddPipelineKt.persistFiles(controller, TASK, models, files,
                (file, taskGuid) -> FileEntityFactory.INSTANCE.createFileEntity(file, taskGuid))
                .blockingFirst();
    }

    /** A file the user picked, outside the app's storage, offered as a file URI. */
    private Uri pick(String name, byte[] content) throws IOException {
        // A unique folder under the cache directory, named from nanoTime, keeps the picked file
        // outside the app's storage and stops two picks of one name from overwriting each other.
        File dir = new File(context.getCacheDir(), "picked-" + System.nanoTime());
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // Offered as a file URI, not through a content provider.
        return Uri.fromFile(file);
    }

    private TaskFilesPresenter filesPresenter() {
        // Adds an account whose guid user data is USER, so the presenter's session user matches
        // the task's owner.
        AccountManager accounts = AccountManager.get(context);
        Account account = new Account("worker@example.com", "lt.telnolor.tasker.demo.account");
        accounts.addAccountExplicitly(account, "secret", null);
        accounts.setUserData(account, "guid", USER);
        // Device roles with the files role are written to the preferences file named by
        // SettingsManager.TRANSLATION_PREFIX before the settings object is built.
        context.getSharedPreferences(SettingsManager.TRANSLATION_PREFIX, Context.MODE_PRIVATE).edit()
                .putString("deviceRoles", "{\"files\": \"ROLE_FILES_CREATE\"}").commit();
        DelegatingLogger delegating = new DelegatingLogger(logger);
        // Only the context and loggers are given to the session; the other collaborators are null.
        AccountSession session = new AccountSession(context, delegating, logger, null, null, null, null, null);
        SettingsSingleton settings = new SettingsSingleton(context, logger, session, new ObjectMapper());
        return new TaskFilesPresenter(SAME_THREAD, delegating, new SyncEventBus(logger), storage, tasks, files,
                repositories.provideObjectFileRepository(daos.provideObjectFileDao(logger, context, handler)),
                new ContextStringProvider(context), session, settings,
                repositories.provideEquipmentFileRepository(daos.provideEquipmentFileDao(logger, context, handler)));
    }

    /**
     * BigInteger(1, …) reads the digest as a positive number, and %032x pads it with leading zeros
     * to 32 hex digits, so a digest starting with byte 0x0a still begins with "0a".
     */
    private static String md5(byte[] content) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(content);
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Every scheduler is trampoline and applySchedulers returns its input unchanged, so
     * subscriptions run synchronously on the calling thread.
     */
    static final SchedulerProvider SAME_THREAD = new SchedulerProvider() {
        @NonNull
        @Override
        public Scheduler ioScheduler() {
            return Schedulers.trampoline();
        }

        @NonNull
        @Override
        public Scheduler mainScheduler() {
            return Schedulers.trampoline();
        }

        @NonNull
        @Override
        public <T> ObservableTransformer<T, T> applySchedulers() {
            return upstream -> upstream;
        }
    };

    /**
     * Keeps a copy of the items last shown and the count passed to showDeleteError; the other
     * callbacks are ignored.
     */
    static class RecordingFileListView implements FileListView {
        List<TaskListItem> items = new ArrayList<>();

        @Override public void setProgressVisible(boolean visible) { }
        @Override public void showItems(@NonNull List<? extends TaskListItem> items) { this.items = new ArrayList<>(items); }
        @Override public void showError(@NonNull Throwable error) { }
        @Override public void openItem(@NonNull AbstractFileViewModel viewModel) { }
        @Override public void setEmptyText(int textRes) { }
        @Override public void showMessage(int messageRes) { }
        @Override public void setAddEnabled(boolean enabled) { }
        @Override public void setAddButtonVisible(boolean visible) { }
        /**
         * Stays null until the presenter reports a delete error.
         */
        Integer deleteErrors;
        @Override public void showDeleteError(int filesDeleted) { deleteErrors = filesDeleted; }
        @Override public boolean isInEditMode() { return false; }
    }
}
