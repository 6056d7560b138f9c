/*
 * Supplies WorkTimer instances built from a logger, a MaterialSyncRepository, a WorkDao and a
 * scheduler. The constructor and create only store the four providers. get resolves them in one
 * pass and calls the WorkTimer constructor. newInstance makes the same call with instances the
 * caller already holds, so both must change if the constructor does.
 */
package lt.telnolor.tasker.core.ui.work2;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds a new WorkTimer on every get call. Unlike the presenter factories, it takes the logger
 * first and the scheduler last.
 */
public final class WorkTimerFactory implements Factory<WorkTimer> {
  private final Provider<Logger> loggerProvider;

  /**
   * Named syncProvider. It supplies the MaterialSyncRepository that is passed second.
   */
  private final Provider<MaterialSyncRepository> syncProvider;

  /**
   * Named workRepositoryProvider, but it supplies a WorkDao, passed third.
   */
  private final Provider<WorkDao> workRepositoryProvider;

  /**
   * A provider of SchedulerProvider, which is why the name doubles the word. It is passed last.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public WorkTimerFactory(
      Provider<Logger> loggerProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<WorkDao> workRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.loggerProvider = loggerProvider;
    this.syncProvider = syncProvider;
    this.workRepositoryProvider = workRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static WorkTimerFactory create(
      Provider<Logger> loggerProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<WorkDao> workRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new WorkTimerFactory(
        loggerProvider, syncProvider, workRepositoryProvider, schedulerProviderProvider);
  }

  /**
   * The order runs logger, material repository, work DAO, then scheduler, matching WorkTimer's
   * constructor.
   */
  @Override
  public WorkTimer get() {
    return new WorkTimer(
        loggerProvider.get(),
        syncProvider.get(),
        workRepositoryProvider.get(),
        schedulerProviderProvider.get());
  }

  /**
   * This has the same argument order as get, and is used where the caller already holds the
   * dependencies.
   */
  public static WorkTimer newInstance(
      Logger logger, MaterialSyncRepository sync, WorkDao workRepository, SchedulerProvider schedulerProvider) {
    // There are no null checks here. The arguments reach the WorkTimer constructor exactly as
    // given.
    return new WorkTimer(logger, sync, workRepository, schedulerProvider);
  }
}
