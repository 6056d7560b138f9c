/*
 * Builds a changed server seed, then reuses BackgroundJobsTest's start, logIn, awaitUser and await
 * to sign in and wait for the first sync before MainActivity is built. The seed is written to a
 * temporary file that start hands to the server. The test replays the first activity MainActivity
 * starts into PinActivity, checks that the field and its button are laid out on screen, and types
 * the PIN.
 */
package lt.telnolor.tasker.core.ui.pin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.ExecutorEntity;
import lt.telnolor.tasker.core.services.BackgroundJobsTest;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import stubs.taskserver.TaskServer;

/**
 * With the server's guard module on, the device signed in on the launcher asks who works on it:
 * once the first sync has stored the settings and executors, the main screen opens the PIN screen,
 * which shows its field and refresh button, and an executor's PIN lets the user in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PinScreenTest {

    private TaskServer server;
    private ServiceController<SyncService> sync;

    @After
    public void tearDown() {
        // The same cleanup as in BackgroundJobsTest, needed because this test calls its start and
        // logIn directly; both fields stay null if the test fails early.
        if (sync != null) sync.destroy();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    /** The stand-in's seed with the guard module on and an executor, Eve, whose PIN is 2468. */
    private static Path seed() throws Exception {
        ObjectMapper json = new ObjectMapper();
        // Read from the seed file the other tests use, so every value not changed below stays the
        // same.
        ObjectNode seed = (ObjectNode) json.readTree(Paths.get("stubs/taskserver/seed.json").toFile());
        ((ObjectNode) seed.path("settings")).put("guardModuleStatus", true);
        ((ObjectNode) seed.path("collections")).putArray("Executor").addObject()
                .put("guid", "ex1").put("version", 50).put("name", "Eve").put("pinCode", "2468");
        // A new temporary directory holds the changed copy, so the shared seed file itself is
        // never written.
        Path file = Files.createTempDirectory("seed").resolve("seed.json");
        json.writeValue(file.toFile(), seed);
        return file;
    }

    @Test
    public void theMainScreenAsksForThePinAndAnExecutorsPinLetsIn() throws Exception {
        // start comes before getApplication, because under LazyLoad.ON that call is what creates
        // the application.
        server = BackgroundJobsTest.start(seed());
        Application app = RuntimeEnvironment.getApplication();
        sync = BackgroundJobsTest.logIn(app, server);
        BackgroundJobsTest.awaitUser(app);
        // awaitUser only waits for the account's guid, so the executor table is polled on its own
        // until it has a row.
        BackgroundJobsTest.await("executors not synced", () -> {
            // try-with-resources closes the cursor on every poll, and a null cursor counts as not
            // yet synced.
            try (Cursor stored = app.getContentResolver().query(ProviderSchema.getContentUri(ExecutorEntity.class),
                    null, null, null, null)) {
                return stored != null && stored.getCount() > 0;
            }
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the first started activity is read, so the PIN screen must be the first activity
        // MainActivity starts.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), open.getComponent().getClassName());
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, open).setup().get();
        EditText field = pin.findViewById(R.id.pinTextView);
        // String.valueOf turns a missing hint into "null", which fails the comparison instead of
        // throwing.
        assertEquals(app.getString(R.string.lbl_enter_pin), String.valueOf(field.getHint()));
        // Under the toolbar, on the screen: the field and its refresh button.
        View refresh = pin.findViewById(R.id.refreshImageButton);
        // getGlobalVisibleRect is false when no part of a view is visible in its window, and the
        // height checks rule out views not yet laid out.
        StoredTaskCard.waitFor(pin, "the PIN field and the refresh button on the screen",
                () -> field.getHeight() > 0 && field.getGlobalVisibleRect(new Rect())
                        && refresh.getHeight() > 0 && refresh.getGlobalVisibleRect(new Rect()));

        // No button is pressed; the screen is expected to close on the typed text alone.
        field.setText("2468");
        StoredTaskCard.waitFor(pin, "the PIN screen closing", pin::isFinishing);
    }
}
