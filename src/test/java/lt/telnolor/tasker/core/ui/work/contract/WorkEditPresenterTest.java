/*
 * Drives WorkEditPresenter against real DAOs on a Robolectric content provider, with a proxy view
 * that logs every method the presenter calls and hands out one PublishSubject per
 * Observable-returning method, so a test types input by pushing values into those subjects. setUp
 * seeds an account, a currency preference, a user and an in-progress task "t1". It then binds the
 * view and opens the form for that task. The form has to be opened first because the subjects only
 * exist once the presenter has asked the view for its streams. Trampoline schedulers make every
 * step run on the test thread, so stored rows can be read right after saveWork returns.
 */
package lt.telnolor.tasker.core.ui.work.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Instant;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.logging.NoOpLogger;
import app.material.repository.impl.MaterialSyncRepositoryImpl;
import app.material.repository.impl.MaterialTabRepositoryImpl;
import app.task.repository.impl.MaterialBaseImpl;
import app.task.repository.impl.MateRepositoryImpl;
import app.task.summary.TaskWorkSum;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao2.StandardizedWorkRepository;
import lt.telnolor.tasker.core.dao2.UserTaskTimeDao;
import lt.telnolor.tasker.core.dao2.WorkRepository;
import lt.telnolor.tasker.core.data.dao.TaskMateRxRepository;
import lt.telnolor.tasker.core.data.dao.UserRepository;
import lt.telnolor.tasker.core.data.dao.UserTaskTimeRepository;
import lt.telnolor.tasker.core.data.repository.impl.WorkDaoImpl;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.WorkType;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator;
import lt.telnolor.tasker.core.ui.work.WorkTypeItem;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;
import n.a.equipment.EquipmentRepository;
import n.a.signature.validation.ValidationSettingsAdapter;

/** The work form refuses to store a work line that misses its work or its rate. */
@RunWith(RobolectricTestRunner.class)
public class WorkEditPresenterTest {

    /**
     * Names of every view method the presenter has called since setUp, in call order with repeats
     * kept. The asserts only check membership, so a call made while the form was opening counts
     * too.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Filled lazily by the proxy, keyed by view method name. A key exists only after the presenter
     * has subscribed to that stream.
     */
    private final Map<String, PublishSubject<Object>> inputs = new HashMap<>();
    private WorkRepository workDao;
    private WorkDaoImpl works;
    private WorkEditPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the provider under the app's authority so the resolver-backed DAOs below read
        // and write a real database.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        ContentResolver resolver = app.getContentResolver();
        Handler handler = new Handler(Looper.getMainLooper());
        NoOpLogger logger = new NoOpLogger();
        // Both schedulers are trampoline and applySchedulers passes the stream through unchanged,
        // so nothing is deferred to another thread.
        SchedulerProvider schedulers = new SchedulerProvider() {
            @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
            @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
            @Override public <T> ObservableTransformer<T, T> applySchedulers() { return upstream -> upstream; }
        };

        // The account's "guid" user data matches the guid of the user row inserted below, which
        // ties the session to that user.
        Bundle userData = new Bundle();
        userData.putString("guid", "user-1");
        AccountManager.get(app).addAccountExplicitly(new Account("worker@example", app.getString(R.string.account_type)), null, userData);
        AccountSession session = new AccountSession(app, null, logger, null, null, null, null, null);
        // commit writes the preference synchronously, so it is stored before SettingsSingleton is
        // built on the next line.
        app.getSharedPreferences("trans_", 0).edit().putString("currency", "EUR").commit();
        SettingsSingleton settings = new SettingsSingleton(app, logger, session, new ObjectMapper());

