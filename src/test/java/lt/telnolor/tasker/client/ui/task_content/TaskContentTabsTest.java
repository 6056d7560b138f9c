package lt.telnolor.tasker.client.ui.task_content;

import static org.junit.Assert.assertEquals;

import android.app.Application;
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

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.logging.NoOpLogger;
import app.material.repository.impl.MaterialSyncRepositoryImpl;
import app.tasker.inject.domain.usecase.TaskUseCase;
import app.task.repository.impl.MaterialBaseImpl;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao2.ObjectDao;
import lt.telnolor.tasker.core.dao2.TabConfigurationRepository;
import lt.telnolor.tasker.core.dao2.TaskTypeDao;
import lt.telnolor.tasker.core.data.dao.ObjectRepositoryImpl;
import lt.telnolor.tasker.core.data.dao.TabConfigurationRepositoryImpl;
import lt.telnolor.tasker.core.data.dao.TaskTypePageSource;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.tabs.DefaultTabItemFactory;
import lt.telnolor.tasker.core.ui.tabs.TabItemViewModel;
import lt.telnolor.tasker.core.usecase.WarrantyUseCase;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/** The task card shows the tabs its task type is configured with, in the fixed pager order, plus info and files. */
@RunWith(RobolectricTestRunner.class)
public class TaskContentTabsTest {

    private final List<TabItemViewModel> shownTabs = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ContentResolver resolver;
    private Handler handler;
    private TabConfigurationRepository tabDao;
    private MaterialBaseImpl taskDao;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        resolver = app.getContentResolver();
        handler = new Handler(Looper.getMainLooper());
        tabDao = new TabConfigurationRepository(new NoOpLogger(), resolver, handler);
        taskDao = new MaterialBaseImpl(new NoOpLogger(), resolver, handler);
        TaskEntity task = new TaskEntity();
        task.setGuid("t1");
        task.setCode("T-1");
        task.setStatus(TaskStatus.IN_PROGRESS);
        task.setTaskTypeGuid("type-1");
        taskDao.insert(task);
    }

    private void tab(SectionKey key, int status, String taskTypeGuid, boolean deleted) {
        TabConfigurationEntity config = new TabConfigurationEntity();
        config.setGuid(key + "-" + taskTypeGuid + "-" + status + "-" + deleted);
        config.setTabId(key);
        config.setStatus(status);
        config.setTaskTypeGuid(taskTypeGuid);
        config.setDeleted(deleted);
        resolver.insert(lt.telnolor.tasker.core.database.ProviderSchema.getContentUri(TabConfigurationEntity.class),
                config.getDbValues());
    }

    private String showTabs(boolean equipmentModule) throws Exception {
        app.getSharedPreferences("trans_", 0).edit().putBoolean("equipmentModuleStatus", equipmentModule).commit();
        NoOpLogger logger = new NoOpLogger();
        SchedulerProvider schedulers = new SchedulerProvider() {
            @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
            @Override public <T> ObservableTransformer<T, T> applySchedulers() { return upstream -> upstream; }
        };
        MaterialSyncRepositoryImpl tasks = new MaterialSyncRepositoryImpl(taskDao, schedulers);
        ObjectRepositoryImpl objects = new ObjectRepositoryImpl(new ObjectDao(logger, resolver, handler));
        AccountSession session = new AccountSession(app, null, logger, null, null, null, null, null);
        SettingsSingleton settings = new SettingsSingleton(app, logger, session, new ObjectMapper());
        TaskContentPresenter presenter = new TaskContentPresenter(schedulers, logger, tasks,
                new TaskTypePageSource(new TaskTypeDao(logger, resolver, handler)), objects,
                new TabConfigurationRepositoryImpl(tabDao), new DefaultTabItemFactory(app, logger),
                notUsedByTheTabLoad(TaskUseCase.class), settings, session,
                new WarrantyUseCase(tasks, objects, schedulers));
        presenter.setView((TaskContentView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TaskContentView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showTabs")) shownTabs.addAll((List<TabItemViewModel>) args[0]);
                    if (method.getName().equals("showError")) throw new AssertionError((Throwable) args[0]);
                    return method.getReturnType() == boolean.class ? false : null;
                }));

        shownTabs.clear();
        presenter.loadTaskTabs("t1");
        StringBuilder tabs = new StringBuilder();
        for (TabItemViewModel tab : shownTabs) {
            tabs.append(tab.getTabType()).append(tab.isRequired() ? "(required) " : " ");
        }
        return tabs.toString().trim();
    }

    @Test
    public void configuredTabsShowInThePagerOrderWithInfoAndFilesAlwaysThere() throws Exception {
        tab(SectionKey.KEY_MATERIAL, TabConfigurationEntity.STATUS_NOT_REQUIRED, "type-1", false);
        tab(SectionKey.KEY_WORK, TabConfigurationEntity.STATUS_REQUIRED, "type-1", false);
        tab(SectionKey.KEY_ROUTE, TabConfigurationEntity.STATUS_NOT_REQUIRED, "type-1", false);

        assertEquals("KEY_INFO KEY_WORK(required) KEY_MATERIAL KEY_FILES KEY_ROUTE", showTabs(false));
    }

    @Test
    public void hiddenDeletedAndOtherTypesTabsAreLeftOutAndEquipmentNeedsItsModule() throws Exception {
        tab(SectionKey.KEY_WORK, TabConfigurationEntity.STATUS_NOT_REQUIRED, "type-1", false);
        tab(SectionKey.KEY_NOTE, TabConfigurationEntity.STATUS_INVISIBLE, "type-1", false);
        tab(SectionKey.KEY_MATERIAL, TabConfigurationEntity.STATUS_REQUIRED, "type-1", true);
        tab(SectionKey.KEY_EVAL, TabConfigurationEntity.STATUS_REQUIRED, "type-2", false);
        tab(SectionKey.KEY_EQUIPMENTS, TabConfigurationEntity.STATUS_NOT_REQUIRED, "type-1", false);

        assertEquals("KEY_INFO KEY_WORK KEY_FILES", showTabs(false));
        assertEquals("KEY_INFO KEY_WORK KEY_FILES KEY_EQUIPMENTS", showTabs(true));
    }

    /**
     * The presenter's constructor takes the task use case (some twenty collaborators) although loading the
     * tabs never calls it; an uninitialised instance of the real class fills that slot.
     */
    @SuppressWarnings("unchecked")
    private static <T> T notUsedByTheTabLoad(Class<T> type) throws Exception {
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }
}
