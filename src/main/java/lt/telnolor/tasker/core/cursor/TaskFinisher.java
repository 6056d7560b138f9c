/*
 * Closes out one task on a TaskScreen: finishTask and stopTask both load the entity from the
 * screen's task observable, set the given status and a fresh updated time, stamp the current user
 * as owner and mark it unsynced, then hand it to the screen and persist, reopen and sync it.
 * finishTask also records the end time and logs the task; stopTask stores a stop message instead.
 */
package lt.telnolor.tasker.core.cursor;

import androidx.annotation.NonNull;

import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.domain.screen.TaskScreen;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class TaskFinisher {

  private final String tag = TaskFinisher.class.getSimpleName();

  private final TaskScreen taskGuidHolder;
  private final String taskGuid;
  private final DelegatingLogger logger;

  public TaskFinisher(TaskScreen taskGuidHolder, String taskGuid, DelegatingLogger logger) {

    Preconditions.checkNotNull(taskGuid);
    this.taskGuidHolder = taskGuidHolder;
    this.taskGuid = taskGuid;
    this.logger = logger;
  }

  /**
   * Fails through Preconditions when the guid matches no task, so callers never receive a null
   * entity.
   */
  @NonNull private TaskEntity loadTask() {
    TaskEntity task = taskGuidHolder.getTaskObservable().getByGuid(taskGuid);
    Preconditions.checkNotNull(task);
    return task;
  }

  /**
   * Owner becomes the screen's current user's index(); setSynced(false) flags the entity as
   * changed locally.
   */
  private void stampOwner(TaskEntity task) {
    task.setUserGuid(taskGuidHolder.getCurrentUser().index());
    task.setDataModified();
    task.setSynced(false);
  }

  private void saveTask(TaskEntity task) {
    taskGuidHolder.getTaskObservable().update(task);
    taskGuidHolder.openTask(taskGuid);
    taskGuidHolder.sync();
  }

  public void finishTask(TaskStatus taskStatus) {

    TaskEntity task = loadTask();
    task.setStatus(taskStatus);

    // now() uses the device's default offset, and the same instant becomes both ended and updated.
    OffsetDateTime endedDate = org.threeten.bp.OffsetDateTime.now();
    DateTimeFormatter formatter = DateTimeFormats.isoDateTimeFormatter();
    logger.info(tag, "endedDate: " + formatter.format(endedDate));
    task.setEnded(endedDate);
    task.setUpdated(endedDate);
    stampOwner(task);

    taskGuidHolder.saveTask(task);
    saveTask(task);

    AppUtils.logUnfinishedTask(task, "finishTask: ");
  }

  public void stopTask(TaskStatus taskStatus, String stopStatusMessage) {

    TaskEntity task = loadTask();
    task.setStatus(taskStatus);

    OffsetDateTime endedDate = org.threeten.bp.OffsetDateTime.now();
    task.setUpdated(endedDate);

    task.setStopStatusMessage(stopStatusMessage);
    stampOwner(task);

    taskGuidHolder.saveTask(task);
    saveTask(task);
  }
}
