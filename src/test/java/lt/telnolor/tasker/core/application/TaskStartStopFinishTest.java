/*
 * Drives the app's screens under Robolectric against a real content provider to check three
 * things: a stored task moves through start, stop and finish; the task card's button is enabled
 * again after a start; and the warranty dialog refuses a bare decimal point. Each test registers
 * the provider and seeds an account, owner, settings, client, object, type and one confirmed task
 * "t1". It then clicks views and re-reads the stored status through the shared MaterialBaseImpl.
 * Work posted to the main looper only runs when a helper idles it, so every wait idles in a
 * bounded loop and asserts afterwards. Views are looked up by their visible text after a forced
 * layout.
 */
package lt.telnolor.tasker.core.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.google.android.material.textfield.TextInputLayout;
import org.threeten.bp.OffsetDateTime;

import java.util.function.BooleanSupplier;

import app.logging.NoOpLogger;
import app.task.repository.impl.MaterialBaseImpl;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragment;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao2.ClientRepository;
import lt.telnolor.tasker.core.dao2.ObjectDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.UserRole;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.sync2.TaskerObjectMapper;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.ui.commons.scan.Navigator;
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

/**
 * A logged-in user starts a stored task from the main list, stops it through the stop-task sheet on the main
 * screen, starts it again on the task card and finishes it there through the same sheet, which opens the summary.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskStartStopFinishTest {

    /**
     * The Robolectric application shared by seeding, string lookups and the repositories; its
     * content resolver reaches the provider that each test registers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used both to insert t1 when seeding and to read it back for status checks; it is built at
     * field initialisation, but each test queries it only after registering the provider.
     */
    private final MaterialBaseImpl tasks = new MaterialBaseImpl(new NoOpLogger(), app.getContentResolver(),
            new Handler(Looper.getMainLooper()));

    /**
     * Every click is followed by a poll of the stored status rather than a UI check, since the
     * clicked handlers' effects only appear after the main looper is idled.
     */
    @Test
    public void startStopAndFinishAStoredTask() throws Exception {
        // Without this registration, every insert and query made while seeding would have no
        // provider behind the authority.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        seedLoggedInUserWithTask();

        // Main list: the row of the confirmed task offers "start"; pressing it starts the task and opens its card.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The label alone is not enough: only a view that also has the startProvisionButton id
        // counts, so a view with the same text elsewhere on the screen is never clicked.
        TextView start = waitForRowButton(main, app.getString(R.string.act_start_task));
        start.performClick();
        waitUntil("task started from the list", () -> status() == TaskStatus.IN_PROGRESS);
        // Starting clears the synced flag that seeding set to true and marks the row as MODIFIED.
        TaskEntity started = tasks.getByGuid("t1");
        assertFalse(started.isSynced());
        assertEquals(ChangeStatus.MODIFIED, started.getDataStatus());
        // Drains the queued intents until the card's appears; it carries t1's guid under
        // TASK_GUID, and the same intent later builds the card.
        Intent card = nextStartedActivity(main, TaskContentActivity.class);
        assertEquals("t1", card.getStringExtra("TASK_GUID"));

        // Main screen, a moment later (status rows are stored to the second, and the card's start looks for the
        // latest one): the stop-task sheet; choose the configured reason and proceed.
        Thread.sleep(1100);
        // Opens the sheet through the app's navigator instead of a row control, then waits for it
        // to appear.
        Navigator.INSTANCE.openTaskDialog(main.getSupportFragmentManager(), "t1");
        View sheet = waitForSheet(main);
        // "No parts" is the only entry in the seeded taskStopReasons list, so it must be on the
        // sheet for this click to succeed.
        clickText(sheet, "No parts");
        sheet.findViewById(R.id.proceedButton).performClick();
        waitUntil("task stopped from the main screen", () -> status() == TaskStatus.STOPPED);
        // The chosen reason is stored on the task as its stop message.
        assertEquals("No parts", tasks.getByGuid("t1").getStopStatusMessage());

        // Task card: its button starts the stopped task again, a second press opens the stop/finish sheet.
        TaskContentActivity content = Robolectric.buildActivity(TaskContentActivity.class, card).setup().get();
        View fab = content.findViewById(R.id.fab);
        // On this fab, activated means the start state and not activated means the stop state, so
        // the test waits for that flag to flip after each press.
        waitUntil("the card shows its start button", () -> fab.getVisibility() == View.VISIBLE && fab.isActivated());
        fab.performClick();
        waitUntil("task restarted on the card", () -> status() == TaskStatus.IN_PROGRESS);
        waitUntil("the card shows its stop button", () -> fab.getVisibility() == View.VISIBLE && !fab.isActivated());
        // Pressing the fab in its stop state opens the same sheet class that the main screen used.
        fab.performClick();
        View finishSheet = waitForSheet(content);
        clickText(finishSheet, app.getString(R.string.lbl_end_task));
        // Choosing the end-task entry must leave the completed option checked before proceed is
        // pressed.
        RadioButton completed = finishSheet.findViewById(R.id.taskCompletedRadioButton);
        assertTrue(completed.isChecked());
        finishSheet.findViewById(R.id.proceedButton).performClick();
        // After the finish step, the task is stored as UNSIGNED.
        waitUntil("task finished on the card", () -> status() == TaskStatus.UNSIGNED);

        // The summary opens for the finished task.
        Intent summaryIntent = nextStartedActivity(content, TaskSummaryActivity.class);
        // Built from the exact intent that the card fired, so the summary opens for t1.
        TaskSummaryActivity summary = Robolectric.buildActivity(TaskSummaryActivity.class, summaryIntent).setup().get();
        StringBuilder seen = new StringBuilder();
        String outlay = app.getString(R.string.lbl_outlay);
        // Collects all visible texts again on each round, for at most 300 rounds, until the outlay
        // label shows; the builder is cleared first so text from an earlier layout cannot satisfy
        // the check.
        for (int i = 0; i < 300 && !seen.toString().contains(outlay); i++) {
            idle();
            seen.setLength(0);
            texts(layout(summary), seen);
        }
        System.out.println("summary shows: " + seen);
        // The collected text doubles as the failure message, so a failing run shows what the
        // summary displayed.
        assertTrue(seen.toString(), seen.toString().contains(outlay));
        assertTrue(seen.toString(), seen.toString().contains(app.getString(R.string.lbl_total_all)));
    }

    @Test
    public void theCardsButtonCanBePressedAgainAfterStartingTheTask() throws Exception {
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        seedLoggedInUserWithTask();

        TaskContentActivity content = startOnTheCard();
        // One more idle after the start completes, so any later re-enable or disable of the fab
        // has run before the check.
        idle();
        assertTrue("the card's button is enabled again", content.findViewById(R.id.fab).isEnabled());
    }

    @Test
    public void aWarrantyPriceThatIsNoNumberIsRefusedInItsDialog() throws Exception {
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        // With true, both the settings' warranty flag and the object's warranty requirement are
        // on.
        seedLoggedInUserWithTask(true);

        // Finishing on the card asks for the warranty price that the task's object requires.
        TaskContentActivity content = startOnTheCard();
        // The sheet is opened through the navigator rather than the fab, which is now in its stop
        // state.
        Navigator.INSTANCE.openTaskDialog(content.getSupportFragmentManager(), "t1");
        View finishSheet = waitForSheet(content);
        clickText(finishSheet, app.getString(R.string.lbl_end_task));
        finishSheet.findViewById(R.id.proceedButton).performClick();
        // ShadowDialog reports the most recently created dialog, so the wait ends only when that
        // is a showing AlertDialog opened after proceed.
        waitUntil("the warranty dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // A lone "." (the decimal keyboard offers it) is no price: the dialog stays open and says so.
        ((TextView) dialog.findViewById(R.id.warrantyIndicatorEditText)).setText(".");
        // With "." entered, the positive button must leave the dialog open, set the empty-field
        // error on the input layout, and leave the task IN_PROGRESS.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.err_can_not_be_empty), String.valueOf(
                ((TextInputLayout) dialog.findViewById(R.id.warrantyIndicatorInputLayout)).getError()));
        assertEquals(TaskStatus.IN_PROGRESS, status());
    }

    /**
     * Seeds with no warranty requirement.
     */
    private void seedLoggedInUserWithTask() throws Exception {
        seedLoggedInUserWithTask(false);
    }

    /**
     * The warranty flag feeds both the settings JSON and the object, so the two always agree
     * within one test.
     */
    private void seedLoggedInUserWithTask(boolean warranty) throws Exception {
        // Works only while the test application is a TaskerApplication whose accountant is an
        // AccountSession; otherwise the casts throw.
        AccountSession account = (AccountSession) ((TaskerApplication) app).accountant;
        // The token is parsed from JSON with TaskerObjectMapper, with a lifetime of 3600 in
        // expires_in.
        AccessToken token = new TaskerObjectMapper().readValue(
                "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"token_type\":\"bearer\",\"expires_in\":3600}",
                AccessToken.class);
        // Registration must return true; the request takes its server URL from the account before
        // registration runs.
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
        // Storing the owner gives the screens a logged-in ROLE_DEVICE user with guid user-1, which
        // the task's userGuid points to.
        account.saveOwner(owner);
        // The user's own signature, which finishing a task asks for once (the signature screen stores it so).
        java.io.File signature = new java.io.File(app.getFilesDir(), "user-signature.png");
        // A few fixed bytes are written at this path; the test then requires the first value
        // emitted by checkPermission for the path to be true.
        java.nio.file.Files.write(signature.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        assertTrue(account.checkPermission(signature.getAbsolutePath()).blockingFirst());
        // Applies VAT 21, currency EUR, a 10-day task limit and multipleActiveTasks 0; the
        // warranty boolean is spliced in as a bare JSON true or false, and taskStopReasons
        // supplies the sheet's single reason.
        new SettingsSingleton(app, new NoOpLogger(), account, new ObjectMapper()).applySettings(new ObjectMapper().readValue(
                "{\"vat\":21,\"currency\":\"EUR\",\"taskMaxDays\":10,\"multipleActiveTasks\":0,\"warrantyModuleStatus\":" + warranty + ","
                        + "\"taskStopReasons\":[\"No parts\"],\"deviceRoles\":{\"task\":\"ROLE_TASK_CREATE\"}}",
                SettingsEntity.class));

        NoOpLogger logger = new NoOpLogger();
        Handler handler = new Handler(Looper.getMainLooper());
        ClientEntity client = new ClientEntity();
        client.setGuid("client-1");
        client.setTitle("Acme");
        client.setDeleted(false);
        // The client is inserted first, and the object then refers to it by client-1.
        new ClientRepository(logger, app.getContentResolver(), handler).insert(client);
        ObjectEntity object = new ObjectEntity();
        object.setGuid("object-1");
        object.setTitle("Boiler room");
        object.setClientGuid("client-1");
        object.setDeleted(false);
        object.setWarrantyRequired(warranty);
        new ObjectDao(logger, app.getContentResolver(), handler).insert(object);
        TaskTypeEntity type = new TaskTypeEntity();
        type.setGuid("type-1");
        type.setTitle("Repair");
        type.setDeleted(false);
        // The type row goes straight through the resolver, using the entity's own database values
        // under its provider URI.
        app.getContentResolver().insert(ProviderSchema.getContentUri(TaskTypeEntity.class), type.getDbValues());
        TaskEntity task = new TaskEntity();
        task.setGuid("t1");
        task.setCode("T-1");
        task.setTitle("Fix the boiler");
        task.setStatus(TaskStatus.CONFIRMED);
        // Planned one hour ahead and not past due; client, object and type guids match the rows
        // inserted above.
        task.setPlannedTime(OffsetDateTime.now().plusHours(1));
        task.setUserGuid("user-1");
        task.setPastDue(false);
        task.setDeleted(false);
        task.setSynced(true);
        task.setClientGuid("client-1");
        task.setObjectGuid("object-1");
        task.setTaskTypeGuid("type-1");
        tasks.insert(task);
    }

    /** Opens t1's card and starts the task with the card's button. */
    private TaskContentActivity startOnTheCard() throws InterruptedException {
        // Builds by hand the same TASK_GUID extra that the main list's intent carried.
        Intent open = new Intent(app, TaskContentActivity.class).putExtra("TASK_GUID", "t1");
        TaskContentActivity content = Robolectric.buildActivity(TaskContentActivity.class, open).setup().get();
        View fab = content.findViewById(R.id.fab);
        waitUntil("the card shows its start button", () -> fab.getVisibility() == View.VISIBLE && fab.isActivated());
        fab.performClick();
        waitUntil("task started on the card", () -> status() == TaskStatus.IN_PROGRESS);
        return content;
    }

    private TaskStatus status() {
        // Reads the row again on every call, so inside waitUntil it sees writes that idling has
        // just let through.
        return tasks.getByGuid("t1").getStatus();
    }

    private static void idle() throws InterruptedException {
        // Runs every task queued on the main looper, then sleeps 20 ms so work done off the main
        // looper can post its results before the next round.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is tested before each round, so one that is already true costs no idling;
        // after 300 rounds (at least 6 s of sleeping) the final assert fails with the given
        // message.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) idle();
        assertTrue(what, done.getAsBoolean());
    }

    private static View layout(Activity activity) {
        // Forces a measure and layout of the whole window at a fixed 1080 by 1920 size before the
        // tree is searched.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static TextView waitForRowButton(Activity activity, String label) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            TextView button = find(layout(activity), label);
            if (button != null && button.getId() == R.id.startProvisionButton) return button;
        }
        // On a timeout, the error lists every visible text on the screen.
        StringBuilder seen = new StringBuilder();
        texts(layout(activity), seen);
        throw new AssertionError("no row button '" + label + "', screen shows: " + seen);
    }

    private static View waitForSheet(FragmentActivity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A sheet counts only once its fragment view exists; its dialog has its own
                // window, separate from the activity's, so that window is measured and laid out
                // before the fragment's view is returned.
                if (f instanceof TaskStopBottomSheetMenuDialogFragment && f.getView() != null) {
                    View root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    root.layout(0, 0, 1080, 1920);
                    return f.getView();
                }
            }
        }
        throw new AssertionError("the stop-task sheet did not open");
    }

    private static Intent nextStartedActivity(Activity activity, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent next;
            // Pops queued intents until one names the wanted class; the other intents are
            // discarded. Between passes it idles, for up to 300 passes.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) return next;
            }
            idle();
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static void clickText(View root, String text) {
        TextView view = find(root, text);
        // Fails with the missing text if no visible view shows it.
        assertNotNull("no '" + text + "' on the sheet", view);
        view.performClick();
    }

    private static TextView find(View view, String text) {
        // Searches depth first, skipping a non-visible view together with its whole subtree;
        // matching uses contentEquals on the full text, so styled text still matches. The first
        // match in child order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        // Uses the same traversal as find, appending each non-empty visible text in brackets, as
        // in "[a] [b] ".
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
