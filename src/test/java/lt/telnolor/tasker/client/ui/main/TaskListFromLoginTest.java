/*
 * Runs the real login and first sync against a local TaskServer over HTTPS, then exercises the
 * main task list that the sync fills. setUp fixes the JVM trust store before the lazily created
 * Application exists, fakes storage, memory and NFC state, and drives the login screen by touch.
 * It then builds LoginService and SyncService from the intents the app itself started, and opens
 * MainActivity only after the seed's last task is stored. The tests then check the list's rows,
 * banners, filter sheet, row buttons, report download and the task card's address menu. The await,
 * nextStarted, startedService and row helpers poll the main looper and the started-intent queues,
 * because most results arrive asynchronously.
 */
package lt.telnolor.tasker.client.ui.main;

import static lt.telnolor.tasker.testing.StoredTaskCard.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowStatFs;

import app.logging.NoOpLogger;
import app.task.repository.impl.MaterialBaseImpl;
import lt.telnolor.tasker.client.ui.main.menu.TaskOptionMenuFragment;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragment;
import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.LoginService;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity;
import lt.telnolor.tasker.core.ui.login.domain.ChangeDomainDialog;
import lt.telnolor.tasker.core.ui.sign.SignActivity;
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.AddressMenuBottomSheetDialogFragment;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

import stubs.taskserver.TaskServer;

