/*
 * Drives WorkTimer against a Robolectric content provider: each test stores an in-progress task,
 * and sometimes a work line, through the DAOs. It then starts the timer for that task's guid and
 * moves a TestScheduler by hand. Anything the timer schedules on its io scheduler runs only as
 * that clock is advanced, while main-scheduler work runs inline on the trampoline. Every view call
 * is recorded in shown, and the count is read back through getElapsedSeconds.
 */
package lt.telnolor.tasker.core.ui.work2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.logging.NoOpLogger;
import app.material.repository.impl.MaterialSyncRepositoryImpl;
import app.task.repository.impl.MaterialBaseImpl;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.dao2.WorkRepository;
import lt.telnolor.tasker.core.data.repository.impl.WorkDaoImpl;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/** The work timer counts on from the time already spent on the running task, as stored in the database. */
@RunWith(RobolectricTestRunner.class)
public class WorkTimerTest {

    /**
     * Handed out as the io scheduler; nothing scheduled on it runs until advanceTimeBy, so tick
     * counts in the asserts are exact.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * View calls in arrival order: "h:m:s" strings from showElapsed and "running=true/false" from
     * setRunning.
     */
    private final List<String> shown = new ArrayList<>();
    private MaterialBaseImpl taskDao;
    private WorkRepository workDao;
    private WorkTimer timer;

    @Before
    public void setUp() {
        // Registers the provider under this authority so the resolver shared by both DAOs and the
        // timer reaches it.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Handler handler = new Handler(Looper.getMainLooper());
        NoOpLogger logger = new NoOpLogger();
        // The main scheduler runs inline and applySchedulers returns the stream unchanged, so no
        // thread switch delays results past the asserts.
        SchedulerProvider schedulers = new SchedulerProvider() {
            @Override public Scheduler ioScheduler() { return clock; }
            @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
            @Override public <T> ObservableTransformer<T, T> applySchedulers() { return upstream -> upstream; }
        };
        taskDao = new MaterialBaseImpl(logger, resolver, handler);
        workDao = new WorkRepository(logger, resolver, handler);
        timer = new WorkTimer(logger, new MaterialSyncRepositoryImpl(taskDao, schedulers), new WorkDaoImpl(workDao), schedulers);
        timer.setView(new WorkTimerView() {
            @Override public void showElapsed(long hours, long minutes, long seconds) {
                shown.add(hours + ":" + minutes + ":" + seconds);
            }
            @Override public void setRunning(boolean running) {
                shown.add("running=" + running);
            }
        });
    }

    /**
     * Stores task t1 as IN_PROGRESS with its last start the given seconds before now, in epoch
     * milliseconds; e.g. 3725 gives now minus 3,725,000 ms, and null leaves the start unset.
     */
    private void runningTask(Long startedSecondsAgo) {
        TaskEntity task = new TaskEntity();
        task.setGuid("t1");
        task.setCode("T-1");
        task.setStatus(TaskStatus.IN_PROGRESS);
        task.setLastStartTime(startedSecondsAgo == null ? null : Instant.now().toEpochMilli() - startedSecondsAgo * 1000);
        taskDao.insert(task);
    }

    /**
     * Accepts expected up to expected + 2, allowing for real seconds that pass between storing the
     * task and the timer's first reading.
     */
    private static void assertAbout(long expected, long actual) {
        assertTrue("expected about " + expected + " but was " + actual, actual >= expected && actual <= expected + 2);
    }

    @Test
    public void countsFromTheTaskStartAndShowsHoursMinutesSeconds() {
        // 3725 s is 1 h 2 min 5 s; after 60 more ticks it is about 3785 s, shown as 1:3:5.
        runningTask(3725L);

        timer.start("t1");
        // One virtual second lets the start-up load and the first tick run.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertAbout(3725, timer.getElapsedSeconds());
        // The measured value becomes the base, so the checks that follow are exact whatever real
        // time has passed.
        long base = timer.getElapsedSeconds();
        clock.advanceTimeBy(60, TimeUnit.SECONDS);

        // Sixty virtual seconds add exactly 60, so the count follows the scheduler and not the
        // wall clock.
        assertEquals(base + 60, timer.getElapsedSeconds());
        long last = base + 60;
        // The last view call splits the total into hours, minutes and seconds without zero
        // padding, e.g. 3785 becomes "1:3:5".
        assertEquals(last / 3600 + ":" + (last % 3600) / 60 + ":" + last % 60, shown.get(shown.size() - 1));

        timer.stop();
        // After stop, further clock time must leave the count unchanged.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(base + 60, timer.getElapsedSeconds());
    }

    @Test
    public void aWorkLineAddedSinceTheStartRestartsTheCountFromItsCreation() {
        runningTask(600L);
        WorkEntity work = new WorkEntity();
        work.setGuid("w1");
        work.setTaskGuid("t1");
        work.setTitle("Inspection");
        // The work line is 30 s old and the task started 600 s ago, so the count restarts from the
        // line's creation and reads about 30, not 600.
        work.setCreated(OffsetDateTime.now().minusSeconds(30));
        workDao.insert(work);

        timer.start("t1");
        clock.advanceTimeBy(1, TimeUnit.SECONDS);

        assertAbout(30, timer.getElapsedSeconds());
    }

    @Test
    public void aRunningTaskWithoutStartTimeStopsTheTimerView() {
        runningTask(null);

        timer.start("t1");
        clock.advanceTimeBy(5, TimeUnit.SECONDS);

        // The view's only call is setRunning(false); no elapsed value is ever shown.
        assertEquals(List.of("running=false"), shown);
    }
}
