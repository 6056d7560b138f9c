package lt.telnolor.tasker.core.ui.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import lt.telnolor.tasker.core.services.BackgroundJobsTest;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.main.menu.MainMenuBottomSheet;
import lt.telnolor.tasker.core.ui.signature.SignatureActivity;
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
        // JVM-wide properties; cleared so later tests in the same JVM start without them.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    @Test
    public void userInfoShowsTheSignedInUserTheOfficeAndTheSignatureRow() throws Exception {
        server = BackgroundJobsTest.start(Paths.get("stubs/taskserver/seed.json"));
        Application app = RuntimeEnvironment.getApplication();
        // Sign in on the launcher, as LoginTest does, and run the first sync it starts.
        BackgroundJobsTest.logIn(app, server);
        // The splash holds the user until the first sync has stored the user's data.
        Account account = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type))[0];
        // Up to 500 rounds of 20 ms, about 10 s: idling runs main-looper work and the sleep gives
        // work off the main thread time; "guid" appears once the user's data is stored.
        for (int i = 0; i < 500 && AccountManager.get(app).getUserData(account, "guid") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The main screen, once the sync (user data first, then the tasks) has filled its list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 15 settles until the seeded task shows; if it never does, the asserts below report
        // it.
        for (int i = 0; i < 15 && !StoredTaskCard.settle(main, "Boiler leaks").contains("Boiler leaks"); i++) { }
        main.findViewById(R.id.menuImageButton).performClick();
        // Lets the sheet opened by the menu button attach.
        StoredTaskCard.settle(main, null);
        NavigationView navigation = null;
        // The sheet lives in a child fragment manager of one of the activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            Fragment sheet = f.getChildFragmentManager().findFragmentByTag(MainMenuBottomSheet.TAG);
            if (sheet != null) navigation = sheet.requireView().findViewById(R.id.navigationView);
        }
        assertNotNull("no navigation sheet", navigation);
        // The initials sit in the navigation view's first header.
        navigation.getHeaderView(0).findViewById(R.id.userInitials).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        // Waits for the office name; the user fields are checked alongside it.
        String seen = StoredTaskCard.settle(info, "Main office");
        assertTrue("user info shows: " + seen, seen.contains("[Tom Tech]") && seen.contains("[tech@example.com]")
                && seen.contains("[+370 600 00001]"));
        assertTrue("user info shows: " + seen, seen.contains("[Main office]") && seen.contains("[office@example.com]")
                && seen.contains("[Gedimino pr. 1, Vilnius]"));
        RecyclerView rows = info.findViewById(R.id.recyclerView);
        // Three rows, the third (position 2) being the signature row.
        assertEquals(3, rows.getAdapter().getItemCount());
        // The click goes to the signatureItem view inside the row, not to the row itself.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.signatureItem).performClick();
        assertEquals(SignatureActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
