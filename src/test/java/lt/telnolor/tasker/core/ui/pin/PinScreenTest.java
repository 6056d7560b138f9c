package lt.telnolor.tasker.core.ui.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.logging.NoOpLogger;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.ExecutorEntity;
import lt.telnolor.tasker.core.models.core.SettingsEntity;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * With the server's guard module on, the signed-in device asks who works on it: the main screen
 * opens the PIN screen, which prompts for the PIN, and an executor's PIN lets the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class PinScreenTest {

    @Test
    public void theMainScreenAsksForThePinAndAnExecutorsPinLetsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        StoredTaskCard.seed(app);
        // The settings and executors a sync stores for a guarded device.
        new SettingsSingleton(app, new NoOpLogger(), null, new ObjectMapper()).applySettings(new ObjectMapper().readValue(
                "{\"vat\":21,\"currency\":\"EUR\",\"taskMaxDays\":10,\"multipleActiveTasks\":0,\"guardModuleStatus\":true,\"pinCodeLength\":4}",
                SettingsEntity.class));
        ExecutorEntity executor = new ExecutorEntity();
        executor.setGuid("ex1");
        executor.setName("Eve");
        executor.setPinCode("2468");
        StoredTaskCard.insert(app, ExecutorEntity.class, executor.getDbValues());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), open.getComponent().getClassName());
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, open).setup().get();
        EditText field = pin.findViewById(R.id.pinTextView);
        assertEquals(app.getString(R.string.lbl_enter_pin), String.valueOf(field.getHint()));

        field.setText("2468");
        StoredTaskCard.waitFor(pin, "the PIN screen closing", pin::isFinishing);
    }
}
