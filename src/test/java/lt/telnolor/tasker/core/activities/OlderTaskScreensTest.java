package lt.telnolor.tasker.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.logging.NoOpLogger;
import app.task.repository.impl.MaterialBaseImpl;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.UserRole;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * The older task list (where the older login leads) opens a task by its status through
 * TaskOpener: a stopped task in the task view, where an edit is saved; an unsigned one in the
 * finish screen, which finishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderTaskScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MaterialBaseImpl tasks;

    @Before
    public void seed() throws Exception {
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        StoredTaskCard.seed(app);
        // The signed-in user as the first sync stores it.
        UserEntity user = new UserEntity();
        user.setGuid("u1");
        user.setName("Tom");
        user.setSurname("Tech");
        user.setRole(UserRole.ROLE_DEVICE);
        user.setDeleted(false);
        StoredTaskCard.insert(app, UserEntity.class, user.getDbValues());
        // The server's settings, with what its task report shows.
        new SettingsSingleton(app, new NoOpLogger(), null, new ObjectMapper()).applySettings(new ObjectMapper().readValue(
                "{\"vat\":21,\"currency\":\"EUR\",\"taskMaxDays\":10,\"multipleActiveTasks\":0,"
                        + "\"pdfSettings\":{\"taskInfo\":{\"showPrices\":true}}}", SettingsEntity.class));
        tasks = new MaterialBaseImpl(new NoOpLogger(), app.getContentResolver(), new Handler(Looper.getMainLooper()));
    }

    private void task(String guid, String title, TaskStatus status, String type) {
        TaskEntity task = new TaskEntity();
        task.setUserGuid("u1");
        task.setClientGuid("c1");
        task.setObjectGuid("o1");
        task.setTaskTypeGuid(type);
        task.setGuid(guid);
        task.setCode(guid.toUpperCase());
        task.setTitle(title);
        task.setDescription("As agreed");
        task.setStatus(status);
        tasks.insert(task);
    }

    /** Opens the older task list, picks the uncompleted tasks' filter and taps the row with the given title. */
    private Intent openFromList(String title) throws Exception {
        AllTasksActivity list = Robolectric.buildActivity(AllTasksActivity.class).setup().get();
        StoredTaskCard.settle(list, null);
        tap(list.findViewById(R.id.filter_list_view), app.getString(R.string.tasker_filter_uncompleted));
        String seen = StoredTaskCard.settle(list, title);
        assertTrue("list shows: " + seen, seen.contains(title));
        tap(list.findViewById(R.id.master_list_view), title);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull("not declared: " + open, app.getPackageManager().resolveActivity(open, 0));
        return open;
    }

    private static void tap(ListView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (found.stream().anyMatch(v -> text.contentEquals(((TextView) v).getText()))) {
                rows.performItemClick(rows.getChildAt(i), i, rows.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void aStoppedTaskOpensInTheTaskViewAndAnEditIsSaved() throws Exception {
        task("t2", "Fix the door", TaskStatus.STOPPED, "tt1");
        Intent open = openFromList("Fix the door");
        assertEquals(TaskActivity.class.getName(), open.getComponent().getClassName());

        TaskActivity view = Robolectric.buildActivity(TaskActivity.class, open).setup().get();
        String seen = StoredTaskCard.settle(view, "Fix the door");
        assertTrue("task view shows: " + seen, seen.contains("Fix the door") && seen.contains("As agreed")
                && seen.contains("Acme Ltd") && seen.contains("Acme office") && seen.contains("Repair"));
        EditTextField description = view.findViewById(R.id.description);
        description.setValue("Door hinge replaced");
        view.findViewById(R.id.save_task_button).performClick();
        StoredTaskCard.waitFor(view, "the edit stored",
                () -> "Door hinge replaced".equals(tasks.getByGuid("t2").getDescription()));
        TaskEntity saved = tasks.getByGuid("t2");
        assertEquals("Fix the door", saved.getTitle());
        assertEquals("c1", saved.getClientGuid());
        assertEquals("o1", saved.getObjectGuid());
        assertEquals("tt1", saved.getTaskTypeGuid());
        assertEquals(TaskStatus.STOPPED, saved.getStatus());
        assertTrue(view.isFinishing());
    }

    @Test
    public void anUnsignedTaskIsFinishedOnTheFinishScreen() throws Exception {
        TaskTypeEntity type = new TaskTypeEntity();
        type.setGuid("tt2");
        type.setTitle("Inspection");
        type.setClientSignatureNotRequired(true);
        StoredTaskCard.insert(app, TaskTypeEntity.class, type.getDbValues());
        task("t3", "Check the boiler", TaskStatus.UNSIGNED, "tt2");
        // The worker has signed on the user info screen.
        AccountSession session = new AccountSession(app, null, new NoOpLogger(), null, null, null, null, new AppSettingsImpl(app));
        AccountManager.get(app).setUserData(session.getAccount(), "signatureFile", "/signatures/u1.png");

        Intent open = openFromList("Check the boiler");
        assertEquals(FinishActivity.class.getName(), open.getComponent().getClassName());
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, open).setup().get();
        StoredTaskCard.settle(finish, null);
        ArrayList<View> done = new ArrayList<>();
        finish.getWindow().getDecorView().findViewsWithText(done, app.getString(R.string.act_finish), View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        StoredTaskCard.waitFor(finish, "the task done", () -> tasks.getByGuid("t3").getStatus() == TaskStatus.DONE);
    }
}
