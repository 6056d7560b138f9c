/*
 * Tests the notes section of a stored task's card, with StoredTaskCard seeding data and opening
 * and settling screens. One test opens the note screen from the notes tab's add button, types and
 * saves a note, then checks the row in the content provider and the text on the card. The other
 * stores two notes with images and checks that asking the older task view to open one note's
 * gallery starts the pager at that note's image.
 */
package lt.telnolor.tasker.core.ui.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.OffsetDateTime;

import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.activities.GalleryActivity;
import lt.telnolor.tasker.core.activities.TabsActivity;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * On a stored task's card (real Application and component) the notes tab's add button opens the
 * note screen; the note written there is stored for the task and listed on the notes tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCardNoteTest {

    @Test
    public void noteWrittenFromTheNotesTabIsStoredAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.seed(app, SectionKey.KEY_NOTE);
        // Opens the card activity on the seeded task; the notes page is then looked up by its
        // section key.
        TaskContentActivity card = StoredTaskCard.open(app);
        View notesPage = StoredTaskCard.page(card, SectionKey.KEY_NOTE);

        notesPage.findViewById(R.id.addButton).performClick();
        Intent openNote = shadowOf(card).getNextStartedActivity();
        // Only the started intent is checked here; the note screen is then built from that same
        // intent, so it gets the extras the card put in.
        assertEquals(RemarkActivity.class.getName(), openNote.getComponent().getClassName());
        RemarkActivity note = Robolectric.buildActivity(RemarkActivity.class, openNote).setup().get();
        // Settling before and after typing lets the screen's loading and its reaction to the text
        // run before save is pressed.
        StoredTaskCard.settle(note, null);
        ((EditText) note.findViewById(R.id.remarkEditText)).setText("Router replaced and tested");
        StoredTaskCard.settle(note, null);
        note.findViewById(R.id.bottomNavigationView).findViewById(R.id.saveButton).performClick();
        // Saving finishes the screen asynchronously, so up to ten settles are allowed.
        for (int i = 0; i < 10 && !note.isFinishing(); i++) StoredTaskCard.settle(note, null);

        assertTrue("the note screen closes after saving", note.isFinishing());
        // The provider is queried directly for the task's note titles; try-with-resources closes
        // the cursor even when an assertion fails.
        try (Cursor rows = app.getContentResolver().query(ProviderSchema.getContentUri(NoteEntity.class),
                new String[] {NoteEntity.TITLE}, "taskGuid = ?", new String[] {StoredTaskCard.TASK}, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("Router replaced and tested", rows.getString(0));
        }
        // Settles the card until the note text appears and returns the visible text, which also
        // serves as the assertion message.
        String seen = StoredTaskCard.settle(card, "Router replaced and tested");
        assertTrue(seen, seen.contains("[Router replaced and tested]"));
    }

    @Test
    public void aNotesImageOnTheOlderTaskViewOpensTheGalleryAtThatNotesImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.seed(app, SectionKey.KEY_NOTE); // the older task view shows the notes on its notes tab
        // Newer notes come first in the gallery: n1's two images, then n2's one.
        storeNote(app, "n1", "2024-05-02T10:00:00Z", "https://127.0.0.1:8443/img/a.jpg", "https://127.0.0.1:8443/img/b.jpg");
        // n2 is created a day before n1 and has one image against n1's two.
        storeNote(app, "n2", "2024-05-01T10:00:00Z", "https://127.0.0.1:8443/img/c.jpg");
        TabsActivity card = Robolectric.buildActivity(TabsActivity.class, new Intent(app, TabsActivity.class)
                .putExtra(TabsActivity.TASK_ID_EXTRA, StoredTaskCard.TASK)).setup().get();
        // Waits for the older note's title, so both notes are loaded before the gallery is asked
        // for.
        String seen = StoredTaskCard.settle(card, "Note n2");
        assertTrue(seen, seen.contains("[Note n2]"));

        // Called directly on the activity, in place of a tap on n2's image.
        card.openGallery("n2");
        Intent openGallery = shadowOf(card).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), openGallery.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, openGallery).setup().get();
        ViewPager pager = gallery.findViewById(R.id.pager);
        // The pager's adapter fills asynchronously, so this waits until it holds the three images
        // of both notes.
        StoredTaskCard.waitFor(gallery, "the three images", () -> pager.getAdapter().getCount() == 3);
        // n1's images take positions 0 and 1, so n2's only image is at position 2, the page the
        // gallery must open on.
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Inserts a visible, undeleted note for the shared task, titled "Note " plus its guid, which
     * is the text the card test waits for. It then adds one image row per URL, keyed by the note
     * guid and index; storing "n1" with two URLs yields images "n1-image0" and "n1-image1".
     */
    private static void storeNote(Application app, String guid, String created, String... imageUrls) {
        NoteEntity note = new NoteEntity();
        note.setGuid(guid);
        note.setTaskGuid(StoredTaskCard.TASK);
        note.setTitle("Note " + guid);
        note.setVisible(true);
        note.setDeleted(false);
        note.setCreated(OffsetDateTime.parse(created));
        StoredTaskCard.insert(app, NoteEntity.class, note.getDbValues());
        for (int i = 0; i < imageUrls.length; i++) {
            ImageEntity image = new ImageEntity();
            image.setGuid(guid + "-image" + i);
            image.setNoteGuid(guid);
            image.setPath(imageUrls[i]);
            image.setDeleted(false);
            StoredTaskCard.insert(app, ImageEntity.class, image.getDbValues());
        }
    }
}
