/*
 * Each test opens TaskCreateActivity over the StoredTaskCard seed, then plays the result of a
 * child screen back into it. The scan test inserts a client and an object linked by the client's
 * guid and returns a ScannerResult carrying the object's code. The mates test builds
 * InfoListActivity from the request intent, picks the first row and hands that screen's own result
 * back. The assertions search the text returned by StoredTaskCard.settle.
 */
package lt.telnolor.tasker.core.ui.task;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectType;
import lt.telnolor.tasker.core.models.UserRole;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult;
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/** On the new task screen a scanned object code fills the object and its client, and a picked mate shows as a chip. */
@RunWith(RobolectricTestRunner.class)
public class TaskCreateScanAndMatesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the mates test can pause and resume the screen around the list screen.
     */
    private ActivityController<TaskCreateActivity> controller;
    private TaskCreateActivity screen;

    @Before
    public void openNewTask() throws Exception {
        StoredTaskCard.seed(app);
        // As Navigator.openCreateTaskActivity builds it for a new task.
        controller = Robolectric.buildActivity(TaskCreateActivity.class, new Intent(app, TaskCreateActivity.class)).setup();
        screen = controller.get();
        // Passing null means no particular text is waited for.
        StoredTaskCard.settle(screen, null);
    }

    @Test
    public void aScannedObjectCodeFillsTheObjectAndItsClient() throws Exception {
        ClientEntity client = new ClientEntity();
        client.setGuid("c2");
        client.setTitle("Beta Works");
        // The client and object are inserted after the screen opened, so the code lookup reads
        // them only when the scan result arrives.
        StoredTaskCard.insert(app, ClientEntity.class, client.getDbValues());
        ObjectEntity object = new ObjectEntity();
        object.setGuid("o2");
        object.setTitle("Beta warehouse");
        object.setClientGuid("c2");
        // This code must equal the one in the ScannerResult below, or no object is found.
        object.setObjectCode("QR-9");
        object.setType(ObjectType.OBJECT);
        StoredTaskCard.insert(app, ObjectEntity.class, object.getDbValues());

        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.scannerButton);
        // Picking the bottom bar's scanner item must start a screen for a result; null means
        // nothing was started.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the scan button opened nothing", scan);
        // The result carries the code "QR-9" and an empty map, packed by
        // ScannerResult.Factory.putInto into a new intent.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, ScannerResult.Factory.putInto(new Intent(), new ScannerResult("QR-9", new java.util.HashMap<>())));

        // Waiting for the client's title checks that the object's client link was followed.
        String seen = StoredTaskCard.settle(screen, "[Beta Works]");
        assertTrue("the screen shows: " + seen, seen.contains("[Beta warehouse]") && seen.contains("[Beta Works]"));
    }

    @Test
    public void aPickedMateShowsAsAChip() throws Exception {
        UserEntity mate = new UserEntity();
        mate.setGuid("u2");
        mate.setName("Mike");
        mate.setSurname("Mate");
        mate.setRole(UserRole.ROLE_MATE);
        StoredTaskCard.insert(app, UserEntity.class, mate.getDbValues());

        // The next button inside the chip layout starts the mates picker for a result.
        screen.findViewById(R.id.chipLayout).findViewById(R.id.nextButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the mates field opened nothing", request);
        // The screen is paused while the list is on top, as it would be behind another activity.
        controller.pause();
        InfoListActivity list = Robolectric.buildActivity(InfoListActivity.class, request.intent).setup().get();
        StoredTaskCard.settle(list, "Mike");
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewById(R.id.fab).performClick();
        // The list's result code and intent, set when its fab was pressed, are delivered against
        // the original request.
        shadowOf(screen).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Resuming only after the result follows Android's order, where onActivityResult comes
        // before onResume.
        controller.resume();

        String seen = StoredTaskCard.settle(screen, "Mike");
        assertTrue("the screen shows: " + seen, seen.contains("Mike"));
    }
}
