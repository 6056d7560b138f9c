/*
 * Drives a task create and edit screen. When the view attaches, it passes the session owner to the
 * view. It then uses the selected task's creator, its listed users and its status to pick which
 * cancel, loading, save-error and progress calls the view receives. saveTask either builds a new
 * TaskEntity or loads the existing one, fills it from the view and the session, inserts or updates
 * it in the repository, hands it to TaskSaver and logs the outcome. Methods that read the guid or
 * form values depend on an attached view; getSelectedTask and saveTask return early without one.
 */
package lt.telnolor.tasker.core.history;

import com.google.common.base.Strings;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.mvp.view.TaskScreenPresenter;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.SignatureUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import org.jetbrains.annotations.Nullable;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.temporal.ChronoUnit;

@Deprecated
public class TaskEditPresenter extends BasePresenter<TaskScreenPresenter> {
    private static final String TAG = "g";
    private final SettingsSingleton settings;
    private final MaterialBase taskRepository;
    private final TaskTypeDao taskTypeDao;
    private final AccountSession accountSession;
    private final UserDao userDao;

    private final TaskLogger taskLogger;

    private final ClientConfiguration clientConfiguration;

    private final TaskSaver taskSaver;

    private final DelegatingLogger logHelper;

    @Inject
    public TaskEditPresenter(DelegatingLogger logHelper, TaskLogger taskLogger, SettingsSingleton settings, MaterialBase taskRepository, TaskTypeDao taskTypeDao, AccountSession accountSession, ClientConfiguration clientConfiguration, TaskSaver taskSaver, UserDao userDao) {
        this.logHelper = logHelper;
        this.settings = settings;
        this.accountSession = accountSession;
        this.taskRepository = taskRepository;
        this.taskTypeDao = taskTypeDao;
        this.taskLogger = taskLogger;
        this.clientConfiguration = clientConfiguration;
        this.taskSaver = taskSaver;
        this.userDao = userDao;
    }

    /**
     * Only a completed status triggers hideProgress; any other status leaves the view unchanged.
     */
    private void updateStatusView(TaskEntity task) {
        TaskStatus part = task.getStatus();
        if (part.isCompleted()) {
            getView().hideProgress();
        }

    }


    /**
     * Checks run in a fixed order and the first match returns: the current owner listed on the
     * task, then a missing creator, then a creator other than the owner, each making the same
     * three view calls. Only when the owner created the task is the stopped-status check reached.
     */
    private void refreshView() {
        OwnerEntity owner;
        TaskEntity task = getSelectedTask();
        if (task == null) {
            return;
        }
        // owner is not checked for null here because onViewAttached, the caller, has already
        // returned when the session owner is null.
        owner = accountSession.getOwnerEntity();
        getView().showTitle(task.getCode());
        String ownerGuid = owner.getUser().index();

        final String createdByUserId = task.getCreatedByGuid();
        // A missing creator is reported here but still handled below, after the listed-user check.
        if (createdByUserId == null) {
            CrashReporter.sendMessage("createdBy is null");
        }

        final String objectGuid = task.getGuid();
        // Tasks without a guid skip the listed-user lookup and go straight to the creator checks.
        if (objectGuid != null) {
            final boolean taskListedForCurrentUser = isOwnedBy(objectGuid, ownerGuid);
            if (taskListedForCurrentUser) {
                getView().onCancelClicked();
                getView().showLoading();
                getView().showSaveError();
                getView().hideProgress();
                return;
            }
        }

        if (createdByUserId == null) {
            getView().onCancelClicked();
            getView().showLoading();
            getView().showSaveError();
            updateStatusView(task);
            return;
        }

        // Example: creator u1 and owner u2 take this branch; if both are u1 the method goes on to
        // the stopped check.
        if (!createdByUserId.equals(ownerGuid)) {
            getView().onCancelClicked();
            getView().showLoading();
            getView().showSaveError();
            updateStatusView(task);
            return;
        }

        if (task.getStatus().isStopped()) {
            getView().onCancelClicked();
        }

        updateStatusView(task);
    }

