package lt.telnolor.tasker.core.fields;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.mvp.view.ObjectHistoryViewImpl;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * Views that the component injects when they are built (AppComponentImpl's injectors of
 * FieldController and ObjectHistoryViewImpl), doing their job on a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InjectedMembersTest {

    @Test
    public void fieldFormChecksItsValuesAgainstTheSettingsUniqueColumns() {
        // setup() takes the activity through create, start and resume, so the form's views attach
        // to a live window.
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FieldController form = new FieldController(screen);
        EditTextField title = new EditTextField(screen);
        form.addField(title);
        // The form goes on screen before it gets a value, as a built screen would have it.
        screen.setContentView(form);
        // A non-empty value, so validate has something to check against the unique columns.
        title.setValue("Boiler leaks");

        // The uniqueness check (UniqueValidator) takes the settings the component injects.
        assertTrue(form.validate());
    }

    @Test
    public void objectHistoryWithoutAnObjectShowsItsEmptyState() throws Exception {
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As ObjectHistoryFragment.onCreateView builds its page (no activity of the app hosts that
        // fragment: it needs an ActionHandler activity), for a task without an object.
        ObjectHistoryViewImpl page = new ObjectHistoryViewImpl(screen);
        // With a null object the page has nothing to load and must show its empty state.
        page.loadHistory(null);
        screen.setContentView(page);

        // settle waits for the expected text; what it returns also serves as the failure message,
        // showing what was on screen.
        String shown = StoredTaskCard.settle(screen, screen.getString(R.string.lbl_object_history_empty));
        assertTrue(shown, shown.contains(screen.getString(R.string.lbl_object_history_empty)));
    }
}