        lt.telnolor.tasker.core.data.dao.resolver.UserRepository userDao =
                new lt.telnolor.tasker.core.data.dao.resolver.UserRepository(logger, resolver, handler);
        UserEntity user = new UserEntity();
        user.setGuid("user-1");
        user.setName("Jonas");
        user.setSurname("Jonaitis");
        user.setRole(lt.telnolor.tasker.core.models.UserRole.ROLE_MATE);
        userDao.insert(user);
        MaterialBaseImpl taskDao = new MaterialBaseImpl(logger, resolver, handler);
        TaskEntity task = new TaskEntity();
        task.setGuid("t1");
        task.setCode("T-1");
        task.setStatus(TaskStatus.IN_PROGRESS);
        task.setObjectGuid("object-1");
        // The last start time is 7,200,000 ms, which is two hours, before now.
        task.setLastStartTime(Instant.now().toEpochMilli() - 7_200_000);
        taskDao.insert(task);

        workDao = new WorkRepository(logger, resolver, handler);
        // Tests read stored lines back through this wrapper, using the task guid "t1" as the key
        // passed to findByName.
        works = new WorkDaoImpl(workDao);
        presenter = new WorkEditPresenter(schedulers, logger, settings, works, new UserRepository(userDao),
                new MaterialSyncRepositoryImpl(taskDao, schedulers),
                new TaskMateRxRepository(new MateRepositoryImpl(logger, resolver, handler)),
                new MaterialTabRepositoryImpl(new EquipmentRepository(logger, resolver, handler)),
                new lt.telnolor.tasker.core.data.dao.StandardizedWorkRepository(new StandardizedWorkRepository(logger, resolver, handler)),
                new ValidationSettingsAdapter(settings), session,
                new UserTaskTimeRepository(new UserTaskTimeDao(logger, resolver, handler)),
                new CustomFieldValidator());
        // setView must come before openWork so the form opens against the recording view.
        presenter.setView(recordingView());
        // Only the task guid is given and the final flag is false.
        presenter.openWork(null, "t1", null, null, null, false);
    }

    /**
     * Throws NullPointerException if the presenter never requested that stream, because inputs
     * holds only subjects the proxy created.
     */
    private void push(String stream, Object value) {
        inputs.get(stream).onNext(value);
    }

    // A work line that is filled in and saved, stored with its price and VAT: ui/work/WorkAddFromTaskCardTest, from the task card.

    @Test
    public void aWorkLineWithoutPickedWorkOrRateIsNotStored() {
        // The subject emits synchronously, so the presenter has handled the value before saveWork
        // runs.
        push("categoryClicks", 30);
        presenter.saveWork(false);

        assertTrue(calls.contains("showError"));   // no work picked
        assertTrue(calls.contains("showRateError")); // no rate
        assertTrue(calls.contains("showBack"));
        // An empty list for "t1" shows the save wrote nothing.
        assertEquals(0, works.findByName("t1").blockingFirst().size());
    }

    @Test
    public void aTimeTypedBeforeTheWorkIsPickedCanStillBeChanged() {
        push("categoryClicks", 30);    // the time is typed before any work is picked
        // The work is picked through the presenter directly rather than through a view stream.
        presenter.selectStandardizedWork(new StandardizedWork(null, "Repair", 21.0));
        push("statusChanges", 3000);
        push("categoryClicks", 90);
        presenter.saveWork(false);

        List<WorkEntity> stored = works.findByName("t1").blockingFirst();
        assertEquals(1, stored.size());
        // 30 was typed, a work was picked, then 90 was typed; storing 90 shows the later value
        // replaced the earlier one.
        assertEquals(Integer.valueOf(90), stored.get(0).getDuration());
    }

    /**
     * A dynamic proxy stands in for the whole WorkDetailsView interface, so no method has to be
     * written by hand.
     */
    private WorkDetailsView recordingView() {
        return (WorkDetailsView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WorkDetailsView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    // Each Observable-returning method gets the same subject every time it is
                    // called, so one push reaches every subscriber of that stream.
                    if (method.getReturnType() == Observable.class) {
                        return inputs.computeIfAbsent(method.getName(), k -> PublishSubject.create());
                    }
                    // Boolean queries answer false; every other method returns null, which void
                    // methods ignore.
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }
}
