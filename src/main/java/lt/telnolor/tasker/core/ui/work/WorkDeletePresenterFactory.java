/*
 * Supplies WorkDeletePresenter instances built from a logger, a scheduler and a WorkDao. get calls
 * the presenter constructor itself instead of going through newInstance. Both places must be
 * changed together if the constructor changes.
 */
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
  /**
   * Named logger, but it holds a provider. get calls logger.get() to obtain the Logger itself.
   */
  private final Provider<Logger> logger;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Named workRepository, but it supplies a WorkDao.
   */
  private final Provider<WorkDao> workRepository;

  public WorkDeletePresenterFactory(
      Provider<Logger> logger,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<WorkDao> workRepository) {
    this.logger = logger;
    this.schedulerProvider = schedulerProvider;
    this.workRepository = workRepository;
  }

  public static WorkDeletePresenterFactory create(
      Provider<Logger> logger,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<WorkDao> workRepository) {
    return new WorkDeletePresenterFactory(logger, schedulerProvider, workRepository);
  }

  /**
   * Same construction as get() for callers that already hold the dependencies.
   */
  public static WorkDeletePresenter newInstance(
      Logger logger, SchedulerProvider schedulerProvider, WorkDao workRepository) {
    return new WorkDeletePresenter(logger, schedulerProvider, workRepository);
  }

  @Override
  public WorkDeletePresenter get() {
    // Arguments go in the same order as newInstance: logger, scheduler, then the DAO.
    return new WorkDeletePresenter(logger.get(), schedulerProvider.get(), workRepository.get());
  }
}