    /**
     * Returns null when no view is attached, when the view has no guid, or when the repository has
     * no task with that guid.
     */
    @Nullable
    private TaskEntity getSelectedTask() {
        if (getView() == null) {
            return null;
        }
        String objectGuid = getView().getGuid();
        if (objectGuid == null) {
            return null;
        }
        TaskEntity taskEntity = taskRepository.getByGuid(objectGuid);
        if (taskEntity == null) {
            return null;
        }
        return taskEntity;
    }

    /**
     * True when userId appears among the user guids the DAO returns for the task; only membership
     * is tested, so duplicates do not matter.
     */
    private boolean isOwnedBy(String taskGuid, String userId) {
        return userDao.getUserGuids(taskGuid).contains(userId);
    }

    private void logTaskCreated(String guid) {
        taskLogger.logTaskMessage(guid, "task created");
    }

    private void logTaskStart(TaskEntity task) {
        taskLogger.logTaskEntry(task, "Starting task");
        taskLogger.logTaskEntry(task, "last start time send to " + task.getLastStartTime());
    }

    /**
     * No owner means the view is left untouched and refreshView is not called.
     */
    @Override
    protected void onViewAttached() {
        OwnerEntity owner = accountSession.getOwnerEntity();
        if (owner == null) {
            return;
        }
        getView().setOwner(owner);

        refreshView();
    }

    public String getTypeName(String taskTypeGuid) {
        return taskRepository.getTaskTypeName(taskTypeGuid);
    }

    /**
     * Allowed parallel work short-circuits the check, so no user lookup happens; otherwise the
     * repository decides for the current user, and a missing login yields false.
     */
    public boolean canStart() {
        try {
            return clientConfiguration.isParallelWorkAllowed() || taskRepository.isStartAllowed(accountSession.getUserIdOrThrow());
        } catch (NoUserLoggedInException e) {
            return false;
        }
    }

    public TaskTypeEntity getTaskType() {
        return taskTypeDao.getByGuid(getView().getTaskTypeGuid());
    }

    /**
     * A missing selected task counts as not completed.
     */
    public boolean isCompleted() {
        ServerTaskEntity taskEntity = getSelectedTask();
        if (taskEntity == null) {
            return false;
        }

        return taskEntity.getStatus().isCompleted();
    }

    /**
     * Returns true when the logged-in user is not among the task's listed users; with no login it
     * hides the content and returns false instead.
     */
    public boolean hasUserChanged() {
        String userId;
        try {
            userId = accountSession.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            logHelper.debug(TAG, "no user");
            getView().hideContent();
            return false;
        }

        final String objectGuid = getView().getGuid();
        final boolean taskListedForCurrentUser = isOwnedBy(objectGuid, userId);
        return !taskListedForCurrentUser;
    }

