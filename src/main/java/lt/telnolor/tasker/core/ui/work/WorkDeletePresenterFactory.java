package lt.telnolor.tasker.core.ui.work;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds a new WorkDeletePresenter on every get(); no instance is cached here.
 */
public final class WorkDeletePresenterFactory implements Factory<WorkDeletePresenter> {
  private final Provider<Logger> eventBus;

  private final Provider<SchedulerProvider> preferences;

  private final Provider<WorkDao> taskRepository;

  public WorkDeletePresenterFactory(
      Provider<Logger> eventBus,
      Provider<SchedulerProvider> preferences,
      Provider<WorkDao> taskRepository) {
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.taskRepository = taskRepository;
  }

  public static WorkDeletePresenterFactory create(
      Provider<Logger> eventBus,
      Provider<SchedulerProvider> preferences,
      Provider<WorkDao> taskRepository) {
    return new WorkDeletePresenterFactory(eventBus, preferences, taskRepository);
  }

  /**
   * Same construction as get() for callers that already hold the dependencies.
   */
  public static WorkDeletePresenter newInstance(
      Logger eventBus, SchedulerProvider preferences, WorkDao taskRepository) {
    return new WorkDeletePresenter(eventBus, preferences, taskRepository);
  }

  @Override
  public WorkDeletePresenter get() {
    return new WorkDeletePresenter(eventBus.get(), preferences.get(), taskRepository.get());
  }
}
