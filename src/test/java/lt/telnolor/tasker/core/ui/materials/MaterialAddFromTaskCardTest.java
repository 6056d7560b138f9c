/*
 * Drives a task card end to end under Robolectric. A catalogue row and a task are written straight
 * into the content provider, and the card activity is opened on that task. Its materials tab's add
 * button starts the material screen, which is built from the started intent. After the user picks
 * the row, types a quantity and price and saves, the stored rows are read back through the
 * material repository, and the card is brought back to the foreground to check its list. settle
 * pumps the main looper and lays views out between steps, while seen and texts turn the visible
 * screen into a text dump for waits and failure messages.
 */
package lt.telnolor.tasker.core.ui.materials;

import static lt.telnolor.tasker.testing.StoredTaskCard.find;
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
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.logging.NoOpLogger;
import app.material.repository.impl.TaskMaterialRepositoryImpl;
import app.task.repository.impl.MaterialRepositoryImpl;
import app.task.summary.TaskMaterialSum;
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterialLabelledView;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * A logged-in user adds a catalogue material to a stored task from the task card's materials tab: the material
 * screen refuses to save without a quantity, stores it (price in cents, VAT added) once one is entered, and the
 * tab's list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialAddFromTaskCardTest {

    /**
     * Robolectric's application for this test; its content resolver is where the screens and the
     * repository read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickedMaterialWithAQuantityIsStoredOnTheTaskAndShownInItsMaterialsTab() throws Exception {
        // Writes the stored task with the materials section key before any activity starts, so the
        // card finds its data on first load.
        StoredTaskCard.seed(app, SectionKey.KEY_MATERIAL);
        // The catalogue as the first sync stores it (FirstDataDownloadJob -> upsert into its content provider).
        StandartizedMaterialEntity pipe = new StandartizedMaterialEntity();
        pipe.setGuid("sm1");
        pipe.setTitle("Copper pipe");
        pipe.setSerialNumber("CP-15");
        pipe.setVAT(21.0);
        pipe.setDeleted(false);
        // The row goes in as the entity's database values, the same shape the provider holds for
        // catalogue items.
        StoredTaskCard.insert(app, StandartizedMaterialEntity.class, pipe.getDbValues());

        Intent open = new Intent(app, TaskContentActivity.class).putExtra("TASK_GUID", "t1");
        ActivityController<TaskContentActivity> cardController = Robolectric.buildActivity(TaskContentActivity.class, open).setup();
        TaskContentActivity card = cardController.get();
        String materialsTitle = app.getString(R.string.act_materials);
        TabLayout tabs = card.findViewById(R.id.tabs);
        String addMaterial = app.getString(R.string.lbl_add_material);
        // The card loads its data asynchronously, so the test settles up to 100 times until the
        // add label appears anywhere in the window.
        for (int i = 0; i < 100 && find(card.getWindow().getDecorView(), addMaterial) == null; i++) settle(card);
        TabLayout.Tab materialsTab = null;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by their visible title; if two tabs carried it, the later one would
            // be picked.
            if (materialsTitle.equals(String.valueOf(tabs.getTabAt(i).getText()))) materialsTab = tabs.getTabAt(i);
        }
        assertNotNull("no materials tab: " + seen(card), materialsTab);
        materialsTab.select();
        // The materials page: its add button and the list under it.
        View add = find(card.getWindow().getDecorView(), addMaterial);
        // The add button's parent is kept as the page, so the final check looks only inside the
        // materials page and not the whole card.
        View page = (View) add.getParent();
        // The button can be visible before its data arrives; waiting for it to become enabled
        // avoids clicking a disabled view, which would start nothing.
        for (int i = 0; i < 100 && !add.isEnabled(); i++) settle(card);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertTrue(add.isEnabled());
        add.performClick();
        Intent toMaterial = shadowOf(card).getNextStartedActivity();
        // Stopping the card mirrors it being covered by the material screen; it is resumed at the
        // end.
        cardController.pause().stop();
        assertEquals(MaterialActivity.class.getName(), toMaterial.getComponent().getClassName());

        MaterialActivity screen = Robolectric.buildActivity(MaterialActivity.class, toMaterial).setup().get();
        // The catalogue list fills asynchronously, so this waits until the visible text dump
        // contains the row title.
        for (int i = 0; i < 100 && !seen(screen).contains("Copper pipe"); i++) settle(screen);
        // The search list opens first with the catalogue; the user picks the pipe.
        TextView row = find(screen.getWindow().getDecorView(), "Copper pipe");
        assertNotNull("no catalogue row: " + seen(screen), row);
        ((View) row.getParent()).performClick();
        settle(screen);

        View save = screen.findViewById(R.id.saveButton);
        StandardizedMaterialLabelledView picked = screen.findViewById(R.id.materialSelectionView);
        // The selection view's title is checked with the screen dump as the message, so a wrong
        // pick shows what was on screen.
        assertEquals(seen(screen), "Copper pipe", String.valueOf(picked.getTitleTextView().getText()));
        // No quantity yet: saving is refused.
        assertFalse(save.isEnabled());
        ((EditText) screen.findViewById(R.id.quantityEditText)).setText("2");
        ((EditText) screen.findViewById(R.id.priceEditText)).setText("12.50");
        // Once a quantity of 2 is entered, the save button turns on. The price typed as 12.50 is
        // expected back later as 1250 cents.
        assertTrue(save.isEnabled());
        save.performClick();
        // Saving finishes the screen asynchronously, so up to 50 settles are allowed for it to
        // close itself.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) settle(screen);
        assertTrue(screen.isFinishing());

        // A repository over the same content resolver reads what the screen stored, independent of
        // any view.
        TaskMaterialRepositoryImpl materials = new TaskMaterialRepositoryImpl(new MaterialRepositoryImpl(new NoOpLogger(),
                app.getContentResolver(), new Handler(Looper.getMainLooper())));
        // blockingFirst takes the first list the repository emits.
        List<MaterialViewModel> stored = materials.getTaskMaterials("t1").blockingFirst();
        assertEquals(1, stored.size());
        MaterialViewModel material = stored.get(0);
        assertEquals("Copper pipe", material.getTitle());
        // The amount keeps the typed quantity as a double; the delta of 0.0 demands exactly 2.0.
        assertEquals(2.0, material.getAmount(), 0.0);
        assertEquals("CP-15", material.getSerialNumber());
        assertEquals(Integer.valueOf(1250), material.getPrice());
        assertEquals(Integer.valueOf(1513), material.getPriceWithVat()); // 1250 + 21 % (262.5 rounded up)
        // With one stored row, the task's sum carries the same net and VAT-inclusive cents as that
        // row.
        assertEquals(new TaskMaterialSum(1250, 1513), materials.getTaskMaterialsSum("t1").blockingFirst());

        // Back on the card, the materials tab lists it.
        cardController.restart().start().resume();
        // Back in the foreground the page may refresh asynchronously, so the search is repeated,
        // limited to the page saved earlier.
        for (int i = 0; i < 100 && find(page, "Copper pipe") == null; i++) settle(card);
        assertNotNull(seen(card), find(page, "Copper pipe"));
    }


    /**
     * Idles the main looper, sleeps 20 ms so background threads can post their results, then idles
     * again to run them. It then measures and lays out the window at 1080 by 1920 so views have
     * sizes and positions.
     */
    private static void settle(Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Joins every visible text into one string, used both as assertion messages and to wait for
     * text.
     */
    private static String seen(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Views that are GONE or INVISIBLE are skipped with their whole subtree, so text on hidden
        // pages stays out of the dump.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is wrapped in brackets and followed by a space; a label reading
            // Copper pipe becomes "[Copper pipe] ".
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
