/*
 * Stores tasks and status rows through a Robolectric content provider and reads them back through
 * MaterialSyncRepositoryImpl. The tests check the main list's order, its executor filter, the
 * status each row shows, the date filters and the observed trip. setUp registers the provider
 * first, then builds MaterialBaseImpl over its resolver and the repository over that DAO.
 * ImmediateSchedulers makes every stream run on the test thread, so blockingFirst and subscribe
 * get their values at once. The task helper builds rows that differ only in guid, status and
 * planned hour.
 */
package lt.telnolor.tasker.core.dao2;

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
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.logging.NoOpLogger;
import app.material.repository.impl.MaterialSyncRepositoryImpl;
import app.task.repository.impl.MaterialBaseImpl;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskStatusEntity;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.factory.TaskFilter;
import lt.telnolor.tasker.core.utils.factory.TaskFilterGroup;

/** Tasks stored through the content provider come back as the main list's rows in the list's order, without deleted or other executors' tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskListItemsTest {

    /**
     * Midnight UTC; task adds the planned hour to it, so hour 8 is 08:00 UTC of that day and
     * ordering by planned time follows the hour numbers.
     */
    private static final OffsetDateTime DAY = OffsetDateTime.of(2026, 12, 14, 0, 0, 0, 0, ZoneOffset.UTC);

    private MaterialBaseImpl taskDao;
    private MaterialSyncRepositoryImpl repository;
    private ContentResolver resolver;
    private Handler handler;

    @Before
    public void setUp() {
        // Registers the provider under the authority the app's resolver uses; it has to exist
        // before the resolver below is used, or inserts and queries have no provider to reach.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        handler = new Handler(Looper.getMainLooper());
        taskDao = new MaterialBaseImpl(new NoOpLogger(), resolver, handler);
        repository = new MaterialSyncRepositoryImpl(taskDao, new ImmediateSchedulers());
    }

    /**
     * Builds an unsaved task for user-1 whose code and title derive from the guid, e.g. guid
     * running with hour 14 gives code C-running, planned at 14:00 UTC on DAY.
     */
    private TaskEntity task(String guid, TaskStatus status, int plannedHour) {
        TaskEntity task = new TaskEntity();
        task.setGuid(guid);
        task.setCode("C-" + guid);
        task.setTitle("Task " + guid);
        task.setStatus(status);
        task.setPlannedTime(DAY.plusHours(plannedHour));
        task.setUserGuid("user-1");
        task.setPastDue(false); // a NULL pastDue breaks the whole list (TaskJoinParser.kt:57), reported
        return task;
    }

    /**
     * Takes the first list the repository emits with no filters for user-1 and returns its guids
     * in list order; a null executor disables the executor filter, as the ordering test's second
     * assertion shows.
     */
    private List<String> listGuids(String executorGuid) {
        List<TaskRecyclerViewModel> rows = repository
                .getTaskListItems(new HashMap<>(), false, "user-1", executorGuid).blockingFirst();
        List<String> guids = new ArrayList<>();
        for (TaskRecyclerViewModel row : rows) guids.add(row.getGuid());
        return guids;
    }

    @Test
    public void inProgressThenAbortedPriorityThenByPlannedTimeWithoutDeletedOrOtherExecutorsTasks() {
        // Planned hours 15, 14, 8, 9, 7, 10 and 11 are inserted out of order, so the result cannot
        // simply be insertion order.
        taskDao.insert(task("ordinary-late", TaskStatus.CONFIRMED, 15));
        taskDao.insert(task("running", TaskStatus.IN_PROGRESS, 14));
        taskDao.insert(task("ordinary-early", TaskStatus.INACTIVE, 8));
        // ABORTED with a task type priority: it must come second although its hour 9 is later than
        // ordinary-early's 8.
        TaskEntity aborted = task("aborted-priority", TaskStatus.ABORTED, 9);
        aborted.setTaskTypePriority(1);
        taskDao.insert(aborted);
        TaskEntity deleted = task("deleted", TaskStatus.CONFIRMED, 7);
        deleted.setDeleted(true);
        // Written straight through the resolver with the deleted flag in its values rather than
        // through taskDao; at hour 7 it would head the ordinary rows if it were listed.
        resolver.insert(lt.telnolor.tasker.core.database.ProviderSchema.getContentUri(TaskEntity.class), deleted.getDbValues());
        TaskEntity mine = task("mine", TaskStatus.CONFIRMED, 10);
        mine.setExecutorGuid("executor-1");
        taskDao.insert(mine);
        TaskEntity others = task("others", TaskStatus.CONFIRMED, 11);
        others.setExecutorGuid("executor-2");
        taskDao.insert(others);

        // For executor-1: the running task first, then the prioritised aborted one, then the rest
        // by hours 8, 10 and 15; others, assigned to executor-2, is dropped, while tasks with no
        // executor stay.
        assertEquals(List.of("running", "aborted-priority", "ordinary-early", "mine", "ordinary-late"),
                listGuids("executor-1"));
        // With no executor, every non-deleted task is listed, so others slots in by its hour 11,
        // between mine and ordinary-late.
        assertEquals(List.of("running", "aborted-priority", "ordinary-early", "mine", "others", "ordinary-late"),
                listGuids(null));
    }

    @Test
    public void aRefreshSendsTheObservedUsersTaskInTrip() {
        // Belongs to user-2 and is planned earlier, at hour 8, yet it must not be emitted for
        // user-1.
        TaskEntity others = task("others-trip", TaskStatus.IN_PROGRESS, 8);
        others.setUserGuid("user-2");
        others.setTravelling(true);
        taskDao.insert(others);
        TaskEntity mine = task("my-trip", TaskStatus.IN_PROGRESS, 9);
        mine.setTravelling(true);
        taskDao.insert(mine);

        List<String> seen = new ArrayList<>();
        // With trampoline schedulers, subscribing emits user-1's current trip at once, so seen
        // already holds one guid before refresh; an empty Optional would be recorded as null.
        repository.observeTask("user-1").subscribe(trip -> seen.add(trip.isPresent() ? trip.get().getGuid() : null));
        repository.refresh();

        // One value comes from subscribing and one from the refresh, both the same trip.
        assertEquals(List.of("my-trip", "my-trip"), seen);
    }

    /** Each task shows the status of its own latest status row, not only the task holding the newest row of all. */
    @Test
    public void eachTaskShowsItsOwnLatestStatus() {
        taskDao.insert(task("first", TaskStatus.CONFIRMED, 8));
        taskDao.insert(task("second", TaskStatus.CONFIRMED, 9));
        // Status rows are timed 1, 2 and 3 hours after DAY; the newest of all, s3, belongs to
        // second, so first shows IN_PROGRESS only if each task takes its own latest row, s1.
        insertStatus("s1", "first", TaskStatus.IN_PROGRESS, 1);
        insertStatus("s2", "second", TaskStatus.IN_PROGRESS, 2);
        insertStatus("s3", "second", TaskStatus.STOPPED, 3);

        Map<String, TaskStatus> statuses = new HashMap<>();
        // The executor-1 filter keeps both tasks because neither has an executor set.
        for (TaskRecyclerViewModel row : repository
                .getTaskListItems(new HashMap<>(), false, "user-1", "executor-1").blockingFirst()) {
            statuses.put(row.getGuid(), row.getStatus());
        }
        assertEquals(TaskStatus.IN_PROGRESS, statuses.get("first"));
        assertEquals(TaskStatus.STOPPED, statuses.get("second"));
    }

    /** On a device east of UTC, a task planned at a local midnight is listed under the date filter of that day. */
    @Test
    public void aTaskPlannedAtMidnightIsListedUnderItsDay() {
        TimeZone zone = TimeZone.getDefault();
        // Vilnius is ahead of UTC, so a local midnight falls on the previous day in UTC; the
        // finally block restores the previous zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Vilnius"));
        try {
            // Local midnight today in the zone just set; days 0, 1 and 2 must then fall under
            // today, tomorrow, and after tomorrow and later.
            OffsetDateTime midnight = OffsetDateTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0);
            for (int day = 0; day < 3; day++) {
                TaskEntity task = task("day-" + day, TaskStatus.CONFIRMED, 0);
                task.setPlannedTime(midnight.plusDays(day));
                taskDao.insert(task);
            }
            assertEquals(List.of("day-0"), filtered(TaskFilter.TODAY));
            assertEquals(List.of("day-1"), filtered(TaskFilter.TOMORROW));
            assertEquals(List.of("day-2"), filtered(TaskFilter.AFTER_TOMORROW_AND_LATER));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Lists user-1's tasks for any executor, filtered only by the single date filter given.
     */
    private List<String> filtered(TaskFilter filter) {
        HashMap<TaskFilterGroup, ArrayList<TaskFilter>> filters = new HashMap<>();
        filters.put(TaskFilterGroup.DATE, new ArrayList<>(List.of(filter)));
        List<String> guids = new ArrayList<>();
        for (TaskRecyclerViewModel row : repository.getTaskListItems(filters, false, "user-1", null).blockingFirst()) {
            guids.add(row.getGuid());
        }
        return guids;
    }

    /**
     * Writes a status row straight through the resolver, with taskUpdated set the given number of
     * hours after DAY, which decides which row of a task is latest.
     */
    private void insertStatus(String guid, String taskGuid, TaskStatus status, int hour) {
        TaskStatusEntity row = new TaskStatusEntity();
        row.setGuid(guid);
        row.setTaskGuid(taskGuid);
        row.setStatus(status);
        row.setTaskUpdated(DAY.plusHours(hour));
        resolver.insert(ProviderSchema.getContentUri(TaskStatusEntity.class), row.getDbValues());
    }

    /** Runs every stream on the calling thread. */
    static class ImmediateSchedulers implements SchedulerProvider {
        @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
        /**
         * Leaves each stream unchanged, adding no subscribeOn or observeOn, so it stays on the
         * calling thread.
         */
        @Override public <T> ObservableTransformer<T, T> applySchedulers() { return upstream -> upstream; }
    }
}
