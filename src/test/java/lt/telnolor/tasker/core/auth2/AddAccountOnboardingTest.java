/*
 * Drives the account framework's add-account request end to end under Robolectric. setUp starts a
 * local task server on a free port, points the JVM trust store at its certificate, registers the
 * content provider and grants permissions; tearDown clears those properties and stops the server.
 * addAccount binds the authenticator service and returns the screen intent it hands back, and both
 * tests open LoginActivity from it. Robolectric only records started activities and services, so
 * the first test takes each recorded intent and builds the next screen by hand, through splash,
 * task list and onboarding. The second test clicks the login title and reads the self-test
 * dialog's texts, and await covers steps that finish on other threads.
 */
package lt.telnolor.tasker.core.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowStatFs;

import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.activities.SplashActivity;
import lt.telnolor.tasker.core.auth2.authenticator.AndroidAuthenticatorService;
import lt.telnolor.tasker.core.boarding.BoardingActivity;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.diagnostics.SelfTestDialog;
import lt.telnolor.tasker.core.fields.PasswordContainer;
import lt.telnolor.tasker.core.fields.ServerNameField;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import stubs.taskserver.TaskServer;

/**
 * The system's "add account" as a new user meets it: the account framework asks the app's
 * authenticator service, which hands back the older login (LoginActivity); signing in there goes
 * through LoginService to the task server stand-in, opens the older splash over the older task
 * list, and the splash opens the onboarding, whose last page's button turns it off. The older
 * login's title opens the self-test after 8 clicks.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AddAccountOnboardingTest {

    /**
     * Created per test in setUp; tests read its port to build the server address.
     */
    private TaskServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, so later addresses use server.port() rather
        // than a fixed number.
        server = TaskServer.start("127.0.0.1", 0, Paths.get("stubs/taskserver/seed.json"),
                Files.createTempDirectory("taskserver"));
        // The HTTPS client must trust the server's certificate. These properties are set before
        // the application is first fetched, which is lazy under LazyApplication, so anything built
        // with the application sees them.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        app = RuntimeEnvironment.getApplication();
        // Registers the provider under the app's authority so content resolver calls made during
        // login and sync reach a real provider.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        // Grants up front so the screens' permission checks pass without a prompt; ACCOUNT_MANAGER
        // is added here for the account framework path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCOUNT_MANAGER);
    }

    @After
    public void tearDown() {
        // Clears the JVM-wide properties so later tests in the same JVM do not inherit this
        // server's trust store.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        // Null when start threw in setUp, so stopping is skipped.
        if (server != null) server.stop();
    }

    /**
     * Polls up to 500 times, running queued main-looper work and then sleeping 20 ms, so it waits
     * roughly 10 seconds at most. It returns as soon as the condition holds, and the final assert
     * checks once more so a late success still passes.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** What the account framework does on "add account": binds the authenticator and asks it for the screen. */
    private Intent addAccount() throws Exception {
        // A one-slot array lets the anonymous callback store its result in a local the method can
        // read afterwards.
        Bundle[] result = new Bundle[1];
        // asInterface on a binder from the same process returns the local object, so the
        // addAccount call below runs synchronously and onResult has already run by the null check.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AndroidAuthenticatorService.class).create().get()
                        .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { result[0] = value; }
            @Override public void onRequestContinued() { }
            // Any error from the authenticator fails the test at once with its message.
            @Override public void onError(int code, String message) { throw new AssertionError(message); }
        }, app.getString(R.string.account_type), null, null, new Bundle());
        assertNotNull("the authenticator answered nothing", result[0]);
        // The authenticator answers with the screen to show under KEY_INTENT rather than creating
        // the account itself.
        return result[0].getParcelable(AccountManager.KEY_INTENT);
    }

    @Test
    public void addAccountSignsInOnTheOlderLoginAndTheOnboardingFinishes() throws Exception {
        Intent open = addAccount();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the framework's intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();

        // getNextStartedService consumes the recorded queue, so the loop drains every start and
        // keeps the last LoginService intent it meets.
        Intent[] service = new Intent[1];
        await("LoginService started", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (LoginService.class.getName().equals(i.getComponent().getClassName())) service[0] = i;
            }
            return service[0] != null;
        });
        // Robolectric does not run started services, so the test creates LoginService and delivers
        // one start (flags 0, startId 1) before signing in.
        Robolectric.buildService(LoginService.class, service[0]).create().startCommand(0, 1);

        ((EditText) login.findViewById(R.id.login_username)).setText("tech@example.com");
        ((PasswordContainer) login.findViewById(R.id.passwordEditText)).getPasswordView().setText("secret1");
        // The screen adds its fixed domain to the server name; a fragment mark keeps it off the stand-in's address.
        ((ServerNameField) login.findViewById(R.id.serverNameEditText)).setText("127.0.0.1:" + server.port() + "#");
        // The sign-in request runs off the main thread, so the next line waits for the screen to
        // finish.
        login.findViewById(R.id.loginButton).performClick();
        await("login screen never finished", login::isFinishing);

        // The older task list with the splash over it, both declared so the system starts them.
        Intent splashIntent = shadowOf(login).getNextStartedActivity();
        // The splash is recorded first and the list second; the two asserts below depend on that
        // order.
        Intent listIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        assertEquals(AllTasksActivity.class.getName(), listIntent.getComponent().getClassName());
        // A non-null resolution means each activity is declared in the manifest, which is what
        // lets the system start it.
        assertNotNull(app.getPackageManager().resolveActivity(listIntent, 0));
        assertNotNull(app.getPackageManager().resolveActivity(splashIntent, 0));
        // Splash is built from its recorded intent, and on setup it starts the onboarding, read
        // from its recorded starts below.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Intent boardingIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(BoardingActivity.class.getName(), boardingIntent.getComponent().getClassName());

        BoardingActivity boarding = Robolectric.buildActivity(BoardingActivity.class, boardingIntent).setup().get();
        ViewPager pager = boarding.findViewById(R.id.view_pager);
        // Six pages; the loop below relies on this count and ends on the last page, index 5.
        assertEquals(6, pager.getAdapter().getCount());
        Button button = boarding.findViewById(R.id.skip_finish_button);
        // Before the last page is reached the button offers to skip.
        assertEquals(app.getString(R.string.act_skip), button.getText().toString());
        for (int page = 0; page < 6; page++) {
            // Jumps without smooth scrolling so each page becomes current at once; settle's
            // returned screen text must then contain that page's title.
            pager.setCurrentItem(page, false);
            String title = boarding.getTitles()[page];
            assertTrue("page " + page + " shows no title", StoredTaskCard.settle(boarding, title).contains(title));
        }
        // With page 5 current, the same button now reads as the finish action.
        assertEquals(app.getString(R.string.act_finish_boarding), button.getText().toString());
        button.performClick();
        assertTrue(boarding.isFinishing());
        // Finishing stores the do-not-show-splash setting, read back through a fresh settings
        // object.
        assertTrue(new AppSettingsImpl(app).isDoNotShowSplash());
    }

    @Test
    public void eightClicksOnTheOlderLoginsTitleOpenTheSelfTest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, addAccount()).setup().get();
        // The clickable title lives in the action bar's custom view, so a missing action bar would
        // fail here rather than as a null pointer.
        assertNotNull("no action bar title to click", login.getActionBar());
        View title = login.getActionBar().getCustomView().findViewById(R.id.verboseName);
        // The device's storage and memory, which the self-test lists.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        // Each directory reports 1000 blocks in total with 400 free and 400 available, giving the
        // self-test device figures to list.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 400, 400);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB (4294967296 bytes) in total, and 1L << 30 is 1 GiB available.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Eight clicks are the count the title needs; the idle then runs the queued work that adds
        // the dialog fragment.
        for (int i = 0; i < 8; i++) title.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up by the dialog's own tag; null means the clicks did not open it.
        Fragment selfTest = login.getFragmentManager().findFragmentByTag(SelfTestDialog.TAG);
        assertNotNull("self-test not opened", selfTest);
        StringBuilder shown = new StringBuilder();
        texts(selfTest.getView(), shown);
        // texts() wraps each TextView's whole text in brackets, so these checks match a view
        // showing exactly the device or application heading, not a longer text containing it.
        assertTrue("self-test shows: " + shown, shown.toString().contains("[" + app.getString(R.string.dev_device) + "]")
                && shown.toString().contains("[" + app.getString(R.string.dev_application) + "]"));
    }

    /**
     * Walks the view tree depth-first, in child order. Every TextView, including subclasses such
     * as Button and EditText, adds "[text] "; a null view adds nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append("] ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
