package lt.telnolor.tasker.core.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.repository.CoordinatesDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskStatusDao;
import lt.telnolor.tasker.core.repository.UserTaskTimeDao;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Builds TaskStatusRecorder from five DAO and logger providers. Field names do not describe their
 * types; argument order alone must match the constructor.
 */
public final class TaskStatusRecorderFactory
    implements Factory<TaskStatusRecorder> {
  private final Provider<DelegatingLogger> syncRepositoryProvider;

  private final Provider<TaskStatusDao> settingsProvider;

  private final Provider<CoordinatesDao> taskStoreProvider;

  private final Provider<UserTaskTimeDao> sessionProvider;

  private final Provider<TaskMateDao> clockProvider;

  public TaskStatusRecorderFactory(
      Provider<DelegatingLogger> syncRepositoryProvider,
      Provider<TaskStatusDao> settingsProvider,
      Provider<CoordinatesDao> taskStoreProvider,
      Provider<UserTaskTimeDao> sessionProvider,
      Provider<TaskMateDao> clockProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.taskStoreProvider = taskStoreProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  public static TaskStatusRecorderFactory create(
      Provider<DelegatingLogger> syncRepositoryProvider,
      Provider<TaskStatusDao> settingsProvider,
      Provider<CoordinatesDao> taskStoreProvider,
      Provider<UserTaskTimeDao> sessionProvider,
      Provider<TaskMateDao> clockProvider) {
    return new TaskStatusRecorderFactory(
        syncRepositoryProvider,
        settingsProvider,
        taskStoreProvider,
        sessionProvider,
        clockProvider);
  }

  /**
   * Argument order is the constructor's order: logger, status, coordinates, user time, mates.
   */
  public static TaskStatusRecorder provideInstance(
      DelegatingLogger syncRepository,
      TaskStatusDao settings,
      CoordinatesDao taskStore,
      UserTaskTimeDao session,
      TaskMateDao clock) {
    return new TaskStatusRecorder(syncRepository, settings, taskStore, session, clock);
  }

  /**
   * New recorder on every call; no caching here.
   */
  @Override
  public TaskStatusRecorder get() {
    return provideInstance(syncRepositoryProvider.get(), settingsProvider.get(), taskStoreProvider.get(), sessionProvider.get(), clockProvider.get());
  }
}