    /**
     * Works on oldEntityGuid's task, or creates one when it is null or empty; start moves the task
     * into progress. Returns early, saving nothing, without a view or a logged-in user.
     */
    public void saveTask(@Nullable final String oldEntityGuid, boolean start) {
        if (getView() == null) {
            return;
        }

        final String userId;
        try {
            userId = accountSession.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            logHelper.debug(TAG, "no user");
            getView().hideContent();
            return;
        }

        final boolean creating;
        // The session owner's user is used to build the task code generated below.
        final UserEntity assignedUser = accountSession.getOwnerEntity().getUser();

        TaskEntity taskEntity;
        OffsetDateTime localDateTime = OffsetDateTime.now();

        // Taken once so the start time, the positivity check and the duration log all use the same
        // instant.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        Preconditions.checkPositive(currentTimeMillis, "possible something bad with Device JVM, returned negative on Calendar.getInstance().getTimeInMillis()");

        // without a guid a new task is created
        if (Strings.isNullOrEmpty(oldEntityGuid)) {
            taskEntity = new TaskEntity();
            taskEntity.setCreated(OffsetDateTime.now());
            taskEntity.setCreatedByGuid(userId);
            taskEntity.setFetched(true);
            taskEntity.setGuid(AppUtils.randomUuid());
            // Uses the task type guid currently held by the view.
            TaskTypeEntity taskType = getTaskType();
            // Require codes are copied only when the task type sets them, otherwise the new entity
            // keeps its own values.
            if (taskType.getRequireObjectCode() != null) {
                taskEntity.setRequireObjectCode(taskType.getRequireObjectCode());
            }

            if (taskType.getRequireSignatureCode() != null) {
                taskEntity.setRequireSignatureCode(taskType.getRequireSignatureCode());
            }
            creating = true;
        } else {
            creating = false;
            // Existing tasks must be in the repository; the check carries the guid in its message.
            taskEntity = taskRepository.getByGuid(oldEntityGuid);
            Preconditions.checkNotNull(taskEntity, "task not returned from database by guid: " + oldEntityGuid);
        }

        // Starting always sets IN_PROGRESS and the start time, but time is only filled while
        // empty, so the first start is kept.
        if (start) {
            taskEntity.setStatus(TaskStatus.IN_PROGRESS);
            taskEntity.setLastStartTime(currentTimeMillis);
            if (taskEntity.getTime() == null) {
                taskEntity.setTime(localDateTime);
            }
        } else {
            // Saving without start sets a status only for new tasks, so an existing task keeps its
            // current status; pastDue is cleared either way.
            if (creating) {
                taskEntity.setStatus(clientConfiguration.isConfirmStatusUsed() ? TaskStatus.CONFIRMED : TaskStatus.INACTIVE);
            }
            taskEntity.setPastDue(false);
        }
        // Each save is marked unsynced and stamped with the update time and the current VAT
        // setting.
        taskEntity.setSynced(false);

        taskEntity.setUpdated(localDateTime);
        taskEntity.setVat(settings.getVat());

        taskEntity.setUserGuid(userId);
        // Missing form dates default to now and one hour later; saved at 10:00 with neither
        // picked, the planned window is 10:00 to 11:00.
        OffsetDateTime startDate = getView().getStartDate();
        taskEntity.setPlannedTime(startDate == null ? OffsetDateTime.now() : startDate);
        OffsetDateTime endDate = getView().getEndDate();
        taskEntity.setPlannedEndTime(endDate == null ? OffsetDateTime.now().plus(1, ChronoUnit.HOURS) : endDate);





        // A code is generated only when missing, so later saves keep the existing one.
        if (taskEntity.getCode() == null) {
            taskEntity.setCode(SignatureUtils.buildSignatureFileName(assignedUser, localDateTime));
        }
        // View getters feed fields with different names: the view title becomes the client guid,
        // getTaskGuid the object guid, the note the title and the owner name the description.
        taskEntity.setClientGuid(getView().getTitle());
        taskEntity.setObjectGuid(getView().getTaskGuid());
        taskEntity.setTaskTypeGuid(getView().getTaskTypeGuid());
        taskEntity.setTaskTypeGuid(getView().getTaskTypeGuid());
        taskEntity.setTitle(getView().getNote());
        taskEntity.setDescription(getView().getOwnerName());

        // The data-created or data-modified mark follows whether this save built the entity.
        if (creating) {
            taskEntity.setDataCreated();
        } else {
            taskEntity.setDataModified();
        }

        if (creating) {
            // The entity returned by insert replaces the local one, so the view, TaskSaver and the
            // logs below all use what the repository returned.
            taskEntity = taskRepository.insert(taskEntity);
            getView().showTask(taskEntity);
        } else {
            taskRepository.update(taskEntity);
        }


        // TaskSaver runs after the repository write for both new and existing tasks.
        taskSaver.save(taskEntity);
        long stopCurrentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Elapsed time spans from the first timestamp through TaskSaver; timestamps 1000 and 1250
        // log time passed: 250 ms.
        logHelper.debug(TAG, "onDateSelected: timeStarted: " + new Date(currentTimeMillis) + " | timeEnded: " + new Date(stopCurrentTimeMillis) + " | time passed: " + (stopCurrentTimeMillis - currentTimeMillis) + " ms");

        if (start) {
            logTaskStart(taskEntity);
        }
        if (creating) {
            logTaskCreated(taskEntity.index());
        }

        // A start passes the task's index to setTaskName; a plain save ends with onSaveClicked.
        if (start) {
            getView().setTaskName(taskEntity.index());
        } else {
            getView().onSaveClicked();
        }
    }
}
