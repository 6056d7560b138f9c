package app.inject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.logging.NoOpLogger;
import app.material.repository.impl.MaterialSyncRepositoryImpl;
import app.material.repository.impl.MaterialTabRepositoryImpl;
import app.material.repository.impl.TaskMaterialRepositoryImpl;
import app.task.repository.impl.MaterialBaseImpl;
import app.task.repository.impl.MaterialRepositoryImpl;
import app.task.summary.TaskMaterialSum;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.dao2.MaterialTypeDao;
import lt.telnolor.tasker.core.dao2.StandartizedMaterialRepository;
import lt.telnolor.tasker.core.data.dao.MaterialTypeRepository;
import lt.telnolor.tasker.core.data.dao.StandardizedMaterialRepository;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import n.a.equipment.EquipmentRepository;
import n.a.signature.validation.ValidationSettingsAdapter;

/**
 * Adding a material to a task through the edit form stores it; the task's materials and totals read it back.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialEditPresenterTest {

    private final List<String> calls = new ArrayList<>();
    private final Map<String, PublishSubject<Object>> inputs = new HashMap<>();
    private TaskMaterialRepositoryImpl taskMaterials;
    private MaterialEditPresenter presenter;
    private ContentResolver resolver;
    private Handler handler;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        handler = new Handler(Looper.getMainLooper());
        NoOpLogger logger = new NoOpLogger();
        SchedulerProvider schedulers = new ImmediateSchedulers();
        AuthProvider user = recorder(AuthProvider.class);
        SettingsSingleton settings = new SettingsSingleton(RuntimeEnvironment.getApplication(), logger, user, new ObjectMapper());

        MaterialBaseImpl taskDao = new MaterialBaseImpl(logger, resolver, handler);
        TaskEntity task = new TaskEntity();
        task.setGuid("t1");
        task.setCode("T-1");
        task.setStatus(TaskStatus.IN_PROGRESS);
        task.setObjectGuid("object-1");
        taskDao.insert(task);

        taskMaterials = new TaskMaterialRepositoryImpl(new MaterialRepositoryImpl(logger, resolver, handler));
        presenter = new MaterialEditPresenter(schedulers, logger,
                new StandardizedMaterialRepository(new StandartizedMaterialRepository(logger, resolver, handler)),
                settings,
                new MaterialTypeRepository(new MaterialTypeDao(logger, resolver, handler)),
                user,
                new MaterialSyncRepositoryImpl(taskDao, schedulers),
                taskMaterials,
                new MaterialTabRepositoryImpl(new EquipmentRepository(logger, resolver, handler)),
                new ValidationSettingsAdapter(settings));
        presenter.setView(recorder(MaterialEditView.class));
        presenter.start("t1", null, null);
    }

    private void enter(String title, String quantity, String price, boolean closeAfter) {
        presenter.onMaterialSelected(new StandardizedMaterial(null, title, "SN-" + title, 21.0));
        inputs.get("getQuantity").onNext(new BigDecimal(quantity));
        inputs.get("getPrice").onNext(new BigDecimal(price));
        presenter.save(closeAfter);
    }

    // Adding one material (price in cents, VAT, closing the screen) is covered end to end from the task card by
    // lt.telnolor.tasker.core.ui.materials.MaterialAddFromTaskCardTest.

    @Test
    public void savingAndAddingAnotherKeepsBothOnTheTaskAndSumsThem() {
        enter("Copper pipe", "2", "12.50", false);
        assertTrue(calls.contains("resetFields"));
        enter("Valve", "1", "3.00", true);

        assertEquals(2, taskMaterials.getTaskMaterials("t1").blockingFirst().size());
        assertEquals(new TaskMaterialSum(1550, 1876), taskMaterials.getTaskMaterialsSum("t1").blockingFirst()); // 363 = 300 + 21 %
    }

    @Test
    public void saveWithoutAPickedMaterialStoresNothing() {
        inputs.get("getQuantity").onNext(new BigDecimal("2"));
        presenter.save(true);

        assertTrue(calls.contains("showNotFound"));
        assertEquals(0, taskMaterials.getTaskMaterials("t1").blockingFirst().size());
    }

    /** A view (or logged-in user) that records the calls it gets; its input streams are subjects the test pushes into. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            calls.add(name);
            if (name.equals("getUserIdOrThrow")) return "user-1";
            if (name.equals("observeAuthToken")) return Observable.just("user-1");
            if (method.getReturnType() == Observable.class) {
                return inputs.computeIfAbsent(name, k -> PublishSubject.create());
            }
            if (method.getReturnType() == boolean.class) return false;
            if (name.equals("hashCode")) return System.identityHashCode(proxy);
            if (name.equals("equals")) return proxy == args[0];
            return null;
        });
    }

    /** Runs every stream on the calling thread. */
    static class ImmediateSchedulers implements SchedulerProvider {
        @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
        @Override public <T> ObservableTransformer<T, T> applySchedulers() { return upstream -> upstream; }
    }
}
