package lt.telnolor.tasker.core.ui.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowStatFs;

import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.main.menu.MainMenuBottomSheet;
import lt.telnolor.tasker.core.auth2.LoginService;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity;
import lt.telnolor.tasker.core.ui.signature.SignatureActivity;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import stubs.taskserver.TaskServer;

/**
 * A new user signs in on the launcher (the task server stand-in), the first sync stores what
 * GET /api/v1/user answers, and the initials in the main screen's navigation sheet open the user
 * info screen: the user, the office, and the signature row that opens the signature pad.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UserInfoTest {

    private TaskServer server;

    @After
    public void tearDown() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    private static Intent started(Application app, Class<?> service) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getName().equals(s.getComponent().getClassName())) return s;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError(service.getSimpleName() + " not started");
    }

    @Test
    public void userInfoShowsTheSignedInUserTheOfficeAndTheSignatureRow() throws Exception {
        server = TaskServer.start("127.0.0.1", 0, Paths.get("stubs/taskserver/seed.json"),
                Files.createTempDirectory("taskserver"));
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device's storage and memory, which the first login reports.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 400, 400);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        new AppSettingsImpl(app).setDomain("127.0.0.1");

        // Sign in on the launcher, as LoginTest does, and run the first sync it starts.
        MaterialLoginActivity login = Robolectric.buildActivity(MaterialLoginActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Robolectric.buildService(LoginService.class, started(app, LoginService.class)).create().startCommand(0, 1);
        login.getPresenter().onDomainChanged(":" + server.port());
        login.getEmailEditText().setText("tech@example.com");
        login.getPasswordEditText().setText("secret1");
        login.findViewById(R.id.loginButton).performClick();
        Robolectric.buildService(SyncService.class, started(app, SyncService.class)).create().startCommand(0, 1);
        // The splash holds the user until the first sync has stored the user's data.
        Account account = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type))[0];
        for (int i = 0; i < 500 && AccountManager.get(app).getUserData(account, "guid") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The main screen, once the sync (user data first, then the tasks) has filled its list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 15 && !StoredTaskCard.settle(main, "Boiler leaks").contains("Boiler leaks"); i++) { }
        main.findViewById(R.id.menuImageButton).performClick();
        StoredTaskCard.settle(main, null);
        NavigationView navigation = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            Fragment sheet = f.getChildFragmentManager().findFragmentByTag(MainMenuBottomSheet.TAG);
            if (sheet != null) navigation = sheet.requireView().findViewById(R.id.navigationView);
        }
        assertNotNull("no navigation sheet", navigation);
        navigation.getHeaderView(0).findViewById(R.id.userInitials).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        String seen = StoredTaskCard.settle(info, "Main office");
        assertTrue("user info shows: " + seen, seen.contains("[Tom Tech]") && seen.contains("[tech@example.com]")
                && seen.contains("[+370 600 00001]"));
        assertTrue("user info shows: " + seen, seen.contains("[Main office]") && seen.contains("[office@example.com]")
                && seen.contains("[Gedimino pr. 1, Vilnius]"));
        RecyclerView rows = info.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.signatureItem).performClick();
        assertEquals(SignatureActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
