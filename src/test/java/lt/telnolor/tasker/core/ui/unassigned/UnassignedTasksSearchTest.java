package lt.telnolor.tasker.core.ui.unassigned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.main.menu.MainMenuBottomSheet;
import lt.telnolor.tasker.core.services.BackgroundJobsTest;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import stubs.taskserver.TaskServer;

/**
 * After the launcher's login against the task server stand-in and the first sync, the main screen's
 * navigation sheet opens the unassigned tasks; typing in their search view keeps the seed's "New
 * radiator" (client Jonas Jonaitis, object Flat heating at Kauno g. 5) for a part of any of those,
 * and empties the list for a text found nowhere. With the server gone, the screen's loading ends.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UnassignedTasksSearchTest {

    private TaskServer server;
    private ServiceController<SyncService> sync;

    @After
    public void tearDown() {
        if (sync != null) sync.destroy();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    @Test
    public void aPartOfTheTitleClientObjectOrAddressFindsTheTaskAndOtherTextEmptiesTheList() throws Exception {
        UnassignedTasksActivity list = Robolectric.buildActivity(UnassignedTasksActivity.class, openFromTheMenu()).setup().get();
        for (int i = 0; i < 15 && !StoredTaskCard.settle(list, "New radiator").contains("New radiator"); i++) { }
        SearchView search = list.findViewById(R.id.searchView);
        for (String part : new String[] {"Radiator", "jonait", "heating", "kauno g"}) {
            type(search, part);
            StoredTaskCard.waitFor(list, "the task for " + part, () -> shows(list.getWindow().getDecorView(), "New radiator"));
        }
        type(search, "pump");
        StoredTaskCard.waitFor(list, "an empty list for pump", () -> !shows(list.getWindow().getDecorView(), "New radiator"));
    }

    @Test
    public void aServerThatCannotBeReachedEndsTheLoading() throws Exception {
        Intent open = openFromTheMenu();
        server.stop();
        server = null;
        UnassignedTasksActivity list = Robolectric.buildActivity(UnassignedTasksActivity.class, open).setup().get();
        SwipeRefreshLayout refresh = list.findViewById(R.id.swipeRefreshLayout);
        StoredTaskCard.waitFor(list, "the loading ended", () -> !refresh.isRefreshing());
    }

    /** Signs in, lets the first sync fill the main screen and picks "unassigned tasks" in its navigation sheet. */
    private Intent openFromTheMenu() throws Exception {
        server = BackgroundJobsTest.start(Paths.get("stubs/taskserver/seed.json"));
        Application app = RuntimeEnvironment.getApplication();
        sync = BackgroundJobsTest.logIn(app, server);
        BackgroundJobsTest.awaitUser(app);

        // The main screen once the sync has filled it; its navigation sheet: "unassigned tasks".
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
        navigation.getMenu().performIdentifierAction(R.id.unassigned_task_list, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UnassignedTasksActivity.class.getName(), open.getComponent().getClassName());

        return open;
    }

    /** Types the query and lets the list's delayed filter run. */
    private static void type(SearchView search, String query) {
        search.setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
