/*
 * Drives the main screen's navigation sheet end to end under Robolectric: each test seeds the
 * provider, opens MainActivity, taps one sheet item through openMainAndChoose, then builds the
 * activity named by the captured intent and checks what it shows or stores. Robolectric records
 * started activities instead of launching them, so every hop reads the next started intent from
 * the shadow and builds that activity explicitly, handing picker results back with receiveResult.
 * StoredTaskCard.settle runs after each action so queued work finishes before screen text is read,
 * and stored state is checked by reading the content provider or the preference helpers directly.
 */
package lt.telnolor.tasker.client.ui.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.logging.NoOpLogger;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.core.dao2.ClientRepository;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.TaskRequestEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.ui.appInfo.AppInfoActivity;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity;
import lt.telnolor.tasker.core.utils.factory.FilterSettings;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity;
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity;
import lt.telnolor.tasker.core.ui.request.TaskRequestActivity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * A logged-in user on the main task list opens the navigation sheet and goes to the clients list (and a client's
 * details), types in a task request and saves it for upload, or changes the app settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuNavigationTest {

    /**
     * The Robolectric application of the running test; its content resolver and preferences are
     * the stores that the screens under test read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clientsListShowsTheStoredClientAndItsDetails() throws Exception {
        // A client as the sync stores it, with its contacts.
        ClientEntity client = new ClientEntity();
        // This guid differs from the seeded client's, so the provider holds two clients and the
        // list must show both.
        client.setGuid("c2");
        client.setTitle("Beta Works");
        client.setAddress("Main St 5");
        client.setCity("Vilnius");
        client.setPhone("+370 600 12345");
        client.setEmail("office@beta.example");
        client.setDeleted(false);
        // Inserted before MainActivity is built, so the clients list finds it on its first load.
        new ClientRepository(new NoOpLogger(), app.getContentResolver(), new Handler(Looper.getMainLooper())).insert(client);
        MainActivity main = openMainAndChoose(R.id.clients);
        // The sheet only fires an intent; the test takes it from the shadow and builds the list
        // screen itself.
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the sheet opened nothing", listIntent);
        assertEquals(InfoListActivity.class.getName(), listIntent.getComponent().getClassName());

        InfoListActivity list = Robolectric.buildActivity(InfoListActivity.class, listIntent).setup().get();
        // The wait is for the inserted client, but the assertion also needs the seeded one, so a
        // list filtered down to the new row would fail.
        String seen = StoredTaskCard.settle(list, "Beta Works");
        assertTrue("clients list shows: " + seen, seen.contains("[Acme Ltd]") && seen.contains("[Beta Works]"));

        // rowWithText looks only at attached rows, so the client must already be laid out after
        // the settle above.
        rowWithText(list.findViewById(R.id.recyclerView), "Beta Works").performClick();
        Intent detailsIntent = shadowOf(list).getNextStartedActivity();
        assertNotNull("the row opened nothing", detailsIntent);
        assertEquals(InfoDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        InfoDetailsActivity details = Robolectric.buildActivity(InfoDetailsActivity.class, detailsIntent).setup().get();
        // The email is the last field awaited because the assertion below needs every contact
        // field, not just the title.
        seen = StoredTaskCard.settle(details, "office@beta.example");
        assertTrue("client details show: " + seen, seen.contains("Beta Works") && seen.contains("Main St 5")
                && seen.contains("+370 600 12345") && seen.contains("office@beta.example"));
    }

    @Test
    public void aTypedInTaskRequestIsStoredForUpload() throws Exception {
        MainActivity main = openMainAndChoose(R.id.create_task_request);
        Intent requestIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the sheet opened nothing", requestIntent);
        assertEquals(TaskRequestActivity.class.getName(), requestIntent.getComponent().getClassName());
        TaskRequestActivity request = Robolectric.buildActivity(TaskRequestActivity.class, requestIntent).setup().get();
        // The form is let settle once before any field is touched.
        StoredTaskCard.settle(request, null);

        // The object field opens the objects list for selection; picking the stored object fills client and object.
        request.findViewById(R.id.objectLabelField).performClick();
        // The object field starts the objects list for a result, so the test must later pass the
        // picker's answer back itself.
        Intent pickIntent = shadowOf(request).getNextStartedActivity();
        assertNotNull("the object field opened nothing", pickIntent);
        InfoListActivity picker = Robolectric.buildActivity(InfoListActivity.class, pickIntent).setup().get();
        String seen = StoredTaskCard.settle(picker, "Acme Ltd");
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        // Object rows are labelled by their client (ClientRowMapper.mapObjectWithClient).
        assertEquals("objects list shows: " + seen, 1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the row sets the result and finishes the picker, so its result code and data can
        // be read from its shadow.
        assertTrue(picker.isFinishing());
        // receiveResult delivers the picker's answer to the request screen as the system would
        // after the picker closed.
        shadowOf(request).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) request.findViewById(R.id.titleEditText)).setText("Broken door");
        ((EditText) request.findViewById(R.id.descriptionEditText)).setText("The back door does not lock");
        seen = StoredTaskCard.settle(request, null);
        // The first settle flushes the text changes, the real-time sleep outlasts the debounce
        // window, and the next settle runs what the debounce posted while waiting for the client
        // title to show.
        Thread.sleep(500); // the inputs are debounced for 300 ms
        seen = StoredTaskCard.settle(request, "Acme Ltd");
        assertTrue("request screen shows: " + seen, seen.contains("Acme Ltd") && seen.contains("Acme office"));

        BottomNavigationView bottom = request.findViewById(R.id.bottomNavigationView);
        bottom.findViewById(R.id.saveButton).performClick();
        // The save completes asynchronously, so the provider is polled: up to 150 rounds of 20 ms,
        // about 3 seconds, each idling the main looper so posted callbacks run before re-reading.
        String stored = "";
        for (int i = 0; i < 150 && !stored.contains("Broken door"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            stored = storedRequests();
        }
        assertTrue("stored requests: " + stored, stored.contains("Broken door"));
        assertTrue("stored requests: " + stored, stored.contains("The back door does not lock"));
        // These guids come from the seeded client and object chosen in the picker above, proving
        // the pick reached the stored row.
        assertTrue("stored requests: " + stored, stored.contains("clientGuid=c1") && stored.contains("objectGuid=o1"));
        // Marked created (ChangeStatus.CREATED), which is what the upload sends.
        assertTrue("stored requests: " + stored, stored.contains("_dataStatus=" + ChangeStatus.CREATED.code));
        StoredTaskCard.settle(request, null);
        // After the stored write the request screen finishes itself.
        assertTrue(request.isFinishing());
    }

    @Test
    public void aTooLongTaskRequestTitleIsFlaggedOnTheTitleField() throws Exception {
        MainActivity main = openMainAndChoose(R.id.create_task_request);
        TaskRequestActivity request = Robolectric.buildActivity(TaskRequestActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        StoredTaskCard.settle(request, null);

        // Each append adds 12 characters until the length passes 255: 21 appends reach 252, so a
        // 22nd runs and the title ends at 264 characters.
        StringBuilder title = new StringBuilder();
        while (title.length() <= 255) title.append("Broken door ");
        ((EditText) request.findViewById(R.id.titleEditText)).setText(title);
        // The same settle, sleep and settle sequence as in the save test lets the debounced
        // validation run.
        StoredTaskCard.settle(request, null);
        Thread.sleep(500); // the inputs are debounced for 300 ms
        StoredTaskCard.settle(request, null);

        // The title takes at most 255 characters (TaskRequestEntity.TITLE); the description has no limit.
        assertFalse("no error on the title field",
                TextUtils.isEmpty(((TextInputLayout) request.findViewById(R.id.titleInputLayout)).getError()));
        // Checking that the description shows no error ties the flag to the title's length rather
        // than to the form as a whole.
        assertTrue(TextUtils.isEmpty(((TextInputLayout) request.findViewById(R.id.descriptionInputLayout)).getError()));
    }

    @Test
    public void appSettingsChangesAreStored() throws Exception {
        MainActivity main = openMainAndChoose(R.id.app_settings);
        Intent settingsIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the sheet opened nothing", settingsIntent);
        assertEquals(AppSettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, settingsIntent).setup().get();
        // With nothing stored, the screen is expected to fall back to its default times.
        String seen = StoredTaskCard.settle(settings, "17:00");
        // Nothing stored yet: the default times 08:00-17:00, the default time switch off.
        assertTrue("settings show: " + seen, seen.contains("08:00") && seen.contains("17:00"));
        EditText start = settings.findViewById(R.id.locationStartEditText);
        SwitchCompat defaultTime = settings.findViewById(R.id.defaultLocationTimeSwitch);
        assertFalse(defaultTime.isChecked());
        assertTrue(start.isEnabled());

        // The user picks 09:30 as the location start time.
        start.performClick();
        // Clicking the start field opens a TimePickerDialog, which is the most recent dialog
        // Robolectric tracked.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 30);
        // updateTime only moves the picker; pressing the positive button is what hands the time to
        // the screen and its store.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StoredTaskCard.settle(settings, null);
        assertEquals("09:30", start.getText().toString());
        // A fresh FilterSettings reads the preferences again, so this proves the time was
        // persisted and not only shown.
        assertEquals("09:30", new FilterSettings(app).getLocationStartTime());

        // ... moves the shake sensitivity to its last step (keys move a seek bar as a user does) ...
        SeekBar sensitivity = settings.findViewById(R.id.shakeSensitivitySeekBar);
        // Key presses move the bar one step each and notify its listener the way a drag would, so
        // both the label and the stored value follow.
        sensitivity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        sensitivity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(2, sensitivity.getProgress());
        assertEquals(app.getString(R.string.lbl_high_sensitivity),
                ((TextView) settings.findViewById(R.id.sensitivityValueTextView)).getText().toString());
        // The stored value is read through a new AppSettingsImpl, independent of the screen.
        assertEquals(15, new AppSettingsImpl(app).getShakeSensitivity());

        // ... and switches the default location time on, which locks the time inputs.
        defaultTime.performClick();
        assertTrue(new FilterSettings(app).isDefaultLocationTime());
        // The time input is disabled once the switch is on, matching the stored flag checked just
        // above.
        assertFalse(start.isEnabled());

        // Opened again, the screen shows what was stored.
        AppSettingsActivity again = Robolectric.buildActivity(AppSettingsActivity.class, settingsIntent).setup().get();
        seen = StoredTaskCard.settle(again, "09:30");
        assertTrue("settings show: " + seen, seen.contains("09:30") && seen.contains("17:00"));
        assertEquals(2, ((SeekBar) again.findViewById(R.id.shakeSensitivitySeekBar)).getProgress());
        assertTrue(((SwitchCompat) again.findViewById(R.id.defaultLocationTimeSwitch)).isChecked());
    }

    @Test
    public void appInfoShowsEachDeviceSettingInItsOwnRow() throws Exception {
        // The device: location on, installs from unknown sources allowed for the app, the app on the
        // battery optimization ignore list, power saving off.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        MainActivity main = openMainAndChoose(R.id.app_info);
        Intent infoIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the sheet opened nothing", infoIntent);
        assertEquals(AppInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class, infoIntent).setup().get();
        // Waiting for the power-save label ensures that row is attached, since checked relies on
        // rowWithText, which only sees laid-out rows.
        StoredTaskCard.settle(info, app.getString(R.string.dev_is_power_save_mode));

        RecyclerView rows = info.findViewById(R.id.recyclerView);
        assertTrue(checked(rows, R.string.dev_location_enabled));
        assertTrue(checked(rows, R.string.dev_unknown_sources));
        assertTrue(checked(rows, R.string.dev_app_is_in_ignore_optimization_list));
        // Power saving was left off, so its row is expected to show the error icon instead of the
        // check.
        assertFalse(checked(rows, R.string.dev_is_power_save_mode));
    }

    /** Whether the state row with the given label shows the check icon (else the error icon). */
    private boolean checked(RecyclerView rows, int label) {
        // rowWithText throws when no row shows the label, so a missing row fails the test instead
        // of reading as unchecked.
        ImageView icon = rowWithText(rows, app.getString(label)).findViewById(R.id.imageView);
        // The shadow records which resource a drawable was created from; any icon other than the
        // check one counts as not checked.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_check_circle_black_24dp;
    }

    /** The signed-in user with a stored client, object and task (StoredTaskCard). */
    @Before
    public void seed() throws Exception {
        // The provider is registered under this authority before seeding, so the seeding and every
        // resolver call in the test reach a live instance.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        StoredTaskCard.seed(app);
    }

    /** Opens the main list and taps the given item of its navigation sheet. */
    private MainActivity openMainAndChoose(int itemId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the seeded task's title so the main list has loaded before the menu button is
        // used.
        StoredTaskCard.settle(main, "Replace router");
        main.findViewById(R.id.menuImageButton).performClick();
        StoredTaskCard.settle(main, null);
        // The sheet is searched for as a fragment because it may sit in a nested child fragment
        // manager.
        MainMenuBottomSheet sheet = find(main.getSupportFragmentManager());
        assertNotNull("no navigation sheet", sheet);
        NavigationView navigation = sheet.requireView().findViewById(R.id.navigationView);
        // An item must be visible to count, so a hidden item fails here instead of being triggered
        // programmatically.
        assertTrue(navigation.getMenu().findItem(itemId).isVisible());
        // performIdentifierAction returns true only when the item's action was handled, here by
        // the sheet's selection handling.
        assertTrue(navigation.getMenu().performIdentifierAction(itemId, 0));
        StoredTaskCard.settle(main, null);
        return main;
    }

    /**
     * Scans only the RecyclerView's attached children, so off-screen rows are never found; a row
     * matches when any of its views shows text containing the given text.
     */
    private static View rowWithText(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first over each manager's fragments and their child managers; returns the first sheet
     * found, or null when none is attached.
     */
    private static MainMenuBottomSheet find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MainMenuBottomSheet) return (MainMenuBottomSheet) f;
            MainMenuBottomSheet inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Dumps every column of every stored request as name=value pairs, one row per line, so the
     * assertions can search for substrings; a null cursor yields an empty string.
     */
    private String storedRequests() {
        StringBuilder out = new StringBuilder();
        try (Cursor c = app.getContentResolver().query(ProviderSchema.getContentUri(TaskRequestEntity.class),
                null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    out.append(c.getColumnName(i)).append('=').append(c.getString(i)).append(' ');
                }
                out.append('\n');
            }
        }
        return out.toString();
    }
}
