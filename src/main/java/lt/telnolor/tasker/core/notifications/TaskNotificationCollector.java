/*
 * Turns batches of server tasks into pending notification entries and hands them out on demand.
 * processServerTasks keeps tasks with INACTIVE status and drops those whose guids come back from
 * the notification history lookup. It splits the rest into tasks of another user and tasks of the
 * current or no user, queuing entries for each. drainNotifications collapses the own-task entries
 * into one summary entry, saving a NotificationEntity record for it, and passes the other-user
 * entries through unchanged. The injected fields are filled in the constructor before any other
 * call.
 */
package lt.telnolor.tasker.core.notifications;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.dao.NotificationDao;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

public class TaskNotificationCollector {
    /**
     * Set by the injector run in the constructor; all four are used by processServerTasks or the
     * summary builder.
     */
    @Inject
    Logger logger;

    @Inject
    MaterialBase notificationHistory;

    @Inject
    NotificationDao database;

    @Inject
    AccountSession authSession;

    private final String logTag = TaskNotificationCollector.class.getSimpleName();
    private ArrayList<NotificationData> pendingNotifications = new ArrayList<>();
    private List<NotificationData> pendingMateNotifications = new ArrayList<>();
    private Context context;

    public TaskNotificationCollector(Context context) {
        AppComponentFactory.getComponent(context).inject(this);
        this.context = context;
    }

    /**
     * Keeps only tasks whose status equals INACTIVE and drops every other status.
     */
    private List<ServerTaskEntity> filterInactive(List<ServerTaskEntity> tasks) {
        List<ServerTaskEntity> result = new ArrayList<>();
        for (ServerTaskEntity t : tasks) {
            if (t.getStatus().equals(TaskStatus.INACTIVE)) {
                result.add(t);
            }
        }
        return result;
    }

    private static List<NotificationData> buildMateNotifications(Context context, List<ServerTaskEntity> tasks) {
        List<NotificationData> result = new ArrayList<>();
        for (ServerTaskEntity t : tasks) {
            String title = context.getString(R.string.lbl_notification_task_mate);
            // Urgent only when the priority is exactly 1; a null priority or any other value, such
            // as 2, gives false.
            boolean isUrgent =
                    t.getTaskTypePriority() != null &&
                            t.getTaskTypePriority() == 1;
            String description = t.getTitle();
            result.add(new NotificationData(title, description, isUrgent, NotificationIntents.buildTaskMateIntent(context, t.index()), t.index()));
        }
        return result;
    }

    private static List<NotificationData> buildTaskNotifications(Context context, List<ServerTaskEntity> tasks) {
        List<NotificationData> result = new ArrayList<>();
        for (ServerTaskEntity t : tasks) {
            String title = context.getString(R.string.lbl_new_task);
            String description = t.getTitle();
            boolean isUrgent =
                    t.getTaskTypePriority() != null &&
                            t.getTaskTypePriority() == 1;
            result.add(new NotificationData(title, description, isUrgent, NotificationIntents.buildNewTaskIntent(context, t.index()), t.index()));
        }
        return result;
    }

    /**
     * processServerTasks skips any task whose guid is in the returned list.
     */
    private List<String> filterAlreadyNotified(List<ServerTaskEntity> tasks) {
        List<String> ids = collectTaskIds(tasks);
        return notificationHistory.filterExistingGuids(ids);
    }

    private List<String> collectTaskIds(List<ServerTaskEntity> pendingTasks) {
        List<String> ids = new ArrayList<>(pendingTasks.size());
        for (ServerTaskEntity t : pendingTasks) {
            ids.add(t.index());
        }
        return ids;
    }

    /**
     * Returns null when nothing is pending. One entry keeps its text and guid under the singular
     * title. More entries get the plural title, a text formatted with the count (e.g. 3 for three
     * tasks) and a null guid, so the intent and the stored record carry no task guid. The result
     * is urgent if any entry was.
     */
    private NotificationData buildNewTaskNotification() {
        if (pendingNotifications.isEmpty()) {
            return null;
        }
        NotificationData returnable = pendingNotifications.get(0);
        String title = null;
        String description = null;
        String guid = null;
        if (pendingNotifications.size() == 1) {
            title = context.getString(R.string.lbl_new_task);
            description = returnable.text;
            guid = returnable.guid;
        } else if (pendingNotifications.size() > 1) {
            title = context.getString(R.string.lbl_new_tasks);
            description = context.getString(R.string.lbl_total_tasks, pendingNotifications.size());
        }
        boolean isUrgent = false;
        for (NotificationData nd : pendingNotifications) {
            if (nd.urgent) {
                isUrgent = true;
            }
        }
        NotificationData modifiedReturnable = new NotificationData(title, description, isUrgent, NotificationIntents.buildNewTaskIntent(context, guid), guid);

        // persist the notification
        NotificationEntity entity = new NotificationEntity();
        entity.setDeleted(false);
        entity.setTaskGuid(guid);
        entity.setGuid(AppUtils.randomUuid());
        entity.setAction(NotificationType.NEW_TASK.getCode());
        database.insert(entity);
        // Clearing makes the next drain return no summary unless new tasks arrived.
        pendingNotifications.clear();
        return modifiedReturnable;
    }


    /**
     * Own-task summary first, then the other-user entries; both pending lists are empty
     * afterwards.
     */
    List<NotificationData> drainNotifications() {
        List<NotificationData> result = new ArrayList<>();

        NotificationData newTask = buildNewTaskNotification();
        if (newTask != null) {
            result.add(newTask);
        }

        // mates are not modified...
        result.addAll(pendingMateNotifications);
        pendingMateNotifications.clear();
        return result;
    }

    public void processServerTasks(List<ServerTaskEntity> serverTasks) {
        // Empty input returns before the session is checked; with no logged-in user nothing is
        // queued.
        if (serverTasks.size() == 0) {
            return;
        }

        String userId = null;
        try {
            userId = authSession.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            return;
        }

        ArrayList<ServerTaskEntity> tasks = new ArrayList<>();
        ArrayList<ServerTaskEntity> mateTasks = new ArrayList<>();

        List<ServerTaskEntity> filtered = filterInactive(serverTasks);
        if (filtered.size() == 0) {
            return;
        }

        List<String> ids = filterAlreadyNotified(filtered);

        for (ServerTaskEntity t : filtered) {
            if (!ids.contains(t.index())) {
                // A task with no user guid counts as the current user's; with user "u1", a task
                // for "u2" goes to mateTasks and one for "u1" or null goes to tasks.
                if (t.getUserGuid() != null && !userId.equals(t.getUserGuid())) {
                    mateTasks.add(t);
                } else {
                    tasks.add(t);
                }
            }
        }
        logger.debug(logTag, "ids: " + ids.toString());


        List<NotificationData> mateNotifications = buildMateNotifications(context, mateTasks);
        List<NotificationData> taskNotifications = buildTaskNotifications(context, tasks);
        // Entries accumulate across calls until drainNotifications takes them.
        pendingNotifications.addAll(taskNotifications);
        pendingMateNotifications.addAll(mateNotifications);
        logger.debug(logTag, "taskNotifications.size(); " + taskNotifications.size());
        logger.debug(logTag, "mateNotifications.size(); " + mateNotifications.size());
    }
}
