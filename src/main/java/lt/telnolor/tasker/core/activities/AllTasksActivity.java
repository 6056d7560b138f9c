/*
 * Phone-style list screen that supplies its two widgets and its menu resources to
 * FilterableTaskListActivity, which runs the loaders and the filter selection. Taps are turned
 * into task guids read from the list's cursor. A shortcut intent, at launch or as a new intent,
 * opens the current task found through the injected MaterialBase.
 */
package lt.telnolor.tasker.core.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import app.task.repository.MaterialBase;

import javax.inject.Inject;

import lt.telnolor.tasker.core.android.ShortcutHelper;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.widgets.AllTasksWidget;
import lt.telnolor.tasker.core.widgets.FilterWidget;
import lt.telnolor.tasker.demo.R;

/**
 * Task list of the older screens: the filters on one side and the tasks of the selected filter
 * on the other. A tap opens the task through TaskOpener; the current-task shortcut opens the task
 * in progress straight away.
 */
public class AllTasksActivity extends FilterableTaskListActivity implements AllTasksWidget.OnTaskClickListener {

    @Inject
    MaterialBase taskDao;

    private AllTasksWidget listWidget;
    private FilterWidget filterWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so taskDao and the inherited fields are set before
        // any base-class setup in onCreate.
        AppComponentFactory.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_tasks);

        listWidget = (AllTasksWidget) findViewById(R.id.all_tasks_widget);
        filterWidget = (FilterWidget) findViewById(R.id.filter_widget);
        listWidget.setOnTaskClickListener(this);

        // Only on a fresh start: after a recreation such as a rotation, the shortcut intent is
        // still attached, and the current task would otherwise be opened a second time.
        if (savedInstanceState == null) {
            openCurrentTaskIfAsked(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With setIntent, getIntent returns the new intent from now on; without it, a later
        // recreation would still see the old one.
        setIntent(intent);
        openCurrentTaskIfAsked(intent);
    }

    private void openCurrentTaskIfAsked(Intent intent) {
        if (intent != null && ShortcutHelper.ACTION_CURRENT_TASK.equals(intent.getAction())) {
            // When there is no current task, the result is null and the shortcut just shows the
            // list.
            TaskEntity current = taskDao.findCurrentTask();
            if (current != null) {
                new TaskOpener(this).openTask(current.getGuid());
            }
        }
    }

    @Override
    protected AllTasksWidget getListWidget() {
        return listWidget;
    }

    @Override
    protected FilterWidget getFilterWidget() {
        return filterWidget;
    }

    @Override
    protected int getDefaultMenuRes() {
        return R.menu.menu_all_tasks_phone;
    }

    /**
     * FilterableTaskListActivity picks this resource on tablets, so the tablet menu goes here.
     */
    @Override
    protected int getSearchMenuRes() {
        return R.menu.menu_all_tasks_tablet;
    }

    @Override
    public void onTaskClick(int viewId, int position) {
        Cursor cursor = listWidget.getMasterAdapter().getCursor();
        // moveToPosition returns false for a position the cursor does not have, so the tap is
        // ignored; getColumnIndexOrThrow throws if the cursor has no guid column.
        if (cursor != null && cursor.moveToPosition(position)) {
            new TaskOpener(this).openTask(cursor.getString(cursor.getColumnIndexOrThrow("guid")));
        }
    }

    /**
     * Long presses do nothing on this screen.
     */
    @Override
    public void onTaskLongClick(long position) {
    }
}
