package lt.telnolor.tasker.core.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

import app.logging.NoOpLogger;
import app.task.summary.TaskWorkSum;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.dao2.WorkRepository;
import lt.telnolor.tasker.core.data.repository.impl.WorkDaoImpl;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.StandartizedWorkEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.UserRole;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.WorkType;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * A logged-in worker opens the task card, goes to its works tab, adds a work picked from the stored work
 * catalogue with its time and saves: the work is stored for the task and the worker, priced by the work's
 * rate and VAT, and shows in the works tab list.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkAddFromTaskCardTest {

    @Test
    public void aWorkPickedFromTheCatalogueIsStoredForTheTaskAndListedOnItsWorksTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.seed(app, SectionKey.KEY_WORK);
        // The worker started the task two hours ago (the start stores its time on the task).
        ContentValues started = new ContentValues();
        started.put(TaskEntity.LASTSTARTTIME, System.currentTimeMillis() - 7_200_000L);
        app.getContentResolver().update(ProviderSchema.getContentUri(TaskEntity.class), started, "guid=?",
                new String[] {StoredTaskCard.TASK});
        // The signed-in user and the work catalogue as the first sync upserts them (each entity's packed row).
        UserEntity user = new UserEntity();
        user.setGuid("u1");
        user.setName("Jonas");
        user.setSurname("Jonaitis");
        user.setRole(UserRole.ROLE_MATE);
        app.getContentResolver().insert(ProviderSchema.getContentUri(UserEntity.class), user.pack());
        StandartizedWorkEntity catalogue = new StandartizedWorkEntity();
        catalogue.setGuid("sw1");
        catalogue.setTitle("Boiler inspection");
        catalogue.setRate(2000);        // 20.00 an hour
        catalogue.setNightRate(3000);
        catalogue.setWorkType(WorkType.HOURS);
        catalogue.setRequireDescription(false);
        catalogue.setVAT(21.0);
        app.getContentResolver().insert(ProviderSchema.getContentUri(StandartizedWorkEntity.class), catalogue.pack());

        // The card's works tab: its add button opens the work screen.
        TaskContentActivity card = StoredTaskCard.open(app);
        View worksPage = StoredTaskCard.page(card, SectionKey.KEY_WORK);
        StoredTaskCard.settle(card, app.getString(R.string.act_add_work));
        find(worksPage, v -> v.getId() == R.id.addButton).performClick();
        Intent open = shadowOf(card).getNextStartedActivity();
        assertNotNull("the add button opens no screen", open);

        // The work screen opens on the catalogue search; the stored work is listed and picked.
        WorkActivity screen = Robolectric.buildActivity(WorkActivity.class, open).setup().get();
        StoredTaskCard.settle(screen, "Boiler inspection");
        clickable(find(screen.getWindow().getDecorView(), text("Boiler inspection"))).performClick();
        String form = StoredTaskCard.settle(screen, null);
        assertTrue(form, form.contains("[Boiler inspection]") && form.contains("[Jonas Jonaitis]"));
        // The picked work's time type is chosen: the form marks no field as left unselected.
        assertFalse(form, form.contains(app.getString(R.string.err_general_dropdown_not_selected)));

        // 1 h 30 min at the work's rate, with VAT 36.30; then save.
        ((EditText) find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.durationEditText)).setText("1:30");
        form = StoredTaskCard.settle(screen, "[36.30]");
        assertTrue(form, form.contains("[36.30]"));
        View saveBar = find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.bottomNavigationView);
        clickable(find(saveBar, text(app.getString(R.string.btn_save)))).performClick();
        StoredTaskCard.settle(screen, null);
        assertTrue("the work screen stays open after saving", screen.isFinishing());

        WorkRepository workDao = new WorkRepository(new NoOpLogger(), app.getContentResolver(), new Handler(Looper.getMainLooper()));
        WorkDaoImpl works = new WorkDaoImpl(workDao);
        List<WorkEntity> stored = works.findByName(StoredTaskCard.TASK).blockingFirst();
        assertEquals(1, stored.size());
        WorkEntity work = workDao.getByGuid(stored.get(0).getGuid());
        assertEquals("sw1", work.getStandartizedWorkGuid());
        assertEquals("u1", work.getUserGuid());
        assertEquals("o1", work.getObjectGuid());
        assertEquals(WorkType.HOURS, work.getWorkType());
        assertEquals(Integer.valueOf(90), work.getDuration());
        assertEquals(Integer.valueOf(2000), work.getRate());
        assertEquals(Integer.valueOf(3000), work.getPrice());        // 1.5 h x 20.00
        assertEquals(Integer.valueOf(3630), work.getPriceWithVat()); // + 21 %
        TaskWorkSum sum = works.getSummary(StoredTaskCard.TASK).blockingFirst();
        assertEquals(90, sum.getDuration());
        assertEquals(3630, sum.getPriceWithVat());

        // Back on the card, the works tab lists it with its time.
        String tab = StoredTaskCard.settle(card, "[Boiler inspection]");
        System.out.println("works tab shows: " + tab);
        assertTrue(tab, tab.contains("[Boiler inspection]") && tab.contains("[01:30]"));
    }

    private static Predicate<View> text(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /** The view itself or the nearest parent that takes clicks (a list row, a bottom bar item). */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
