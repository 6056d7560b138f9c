package lt.telnolor.tasker.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.sync.events.SyncEventBus;
import app.sync.events.SyncServiceStatusInfo;
import lt.telnolor.signaturepad.SignatureContainer;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.LoginActivity;
import lt.telnolor.tasker.core.auth2.LoginService;
import lt.telnolor.tasker.core.auth2.authenticator.AndroidAuthenticatorService;
import lt.telnolor.tasker.core.backup.DevSupportDialog;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.dialogs.SignatureDialog;
import lt.telnolor.tasker.core.dialogs.UserInfoDialogFragment;
import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.fields.PasswordContainer;
import lt.telnolor.tasker.core.fields.ServerNameField;
import lt.telnolor.tasker.core.services.BackgroundJobsTest;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import stubs.taskserver.TaskServer;

/**
 * The older screens as a new user meets them: the system's add account opens the older login,
 * which signs in at the task server stand-in (its seed plus a stopped and an unsigned task of the
 * user) and syncs; the older task list counts its filters and opens a task by its status through
 * TaskOpener: a stopped one in the task view, where an edit is saved and uploaded, an unsigned one
 * in the finish screen, which asks for the worker's signature, then finishes it. The support
 * dialog imports a copy of the database, and the list shows what the copy holds.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OlderTaskScreensTest {

    private TaskServer server;
    private Application app;
    private Intent listIntent;
    private EventBus syncBus;

    @Before
    public void setUp() throws Exception {
        ObjectMapper json = new ObjectMapper();
        ObjectNode seed = (ObjectNode) json.readTree(Paths.get("stubs/taskserver/seed.json").toFile());
        ArrayNode tasks = (ArrayNode) seed.path("collections").path("Task");
        tasks.addObject().put("guid", "ta-5").put("version", 44).put("code", "T-1005").put("title", "Fix the door")
                .put("description", "As agreed").put("clientGuid", "cl-1").put("objectGuid", "ob-1")
                .put("taskTypeGuid", "tt-1").put("userGuid", "u-1").put("status", 300);
        tasks.addObject().put("guid", "ta-6").put("version", 45).put("code", "T-1006").put("title", "Check the meter")
                .put("description", "Yearly check").put("clientGuid", "cl-2").put("objectGuid", "ob-2")
                .put("taskTypeGuid", "tt-2").put("userGuid", "u-1").put("status", 500);
        Path dir = Files.createTempDirectory("taskserver");
        json.writeValue(dir.resolve("seed.json").toFile(), seed);
        server = BackgroundJobsTest.start(dir.resolve("seed.json"));
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCOUNT_MANAGER);
        // The device's storage and memory, which the first login's user data reports.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 400, 400);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @After
    public void tearDown() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    /**
     * The system's add account (as in AddAccountOnboardingTest) opens the older login; two presses
     * of Log in with the fields empty mark them with their icon twice, and typing into them then
     * clears the icons; the typed login signs in and its first sync runs. The splash over the older list opens the main screen once the first sync is done;
     * returns that screen once it lists the seed's last task.
     */
    private MainActivity signIn() throws Exception {
        LoginActivity login = openOlderLogin();
        Robolectric.buildService(LoginService.class, awaitStarted(LoginService.class)).create().startCommand(0, 1);

        login.findViewById(R.id.loginButton).performClick();
        login.findViewById(R.id.loginButton).performClick();
        ((EditText) login.findViewById(R.id.login_username)).setText("tech@example.com");
        ((PasswordContainer) login.findViewById(R.id.passwordEditText)).getPasswordView().setText("secret1");
        // The screen adds its fixed domain to the server name; a fragment mark keeps it off the stand-in's address.
        ((ServerNameField) login.findViewById(R.id.serverNameEditText)).setText("127.0.0.1:" + server.port() + "#");
        login.findViewById(R.id.loginButton).performClick();
        BackgroundJobsTest.await("login screen never finished", login::isFinishing);

        Intent splashIntent = shadowOf(login).getNextStartedActivity();
        listIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(AllTasksActivity.class.getName(), listIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Robolectric.buildService(SyncService.class, awaitStarted(SyncService.class)).create().startCommand(0, 1);
        BackgroundJobsTest.await("first sync not over", splash::isFinishing);
        syncBus = splash.syncBus;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        String seen = "";
        for (int i = 0; i < 15 && !seen.contains("Check the meter"); i++) seen = StoredTaskCard.settle(main, "Check the meter");
        assertTrue("main screen shows: " + seen, seen.contains("Check the meter"));
        return main;
    }

    /** The system's add account: binds the authenticator, which opens the older login. */
    private LoginActivity openOlderLogin() throws Exception {
        Bundle[] result = new Bundle[1];
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AndroidAuthenticatorService.class).create().get()
                        .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { result[0] = value; }
            @Override public void onRequestContinued() { }
            @Override public void onError(int code, String message) { throw new AssertionError(message); }
        }, app.getString(R.string.account_type), null, null, new Bundle());
        return Robolectric.buildActivity(LoginActivity.class,
                (Intent) result[0].getParcelable(AccountManager.KEY_INTENT)).setup().get();
    }

    @Test
    public void aSpaceTypedIntoTheServerNameIsLeftOut() throws Exception {
        LoginActivity login = openOlderLogin();
        ServerNameField serverName = login.findViewById(R.id.serverNameEditText);
        serverName.setText("127.0.0.1");
        EditText input = serverName.getTextView();
        input.setSelection(input.length());
        // The soft keyboard types a space after the address (composing text, then committing it).
        InputConnection keyboard = input.onCreateInputConnection(new EditorInfo());
        keyboard.setComposingText(" ", 1);
        keyboard.finishComposingText();
        assertEquals("127.0.0.1", input.getText().toString());
    }

    /** Back from the main screen to the older task list under it. */
    private AllTasksActivity back(MainActivity main) throws Exception {
        main.onBackPressed();
        assertTrue(main.isFinishing());
        AllTasksActivity list = Robolectric.buildActivity(AllTasksActivity.class, listIntent).setup().get();
        StoredTaskCard.settle(list, "Check the meter");
        return list;
    }

    private Intent awaitStarted(Class<?> service) throws InterruptedException {
        Intent[] started = new Intent[1];
        BackgroundJobsTest.await(service.getSimpleName() + " not started", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** The row of the list that shows the text. */
    private static View row(ListView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (found.stream().anyMatch(v -> text.contentEquals(((TextView) v).getText()))) return rows.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void tap(ListView rows, String text) {
        int i = rows.indexOfChild(row(rows, text));
        rows.performItemClick(rows.getChildAt(i), i, rows.getItemIdAtPosition(i));
    }

    /** The task on the stand-in, read under its lock. */
    @SuppressWarnings("unchecked")
    private JsonNode serverTask(String guid) throws ReflectiveOperationException {
        Field field = TaskServer.class.getDeclaredField("collections");
        field.setAccessible(true);
        synchronized (server) {
            for (JsonNode task : ((Map<String, List<JsonNode>>) field.get(server)).get("Task")) {
                if (guid.equals(task.path("guid").asText())) return task.deepCopy();
            }
        }
        throw new AssertionError(guid + " not on the server");
    }

    private void awaitOnServer(String guid, Predicate<JsonNode> check) throws InterruptedException {
        BackgroundJobsTest.await(guid + " not uploaded", () -> {
            try {
                return check.test(serverTask(guid));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theListCountsItsFiltersAndAStoppedTaskIsEditedInTheTaskView() throws Exception {
        AllTasksActivity list = back(signIn());
        ListView filters = list.findViewById(R.id.filter_list_view);
        String[][] counts = {{app.getString(R.string.tasker_filter_uncompleted), "3"},
                {app.getString(R.string.tasker_filter_completed), "2"}, {app.getString(R.string.tasker_filter_stopped), "1"}};
        for (String[] count : counts) {
            assertEquals(count[0], count[1], ((TextView) row(filters, count[0]).findViewById(R.id.item_count_view)).getText());
        }
        tap(filters, app.getString(R.string.tasker_filter_stopped));
        ListView tasks = list.findViewById(R.id.master_list_view);
        StoredTaskCard.waitFor(list, "the stopped task alone", () -> tasks.getAdapter().getCount() == 1);
        tap(tasks, "Fix the door");
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), open.getComponent().getClassName());

        TaskActivity view = Robolectric.buildActivity(TaskActivity.class, open).setup().get();
        String seen = StoredTaskCard.settle(view, "Fix the door");
        assertTrue("task view shows: " + seen, seen.contains("Fix the door") && seen.contains("As agreed")
                && seen.contains("UAB Alfa") && seen.contains("Boiler room") && seen.contains("Repair"));
        EditTextField title = view.findViewById(R.id.title);
        title.setValue("");
        view.findViewById(R.id.save_task_button).performClick();
        assertEquals(app.getString(R.string.err_fields_required), ShadowToast.getTextOfLatestToast());
        assertFalse(view.isFinishing());
        title.setValue("Fix the door");
        ((EditTextField) view.findViewById(R.id.description)).setValue("Door hinge replaced");
        view.findViewById(R.id.save_task_button).performClick();
        assertTrue(view.isFinishing());
        awaitOnServer("ta-5", task -> "Door hinge replaced".equals(task.path("description").asText()));
        assertEquals("Fix the door", serverTask("ta-5").path("title").asText());
    }

    /** While the older login connects it shows its progress message (MessageDialogHelper). */
    @Test
    public void theOlderLoginShowsItsConnectingMessage() throws Exception {
        signIn();
        String connecting = app.getString(R.string.msg_connecting);
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= dialog instanceof AlertDialog
                    && connecting.contentEquals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        }
        assertTrue("no dialog showed " + connecting, shown);
    }

    @Test
    public void anUnsignedTaskAsksForTheWorkersSignatureThenFinishes() throws Exception {
        AllTasksActivity list = back(signIn());
        tap(list.findViewById(R.id.master_list_view), "Check the meter");
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), open.getComponent().getClassName());
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, open).setup().get();
        StoredTaskCard.settle(finish, app.getString(R.string.act_finish));
        ArrayList<View> done = new ArrayList<>();
        finish.getWindow().getDecorView().findViewsWithText(done, app.getString(R.string.act_finish), View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertEquals(app.getString(R.string.err_missing_worker_signature), ShadowToast.getTextOfLatestToast());

        // The user info dialog it opens: its signature row opens the pad, where the worker signs.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment info = (DialogFragment) finish.getFragmentManager()
                .findFragmentByTag(UserInfoDialogFragment.class.getSimpleName());
        // A long press on the name opens the remote support app, with nothing handed to it.
        ComponentName support = new ComponentName("com.teamviewer.quicksupport.market", "com.teamviewer.quicksupport.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(support);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(support, launcher);
        info.getDialog().findViewById(R.id.user_input).performLongClick();
        Intent remote = shadowOf(finish).getNextStartedActivity();
        assertEquals(support, remote.getComponent());
        assertNull(remote.getExtras());
        signOnThePad(finish, info.getDialog());
        info.getDialog().findViewById(R.id.button_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int toasts = ShadowToast.shownToastCount();
        done.get(0).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        awaitOnServer("ta-6", task -> task.path("status").asInt() == TaskStatus.DONE.getValue());
    }

    /**
     * The worker signs in the pad that the finish screen's user info dialog opens; opened again
     * from the signature row, the pad shows the saved signature.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWorkersSavedSignatureShowsWhenThePadOpensAgain() throws Exception {
        AllTasksActivity list = back(signIn());
        tap(list.findViewById(R.id.master_list_view), "Check the meter");
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        StoredTaskCard.settle(finish, app.getString(R.string.act_finish));
        ArrayList<View> done = new ArrayList<>();
        finish.getWindow().getDecorView().findViewsWithText(done, app.getString(R.string.act_finish), View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog info = ((DialogFragment) finish.getFragmentManager()
                .findFragmentByTag(UserInfoDialogFragment.class.getSimpleName())).getDialog();
        signOnThePad(finish, info);
        shadowOf(Looper.getMainLooper()).idle();

        info.findViewById(R.id.signature_parent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reopened = ((DialogFragment) finish.getFragmentManager().findFragmentByTag(SignatureDialog.TAG)).getDialog();
        Bitmap shown = ((SignatureContainer) reopened.findViewById(R.id.signature_container)).getSignaturePad()
                .getTransparentSignatureBitmap();
        assertFalse("the pad shows no signature",
                shown.sameAs(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), shown.getConfig())));
    }

    /** Opens the pad from the user info dialog's signature row, draws a stroke on it and submits it. */
    private static void signOnThePad(FinishActivity finish, Dialog info) {
        info.findViewById(R.id.signature_parent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pad = ((DialogFragment) finish.getFragmentManager().findFragmentByTag(SignatureDialog.TAG)).getDialog();
        View surface = ((SignatureContainer) pad.findViewById(R.id.signature_container)).getSignaturePad();
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 15, 10 + i * 8, 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 160, 90, 0));
        pad.findViewById(R.id.button_submit).performClick();
    }

    @Test
    public void theSupportDialogImportsADatabaseCopyWithARenamedClient() throws Exception {
        MainActivity main = signIn();
        // The login queues two full syncs; the user imports once they are over (the state the
        // app's refresh spinner shows): a sync running during the import reopens the database the
        // import closed and writes the server's rows over the copy.
        BackgroundJobsTest.await("sync not over", () -> syncBus.observe(SyncEventBus.COMMAND_SYNC_STATUS)
                .blockingFirst().getState() == SyncServiceStatusInfo.SyncState.IDLE);
        // A copy of the app's database, with a client renamed in it.
        File copy = new File(Files.createTempDirectory("copy").toFile(), "t2tasks.db");
        Files.copy(app.getDatabasePath("t2tasks.db").toPath(), copy.toPath());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE client SET title = ? WHERE guid = ?", new Object[]{"UAB Alfa Nova", "cl-1"});
        db.close();

        // The support dialog (the main screen's menu holds it as its hidden debug item): the file
        // picker its import opens answers with the copy.
        DevSupportDialog.newInstance().showDialog(main.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        DevSupportDialog dialog = (DevSupportDialog) main.getSupportFragmentManager().findFragmentByTag(DevSupportDialog.TAG);
        dialog.requireView().findViewById(R.id.deploy_selected_file).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(copy)));
        StoredTaskCard.waitFor(main, "the import's result", () -> "successful".equals(ShadowToast.getTextOfLatestToast()));

        AllTasksActivity list = back(main);
        String seen = StoredTaskCard.settle(list, "UAB Alfa Nova");
        assertTrue("list shows: " + seen, seen.contains("[UAB Alfa Nova]"));
    }
}
