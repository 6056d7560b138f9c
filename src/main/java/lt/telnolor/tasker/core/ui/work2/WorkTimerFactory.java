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
  private final Provider<Logger> clientProvider;

  private final Provider<MaterialSyncRepository> syncProvider;

  private final Provider<WorkDao> databaseProvider;

  private final Provider<SchedulerProvider> repositoryProvider;

  public WorkTimerFactory(
      Provider<Logger> clientProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<WorkDao> databaseProvider,
      Provider<SchedulerProvider> repositoryProvider) {
    this.clientProvider = clientProvider;
    this.syncProvider = syncProvider;
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static WorkTimerFactory create(
      Provider<Logger> clientProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<WorkDao> databaseProvider,
      Provider<SchedulerProvider> repositoryProvider) {
    return new WorkTimerFactory(
        clientProvider, syncProvider, databaseProvider, repositoryProvider);
  }

  /**
   * The order runs logger, material repository, work DAO, then scheduler, matching WorkTimer's
   * constructor.
   */
  @Override
  public WorkTimer get() {
    return new WorkTimer(
        clientProvider.get(),
        syncProvider.get(),
        databaseProvider.get(),
        repositoryProvider.get());
  }

  /**
   * This has the same argument order as get, and is used where the caller already holds the
   * dependencies.
   */
  public static WorkTimer newInstance(
      Logger client, MaterialSyncRepository sync, WorkDao database, SchedulerProvider repository) {
    return new WorkTimer(client, sync, database, repository);
  }
}
