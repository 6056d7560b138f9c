/*
 * Runs the app's background jobs end to end against a local TaskServer on the loopback interface,
 * and exposes the setup steps as static helpers that other tests call. Each test goes through
 * start, which points the JVM trust store at the server's certificate, then logIn, which drives
 * the login screen and creates SyncService by hand; tearDown undoes both in reverse. Assertions
 * read the server's private stores by reflection through stored and upload. Every wait goes
 * through await, which pumps the main looper while background threads run.
 */
package lt.telnolor.tasker.core.services;

import android.accounts.AccountManager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;

import lt.telnolor.tasker.core.auth2.LoginService;
import lt.telnolor.tasker.core.backup.DatabaseBackupManager;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.fcm.FcmRegistrationIntentService;
import lt.telnolor.tasker.core.gcm.GcmSyncInitiator;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.event.EventType;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.demo.R;
import stubs.taskserver.TaskServer;

/**
 * The background jobs after a login typed on the login screen against the task server stand-in
 * (as LoginTest): the login screen, then SyncService as the login starts it, with its first sync.
 * Then the alarms the login leaves, and the server's events (pushes, as GcmSyncInitiator gets them)
 * asking for the database with the log files, or for the backups.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BackgroundJobsTest {

    private TaskServer server;
    private Application app;
    /**
     * Kept so tearDown can destroy the service that logIn created; it stays null if setUp failed
     * before logIn returned.
     */
    private ServiceController<SyncService> sync;

    @Before
    public void setUp() throws Exception {
        // Under LazyLoad.ON the application is only created by getApplication, so calling start
        // first means the trust properties are already set when the application is built.
        server = start(Paths.get("stubs/taskserver/seed.json"));
        app = RuntimeEnvironment.getApplication();
        sync = logIn(app, server);
    }

    @After
    public void tearDown() {
        if (sync != null) sync.destroy();
        // These properties apply to the whole JVM, so clearing the three that start set keeps
        // later tests from picking up this run's trust store file.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        // The null checks let tearDown run after a setUp that failed partway.
        if (server != null) server.stop();
    }

    /** Starts the stand-in before the application exists (the component's SslProvider takes the default trust once). */
    public static TaskServer start(Path seed) throws Exception {
        // Port 0 lets the system pick a free port, read back later through server.port(); a fresh
        // temporary directory keeps runs from sharing stored files.
        TaskServer server = TaskServer.start("127.0.0.1", 0, seed, Files.createTempDirectory("taskserver"));
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    /** Signs in on the launcher's login screen and creates SyncService as the login starts it. */
    public static ServiceController<SyncService> logIn(Application app, TaskServer server) throws Exception {
        // Registers the provider under this authority so content resolver calls made during login
        // and sync reach it.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device's storage and memory, which the first login's user data reports.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        // Both directories report 1000 blocks, 400 of them free and 400 available.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 400, 400);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes (4 GiB) in total, and 1L << 30 is 1 GiB available.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Only the host is stored here; the port is chosen at random by start and goes to the
        // presenter further down.
        new AppSettingsImpl(app).setDomain("127.0.0.1");

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MaterialLoginActivity login = Robolectric.buildActivity(MaterialLoginActivity.class, launcher).setup().get();
        // Robolectric records started services without running them, so the recorded intent is
        // replayed into a LoginService built here, with flags 0 and start id 1.
        Intent loginService = awaitStarted(app, LoginService.class);
        Robolectric.buildService(LoginService.class, loginService).create().startCommand(0, 1);
        // The port is passed with a leading colon, for example ":40123" for a server on port
        // 40123.
        login.getPresenter().onDomainChanged(":" + server.port());
        login.getEmailEditText().setText("tech@example.com");
        login.getPasswordEditText().setText("secret1");
        login.findViewById(R.id.loginButton).performClick();
        await("login screen never finished", login::isFinishing);

        // SyncService is built from its recorded start intent in the same way; the caller owns the
        // returned controller and must destroy it.
        ServiceController<SyncService> sync = Robolectric.buildService(SyncService.class, awaitStarted(app, SyncService.class)).create();
        sync.startCommand(0, 1);
        return sync;
    }

    /** Waits until the first sync has stored the signed-in user on the account. */
    public static void awaitUser(Application app) throws InterruptedException {
        AccountManager accounts = AccountManager.get(app);
        // Both checks are needed: getAccounts()[0] would throw on an empty array, and an account
        // can exist before its "guid" user data is written.
        await("first sync has no user", () -> accounts.getAccounts().length > 0
                && accounts.getUserData(accounts.getAccounts()[0], "guid") != null);
    }

    static Intent awaitStarted(Application app, Class<?> service) throws InterruptedException {
        // A one-element array, because the lambda can only write into an effectively final local.
        Intent[] started = new Intent[1];
        await(service.getSimpleName() + " not started", () -> {
            // Drains every recorded start and keeps the last one for the wanted class; intents of
            // other services taken here are gone for any later call.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Lets the io threads and the main looper run until {@code done} (30 s at most). */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // 1500 rounds with a 20 ms sleep give the 30 s limit; the loop ends as soon as done
        // returns true.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            // Idling runs the work posted to the main thread, which includes results sent there
            // from the io threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks done once more, so a condition met during the last round still passes, and a
        // timeout fails with the message what.
        assertTrue(what, done.getAsBoolean());
    }

    /** Reads a store of the stand-in (a field of TaskServer) under its lock. */
    @SuppressWarnings("unchecked")
    static <S, T> T stored(TaskServer server, String name, Function<S, T> read) {
        try {
            Field field = TaskServer.class.getDeclaredField(name);
            field.setAccessible(true);
            // read runs while the server's monitor is held, so anything it returns should be a
            // copy, as upload makes with new HashMap.
            synchronized (server) {
                return read.apply((S) field.get(server));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The bytes of the upload the stand-in keeps under a key with the given prefix, or null. */
    static byte[] upload(TaskServer server, String prefix) {
        try {
            // When several keys share the prefix, HashMap iteration order decides which one is
            // returned.
            for (Map.Entry<String, Object> e : stored(server, "blobs", (Map<String, Object> blobs) -> new HashMap<>(blobs)).entrySet()) {
                if (!e.getKey().startsWith(prefix)) continue;
                // The bytes field is looked up on the runtime class of each stored value.
                Field bytes = e.getValue().getClass().getDeclaredField("bytes");
                bytes.setAccessible(true);
                return (byte[]) bytes.get(e.getValue());
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands the event straight to GcmSyncInitiator on the test thread, as a push would deliver it,
     * with no messaging service involved.
     */
    private void push(EventType type) {
        EventData event = new EventData();
        event.setType(type.getCode());
        event.setEventGuid("e-" + type);
        new GcmSyncInitiator(app).handle(event);
    }

    private static boolean isSqlite(byte[] file) {
        // Compares the first 15 bytes with the ASCII text that opens an SQLite database file; a
        // non-null file shorter than 15 bytes makes the String constructor throw.
        return file != null && new String(file, 0, 15, StandardCharsets.US_ASCII).equals("SQLite format 3");
    }

    @Test
    public void serverEventAskingForTheDatabaseUploadsItAndTheLogFile() throws Exception {
        push(EventType.SEND_DATABASE_TO_SERVER);

        // The database and the log are awaited one after the other, each matched by the start of
        // its key only.
        await("database not uploaded", () -> upload(server, "database-") != null);
        assertTrue(isSqlite(upload(server, "database-")));
        await("log file not uploaded", () -> upload(server, "log-") != null);
        assertTrue(new String(upload(server, "log-"), StandardCharsets.UTF_8).contains("SyncService: onCreate"));
    }

    @Test
    public void backupEventUploadsTheBackupsFromTheBackupDirectory() throws Exception {
        // The support dialog's "save database" (DevSupportDialog): a copy into the backup directory.
        new DatabaseBackupManager(app).backupToDefaultDir();

        push(EventType.DATABASE_BACKUPS);

        await("backup not uploaded", () -> upload(server, "database-") != null);
        assertTrue(isSqlite(upload(server, "database-")));
    }

    @Test
    public void dailyFcmRegistrationAlarmSendsTheRegistrationToTheServer() throws Exception {
        // The daily alarm that the login sets (FcmRegistrar.scheduleDailyRegistration), as it fires.
        Intent fired = alarms().get(FcmRegistrationIntentService.class.getName());
        assertNotNull("no daily registration alarm", fired);
        // onHandleIntent is called directly, so the service's handler runs at once on the test
        // thread with the alarm's own intent.
        Robolectric.buildService(FcmRegistrationIntentService.class, fired).create().get().onHandleIntent(fired);

        // Matches the quoted key in the users store's toString, so the check depends on how that
        // store prints.
        await("registration not sent",
                () -> stored(server, "users", (Object users) -> users.toString().contains("\"registration\"")));
    }

    @Test
    public void hourlySyncAndHeartbeatAreScheduledAfterALogin() {
        // Only the presence of each alarm is checked, not its interval.
        Set<String> alarms = alarms().keySet();
        assertTrue("alarms: " + alarms, alarms.contains(SyncAlarmIntentService.class.getName()));
        assertTrue("alarms: " + alarms, alarms.contains(HeartBeatUserOnlineAlarmService.class.getName()));
    }

    /** The scheduled alarms' intents, by the class of the service each starts. */
    private Map<String, Intent> alarms() {
        // Alarms that start the same service class collapse into one entry, the later in
        // getScheduledAlarms order.
        Map<String, Intent> out = new HashMap<>();
        ShadowAlarmManager shadow = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadow.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            out.put(intent.getComponent().getClassName(), intent);
        }
        return out;
    }
}
