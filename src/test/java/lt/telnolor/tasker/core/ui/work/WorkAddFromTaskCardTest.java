/*
 * Runs a worker's flows on the task card against a local TaskServer that a background sync keeps
 * in step with: adding a catalogue work, editing it, stopping or finishing the task. setUp starts
 * the server, signs in through BackgroundJobsTest and waits until task ta-1 is stored locally.
 * Each test builds the card and, from its intents, the WorkActivity or TaskSummaryActivity
 * screens. It then checks the visible text or the server's works list. Small view helpers find
 * views by predicate and click the nearest clickable ancestor, since rows and bars take clicks on
 * a parent.
 */
package lt.telnolor.tasker.core.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.nio.file.Paths;
import java.util.function.Predicate;

import app.logging.NoOpLogger;
import app.task.repository.impl.MaterialBaseImpl;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragment;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.services.BackgroundJobsTest;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.taskserver.TaskServer;

/**
 * Signed in against the task server stand-in, the worker opens the card of the task in progress, adds a work
 * picked from the stand-in's catalogue with its time, opens it again from the works tab, changes its time and
 * saves, then stops the task: the edited work, repriced, reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WorkAddFromTaskCardTest {

    private TaskServer server;
    /**
     * Returned by the login helper; destroyed in tearDown before the server stops.
     */
    private ServiceController<SyncService> sync;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The unedited seed file is used, so the server's catalogue and task ta-1 are as seeded.
        server = BackgroundJobsTest.start(Paths.get("stubs/taskserver/seed.json"));
        app = RuntimeEnvironment.getApplication();
        sync = BackgroundJobsTest.logIn(app, server);
        // Tests open ta-1 at once, so setUp blocks until the sync has stored it locally.
        BackgroundJobsTest.await("the task not downloaded", () ->
                new MaterialBaseImpl(new NoOpLogger(), app.getContentResolver(), new Handler(Looper.getMainLooper())).getByGuid("ta-1") != null);
    }

    @After
    public void tearDown() {
        // Clears the same trust-store properties the login path sets, so each test starts without
        // them.
        if (sync != null) sync.destroy();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    @Test
    public void aCatalogueWorkIsAddedEditedAndUploadedWithTheTask() throws Exception {
        // The card is opened straight by its TASK_GUID extra rather than from the task list.
        TaskContentActivity card = Robolectric.buildActivity(TaskContentActivity.class,
                new Intent(app, TaskContentActivity.class).putExtra("TASK_GUID", "ta-1")).setup().get();
        // The card is settled until the add-work label is present, meaning the works page exists.
        StoredTaskCard.settle(card, app.getString(R.string.act_add_work));
        View worksPage = StoredTaskCard.page(card, SectionKey.KEY_WORK);

        // Added: the catalogue's "Boiler service" (30.00 an hour, VAT 21 %) for 1 h 30 min.
        find(worksPage, v -> v.getId() == R.id.addButton).performClick();
        WorkActivity screen = Robolectric.buildActivity(WorkActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        StoredTaskCard.settle(screen, "Boiler service");
        // Picking a catalogue entry fills the form, which then shows the work and the worker.
        clickable(find(screen.getWindow().getDecorView(), text("Boiler service"))).performClick();
        String form = StoredTaskCard.settle(screen, null);
        assertTrue(form, form.contains("[Boiler service]") && form.contains("[Tom Tech]"));
        assertFalse(form, form.contains(app.getString(R.string.err_general_dropdown_not_selected)));
        // 1 h 30 min at 30.00 is 45.00; adding 21 % VAT (9.45) gives 54.45, the bracketed value
        // waited for.
        duration(screen).setText("1:30");
        form = StoredTaskCard.settle(screen, "[54.45]");
        assertTrue(form, form.contains("[54.45]"));
        save(screen);

        // Edited from the works tab's row: it opens with its time; 2 h reprices it.
        String tab = StoredTaskCard.settle(card, "[01:30]");
        assertTrue(tab, tab.contains("[Boiler service]") && tab.contains("[01:30]"));
        clickable(find(StoredTaskCard.page(card, SectionKey.KEY_WORK), text("Boiler service"))).performClick();
        Intent[] edit = new Intent[1];
        // The started intents are drained and the last one for WorkActivity kept, as other intents
        // may have been recorded.
        StoredTaskCard.waitFor(card, "the work screen opened from its row", () -> {
            for (Intent i; (i = shadowOf(card).getNextStartedActivity()) != null; ) {
                if (WorkActivity.class.getName().equals(i.getComponent().getClassName())) edit[0] = i;
            }
            return edit[0] != null;
        });
        screen = Robolectric.buildActivity(WorkActivity.class, edit[0]).setup().get();
        // A final copy for the lambda, since screen is reassigned.
        WorkActivity editing = screen;
        StoredTaskCard.waitFor(screen, "the work opened with its time", () -> "01:30".contentEquals(duration(editing).getText()));
        duration(screen).setText("2:00");
        // 2 h at 30.00 is 60.00; with 21 % VAT it is 72.60.
        form = StoredTaskCard.settle(screen, "[72.60]");
        assertTrue(form, form.contains("[60.00]") && form.contains("[72.60]"));
        save(screen);
        tab = StoredTaskCard.settle(card, "[02:00]");
        assertTrue(tab, tab.contains("[02:00]"));

        // Stopped from the card (its button, a stop reason): the task's changes go up with it.
        card.findViewById(R.id.fab).performClick();
        View sheet = stopSheet(card);
        find(sheet, text("Waiting for parts")).performClick();
        sheet.findViewById(R.id.proceedButton).performClick();
        // The server gives duration in minutes, 120 for 2 h; this wait fails with its message if
        // that never arrives.
        BackgroundJobsTest.await("the edited work never reached the server",
                () -> serverWork().path("duration").asInt() == 120);
        JsonNode work = serverWork();
        assertEquals("sw-1", work.path("standartizedWorkGuid").asText());
        // Prices are in cents: 60.00 is 6000 and 72.60 is 7260.
        assertEquals(6000, work.path("price").asInt());          // 2 h x 30.00
        assertEquals(7260, work.path("priceWithVat").asInt());   // + 21 %
    }

    @Test
    public void aWorkPickedAgainAfterTheScreenTurnsFillsTheForm() throws Exception {
        TaskContentActivity card = Robolectric.buildActivity(TaskContentActivity.class,
                new Intent(app, TaskContentActivity.class).putExtra("TASK_GUID", "ta-1")).setup().get();
        StoredTaskCard.settle(card, app.getString(R.string.act_add_work));
        find(StoredTaskCard.page(card, SectionKey.KEY_WORK), v -> v.getId() == R.id.addButton).performClick();
        ActivityController<WorkActivity> controller =
                Robolectric.buildActivity(WorkActivity.class, shadowOf(card).getNextStartedActivity()).setup();
        StoredTaskCard.settle(controller.get(), "Boiler service");
        clickable(find(controller.get().getWindow().getDecorView(), text("Boiler service"))).performClick();
        String form = StoredTaskCard.settle(controller.get(), "[Boiler service]");
        assertTrue(form, form.contains("[Boiler service]"));

        // The device turns; on the recreated screen the worker opens the catalogue again and picks another work.
        controller.recreate();
        WorkActivity screen = controller.get();
        StoredTaskCard.settle(screen, "[Boiler service]");
        // The work field reopens the catalogue on the recreated screen, checking the pick still
        // works after recreation.
        find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.workView).performClick();
        StoredTaskCard.settle(screen, "Valve fitting");
        clickable(find(screen.getWindow().getDecorView(), text("Valve fitting"))).performClick();
        form = StoredTaskCard.settle(screen, "[Valve fitting]");
        assertTrue(form, form.contains("[Valve fitting]"));
    }

    @Test
    public void theSummarysWorkDetailsShowTheVatAndThePriceWithVatInTheirColumns() throws Exception {
        // The user's own signature, which finishing asks for once (the signature screen stores it so).
        java.io.File signature = new java.io.File(app.getFilesDir(), "user-signature.png");
        // Four bytes starting with the PNG signature are enough to put a file at the expected
        // path.
        java.nio.file.Files.write(signature.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // The session's checkPermission for that path must yield true before the finish flow is
        // started.
        assertTrue(new AccountSession(app, null, new NoOpLogger(), null, null, null, null, new AppSettingsImpl(app))
                .checkPermission(signature.getAbsolutePath()).blockingFirst());
        TaskContentActivity card = Robolectric.buildActivity(TaskContentActivity.class,
                new Intent(app, TaskContentActivity.class).putExtra("TASK_GUID", "ta-1")).setup().get();
        StoredTaskCard.settle(card, app.getString(R.string.act_add_work));
        find(StoredTaskCard.page(card, SectionKey.KEY_WORK), v -> v.getId() == R.id.addButton).performClick();
        WorkActivity screen = Robolectric.buildActivity(WorkActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        StoredTaskCard.settle(screen, "Boiler service");
        clickable(find(screen.getWindow().getDecorView(), text("Boiler service"))).performClick();
        StoredTaskCard.waitFor(screen, "the work's form", () -> duration(screen) != null);
        duration(screen).setText("1:30");
        StoredTaskCard.settle(screen, "[54.45]");
        save(screen);
        StoredTaskCard.settle(card, "[01:30]");

        // Finished from the card, the task's summary opens; the works row's chevron opens the works' details.
        card.findViewById(R.id.fab).performClick();
        View sheet = stopSheet(card);
        // Choosing the end-task entry instead of a reason finishes the task, which opens the
        // summary.
        find(sheet, text(app.getString(R.string.lbl_end_task))).performClick();
        sheet.findViewById(R.id.proceedButton).performClick();
        Intent[] opened = new Intent[1];
        // Each poll consumes one started intent; non-summary ones are dropped until the summary's
        // intent turns up.
        StoredTaskCard.waitFor(card, "the summary opened", () -> (opened[0] = shadowOf(card).getNextStartedActivity()) != null
                && TaskSummaryActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        TaskSummaryActivity summary = Robolectric.buildActivity(TaskSummaryActivity.class, opened[0]).setup().get();
        View decor = summary.getWindow().getDecorView();
        StoredTaskCard.waitFor(summary, "the works row", () -> find(decor, text(app.getString(R.string.act_works))) != null);
        ((View) find(decor, text(app.getString(R.string.act_works))).getParent()).findViewById(R.id.chevronButton).performClick();

        // 1 h 30 min at 30.00: 45.00, VAT 9.45, with VAT 54.45.
        StoredTaskCard.waitFor(summary, "the work's row", () -> find(decor, text("Boiler service")) != null);
        // The work's text and its VAT and price-with-VAT cells share a parent row, so the cells
        // are read from there.
        View row = (View) find(decor, text("Boiler service")).getParent();
        assertEquals("9.45", String.valueOf(((TextView) row.findViewById(R.id.vatTextView)).getText()));
        assertEquals("54.45", String.valueOf(((TextView) row.findViewById(R.id.priceWithVatTextView)).getText()));
    }

    /**
     * The sheet is a dialog fragment whose view appears after a delay, so fragments are rescanned
     * until one has a view.
     */
    private static View stopSheet(TaskContentActivity card) throws Exception {
        View[] sheet = new View[1];
        StoredTaskCard.waitFor(card, "the stop sheet", () -> {
            for (Fragment f : card.getSupportFragmentManager().getFragments()) {
                if (f instanceof TaskStopBottomSheetMenuDialogFragment && f.getView() != null) sheet[0] = f.getView();
            }
            return sheet[0] != null;
        });
        return sheet[0];
    }

    /**
     * Returns null while the form has no visible duration field, which the wait in the summary
     * test relies on.
     */
    private static EditText duration(WorkActivity screen) {
        return (EditText) find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.durationEditText);
    }

    /**
     * Save is found by its label inside the bottom bar, so a same-labelled view elsewhere is not
     * clicked. The wait confirms the screen finished.
     */
    private void save(WorkActivity screen) throws Exception {
        View saveBar = find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.bottomNavigationView);
        clickable(find(saveBar, text(app.getString(R.string.btn_save)))).performClick();
        StoredTaskCard.waitFor(screen, "the work screen closed after saving", screen::isFinishing);
    }

    /** The task's work as the stand-in serves it, read with the session's access token (empty while it has none). */
    private JsonNode serverWork() {
        String token = AccountManager.get(app).getUserData(
                new AccountSession(app, null, new NoOpLogger(), null, null, null, null, new AppSettingsImpl(app)).getAccount(),
                "TASKER_ACCESS_TOKEN");
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url("https://127.0.0.1:" + server.port() + "/api/v1/works?page=1&version=1")
                .header("Authorization", "Bearer " + token).build()).execute()) {
            for (JsonNode work : new ObjectMapper().readTree(answer.body().string()).path("items")) {
                if ("ta-1".equals(work.path("taskGuid").asText())) return work;
            }
            return new ObjectMapper().createObjectNode();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Matches the whole text exactly, for any TextView subclass such as a button.
     */
    private static Predicate<View> text(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /** The view itself or the nearest parent that takes clicks (a list row, a bottom bar item). */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /**
     * Depth-first, parent before children. A view that is not VISIBLE is skipped with its whole
     * subtree, and the first match wins.
     */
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
