/*
 * Loads unassigned tasks as a Cursor by running a network job through the event bus rather than
 * querying a provider. Each onStartLoading builds a new RemoteTasksCallback and registers it with
 * COMMAND_REGISTER. The job's result or error is posted to the handler's thread, where it becomes
 * either a MatrixCursor of mapped rows or an empty cursor plus a toast. Column order comes from
 * UnassignedTaskListActivity.TASK_COLUMNS, which both the empty cursor and the row mapper use.
 */
package lt.telnolor.tasker.core.unassigned.list;

import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

import app.sync.events.SyncEventBus;

import lt.telnolor.network.response_converter.entities.NetworkList;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.UnassignedTaskEntity;
import lt.telnolor.tasker.core.utils.ContentValuesCursorFactory;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

class UnassignedTaskCursorLoader extends Loader<Cursor> {

    /**
     * Turns each task's map into a row ordered like TASK_COLUMNS, so rows line up with the cursor
     * built by createEmptyCursor.
     */
    private final ContentValuesCursorFactory columnMapper = new ContentValuesCursorFactory(UnassignedTaskListActivity.TASK_COLUMNS);
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the loader;
     * postOnMain relies on this to call deliverResult there.
     */
    private final Handler handler = new Handler();

    private final EventBus syncRepository;

    public UnassignedTaskCursorLoader(Context context, EventBus syncRepository) {
        super(context);
        Preconditions.checkNotNull(syncRepository);
        this.syncRepository = syncRepository;
    }

    private MatrixCursor createEmptyCursor() {
        return new MatrixCursor(UnassignedTaskListActivity.TASK_COLUMNS);
    }

    /**
     * An empty list still yields a valid cursor with all columns and zero rows.
     */
    private MatrixCursor buildCursor(List<UnassignedTaskEntity> response) {
        MatrixCursor cursor = createEmptyCursor();
        for (UnassignedTaskEntity task : response) {
            cursor.addRow(columnMapper.toRow(task.getMap()));
        }
        return cursor;
    }

    private void postOnMain(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        RemoteTasksCallback job = new RemoteTasksCallback();
        // The cast gives the lambda its ItemSource<Job> type; the source returns a list holding
        // only this job, so every start, including each restartLoader, registers one fresh
        // request.
        syncRepository.post(SyncEventBus.COMMAND_REGISTER, (ItemSource<Job>) () -> Collections.singletonList(job));
    }

    // Callback ----------------------------------------------------------------------------------

    class RemoteTasksCallback extends UnassignedTasksRemoteLoader {
        /**
         * The error path still delivers an empty cursor, so the activity's onLoadFinished runs,
         * clears the list and stops the refresh indicator.
         */
        private void showLoadError() {
            UnassignedTaskCursorLoader.this.deliverResult(createEmptyCursor());
            Toast.makeText(UnassignedTaskCursorLoader.this.getContext(), R.string.err_cannot_load_unasigned, Toast.LENGTH_SHORT)
                    .show();
        }

        private void deliverTasks(NetworkList<UnassignedTaskEntity> response) {
            UnassignedTaskCursorLoader.this.deliverResult(buildCursor(response.getItems()));
        }

        @Override
        protected void handleError(Throwable throwable) {

            // Both outcomes go through postOnMain, so deliverResult and the Toast run on the
            // handler's thread whatever thread the job reports on.
            postOnMain(this::showLoadError);
        }

        @Override
        protected void handleResult(NetworkList<UnassignedTaskEntity> response) {
            postOnMain(() -> deliverTasks(response));
        }
    }
}
