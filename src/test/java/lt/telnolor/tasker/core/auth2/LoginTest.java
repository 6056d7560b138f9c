package lt.telnolor.tasker.core.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.notifications.inject.SyncNotificationController;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.SyncType;
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity;
import lt.telnolor.tasker.core.ui.splash.SplashActivity;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.demo.R;
import stubs.taskserver.TaskServer;

/**
 * The login job as the program runs it: TaskerApplication builds the component, the launcher
 * (MaterialLoginActivity, injected by the component with its LoginPresenter) starts LoginService,
 * and signing in on the screen goes to the task server stand-in on localhost. The server name is
 * the app's setting (AppSettings domain, which the screen fills in); the domain suffix ":port" is
 * what the change-domain dialog hands to the presenter.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoginTest {

    private TaskServer server;
    private Application app;
    private MaterialLoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Before the application exists: the component's SslProvider takes the default trust once.
        server = TaskServer.start("127.0.0.1", 0, Paths.get("stubs/taskserver/seed.json"),
                Files.createTempDirectory("taskserver"));
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        // What the user grants when the login screen asks (phone state and location).
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new AppSettingsImpl(app).setDomain("127.0.0.1");

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MaterialLoginActivity.class.getName(), launcher.getComponent().getClassName());
        login = Robolectric.buildActivity(MaterialLoginActivity.class, launcher).setup().get();
        assertEquals("127.0.0.1", login.getServerNameEditText().getText().toString());

        // The screen starts LoginService once resumed (ResumingServiceManager); Robolectric leaves
        // creating a started service to the test.
        Intent[] started = new Intent[1];
        await("LoginService started", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (LoginService.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        Robolectric.buildService(LoginService.class, started[0]).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    /** Lets the io threads and the main looper run until {@code done}. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private void logIn(String email, String password) {
        // The domain as the change-domain dialog passes it on; then the fields and the button.
        login.getPresenter().onDomainChanged(":" + server.port());
        login.getEmailEditText().setText(email);
        login.getPasswordEditText().setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** The application-scoped session, as the component injects it. */
    private AccountSession session() {
        SyncNotificationController controller = new SyncNotificationController(app);
        controller.unregister();
        return controller.getAccountant();
    }

    private Intent startedSyncService() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (SyncService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void signInStoresTheSessionAndStartsAFirstLogin() throws Exception {
        logIn("tech@example.com", "secret1");

        await("login screen never finished", () -> login.isFinishing());
        Intent sync = startedSyncService();
        assertNotNull("SyncService not started", sync);
        assertEquals(SyncType.FIRST_LOGIN.name(), sync.getStringExtra(SyncService.EXTRA_SYNC_TYPE));
        // Navigator.openSplash: the main screen with the splash on top.
        boolean splash = false;
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            splash |= SplashActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue("splash not opened", splash);
        AccountSession account = session();
        assertTrue(account.isLoggedIn());
        assertEquals("https://127.0.0.1:" + server.port(), account.getUsername());
        assertEquals("tech@example.com", account.getAccountName());
        assertNotNull("access token not stored", account.getEmail());
        assertNotNull("refresh token not stored", account.getAuthToken());
    }

    @Test
    public void theNextLoginScreenShowsTheServerNameSignedInWith() throws Exception {
        logIn("tech@example.com", "secret1");
        await("login screen never finished", () -> login.isFinishing());

        // The server field is filled from the stored domain: the server name alone, the suffix is the dialog's.
        MaterialLoginActivity next = Robolectric.buildActivity(MaterialLoginActivity.class).create().get();
        assertEquals("127.0.0.1", next.getServerNameEditText().getText().toString());
    }

    @Test
    public void theSameUserSigningInAgainIsASameUserLogin() throws Exception {
        logIn("tech@example.com", "secret1");
        await("login screen never finished", () -> login.isFinishing());
        assertEquals(SyncType.FIRST_LOGIN.name(), startedSyncService().getStringExtra(SyncService.EXTRA_SYNC_TYPE));

        // Logged out (what the logout event's AccountLogout runs), then the same user on the login screen again.
        session().deleteAccount();
        await("account not removed", () -> !session().isLoggedIn());
        login = Robolectric.buildActivity(MaterialLoginActivity.class).setup().get();
        logIn("tech@example.com", "secret1");

        await("login screen never finished", () -> login.isFinishing());
        assertEquals(SyncType.SAME_USER_LOGIN.name(), startedSyncService().getStringExtra(SyncService.EXTRA_SYNC_TYPE));
    }

    @Test
    public void wrongPasswordIsRefusedAndNoSessionIsStored() throws Exception {
        logIn("tech@example.com", "wrong");

        await("bad request never shown", () -> login.getEmailInputLayout().getError() != null);
        assertEquals(app.getString(R.string.msg_check_email), login.getEmailInputLayout().getError().toString());
        assertEquals(app.getString(R.string.msg_check_password), login.getPasswordTextInputLayout().getError().toString());
        assertFalse(login.isFinishing());
        assertNull("SyncService started", startedSyncService());
        assertFalse(session().isLoggedIn());
    }
}
