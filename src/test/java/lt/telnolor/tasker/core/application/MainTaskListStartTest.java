/*
 * Drives a start for a user who is already signed in. It fills the account session and the content
 * provider's tables directly, starts the launcher activity, follows its forward to the main screen
 * and waits for the task row to render. It then taps that row's options button and checks both the
 * options sheet and the responsible persons screen it starts. Each stage reads what the previous
 * one produced (started intents and added fragments), so the steps must run in this order.
 */
package lt.telnolor.tasker.core.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;

import app.logging.NoOpLogger;
import app.task.repository.impl.MaterialBaseImpl;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.main.menu.TaskOptionMenuFragment;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao2.ClientRepository;
import lt.telnolor.tasker.core.dao2.ObjectDao;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.UserRole;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.sync2.TaskerObjectMapper;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup;
import lt.telnolor.tasker.core.ui.activity.info.InfoType;
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity;
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * A logged-in user starting the app: the launcher forwards to the main screen, whose list shows the stored task;
 * the row's options button opens the task's options sheet, whose "responsible persons" opens their list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTaskListStartTest {

    @Test
    public void launcherForwardsALoggedInUserToTheMainListWithTheStoredTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the provider under the app's authority, so the repositories below, which write
        // through the content resolver, reach it.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");

        // The session a login and its first user sync leave: the account and its owner user.
        AccountSession account = (AccountSession) ((TaskerApplication) app).accountant;
        AccessToken token = new TaskerObjectMapper().readValue(
                "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"token_type\":\"bearer\",\"expires_in\":3600}",
                AccessToken.class);
        // registerAccount must report true; the request takes the server address that the session
        // itself returns.
        assertTrue(account.registerAccount("https://127.0.0.1:8443",
                new PasswordAuthRequest(account.getServerUrl(), "tech@example.com", "secret1"), token));
        UserEntity user = new UserEntity();
        user.setGuid("user-1");
        user.setName("Tech");
        user.setSurname("One");
        user.setRole(UserRole.ROLE_DEVICE);
        user.setDeleted(false);
        OwnerEntity owner = new OwnerEntity();
        owner.setUser(user);
        // Saving the owner stores user-1, the same guid that the task's userGuid points at below.
        account.saveOwner(owner);

        NoOpLogger logger = new NoOpLogger();
        Handler handler = new Handler(Looper.getMainLooper());
        ClientEntity client = new ClientEntity();
        client.setGuid("client-1");
        client.setTitle("Acme");
        client.setDeleted(false);
        new ClientRepository(logger, app.getContentResolver(), handler).insert(client);
        ObjectEntity object = new ObjectEntity();
        object.setGuid("object-1");
        object.setTitle("Boiler room");
        object.setAddress("Main St 5");
        object.setCity("Vilnius");
        object.setDeleted(false);
        new ObjectDao(logger, app.getContentResolver(), handler).insert(object);
        TaskEntity task = new TaskEntity();
        task.setGuid("t1");
        task.setCode("C-1");
        task.setTitle("Fix the boiler");
        task.setStatus(TaskStatus.CONFIRMED);
        // The planned time is one hour after the test runs, so it follows the clock rather than a
        // fixed date.
        task.setPlannedTime(OffsetDateTime.now().plusHours(1));
        task.setUserGuid("user-1");
        task.setPastDue(false);
        task.setDeleted(false);
        task.setClientGuid("client-1");
        task.setObjectGuid("object-1");
        // Client, object and task are linked only by guid: the task refers to client-1 and
        // object-1, whose titles and address the row is expected to show.
        new MaterialBaseImpl(logger, app.getContentResolver(), handler).insert(task);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MaterialLoginActivity login = Robolectric.buildActivity(MaterialLoginActivity.class, launcher).setup().get();
        // With the session in place, the login screen is expected to hand over at once: it starts
        // one activity, the main screen, and finishes itself.
        Intent forward = shadowOf(login).getNextStartedActivity();
        assertNotNull("login did not forward", forward);
        assertEquals(MainActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The forwarded intent is used as it is, so any extras the login put into it reach the
        // main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, forward).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        // Polls for up to 300 rounds. Each round drains the main looper, sleeps 20 ms to give
        // background work time, then measures and lays out the list at 1080 by 1920 so the
        // RecyclerView creates child rows; without the layout it has no children to read. The
        // texts are cleared each round, so only the latest layout counts.
        for (int i = 0; i < 300 && !texts.contains("Fix the boiler"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            texts.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                // A row may lack some of these views; a missing one is skipped rather than read.
                for (int id : new int[] {R.id.titleTextView, R.id.objectTextView, R.id.clientTextView, R.id.addressTextView}) {
                    TextView text = row.findViewById(id);
                    if (text != null) texts.add(String.valueOf(text.getText()));
                }
            }
        }
        assertTrue("rows shown: " + texts, texts.contains("Fix the boiler"));
        assertTrue("rows shown: " + texts, texts.contains("Boiler room"));
        assertTrue("rows shown: " + texts, texts.contains("Acme"));
        // The address cell joins the object's address and city with a comma and a space.
        assertTrue("rows shown: " + texts, texts.contains("Main St 5, Vilnius"));

        // The row's options button opens the task's options sheet; its "responsible persons" lists them.
        View row = null;
        // Finds the rendered row by its exact title; if several rows share that title, the last
        // one wins.
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView title = list.getChildAt(c).findViewById(R.id.titleTextView);
            if (title != null && "Fix the boiler".contentEquals(title.getText())) row = list.getChildAt(c);
        }
        row.findViewById(R.id.popUpOpenButton).performClick();
        StoredTaskCard.settle(main, null);
        // The sheet is a child fragment of the task list fragment, so it is looked up in that
        // fragment's manager, not the activity's.
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag(TaskListFragment.TAG)
                .getChildFragmentManager().findFragmentByTag(TaskOptionMenuFragment.TAG);
        assertNotNull("no options sheet", sheet);
        NavigationView options = sheet.requireView().findViewById(R.id.navigationView);
        // Header view 0 is the sheet's title line, which shows the task's title.
        assertEquals("Fix the boiler", String.valueOf(((TextView) options.getHeaderView(0)).getText()));
        Menu items = options.getMenu();
        assertFalse(items.findItem(R.id.btn_menu_download_report).isVisible()); // the task is not closed
        assertTrue(items.findItem(R.id.btn_menu_google_maps_navigation).isVisible());
        assertTrue(items.findItem(R.id.btn_menu_responsible_persons).isVisible());
        assertEquals(app.getString(R.string.lbl_responsible_persons),
                String.valueOf(items.findItem(R.id.btn_menu_responsible_persons).getTitle()));
        // Runs the menu item's action directly; a true result means a handler took it.
        assertTrue(items.performIdentifierAction(R.id.btn_menu_responsible_persons, 0));
        StoredTaskCard.settle(main, null);
        Intent persons = shadowOf(main).getNextStartedActivity();
        assertNotNull("responsible persons opened nothing", persons);
        assertEquals(InfoListActivity.class.getName(), persons.getComponent().getClassName());
        // The screen to open is described by an InfoSetup passed under the INFO_SETUP extra, and
        // its type selects the responsible persons list.
        InfoSetup setup = (InfoSetup) persons.getSerializableExtra("INFO_SETUP");
        assertEquals(InfoType.RESPONSIBLE_PERSONS, setup.getInfoType());
        // Choosing an item also removes the sheet.
        assertFalse("the sheet stays open", sheet.isAdded());
    }
}
