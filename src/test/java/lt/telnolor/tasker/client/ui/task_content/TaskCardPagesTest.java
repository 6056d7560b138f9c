/*
 * Checks what three tab pages of the task card show. Two tests seed the provider through
 * StoredTaskCard, open the card and read a page's visible texts through texts(); the third starts
 * a stub task server from an edited copy of its seed data, logs in so the sync service downloads
 * the task, and opens the card for that task. texts() wraps each visible text in brackets, so the
 * assertions match whole view texts.
 */
package lt.telnolor.tasker.client.ui.task_content;

import static lt.telnolor.tasker.testing.StoredTaskCard.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.OffsetDateTime;

import app.logging.NoOpLogger;
import app.task.repository.impl.MaterialBaseImpl;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentAction;
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity;
import lt.telnolor.tasker.core.services.BackgroundJobsTest;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;
import stubs.taskserver.TaskServer;

/**
 * What the card's tab pages show: the files tab's report on a picked file, the equipment tab's action rows, the
 * info tab's description with its links.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TaskCardPagesTest {

    @Test
    public void anEmptyFilePickedOnTheFilesTabIsReportedAsTooSmall() throws Exception {
        // The application is fetched inside each test; with LazyApplication on, it is created on
        // first use.
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.seed(app);
        TaskContentActivity card = StoredTaskCard.open(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        StoredTaskCard.page(card, SectionKey.KEY_FILES).findViewById(R.id.addButton).performClick();
        StoredTaskCard.settle(card, null);
        // The add button starts a picker for a result; the test answers with a URI to a file it
        // creates.
        ShadowActivity.IntentForResult picker = shadowOf(card).getNextStartedActivityForResult();
        File empty = new File(app.getCacheDir(), "empty.txt");
        // The file is created with no content, so its size is zero bytes.
        empty.createNewFile();
        shadowOf(card).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        StoredTaskCard.settle(card, null);

        Dialog report = ShadowDialog.getLatestDialog();
        View root = report.getWindow().getDecorView();
        // The dialog's views are measured and laid out at a fixed 1080-pixel width so any list
        // inside creates its rows before the texts are collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        String shown = texts(root, new StringBuilder()).toString();
        assertTrue(shown, shown.contains("[empty.txt]") && shown.contains("[" + app.getString(R.string.msg_file_size_too_small) + "]"));
    }

    @Test
    public void anEquipmentInstalledOnTheTaskShowsItsActionRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.seed(app, SectionKey.KEY_EQUIPMENTS);
        EquipmentEntity equipment = new EquipmentEntity();
        equipment.setGuid("e1");
        // The object guid matches the seeded object, so the equipment belongs to the task's
        // object.
        equipment.setObjectGuid("o1");
        equipment.setTitle("Core router");
        equipment.setSerialNumber("SN-42");
        insert(app, equipment);
        EquipmentActionEntity installed = new EquipmentActionEntity();
        installed.setGuid("a1");
        installed.setEquipment("e1");
        // Linking the action to the seeded task is what places it on that task's equipment tab.
        installed.setTask(StoredTaskCard.TASK);
        installed.setAction(EquipmentAction.INSTALL);
        insert(app, installed);

        TaskContentActivity card = StoredTaskCard.open(app);
        String install = app.getString(R.string.lbl_equipment_action_install);
        // Waits for the action label in bracketed form, meaning a view whose whole text is that
        // label.
        StoredTaskCard.settle(card, "[" + install + "]");

        String page = texts(StoredTaskCard.page(card, SectionKey.KEY_EQUIPMENTS), new StringBuilder()).toString();
        assertTrue(page, page.contains("[Core router]") && page.contains("[" + install + "]"));
    }

    @Test
    public void aLinkInTheServersTaskDescriptionStaysALinkBesideItsPhoneNumberOnTheInfoTab() throws Exception {
        ObjectMapper json = new ObjectMapper();
        // The shared seed is read and edited in memory; the first task's description gets an
        // anchor and a phone number.
        ObjectNode seed = (ObjectNode) json.readTree(Paths.get("stubs/taskserver/seed.json").toFile());
        ((ObjectNode) seed.path("collections").path("Task").get(0)).put("description",
                "See the <a href=\"https://example.com/boiler\">manual</a> or call +370 600 12345");
        // The edited seed goes into a fresh temporary directory, leaving the shared seed file
        // unchanged for other tests.
        Path dir = Files.createTempDirectory("taskserver");
        json.writeValue(dir.resolve("seed.json").toFile(), seed);
        TaskServer server = BackgroundJobsTest.start(dir.resolve("seed.json"));
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SyncService> sync = BackgroundJobsTest.logIn(app, server);
        try {
            // Polls until the sync has stored the task under the guid the seed gives it, before
            // the card is opened.
            BackgroundJobsTest.await("the task not downloaded", () -> new MaterialBaseImpl(new NoOpLogger(),
                    app.getContentResolver(), new Handler(Looper.getMainLooper())).getByGuid("ta-1") != null);
            TaskContentActivity card = Robolectric.buildActivity(TaskContentActivity.class,
                    new Intent(app, TaskContentActivity.class).putExtra("TASK_GUID", "ta-1")).setup().get();
            // The expected text is the description with its markup removed: the anchor shows only
            // its label.
            String shown = "See the manual or call +370 600 12345";
            StoredTaskCard.settle(card, shown);
            TextView description = find(StoredTaskCard.page(card, SectionKey.KEY_INFO), shown);
            // Sorting the span URLs makes the check independent of span order; the phone link
            // holds the number without spaces and with the tel scheme.
            assertEquals("https://example.com/boiler tel:+37060012345",
                    Arrays.stream(description.getUrls()).map(URLSpan::getURL).sorted().collect(Collectors.joining(" ")));
        } finally {
            // The sync service is stopped and the JVM-wide trust store properties cleared before
            // the server stops, so none of this carries into later tests in the same JVM.
            sync.destroy();
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
            server.stop();
        }
    }

    /**
     * Timestamps and the deleted flag are set before the entity's database values are written
     * through the provider.
     */
    private static void insert(Application app, BaseDbEntity entity) {
        entity.setCreated(OffsetDateTime.now());
        entity.setUpdated(OffsetDateTime.now());
        entity.setDeleted(false);
        StoredTaskCard.insert(app, entity.getClass(), entity.getDbValues());
    }

    /**
     * Depth-first walk that skips any view not visible together with its whole subtree and appends
     * each TextView's text in brackets followed by a space.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append("] ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
