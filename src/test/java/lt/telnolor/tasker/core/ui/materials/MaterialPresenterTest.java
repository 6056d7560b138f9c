/*
 * Stores three materials, two on task t1 and one on t2, opens the task card's materials tab,
 * clicks one row and removes that material on MaterialActivity. Afterwards it reads the data back
 * through a newly built TaskMaterialRepositoryImpl over the app's content resolver, checking both
 * tasks. row and shows search a RecyclerView's visible views for a TextView with the exact text.
 */
package lt.telnolor.tasker.core.ui.materials;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.logging.NoOpLogger;
import app.material.repository.impl.TaskMaterialRepositoryImpl;
import app.task.repository.impl.MaterialRepositoryImpl;
import app.task.summary.TaskMaterialSum;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * On the task card's materials tab the user opens a stored material and removes it on its screen (MaterialPresenter):
 * it leaves the task's materials and totals, other tasks keep theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialPresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void material(String guid, String taskGuid, int price, int priceWithVat) {
        MaterialEntity material = new MaterialEntity();
        material.setGuid(guid);
        material.setTaskGuid(taskGuid);
        material.setUserGuid("u1");
        material.setTitle("Material " + guid);
        material.setAmount(1.0);
        material.setPrice(price);
        material.setPriceWithVat(priceWithVat);
        material.setDataCreated();
        StoredTaskCard.insert(app, MaterialEntity.class, material.getDbValues());
    }

    private List<String> titles(TaskMaterialRepositoryImpl materials, String taskGuid) {
        List<String> titles = new ArrayList<>();
        // blockingFirst takes only the first emission; the titles are sorted so the assertion does
        // not depend on row order.
        for (MaterialViewModel m : materials.getTaskMaterials(taskGuid).blockingFirst()) titles.add(m.getTitle());
        java.util.Collections.sort(titles);
        return titles;
    }

    @Test
    public void materialRemovedOnItsScreenLeavesTheTasksMaterialsAndTotals() throws Exception {
        StoredTaskCard.seed(app, SectionKey.KEY_MATERIAL);
        material("m1", "t1", 1250, 1513);
        material("m2", "t1", 300, 363);
        // m3 belongs to t2 and must survive the removal of a material of t1.
        material("m3", "t2", 999, 999);

        TaskContentActivity card = StoredTaskCard.open(app);
        RecyclerView list = StoredTaskCard.page(card, SectionKey.KEY_MATERIAL).findViewById(R.id.recyclerView);
        // The list fills asynchronously, and row only looks at rows already laid out, so m2's row
        // is awaited before it is clicked.
        StoredTaskCard.waitFor(card, "the task's materials", () -> row(list, "Material m2") != null);
        row(list, "Material m2").performClick();
        Intent open = null;
        // Up to 200 rounds of 20 ms, about 4 s, for the click to start an activity; idling first
        // lets the posted click handler run.
        for (int i = 0; i < 200 && open == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(card).getNextStartedActivity();
            if (open == null) Thread.sleep(20);
        }
        assertEquals(MaterialActivity.class.getName(), open.getComponent().getClassName());

        // The recorded intent is replayed into a new MaterialActivity, so the screen gets whatever
        // the click put into it.
        MaterialActivity screen = Robolectric.buildActivity(MaterialActivity.class, open).setup().get();
        StoredTaskCard.waitFor(screen, "the material's screen", () -> true);
        // The remove item opens a confirmation dialog, and its positive button below confirms the
        // removal.
        shadowOf(screen).clickMenuItem(R.id.remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StoredTaskCard.waitFor(screen, "the screen to close", screen::isFinishing);

        // A separate repository over the same content resolver, so the check reads stored data
        // rather than the screen's own objects.
        TaskMaterialRepositoryImpl materials = new TaskMaterialRepositoryImpl(new MaterialRepositoryImpl(new NoOpLogger(),
                app.getContentResolver(), new Handler(Looper.getMainLooper())));
        assertEquals(List.of("Material m1"), titles(materials, "t1"));
        // With amount 1.0 for every material, t1's sum after m2 is gone is m1's 1250 and 1513
        // alone; m2's 300 and 363 must no longer count.
        assertEquals(new TaskMaterialSum(1250, 1513), materials.getTaskMaterialsSum("t1").blockingFirst());
        assertEquals(List.of("Material m3"), titles(materials, "t2"));
    }

    /** The row of a list that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only the children the RecyclerView currently holds are checked, not every item in its
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A view that is not visible hides its whole subtree, so the search stops there.
        if (view.getVisibility() != View.VISIBLE) return false;
        // contentEquals needs the whole text to match exactly and with the same case; a longer
        // text that contains it does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
