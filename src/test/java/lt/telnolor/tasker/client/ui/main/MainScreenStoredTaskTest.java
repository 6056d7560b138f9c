/*
 * Drives the main screen over data that StoredTaskCard seeds straight into the app's storage, with
 * no login or server involved. One test turns the guard module on through applied settings, stores
 * an executor with a matching PIN and types that PIN. It then checks that a second resume of the
 * main screen starts no PinActivity. The other test stores the task type without its quality flag,
 * marks the task unsigned and follows the row's sign action through SignActivity until
 * SignatureActivity is started. Both read started intents from Robolectric's queue, and each read
 * removes the intent from it.
 */
package lt.telnolor.tasker.client.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.logging.NoOpLogger;
import app.task.repository.impl.MaterialBaseImpl;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.ExecutorEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.ui.pin.PinActivity;
import lt.telnolor.tasker.core.ui.sign.SignActivity;
import lt.telnolor.tasker.core.ui.signature.SignatureActivity;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * The main screen over what a login and a first sync leave (StoredTaskCard's user u1 and task t1):
 * the PIN that the guard module asks for, and signing a finished task from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStoredTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePinScreenDoesNotComeBackOnceThePinIsEntered() throws Exception {
        StoredTaskCard.seed(app);
        // The session is only needed to build the SettingsSingleton below; its other collaborators
        // are passed as null.
        AccountSession session = new AccountSession(app, null, new NoOpLogger(), null, null, null, null, new AppSettingsImpl(app));
        // Applying these settings switches the guard module on with a 4-digit PIN, which is what
        // makes MainActivity start PinActivity during setup.
        new SettingsSingleton(app, new NoOpLogger(), session, new ObjectMapper()).applySettings(new ObjectMapper().readValue(
                "{\"vat\":21,\"currency\":\"EUR\",\"taskMaxDays\":10,\"multipleActiveTasks\":0,\"guardModuleStatus\":true,\"pinCodeLength\":4}", SettingsEntity.class));
        ExecutorEntity executor = new ExecutorEntity();
        executor.setGuid("ex-1");
        executor.setName("Eve");
        executor.setPinCode("1234");
        // The stored executor's PIN is the value the PIN screen must accept; it has to equal the
        // text typed into pinEditText further down.
        StoredTaskCard.insert(app, ExecutorEntity.class, executor.getDbValues());

        // setup() takes the activity through create, start and resume, so by the next line the
        // guard's request for the PIN is already in the started-activity queue.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent pin = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), pin.getComponent().getClassName());
        PinActivity pinScreen = Robolectric.buildActivity(PinActivity.class, pin).setup().get();
        pinScreen.pinEditText.setText("1234");
        // No button is pressed: the wait succeeds only if typing all four digits on its own makes
        // PinActivity finish.
        StoredTaskCard.waitFor(pinScreen, "the PIN accepted", pinScreen::isFinishing);

        // Back on the main screen.
        main.pause().resume();
        StoredTaskCard.settle(main.get(), null);
        // Each call removes one intent, so the loop ends at null after every intent started since
        // the PIN screen has been checked.
        for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            assertFalse("the PIN screen opened again", PinActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void signingAFinishedTaskFromItsRowOpensThePadWhenTheTypeLeavesQualityOut() throws Exception {
        StoredTaskCard.seed(app);
        // The task's type as the task server sends it (the stand-in's "Inspection"): requireQuality left out.
        TaskTypeEntity type = new TaskTypeEntity();
        type.setGuid("tt1");
        type.setTitle("Inspection");
        type.setClientSignatureNotRequired(true);
        type.setRequireClientName(false);
        type.setRequireClientEmail(false);
        // This updates the seeded row with guid tt1 in place. If no such row existed, the update
        // would match nothing and the type would stay as seeded.
        app.getContentResolver().update(ProviderSchema.getContentUri(TaskTypeEntity.class), type.getDbValues(),
                "guid = ?", new String[] {"tt1"});
        MaterialBaseImpl tasks = new MaterialBaseImpl(new NoOpLogger(), app.getContentResolver(), new Handler(Looper.getMainLooper()));
        TaskEntity task = tasks.getByGuid(StoredTaskCard.TASK);
        // An unsigned task is the state in which its row's button reads as the sign action.
        task.setStatus(TaskStatus.UNSIGNED);
        tasks.update(task);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user's own signature, which finishing the task asked for once (the signature screen stores it so).
        java.io.File signature = new java.io.File(app.getFilesDir(), "user-signature.png");
        // The bytes only need to exist at this path for the check on the next line.
        java.nio.file.Files.write(signature.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // blockingFirst waits for the first value the check emits, so the file is known to the
        // accountant before the list is inspected.
        main.getAccountant().checkPermission(signature.getAbsolutePath()).blockingFirst();
        String label = app.getString(R.string.act_sign_task);
        // The list binds its rows asynchronously after setup, so the row's button is awaited
        // instead of looked up once.
        StoredTaskCard.waitFor(main, "the row's " + label, () -> signButton(main, label) != null);
        signButton(main, label).performClick();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, started(main, SignActivity.class)).setup().get();
        // The form is up once the task type's terms are on the agreement buttons.
        StoredTaskCard.waitFor(sign, "the form", () -> sign.getRadioButtonAgree().getTag() != null);
        sign.getNameSurnameEditText().setText("Jonas Jonaitis");
        sign.getRadioButtonAgree().performClick();
        sign.getSignButton().performClick();
        // The test's only assertion here is that a SignatureActivity intent turns up within
        // StoredTaskCard.waitFor's limit.
        started(sign, SignatureActivity.class);
    }

    /**
     * Only laid-out rows are children of the RecyclerView, so a row scrolled out of view is not
     * found. Null means no visible row currently shows this exact label.
     */
    private static View signButton(MainActivity main, String label) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView button = list.getChildAt(c).findViewById(R.id.startProvisionButton);
            if (button != null && button.getVisibility() == View.VISIBLE && label.contentEquals(button.getText())) return button;
        }
        return null;
    }

    /**
     * Drains started intents until the first one for the given class. Intents before it are
     * discarded, and the ones after it stay queued for later calls.
     */
    private static Intent started(Activity activity, Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        StoredTaskCard.waitFor(activity, type.getSimpleName() + " started", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
