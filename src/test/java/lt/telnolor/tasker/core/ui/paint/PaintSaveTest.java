/*
 * Follows a photo from the notes tab through the image editor and back into storage. The test
 * seeds a task with a notes section, opens its card, starts the note screen and feeds it a gallery
 * result pointing at the white PNG made by photo(). It then opens the editor from the image's edit
 * button, draws a horizontal stroke, saves, hands the editor's result back to the note screen and
 * saves the note. Finally it queries the image and note tables to check that the stored image is
 * the drawing file and belongs to the note. Native graphics mode lets real pixels be drawn and
 * read back.
 */
package lt.telnolor.tasker.core.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.ui.remark.RemarkActivity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * From the task card's notes tab: a photo picked on the note screen is opened in the image editor
 * (PaintActivity), a stroke is drawn and saved, and the drawing comes back to the note, which is
 * stored with it as its image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintSaveTest {

    @Test
    public void strokeDrawnOnTheNotesPhotoIsSavedWithTheNote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.seed(app, SectionKey.KEY_NOTE);
        TaskContentActivity card = StoredTaskCard.open(app);
        StoredTaskCard.page(card, SectionKey.KEY_NOTE).findViewById(R.id.addButton).performClick();
        // Robolectric records a started activity without running it, so the note screen is built
        // from the recorded intent.
        RemarkActivity note = Robolectric.buildActivity(RemarkActivity.class, shadowOf(card).getNextStartedActivity())
                .setup().get();
        StoredTaskCard.settle(note, null);

        note.findViewById(R.id.takeFromGalleryButton).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(note).getNextStartedActivityForResult();
        // Delivers a successful gallery result with the file URI as its data, as a picker would.
        shadowOf(note).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo(app)));
        StoredTaskCard.settle(note, null);
        // ViewPager2's first child is its internal RecyclerView, so the image count is read from
        // that adapter.
        RecyclerView images = (RecyclerView) ((ViewPager2) note.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals("the picked photo is on the note", 1, images.getAdapter().getItemCount());
        images.getChildAt(0).findViewById(R.id.editButton).performClick();
        StoredTaskCard.settle(note, null);

        ShadowActivity.IntentForResult editor = shadowOf(note).getNextStartedActivityForResult();
        assertEquals(PaintActivity.class.getName(), editor.intent.getComponent().getClassName());
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, editor.intent).setup().get();
        StoredTaskCard.settle(paint, null);
        // The tools bar sits at the bottom, under the drawing.
        View tools = paint.findViewById(R.id.bottomNavigationView);
        // The tools bar's bottom equals its parent's height only when it sits flush at the bottom.
        assertEquals(((View) tools.getParent()).getHeight(), tools.getBottom());
        View brush = paint.findViewById(R.id.brushViewContainer);
        // All events share the down time t, and event times grow with x, e.g. the move to x=100
        // comes at t+100 and the up at t+300.
        long t = SystemClock.uptimeMillis();
        // The stroke runs along y=20 from x=10 to x=200 in steps of 10, so pixel (100, 20) lies on
        // it.
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        for (int x = 20; x <= 200; x += 10) {
            brush.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 20, 0));
        }
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 200, 20, 0));
        paint.findViewById(R.id.bottomNavigationView).findViewById(R.id.save).performClick();
        StoredTaskCard.settle(paint, null);
        assertTrue(paint.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paint).getResultCode());
        // The editor returns the saved file's path under KEY_IMAGE_PATH.
        String drawing = shadowOf(paint).getResultIntent().getStringExtra("KEY_IMAGE_PATH");
        Bitmap drawn = BitmapFactory.decodeFile(drawing);
        // The source photo is all white, so any other colour at (100, 20) shows the stroke reached
        // the saved file.
        assertNotEquals("the stroke is in the drawing", Color.WHITE, drawn.getPixel(100, 20));

        // Hands the editor's own result intent back to the note screen, as the system does on
        // return.
        shadowOf(note).receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(paint).getResultIntent());
        StoredTaskCard.settle(note, null);
        note.findViewById(R.id.bottomNavigationView).findViewById(R.id.saveButton).performClick();
        // Saving can take several settle rounds; up to ten are tried before the assert.
        for (int i = 0; i < 10 && !note.isFinishing(); i++) StoredTaskCard.settle(note, null);
        assertTrue("the note screen closes after saving", note.isFinishing());
        // The image query has no filter, so a count of 1 also shows that no second image, such as
        // the picked photo, was stored.
        try (Cursor rows = app.getContentResolver().query(ProviderSchema.getContentUri(ImageEntity.class),
                new String[] {ImageEntity.PATH_TO_FILE, ImageEntity.NOTE_GUID, ImageEntity.CHECKSUM}, null, null, null);
             Cursor notes = app.getContentResolver().query(ProviderSchema.getContentUri(NoteEntity.class),
                new String[] {"guid"}, "taskGuid = ?", new String[] {StoredTaskCard.TASK}, null)) {
            assertEquals(1, rows.getCount());
            assertEquals(1, notes.getCount());
            rows.moveToFirst();
            notes.moveToFirst();
            assertEquals("the drawing is the note's image", drawing, rows.getString(0));
            // The image row's note guid must match the stored note's guid.
            assertEquals(notes.getString(0), rows.getString(1));
            assertNotNull("the image keeps its file's checksum", rows.getString(2));
        }
    }

    /** A white photo in the app's cache, as a gallery hands it back. */
    private static Uri photo(Application app) throws Exception {
        File photo = new File(app.getCacheDir(), "photo.png");
        // 400 by 300 pixels filled white; PNG is lossless, so the pixels decode back as white.
        Bitmap white = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }
}
