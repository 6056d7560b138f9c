/*
 * Shows a swipe-to-refresh list of unassigned tasks fed by UnassignedTaskCursorLoader through the
 * LoaderManager. onCreate injects syncRepository, wires row clicks and pull-to-refresh, then
 * starts the loader. onLoadFinished hands the cursor to the list widget and stops the refresh
 * indicator. A tapped row is rebuilt into an UnassignedTaskEntity from the cursor and opened in
 * the detail screen for a result: a cancelled detail triggers a reload, and an OK result closes
 * this list. Loader callbacks for other ids are passed to the base class.
 */
package lt.telnolor.tasker.core.unassigned.list;

import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.activities.BaseActivity;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.UnassignedTaskEntity;
import lt.telnolor.tasker.core.unassigned.detail.UnassignedTaskActivity;
import lt.telnolor.tasker.core.utils.ViewUtils;
import lt.telnolor.tasker.core.widgets.AllTasksWidget;
import lt.telnolor.tasker.demo.R;

@Deprecated
public class UnassignedTaskListActivity extends BaseActivity {
    private static final int REQUEST_TASK_DETAIL = 5;

    private static final int TASKS_LOADER_ID = 6151684;
    @Inject
    EventBus syncRepository;

    /**
     * The loader uses this same array as the MatrixCursor columns and as the mapper's row order,
     * so reordering it changes both together.
     */
    static final String[] TASK_COLUMNS = new String[]{
            "guid", "guid", "title", "taskTypePriority", "client", "object", "plannedTime",
            "description", "taskColor"
    };


    private AllTasksWidget                listWidget;
    private SwipeRefreshLayout refreshLayout;


    /**
     * Moves the adapter's shared cursor to the row and builds the entity from it; position must be
     * within the cursor's rows.
     */
    private UnassignedTaskEntity getTaskAt(AllTasksWidget listWidget, int position) {
        Cursor cursor = listWidget.getMasterAdapter().getCursor();
        cursor.moveToPosition(position);
        return new UnassignedTaskEntity(cursor);

    }

    // Flips the refreshing state twice, leaving it as it was.
    private void toggleRefreshing() {
        refreshLayout.setRefreshing(!refreshLayout.isRefreshing());
        refreshLayout.setRefreshing(!refreshLayout.isRefreshing());
    }


    private void openTask(int position) {
        UnassignedTaskEntity unassignedTaskData = getTaskAt(listWidget, position);
        Intent intent = new Intent(this, UnassignedTaskActivity.class);
        intent.putExtra("UnassignedTaskActivity.args.task", unassignedTaskData);
        startActivityForResult(intent, REQUEST_TASK_DETAIL);
    }

    private void reloadTasks() {
        // restartLoader drops the current loader and creates a new one, which starts a new network
        // job; swipe-to-refresh and a cancelled detail screen both use it.
        getLoaderManager().restartLoader(TASKS_LOADER_ID, null, this);
    }

    private void startLoading() {
        showRefreshing();

        // initLoader reuses a loader that already exists under this id, so a recreated activity
        // gets the existing result instead of a new request.
        getLoaderManager().initLoader(TASKS_LOADER_ID, null, this);
    }

    private void showRefreshing() {
        refreshLayout.setRefreshing(true);
        // The indicator is set on at once, and toggleRefreshing runs once the layout pass is done.
        ViewUtils.runOnLayout(refreshLayout, this::toggleRefreshing);
    }

    private Loader<Cursor> createTaskLoader() {
        return new UnassignedTaskCursorLoader(this, syncRepository);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);

        // The id check keeps loaders managed by the base class from touching this list.
        if (loader.getId() == TASKS_LOADER_ID) {
            listWidget.updateCursor(data, "");
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_TASK_DETAIL) {
            // Only RESULT_CANCELED and RESULT_OK are handled; any other result code leaves the
            // list as it is.
            if (resultCode == RESULT_CANCELED) {
                reloadTasks();
            }

            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before startLoading, because createTaskLoader passes syncRepository
        // to a constructor that checks it with checkNotNull.
        AppComponentFactory.getComponent(this).inject(this);

        setContentView(R.layout.activity_unassigned_tasks_list);

        refreshLayout = findViewById(R.id.swipe_container);
        listWidget = findViewById(R.id.unassigned_tasks_list_widget);

        listWidget.setOnTaskClickListener(new AllTasksWidget.OnTaskClickListener() {
            @Override
            public void onTaskLongClick(long taskId) {

            }

            @Override
            public void onTaskClick(int taskId, int position) {
                // Only the position is used to look up the row; the taskId argument is ignored.
                openTask(position);
            }
        });
        refreshLayout.setOnRefreshListener(this::reloadTasks);
        startLoading();

        View mockup = findViewById(R.id.actionbar_mockup);
        if (mockup != null) {
            mockup.setVisibility(View.GONE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        if (id == TASKS_LOADER_ID) {
            return createTaskLoader();
        }
        return super.onCreateLoader(id, bundle);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        super.onLoaderReset(loader);

        if (loader.getId() == TASKS_LOADER_ID) {
            // Passing a null cursor clears the list when the loader's data is released.
            listWidget.updateCursor(null, "");
        }
    }
}
