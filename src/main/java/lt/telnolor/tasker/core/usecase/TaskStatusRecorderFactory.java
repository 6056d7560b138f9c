/*
 * Creates TaskStatusRecorder objects. A logger provider and four DAO providers, for task status,
 * coordinates, user task time and task mates, are stored; get resolves each in that order and
 * passes the values through provideInstance to the constructor. Every get call yields a new
 * recorder, and provideInstance also accepts the five values directly.
 */
package lt.telnolor.tasker.core.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.repository.CoordinatesDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskStatusDao;
import lt.telnolor.tasker.core.repository.UserTaskTimeDao;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Builds TaskStatusRecorder from five DAO and logger providers; argument order must match the
 * constructor.
 */
public final class TaskStatusRecorderFactory
    implements Factory<TaskStatusRecorder> {
  /**
   * First argument, ahead of the four DAOs.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * Second argument, the TaskStatusDao.
   */
  private final Provider<TaskStatusDao> taskStatusDaoProvider;

  /**
   * Third argument, the CoordinatesDao.
   */
  private final Provider<CoordinatesDao> coordinatesDaoProvider;

  /**
   * Fourth argument, the UserTaskTimeDao.
   */
  private final Provider<UserTaskTimeDao> userTaskTimeDaoProvider;

  /**
   * Fifth and last argument, the TaskMateDao.
   */
  private final Provider<TaskMateDao> taskMateDaoProvider;

  public TaskStatusRecorderFactory(
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<TaskStatusDao> taskStatusDaoProvider,
      Provider<CoordinatesDao> coordinatesDaoProvider,
      Provider<UserTaskTimeDao> userTaskTimeDaoProvider,
      Provider<TaskMateDao> taskMateDaoProvider) {
    // Only stores the providers; nothing is resolved until get.
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.taskStatusDaoProvider = taskStatusDaoProvider;
    this.coordinatesDaoProvider = coordinatesDaoProvider;
    this.userTaskTimeDaoProvider = userTaskTimeDaoProvider;
    this.taskMateDaoProvider = taskMateDaoProvider;
  }

  /**
   * Static form of the constructor with an identical parameter order.
   */
  public static TaskStatusRecorderFactory create(
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<TaskStatusDao> taskStatusDaoProvider,
      Provider<CoordinatesDao> coordinatesDaoProvider,
      Provider<UserTaskTimeDao> userTaskTimeDaoProvider,
      Provider<TaskMateDao> taskMateDaoProvider) {
    return new TaskStatusRecorderFactory(
        delegatingLoggerProvider,
        taskStatusDaoProvider,
        coordinatesDaoProvider,
        userTaskTimeDaoProvider,
        taskMateDaoProvider);
  }

  /**
   * Argument order is the constructor's order: logger, status, coordinates, user time, mates.
   */
  public static TaskStatusRecorder provideInstance(
      DelegatingLogger delegatingLogger,
      TaskStatusDao taskStatusDao,
      CoordinatesDao coordinatesDao,
      UserTaskTimeDao userTaskTimeDao,
      TaskMateDao taskMateDao) {
    // The only constructor call, shared by get and direct callers, so the argument order is kept
    // in one place.
    return new TaskStatusRecorder(delegatingLogger, taskStatusDao, coordinatesDao, userTaskTimeDao, taskMateDao);
  }

  /**
   * New recorder on every call; no caching here.
   */
  @Override
  public TaskStatusRecorder get() {
    // Resolves the providers in argument order; if one throws, no recorder is made and later
    // providers are not called.
    return provideInstance(delegatingLoggerProvider.get(), taskStatusDaoProvider.get(), coordinatesDaoProvider.get(), userTaskTimeDaoProvider.get(), taskMateDaoProvider.get());
  }
}