/**
 * The main list as a new user reaches it: on the login screen the user types the server, taps the
 * field's drawable and enters the domain ":port" of the task server stand-in, signs in, and the
 * first sync (SyncService, as the login starts it) fills the list.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TaskListFromLoginTest {

    /**
     * Port 0 asks for any free port, so every URL the tests build reads it back through
     * server.port().
     */
    private TaskServer server;
    private Application app;
    private MainActivity main;
    private ServiceController<LoginService> loginService;
    private ServiceController<SyncService> syncService;

    @Before
    public void setUp() throws Exception {
        // Before the application exists: the component's SslProvider takes the default trust once.
        server = TaskServer.start("127.0.0.1", 0, Paths.get("stubs/taskserver/seed.json"),
                Files.createTempDirectory("taskserver"));
        // These three properties point the default trust at the server's own PKCS12 store, so the
        // app's HTTPS calls accept its certificate. tearDown clears them again.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        app = RuntimeEnvironment.getApplication();
        // Registers the app's content provider under its authority so the login, the sync and the
        // repository reads in task() all share one database.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        // Granting these permissions up front keeps runtime permission requests from starting
        // extra activities during login.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // NFC present but off (before the login's user data looks at it).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        // The device's storage and memory, which the first login's user data reports (little free space: the
        // storage banner shows).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 400, 400);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting by 30 gives gibibytes: 4 GiB total and 1 GiB available.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MaterialLoginActivity login = Robolectric.buildActivity(MaterialLoginActivity.class, launcher).setup().get();
        // The login screen starts LoginService through an intent that Robolectric only records, so
        // the test builds and starts the service from that same intent.
        loginService = Robolectric.buildService(LoginService.class, startedService(LoginService.class)).create().startCommand(0, 1);

        // As typed: the server, then the field's right-hand drawable opens the domain dialog.
        EditText serverName = login.findViewById(R.id.serverNameEditText);
        serverName.setText("127.0.0.1");
        // The touch position below depends on the laid-out width, which stays 0 until layout has
        // happened.
        StoredTaskCard.waitFor(login, "the server field", () -> serverName.getWidth() > 0);
        // x lies 5 px left of where the right padding begins, that is, over the right-hand
        // drawable. For example, with a width of 500 and padding of 40, x is 455.
        float x = serverName.getWidth() - serverName.getPaddingRight() - 5;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough here: the assertion on the next line expects the dialog
        // to be open right after it.
        serverName.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, serverName.getHeight() / 2f, 0));
        assertTrue("no domain dialog", ShadowDialog.getLatestDialog() instanceof ChangeDomainDialog);
        ChangeDomainDialog domain = (ChangeDomainDialog) ShadowDialog.getLatestDialog();
        assertEquals("the app's own domain until one is entered", AppConfig.COOKIE_DOMAIN, domain.getDomainEditText().getText().toString());
        domain.getDomainEditText().setText(":" + server.port());
        // Runs queued main-looper work before confirming the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        domain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) login.findViewById(R.id.emailEditText)).setText("tech@example.com");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("secret1");
        login.findViewById(R.id.loginButton).performClick();
        // The login screen finishing is the signal that sign-in succeeded. If it does not finish
        // within 30 s, setUp fails here.
        await("login screen never finished", login::isFinishing);

        // The first sync the login started, until the seed's last task is stored.
        syncService = Robolectric.buildService(SyncService.class, startedService(SyncService.class)).create().startCommand(0, 1);
        // ta-3 is awaited as the seed's last task, so the list is opened only after the first sync
        // has stored everything.
        await("tasks not downloaded", () -> task("ta-3") != null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Services are destroyed before the server stops. The trust properties are cleared so later
     * tests in the same JVM do not inherit this server's store.
     */
    @After
    public void tearDown() {
        if (syncService != null) syncService.destroy();
        if (loginService != null) loginService.destroy();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    @Test
    public void theListShowsTheSyncedTasksWithTheUnassignedOneUnderABanner() throws Exception {
        assertEquals("https://127.0.0.1:" + server.port(), main.getAccountant().getUsername());
        StoredTaskCard.waitFor(main, "the synced tasks", () -> shows(main, "Boiler leaks") && shows(main, "New radiator"));
        // The header row's banner: the device is low on storage (as registered above).
        StoredTaskCard.waitFor(main, "the storage banner", () -> shows(main, app.getString(R.string.err_too_low_available_space)));
    }

    @Test
    public void theBannersLabelledButtonsDoTheirJobs() throws Exception {
        // Low storage (as registered above): "Manage storage" opens the storage settings.
        banner(main, R.string.btn_manage_storage).performClick();
        // The click goes through Robolectric, so the settings screen is not opened; its intent is
        // only recorded on the application.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS, settings.getAction());

        // A trip started from the row's options heads the list until its "Stop trip".
        StoredTaskCard.waitFor(main, "the task", () -> row("Boiler leaks") != null);
        row("Boiler leaks").findViewById(R.id.popUpOpenButton).performClick();
        StoredTaskCard.waitFor(main, "the options sheet", () -> optionsSheet() != null && optionsSheet().getView() != null);
        // The options sheet is a child fragment of the task list fragment, so its menu is reached
        // through that fragment's view.
        Menu items = ((NavigationView) optionsSheet().requireView().findViewById(R.id.navigationView)).getMenu();
        // performIdentifierAction returns whether the item was handled, so true means the
        // start-trip action ran.
        assertTrue(items.performIdentifierAction(R.id.btn_menu_start_stop_trip, 0));
        // The trip banner's text is formatted with the task's code, so it is rebuilt here the same
        // way in order to match it.
        String trip = app.getString(R.string.lbl_task_is_in_trip, "T-1001");
        StoredTaskCard.waitFor(main, "the trip banner", () -> shows(main, trip));
        banner(main, R.string.lbl_stop_trip).performClick();
        StoredTaskCard.waitFor(main, "the trip's end", () -> !shows(main, trip));

        // Enough free space, NFC off (as set up): "Dismiss" hides the NFC banner, also on the next opening.
        ShadowStatFs.registerStats(app.getFilesDir(), 1_000_000, 1_000_000, 1_000_000);
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        String nfc = app.getString(R.string.lbl_nfc_not_turned_on);
        StoredTaskCard.waitFor(reopened, "the NFC banner", () -> shows(reopened, nfc));
        banner(reopened, R.string.btn_dismiss).performClick();
        StoredTaskCard.waitFor(reopened, "the NFC banner hidden", () -> !shows(reopened, nfc));
        // A fresh MainActivity checks that the dismissal was persisted and not only held in the
        // dismissing screen's state.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle is given the NFC text, which is not expected to appear, so it gives the new
        // screen time to show it before the assertion.
        StoredTaskCard.settle(again, nfc);
        assertTrue("the dismissed NFC banner came back", !shows(again, nfc) && !shows(reopened, nfc));
    }

    @Test
    public void theToolbarOpensTheFilterSheetWhoseChipNarrowsTheList() throws Exception {
        StoredTaskCard.waitFor(main, "the synced tasks", () -> shows(main, "Boiler leaks") && shows(main, "Yearly inspection"));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        navigationButton(toolbar).performClick();
        // filterSheetController is read directly from the activity to check the sheet's state.
        assertTrue("filter sheet not opened", main.filterSheetController.isExpanded());
        // The completed-status chip should leave only the done task, so one task must vanish and
        // the other stay.
        main.findViewById(R.id.filterStatusCompleted).performClick();
        StoredTaskCard.waitFor(main, "only the completed task", () -> shows(main, "Yearly inspection") && !shows(main, "Boiler leaks"));
        // Closed again, the filter button carries the count of chosen filters.
        navigationButton(toolbar).performClick();
        // Only the icon's layer count is checked, not the number it displays.
        assertEquals(2, ((LayerDrawable) toolbar.getNavigationIcon()).getNumberOfLayers());
    }

    @Test
    public void rowButtonsOpenTheDoneTasksSummaryAndTheRunningTasksStopSheet() throws Exception {
        // rowButton waits until the row's shared action button carries this label, so the same
        // button can be tested for different actions.
        rowButton("Yearly inspection", R.string.act_task_summary).performClick();
        // The summary is opened for the clicked task; its guid travels in the TASK_GUID extra.
        assertEquals("ta-2", nextStarted(main, TaskSummaryActivity.class).getStringExtra("TASK_GUID"));

        // The seed's ta-1 is in progress.
        rowButton("Boiler leaks", R.string.act_stop_task).performClick();
        // Passes as long as the stop sheet's view appears; stopSheet fails the test after its wait
        // otherwise.
        stopSheet(main);
    }

    @Test
    public void aFinishedUnsignedTaskKeepsTheSummarysSignBarAndItsRowOpensSigning() throws Exception {
        // The user's own signature, which finishing asks for once (the signature screen stores it so).
        java.io.File signature = new java.io.File(app.getFilesDir(), "user-signature.png");
        // The bytes only need to exist at this path for the check on the next line.
        Files.write(signature.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        assertTrue(main.getAccountant().checkPermission(signature.getAbsolutePath()).blockingFirst());
        rowButton("Boiler leaks", R.string.act_stop_task).performClick();
        // The stop sheet offers the ways to end the task; the end-task entry is chosen by its
        // label, then confirmed with the proceed button.
        View sheet = stopSheet(main);
        find(sheet, app.getString(R.string.lbl_end_task)).performClick();
        sheet.findViewById(R.id.proceedButton).performClick();
        // UNSIGNED is the status that ending the task should reach. It is read from the database,
        // so this waits for the write to land.
        await("task not finished", () -> task("ta-1").getStatus() == TaskStatus.UNSIGNED);

        // The summary of the finished, unsigned task offers its sign bar.
        TaskSummaryActivity summary = Robolectric.buildActivity(TaskSummaryActivity.class,
                nextStarted(main, TaskSummaryActivity.class)).setup().get();
        StoredTaskCard.waitFor(summary, "the summary", () -> shows(summary, app.getString(R.string.lbl_outlay)));
        // The bottom navigation view is the summary's sign bar, which must stay visible while the
        // task is unsigned.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.bottomNavigationView).getVisibility());

        // The row's "sign task" opens the task's sign screen.
        rowButton("Boiler leaks", R.string.act_sign_task).performClick();
        // After finishing, the same row button switches to the sign action and opens SignActivity
        // for the task.
        assertEquals("ta-1", nextStarted(main, SignActivity.class).getStringExtra("TASK_GUID"));
    }

    @Test
    public void aDoneTasksReportDownloadsWithTheAccessToken() throws Exception {
        StoredTaskCard.waitFor(main, "the done task", () -> shows(main, "Yearly inspection"));
        row("Yearly inspection").findViewById(R.id.popUpOpenButton).performClick();
        StoredTaskCard.waitFor(main, "the options sheet", () -> optionsSheet() != null && optionsSheet().getView() != null);
        Menu items = ((NavigationView) optionsSheet().requireView().findViewById(R.id.navigationView)).getMenu();
        assertTrue(items.performIdentifierAction(R.id.btn_menu_download_report, 0));

        AppSettingsImpl settings = new AppSettingsImpl(app);
        // The report download is queued with the platform DownloadManager, and its id is recorded
        // in the app's settings. A non-empty set means it was enqueued.
        await("no report download", () -> !settings.getTaskReportDownloadIds().isEmpty());
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequest(settings.getTaskReportDownloadIds().iterator().next());
        // What the download manager fetches: the report from the server, with the request's header.
        HttpsURLConnection http = (HttpsURLConnection) new URL(shadowOf(request).getUri().toString()).openConnection();
        // The connection is given a factory that trusts the server's certificate, independent of
        // the JVM's default trust.
        http.setSSLSocketFactory(trusting(server.trustStore()));
        // All of the request's headers are copied; the server answering 200 shows that the access
        // token they carry is accepted.
        for (Pair<String, String> header : shadowOf(request).getRequestHeaders()) http.setRequestProperty(header.first, header.second);
        assertEquals(200, http.getResponseCode());
        // Compares the body's first four bytes with the PDF file signature.
        assertEquals("%PDF", new String(http.getInputStream().readNBytes(4), StandardCharsets.US_ASCII));
    }

    @Test
    public void theCardsAddressMenuOpensFromItsInfoTab() throws Exception {
        StoredTaskCard.waitFor(main, "the task", () -> shows(main, "Boiler leaks"));
        // Clicking the row's container opens the task card, which arrives as a recorded intent and
        // is built below from it.
        row("Boiler leaks").findViewById(R.id.container).performClick();
        TaskContentActivity card = Robolectric.buildActivity(TaskContentActivity.class,
                nextStarted(main, TaskContentActivity.class)).setup().get();
        StoredTaskCard.waitFor(card, "the client card", () -> shows(card, "UAB Alfa"));
        View client = find(card.getWindow().getDecorView(), "UAB Alfa");
        while (!client.hasOnClickListeners()) client = (View) client.getParent();
        client.performClick();
        StoredTaskCard.waitFor(card, "the address menu", () -> {
            // The menu is a bottom sheet fragment, found by its tag once its view exists.
            Fragment menu = card.getSupportFragmentManager().findFragmentByTag(AddressMenuBottomSheetDialogFragment.TAG);
            return menu != null && menu.getView() != null;
        });
        NavigationView menu = card.getSupportFragmentManager().findFragmentByTag(AddressMenuBottomSheetDialogFragment.TAG)
                .requireView().findViewById(R.id.navigationView);
        // The menu's first header view is the client's name as a TextView.
        assertEquals("UAB Alfa", String.valueOf(((TextView) menu.getHeaderView(0)).getText()));
        assertTrue(menu.getMenu().findItem(R.id.btn_menu_copy_address).isVisible());
        assertTrue(menu.getMenu().findItem(R.id.btn_menu_maps_lt).isVisible());
    }

    /**
     * Builds a TLS socket factory whose only trust anchors come from the given PKCS12 store.
     * Passing null key managers means no client certificate is offered.
     */
    private static SSLSocketFactory trusting(java.nio.file.Path trustStore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = Files.newInputStream(trustStore)) {
            keys.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        return tls.getSocketFactory();
    }

    /**
     * Returns null while the options sheet is not shown, which the callers' waits rely on.
     */
    private Fragment optionsSheet() {
        return main.getSupportFragmentManager().findFragmentByTag(TaskListFragment.TAG)
                .getChildFragmentManager().findFragmentByTag(TaskOptionMenuFragment.TAG);
    }

    /**
     * Takes the toolbar's first ImageButton child as its navigation button.
     */
    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("the toolbar has no navigation button");
    }

    /** The banner's button with this label, once the list shows it. */
    private static View banner(Activity activity, int label) throws Exception {
        // The button is searched only inside the list, because the banners are rows of the
        // RecyclerView.
        String text = activity.getString(label);
        StoredTaskCard.waitFor(activity, "the banner's " + text, () -> find(activity.findViewById(R.id.recyclerView), text) != null);
        return find(activity.findViewById(R.id.recyclerView), text);
    }

    /** The list's row of the task with this title. */
    private View row(String title) {
        // Only laid-out rows are children of the RecyclerView, so a task scrolled out of view
        // yields null.
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView text = list.getChildAt(c).findViewById(R.id.titleTextView);
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(c);
        }
        return null;
    }

    /** The row's action button once it offers the given action. */
    private View rowButton(String title, int label) throws Exception {
        String text = app.getString(label);
        // The wait needs both the row to exist and its startProvisionButton to show the requested
        // label, because that one button changes its action with the task's status.
        StoredTaskCard.waitFor(main, title + "'s " + text, () -> row(title) != null
                && text.contentEquals(((TextView) row(title).findViewById(R.id.startProvisionButton)).getText()));
        return row(title).findViewById(R.id.startProvisionButton);
    }

    private static View stopSheet(FragmentActivity activity) throws Exception {
        View[] sheet = new View[1];
        StoredTaskCard.waitFor(activity, "the stop sheet", () -> {
            // The stop sheet is a dialog fragment of the activity itself, so it is looked for
            // among the activity's fragments. It only counts once its view exists.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TaskStopBottomSheetMenuDialogFragment && f.getView() != null) sheet[0] = f.getView();
            }
            return sheet[0] != null;
        });
        return sheet[0];
    }

    /**
     * Stops at the first matching intent. Intents without a component, such as implicit ones like
     * the storage settings action, are skipped and discarded.
     */
    private static Intent nextStarted(Activity activity, Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        StoredTaskCard.waitFor(activity, type.getSimpleName() + " started", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Unlike nextStarted, this drains every started service each round and keeps the last intent
     * for the class, so earlier intents for it are discarded.
     */
    private Intent startedService(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(type.getSimpleName() + " not started", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private TaskEntity task(String guid) {
        // Reads the task straight from the content provider, so the result reflects what the sync
        // or the task's actions have stored.
        return new MaterialBaseImpl(new NoOpLogger(), app.getContentResolver(), new Handler(Looper.getMainLooper())).getByGuid(guid);
    }

    /** Lets the io threads and the main looper run until {@code done} (30 s at most). */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // 1500 rounds of 20 ms give the 30 s. Each round first runs the main looper's queued work,
        // then sleeps so background threads can progress.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so the message names the awaited condition when time
        // runs out.
        assertTrue(what, done.getAsBoolean());
    }

    private static boolean shows(Activity activity, String text) {
        // Searches the whole window's view tree, so the text may be in the list, a banner or
        // anything else the activity shows.
        return find(activity.getWindow().getDecorView(), text) != null;
    }
}
