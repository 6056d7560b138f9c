package lt.telnolor.tasker.core.ui.materials;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.logging.NoOpLogger;
import app.material.repository.impl.TaskMaterialRepositoryImpl;
import app.task.repository.impl.MaterialRepositoryImpl;
import app.task.summary.TaskMaterialSum;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/** A task's stored materials and their totals read back per task; deleting one from the material screen drops it from both. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPresenterTest {

    private MaterialRepositoryImpl materialDao;
    private TaskMaterialRepositoryImpl taskMaterials;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        materialDao = new MaterialRepositoryImpl(new NoOpLogger(), resolver, new Handler(Looper.getMainLooper()));
        taskMaterials = new TaskMaterialRepositoryImpl(materialDao);
    }

    private void material(String guid, String taskGuid, int price, int priceWithVat) {
        MaterialEntity material = new MaterialEntity();
        material.setGuid(guid);
        material.setTaskGuid(taskGuid);
        material.setTitle("Material " + guid);
        material.setAmount(1.0);
        material.setPrice(price);
        material.setPriceWithVat(priceWithVat);
        material.setDataCreated();
        materialDao.insert(material);
    }

    private List<String> titles(String taskGuid) {
        List<String> titles = new ArrayList<>();
        for (MaterialViewModel m : taskMaterials.getTaskMaterials(taskGuid).blockingFirst()) titles.add(m.getTitle());
        java.util.Collections.sort(titles);
        return titles;
    }

    @Test
    public void materialsAndTotalsReadBackPerTaskAndADeletedOneLeavesBoth() {
        material("m1", "t1", 1250, 1513);
        material("m2", "t1", 300, 363);
        material("m3", "t2", 999, 999);

        assertEquals(List.of("Material m1", "Material m2"), titles("t1"));
        assertEquals(new TaskMaterialSum(1550, 1876), taskMaterials.getTaskMaterialsSum("t1").blockingFirst());

        List<String> closed = new ArrayList<>();
        MaterialPresenter presenter = new MaterialPresenter(new NoOpLogger(), new SchedulerProvider() {
            @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
            @Override public <T> ObservableTransformer<T, T> applySchedulers() { return upstream -> upstream; }
        }, taskMaterials);
        presenter.setView(new MaterialView() {
            @Override public void closeActivity() { closed.add("closed"); }
            @Override public boolean isInEditMode() { return false; }
        });
        presenter.deleteMaterial("m2");

        assertEquals(List.of("closed"), closed);
        assertEquals(List.of("Material m1"), titles("t1"));
        assertEquals(new TaskMaterialSum(1250, 1513), taskMaterials.getTaskMaterialsSum("t1").blockingFirst());
        assertEquals(List.of("Material m3"), titles("t2"));
    }
}
