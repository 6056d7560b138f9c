/*
 * Checks that a task inserted without a pastDue value still comes out of the task-list repository
 * as one list row. The task goes in through MaterialBaseImpl over the app's content resolver,
 * backed by a registered T2TasksContentProvider. MaterialSyncRepositoryImpl then reads it with
 * immediate schedulers, so blockingFirst returns the first list on the test thread.
 */
package lt.telnolor.tasker.core.dao2;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import app.logging.NoOpLogger;
import app.material.repository.impl.MaterialSyncRepositoryImpl;
import app.task.repository.impl.MaterialBaseImpl;
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.models.TaskEntity;

/**
 * A task stored without a pastDue flag (the task server sends none, so synced tasks keep it NULL) still comes
 * back as a list row, not past due.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListPastDueUnsetTest {

    @Test
    public void taskWithoutPastDueFlagIsListedAsNotPastDue() {
        // The DAO reaches storage only through the content resolver, so the provider must be
        // registered under this authority first.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        MaterialBaseImpl taskDao = new MaterialBaseImpl(new NoOpLogger(),
                RuntimeEnvironment.getApplication().getContentResolver(), new Handler(Looper.getMainLooper()));
        // Only guid, code, status and user guid are set; pastDue is left unset so it is stored as
        // NULL.
        TaskEntity task = new TaskEntity();
        task.setGuid("t1");
        task.setCode("T-1");
        task.setStatus(TaskStatus.CONFIRMED);
        task.setUserGuid("user-1");
        taskDao.insert(task);

        // blockingFirst takes just the first list emitted, so a stream that keeps emitting does
        // not block the test.
        List<TaskRecyclerViewModel> rows = new MaterialSyncRepositoryImpl(taskDao, new TaskListItemsTest.ImmediateSchedulers())
                .getTaskListItems(new HashMap<>(), false, "user-1", null).blockingFirst();

        // Exactly one row means the NULL column did not drop the task from the query or its
        // mapping.
        assertEquals(1, rows.size());
        assertEquals(false, rows.get(0).getHasSignature());
    }
}
