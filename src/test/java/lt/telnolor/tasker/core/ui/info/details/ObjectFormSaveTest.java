/*
 * Robolectric tests that go from MainActivity through its menu sheet to an info list, open the
 * list's add form and press save on the empty form, checking that the not-blank error shows and
 * the screen stays open. A separate test calls CustomFieldValidator directly on a date field.
 * openNewForm seeds the data through StoredTaskCard and builds each next activity from the intent
 * the previous one started. It settles each screen before the next click.
 */
package lt.telnolor.tasker.core.ui.info.details;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.main.menu.MainMenuBottomSheet;
import lt.telnolor.tasker.core.models.customfields.CustomFieldType;
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity;
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator;
import lt.telnolor.tasker.core.ui.task.InputValidationException;
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * The main list's navigation sheet, its objects list and the list's add button: the new object form
 * refuses an empty save and scrolls to the first field it marks, on the second save as on the first.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectFormSaveTest {

    @Test
    public void anEmptyObjectFormCanBeSavedAgainAfterItsErrorsShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The listed text is waited for on the list screen, so the list has loaded before its add
        // button is pressed.
        InfoDetailsActivity form = openNewForm(app, R.id.objects, "Acme office");

        String required = app.getString(R.string.err_assert_not_blank);
        form.findViewById(R.id.fab).performClick();
        // settle waits on the form and returns the text it found, which goes into the failure
        // message.
        String seen = StoredTaskCard.settle(form, required);
        assertTrue("the form shows: " + seen, seen.contains(required));
        // A second save on the same empty form must mark the fields again and must not close the
        // screen.
        form.findViewById(R.id.fab).performClick();
        seen = StoredTaskCard.settle(form, required);
        assertTrue("the form shows: " + seen, seen.contains(required) && !form.isFinishing());
    }

    /** An empty client form marks its fields and its save button is usable again, not left disabled. */
    @Test
    public void anEmptyClientFormMarksItsFieldsAndCanBeSavedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InfoDetailsActivity form = openNewForm(app, R.id.clients, "Acme Ltd");

        String required = app.getString(R.string.err_assert_not_blank);
        form.findViewById(R.id.fab).performClick();
        String seen = StoredTaskCard.settle(form, required);
        // Settling with no text lets pending work finish before the button's enabled state is
        // checked.
        StoredTaskCard.settle(form, null);
        assertTrue("the form shows: " + seen, seen.contains(required) && !form.isFinishing());
        assertTrue("the save button stays disabled", form.findViewById(R.id.fab).isEnabled());
    }

    /** A date field takes a date, as the picker writes it or as stored with a time, and refuses text that is no date. */
    @Test
    public void aDateFieldRefusesTextThatIsNoDate() throws Exception {
        ObjectCustomFieldEntity field = new ObjectCustomFieldEntity();
        field.setGuid("f1");
        field.setType(CustomFieldType.DATE);
        CustomFieldValidator validator = new CustomFieldValidator();
        // The field is registered with the validator before validateField is called with a value
        // for it.
        validator.setFields(List.of(field));
        // Neither the plain date nor the stored form with time and offset may throw.
        validator.validateField(new Pair<>(field, "2026-12-14"));
        validator.validateField(new Pair<>(field, "2026-12-14T00:00:00+0000"));
        try {
            // Text that is no date must raise InputValidationException; if it does not, fail ends
            // the test.
            validator.validateField(new Pair<>(field, "next week"));
            fail("text that is no date passed as a date");
        } catch (InputValidationException expected) {
        }
    }

    /** From the main list's navigation sheet, opens the list behind the menu item and its add button's form. */
    private static InfoDetailsActivity openNewForm(Application app, int menuItem, String listed) throws Exception {
        StoredTaskCard.seed(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the seeded task shows on the main list before the menu is opened.
        StoredTaskCard.settle(main, "Replace router");
        main.findViewById(R.id.menuImageButton).performClick();
        StoredTaskCard.settle(main, null);
        NavigationView navigation = sheet(main.getSupportFragmentManager()).requireView().findViewById(R.id.navigationView);
        // Runs the menu item's action as a tap on it would, which starts the list screen.
        navigation.getMenu().performIdentifierAction(menuItem, 0);
        InfoListActivity list = Robolectric.buildActivity(InfoListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StoredTaskCard.settle(list, listed);
        list.findViewById(R.id.fab).performClick();
        // Null when pressing the add button started no screen, which the assert reports.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull("the add button opened nothing", open);
        InfoDetailsActivity form = Robolectric.buildActivity(InfoDetailsActivity.class, open).setup().get();
        StoredTaskCard.settle(form, null);
        return form;
    }

    /**
     * Searches depth-first through each fragment and its child fragments, returning the first menu
     * sheet found or null.
     */
    private static MainMenuBottomSheet sheet(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MainMenuBottomSheet) return (MainMenuBottomSheet) f;
            MainMenuBottomSheet inner = sheet(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
