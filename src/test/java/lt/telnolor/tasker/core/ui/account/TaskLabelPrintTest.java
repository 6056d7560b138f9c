/*
 * Prints a task's label end to end on the main screen. pairPrinter seeds the stored task and fakes
 * a bonded printer on an enabled Bluetooth adapter. pickPrinter presses "Print label" with no
 * printer saved and picks a model in the select dialog. printLabel finds the task's row and
 * triggers the menu item, and submitAndExpectTheLabel presses the status dialog's submit and reads
 * what the printer connection received. A printer must be saved before the second printLabel,
 * which then opens the status dialog rather than the select dialog.
 */
package lt.telnolor.tasker.core.ui.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zebra.sdk.comm.BluetoothConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;

import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.main.menu.TaskOptionMenuFragment;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * A signed-in user prints a task's label from the main list (the row's options, "Print label"): with no printer saved,
 * the picked model is saved at the paired printer's address; the next "Print label" sends the task's label there.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskLabelPrintTest {

    /**
     * One address both creates the remote device and reads back the data sent to it.
     */
    private static final String MAC = "AC:3F:A4:10:20:30";

    @Test
    public void printLabelSendsTheTaskLabelToThePickedPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        pairPrinter(app);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        pickPrinter(app, main);

        // Saved: the status dialog opens, and its submit sends the task's label.
        printLabel(main);
        submitAndExpectTheLabel(app, main);
    }

    /** The status dialog outlives its screen being made anew (a turn of the device): its submit still sends the label. */
    @Test
    public void printLabelAfterTheScreenIsRecreatedStillSendsTheLabel() throws Exception {
        // Clears the connection's recorded printer state before this test pairs and prints.
        BluetoothConnection.resetPrinters();
        Application app = RuntimeEnvironment.getApplication();
        pairPrinter(app);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        pickPrinter(app, main);

        printLabel(main);
        // recreate() destroys the activity and rebuilds it from its saved state, as a turn of the
        // device would; the dialog is then looked up again through the new activity.
        main = controller.recreate().get();
        // Lets the rebuilt screen restore its fragments before submitAndExpectTheLabel looks up
        // the dialog.
        StoredTaskCard.settle(main, null);
        submitAndExpectTheLabel(app, main);
    }

    /** The seeded task, and the host's Bluetooth turned on (with the system's state broadcast), a printer paired with it. */
    private static void pairPrinter(Application app) throws Exception {
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        StoredTaskCard.seed(app);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice(MAC);
        // BluetoothClass has no public constructor, so reflection builds one with the imaging
        // major class.
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        shadowOf(adapter).setEnabled(true);
        // The state-on broadcast is sent here so receivers that follow the adapter's state see it
        // switched on, as they would from the system.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
    }

    /** No printer saved yet: "Print label" opens the select dialog, and picking the ZQ310 sets it up and saves it. */
    private static void pickPrinter(Application app, MainActivity main) throws Exception {
        printLabel(main);
        // The select dialog is a framework DialogFragment, so it is found through
        // getFragmentManager, not the support manager used for the options sheet.
        ListView models = ((DialogFragment) main.getFragmentManager().findFragmentByTag("PrinterSelectDialog"))
                .getDialog().findViewById(R.id.list_view);
        // Clicks position 2 with id 2, the third entry; which model that is depends on the
        // dialog's list order.
        models.performItemClick(null, 2, 2);
        // Success is read from the latest toast, which must equal the save message; a later toast
        // would replace it.
        StoredTaskCard.waitFor(main, "the printer saved", () -> app.getString(R.string.print_connect_success_saving_as_default)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The status dialog's submit sends the task's label to the printer. */
    private static void submitAndExpectTheLabel(Application app, MainActivity main) throws Exception {
        ((DialogFragment) main.getFragmentManager().findFragmentByTag("PrintStatusDialog"))
                .getDialog().findViewById(R.id.print_dialog_button_submit).performClick();
        StoredTaskCard.waitFor(main, "the label printed", () -> app.getString(R.string.print_print_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        // All data the connection received for the address; passing it as the assert message shows
        // it on a failure.
        String zpl = BluetoothConnection.getReceivedData(MAC);
        // Both field blocks must appear in the received label, the second carrying the title the
        // row lookup matches.
        assertTrue(zpl, zpl.contains("^FD T-1^FS") && zpl.contains("^FD Replace router^FS"));
    }

    /** The task's row on the main list, its options button, the sheet's "Print label". */
    private static void printLabel(MainActivity main) throws Exception {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        // Rows are bound asynchronously, so waitFor rescans the visible children until one has the
        // title "Replace router"; a later match overwrites an earlier one.
        StoredTaskCard.waitFor(main, "the task's row", () -> {
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView title = list.getChildAt(c).findViewById(R.id.titleTextView);
                if (title != null && "Replace router".contentEquals(title.getText())) row[0] = list.getChildAt(c);
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.popUpOpenButton).performClick();
        StoredTaskCard.settle(main, null);
        // The options sheet is a child fragment of the task list fragment, so it is found through
        // that fragment's child manager after the click settles.
        TaskOptionMenuFragment sheet = (TaskOptionMenuFragment) main.getSupportFragmentManager()
                .findFragmentByTag(TaskListFragment.TAG).getChildFragmentManager().findFragmentByTag(TaskOptionMenuFragment.TAG);
        NavigationView options = sheet.requireView().findViewById(R.id.navigationView);
        // performIdentifierAction returns true only when the item exists and is handled, so the
        // assert fails if the print item is missing.
        assertTrue(options.getMenu().performIdentifierAction(R.id.btn_menu_print_label, 0));
        StoredTaskCard.settle(main, null);
    }
}
