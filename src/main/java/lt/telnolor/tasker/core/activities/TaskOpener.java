/*
 * Opens the right screen for a task id, or explains why it can't. openTask loads the task and
 * checks its client, object and task type references in that order, showing a specific toast for
 * the first null one. If any referenced record is missing from its repository, it shows a generic
 * error toast and logs instead. Otherwise it routes by status, unless
 * TaskOwnership.isOwnedByOtherUser is true, in which case every listed status opens the plain task
 * view. Each screen it starts receives the guid under the extra key "task_id".
 */
package lt.telnolor.tasker.core.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import javax.inject.Inject;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.cursor.TaskOwnership;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.dialogs2.ConfirmDialog;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

public class TaskOpener {
    /**
     * Log tag used by showOpenError for its debug message.
     */
    public static final String TAG = "z";

    private final Activity activity;
    @Inject
    Logger logger;
    @Inject
    MaterialBase taskRepository;
    @Inject
    TaskTypeDao taskTypeRepository;
    @Inject
    ObjectDao objectRepository;
    @Inject
    ClientRepository clientRepository;
    @Inject
    ClientConfiguration taskPolicy;
    @Inject
    AccountSession authManager;

    public TaskOpener(Activity activity) {
        Preconditions.checkNotNull(activity);
        this.activity = activity;
        // Injection fills every @Inject field. openTask passes those fields to the static helpers,
        // so it relies on this having run in the constructor.
        AppComponentFactory.getComponent(activity).inject(this);
    }

    public void openTask(String guid) {
        openIfReady(activity, authManager, logger, taskRepository, objectRepository, taskTypeRepository,
                clientRepository, guid, taskPolicy);
    }

    private static void showOpenError(Activity activity, Logger logger, String guid) {
        Toast.makeText(activity, R.string.err_cannot_open_task, Toast.LENGTH_SHORT).show();
        logger.debug(TAG, "Cannot open task " + guid);
    }

    private static void openTabs(Activity activity, String guid) {
        startActivityFor(activity, guid, TabsActivity.class);
    }

    /**
     * Status routing for the current user's own tasks. INACTIVE shows the confirmation dialog when
     * the policy requires one and otherwise opens the task view. IN_PROGRESS opens the tabs.
     * STOPPED and CONFIRMED open the task view. DONE, DONE_WITH_NOTES, REOPENED and UNSIGNED open
     * the finish screen. Any other value gets the error toast. A null status throws
     * NullPointerException at the switch instead of reaching default.
     */
    private static void routeByStatus(Activity activity, Logger logger, ClientConfiguration taskPolicy, TaskStatus taskStatus,
                                      String guid) {
        switch (taskStatus) {
            case INACTIVE:
                if (taskPolicy.isConfirmationRequired()) {
                    showTaskDialog(activity, guid);
                } else {
                    openTaskView(activity, guid);
                }
                break;
            case IN_PROGRESS:
                openTabs(activity, guid);
                break;
            case STOPPED:
                openTaskView(activity, guid);
                break;
            case DONE:
            case DONE_WITH_NOTES:
            case REOPENED:
                openFinish(activity, guid);
                break;
            case UNSIGNED:
                openFinish(activity, guid);
                break;
            case CONFIRMED:
                openTaskView(activity, guid);
                break;
            default:
                showOpenError(activity, logger, guid);
                break;
        }
    }

    /**
     * The dialog gets the guid under the same "task_id" key that activities receive, and is shown
     * through the platform fragment manager.
     */
    private static void showTaskDialog(Activity activity, String guid) {
        Bundle args = new Bundle();
        args.putString("task_id", guid);
        ConfirmDialog.newInstance()
                .setExtra(args)
                .showDialog(activity.getFragmentManager());
    }

    private static void openFinish(Activity activity, String guid) {
        startActivityFor(activity, guid, FinishActivity.class);
    }

    /**
     * Used for tasks owned by another user: every known status opens the task view, so the dialog,
     * tabs and finish screens are never reached from here.
     */
    private static void routeToTask(Activity activity, Logger logger, TaskStatus taskStatus,
                                    String guid) {
        switch (taskStatus) {
            case INACTIVE:
            case IN_PROGRESS:
            case STOPPED:
            case DONE:
            case DONE_WITH_NOTES:
            case REOPENED:
            case UNSIGNED:
            case CONFIRMED:
                openTaskView(activity, guid);
                break;
            default:
                showOpenError(activity, logger, guid);
                break;
        }
    }

    private static void openTaskView(Activity activity, String guid) {
        startActivityFor(activity, guid, TaskActivity.class);
    }

    /**
     * All target screens must extend BaseActivity, and each one reads the task id from the
     * "task_id" extra.
     */
    private static void startActivityFor(Activity activity, String extraValue, Class<? extends BaseActivity> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("task_id", extraValue);
        activity.startActivity(intent);
    }

    private static void openIfReady(Activity activity, AccountSession authManager, Logger logger,
                                    MaterialBase taskRepository, ObjectDao objectRepository, TaskTypeDao taskTypeRepository,
                                    ClientRepository clientRepository, String guid, ClientConfiguration taskPolicy) {

        ServerTaskEntity task = taskRepository.getByGuid(guid);
        // A guid with no stored task is treated as a precondition failure, not as a user-facing
        // toast.
        Preconditions.checkNotNull(task, "task not found in database");

        // The three reference checks run in a fixed order (client, object, task type), and the
        // method returns at the first null. A task missing both client and object therefore shows
        // only the client message.
        String clientGuid = task.getClientGuid();
        if (clientGuid == null) {
            AppUtils.showToastResource(activity, R.string.err_task_client_not_ready);
            return;
        }

        String objectGuid = task.getObjectGuid();
        if (objectGuid == null) {
            AppUtils.showToastResource(activity, R.string.err_task_object_not_ready);
            return;
        }

        String taskTypeGuid = task.getTaskTypeGuid();
        if (taskTypeGuid == null) {
            AppUtils.showToastResource(activity, R.string.err_task_taskType_not_ready);
            return;
        }

        TaskStatus taskStatus = task.getStatus();
        // The guids are looked up as aliases in their repositories. If any one is absent, the
        // generic error is shown, whatever the task's status.
        if (!objectRepository.existsByAlias(objectGuid)
                || !taskTypeRepository.existsByAlias(taskTypeGuid)
                || !clientRepository.existsByAlias(clientGuid)) {
            showOpenError(activity, logger, guid);
            return;
        }

        // Ownership is checked before status routing, so another user's INACTIVE task never
        // triggers the confirmation dialog.
        if (TaskOwnership.isOwnedByOtherUser(authManager, activity, guid)) {
            routeToTask(activity, logger, taskStatus, guid);
            return;
        }

        routeByStatus(activity, logger, taskPolicy, taskStatus, guid);
    }
}
