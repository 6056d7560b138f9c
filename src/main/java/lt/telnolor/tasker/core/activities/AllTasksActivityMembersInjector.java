/*
 * Sets the one field that AllTasksActivity adds to the fields BaseActivity receives by injection.
 */
package lt.telnolor.tasker.core.activities;

import app.task.repository.MaterialBase;

/**
 * Static field writer for the task list screen's own member, called by the component after the
 * BaseActivity members. It writes the field directly, so the field stays package-visible.
 */
public final class AllTasksActivityMembersInjector {
  private AllTasksActivityMembersInjector() {
  }

  public static void injectTaskDao(AllTasksActivity instance, MaterialBase taskStore) {
    // The activity later uses this MaterialBase to look up the current task for the shortcut.
    instance.taskDao = taskStore;
  }
}
