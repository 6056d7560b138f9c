/*
 * Two static setters fill BaseTaskActivity's repository and analytics fields; getTaskEntity reads
 * taskRepository on every call, and trackActivityEvent skips its log entry while analytics is
 * still null.
 */
package lt.telnolor.tasker.core.activities;

import app.task.repository.MaterialBase;

import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Static field writers for BaseTaskActivity; screens call them after ActivityMembersInjector.
 */
public final class BaseTaskActivityMembersInjector {
  private BaseTaskActivityMembersInjector() {
  }

  public static void injectTaskRepository(BaseTaskActivity instance, MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectAnalytics(BaseTaskActivity instance, TaskLogger analytics) {
    instance.analytics = analytics;
  }
}
