/*
 * Supplies the TaskSummaryActivity kept by a TaskSummaryActivityModule. The module is stored at
 * construction and queried again on every get(), so nothing is cached in this factory.
 */
package app.di.summary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;

public final class TaskSummaryActivityFactory implements Factory<TaskSummaryActivity> {
  private final TaskSummaryActivityModule module;

  public TaskSummaryActivityFactory(TaskSummaryActivityModule module) {
    this.module = module;
  }

  @Override
  public TaskSummaryActivity get() {
    return provideTaskSummaryActivity(module);
  }

  /**
   * A null activity raises NullPointerException here rather than reaching the injection site.
   */
  public static TaskSummaryActivity provideTaskSummaryActivity(TaskSummaryActivityModule instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskSummaryActivityFactory create(TaskSummaryActivityModule module) {
    return new TaskSummaryActivityFactory(module);
  }
}
