/*
 * Builds the task card from the task named by the task_id extra; a missing task logs an error and
 * closes the screen before any tab exists. The task type's tab configuration goes into a
 * TaskTabsPagerAdapter, which also gets the pager, the add button and the saved state, and the tab
 * strip forwards page changes to that adapter. Add and edit dialogs are both created by the
 * adapter and shown under one tag. refresh reapplies the adapter's validation and redraws the tab
 * strip. openGallery starts GalleryActivity for this task, opened at a chosen note.
 */
package lt.telnolor.tasker.core.activities;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.List;

import app.logging.Logger;

import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.evaluations.NewEvaluationFormDialog;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.pagers.CustomViewPager;
import lt.telnolor.tasker.core.pagers.Refreshable;
import lt.telnolor.tasker.core.pagers.TaskTabsPagerAdapter;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.widgets.PagerSlidingTabStrip;
import lt.telnolor.tasker.demo.R;

/**
 * Task card with one tab per section configured for the task type: works, materials, notes,
 * route, evaluations, places and files. The add button opens the add dialog of the shown tab.
 */
public class TabsActivity extends BaseTaskActivity implements Refreshable, View.OnClickListener {
    public static final String TAB_DIALOG_TAG = "tab_dialog";
    public static final String EXTRA_NOTE_GUID = "note_guid";

    AccountSession authManager;
    DelegatingLogger logger;
    Logger taskSyncer;
    Storage preferences;
    TabConfigurationDao tabConfigRepository;
    TaskSaver taskEndUseCase;
    TaskLogger resourceHelper;
    UserTaskTimeDao taskTimeRepository;
    WorkDao entityRepository;

    private CustomViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private Button addButton;
    private TaskTabsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before the base onCreate, as the other task screens do.
        AppComponentFactory.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);

        viewPager = (CustomViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        addButton = (Button) findViewById(R.id.add_button);
        addButton.setOnClickListener(this);

        TaskEntity task = getTaskEntity();
        // Null when the intent has no task_id or no row has that guid; returning here leaves
        // pagerAdapter null, which is why onSaveInstanceState and refresh check it.
        if (task == null) {
            logger.error(TAG, "no task for guid " + getGuid());
            finish();
            return;
        }
        // The tab list is looked up with the task's type guid, so tasks of one type share the same
        // tabs.
        List<TabConfigurationEntity> tabConfig = tabConfigRepository.findAllByOffice(task.getTaskTypeGuid());
        // The saved bundle lets the adapter restore what saveState wrote in onSaveInstanceState.
        pagerAdapter = new TaskTabsPagerAdapter(this, getFragmentManager(), this, viewPager, addButton,
                task.getGuid(), savedInstanceState, tabConfig);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // The listener goes to the adapter so it hears which tab is shown.
        tabStrip.setOnPageChangeListener(pagerAdapter);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(task.getTitle());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (pagerAdapter != null) {
            // Writes the adapter's state into the bundle that onCreate later hands back to the
            // adapter.
            pagerAdapter.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void refresh() {
        if (pagerAdapter != null) {
            // Validation runs first so the strip redraws the tabs with the updated result.
            pagerAdapter.applyValidation();
            tabStrip.refreshTabs();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_button) {
            // Null when the shown tab offers no add dialog, and then the click does nothing.
            DialogFragment dialog = pagerAdapter.createAddDialog(System.currentTimeMillis());
            if (dialog != null) {
                // Add and edit dialogs share TAB_DIALOG_TAG, so a lookup by that tag finds
                // whichever is open.
                dialog.show(getFragmentManager(), TAB_DIALOG_TAG);
            }
        }
    }

    /**
     * Opens the edit dialog of the shown tab for one of its rows.
     */
    public void showTabDialog(String guid) {
        // Null when the shown tab has no edit dialog for rows.
        DialogFragment dialog = pagerAdapter.createEditDialog(guid);
        if (dialog != null) {
            dialog.show(getFragmentManager(), TAB_DIALOG_TAG);
        }
    }

    /**
     * GalleryActivity loads this task's notes and starts at the first image of the given note;
     * without KEY_SHOW_ONLY_VISIBLE hidden notes are shown too.
     */
    public void openGallery(String guid) {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra(TASK_ID_EXTRA, getGuid());
        intent.putExtra(EXTRA_NOTE_GUID, guid);
        startActivity(intent);
    }

    /**
     * The evaluation tab, which takes the form chosen in NewEvaluationFormDialog; null when the
     * task type has no evaluation tab.
     */
    public NewEvaluationFormDialog.FormSelectedListener getEvaluationFragment() {
        int position = pagerAdapter.getTabPosition(SectionKey.KEY_EVAL);
        // A negative position means the task type has no evaluation tab.
        if (position < 0) {
            return null;
        }
        Fragment fragment = pagerAdapter.getItem(position);
        // Null also when the tab's fragment does not take a chosen form.
        return fragment instanceof NewEvaluationFormDialog.FormSelectedListener
                ? (NewEvaluationFormDialog.FormSelectedListener) fragment : null;
    }
}
