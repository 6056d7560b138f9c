/*
 * Produces HistoryPresenter objects from six providers: scheduling, logging, an event bus, the
 * material repository, the object history DAO and the account session. The constructor and create
 * store the providers, get resolves them once per call and builds a presenter, and newInstance
 * builds one from ready values. get and newInstance both call the presenter constructor
 * themselves, so its argument list is kept in two places.
 */
package lt.telnolor.tasker.core.ui.objecthistory;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.ObjectHistoryDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds a new HistoryPresenter on every get call. The factory itself caches nothing, so any sharing
 * depends on how the container scopes this binding.
 */
public final class HistoryPresenterFactory implements Factory<HistoryPresenter> {
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Yields the EventBus passed third.
   */
  private final Provider<EventBus> eventBusRx2Provider;

  /**
   * Yields a MaterialSyncRepository as the fourth argument, although the name says task
   * repository.
   */
  private final Provider<MaterialSyncRepository> taskRepositoryProvider;

  /**
   * Yields the ObjectHistoryDao passed fifth.
   */
  private final Provider<ObjectHistoryDao> objectHistoryRepositoryProvider;

  /**
   * Yields the AccountSession passed last.
   */
  private final Provider<AccountSession> accountantProvider;

  /**
   * Keeps the providers unresolved, so no dependency is created until get is called.
   */
  public HistoryPresenterFactory(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Logger> loggerProvider,
      Provider<EventBus> eventBusRx2Provider,
      Provider<MaterialSyncRepository> taskRepositoryProvider,
      Provider<ObjectHistoryDao> objectHistoryRepositoryProvider,
      Provider<AccountSession> accountantProvider) {
    // There is no null check on any provider; a null one fails only when get calls it.
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.loggerProvider = loggerProvider;
    this.eventBusRx2Provider = eventBusRx2Provider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.objectHistoryRepositoryProvider = objectHistoryRepositoryProvider;
    this.accountantProvider = accountantProvider;
  }

  public static HistoryPresenterFactory create(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Logger> loggerProvider,
      Provider<EventBus> eventBusRx2Provider,
      Provider<MaterialSyncRepository> taskRepositoryProvider,
      Provider<ObjectHistoryDao> objectHistoryRepositoryProvider,
      Provider<AccountSession> accountantProvider) {
    // Argument order matches the constructor, and create adds no checks or wrapping.
    return new HistoryPresenterFactory(
        schedulerProviderProvider,
        loggerProvider,
        eventBusRx2Provider,
        taskRepositoryProvider,
        objectHistoryRepositoryProvider,
        accountantProvider);
  }

  /**
   * The arguments must keep the order of HistoryPresenter's constructor: scheduler, logger, event
   * bus, material repository, history DAO, then session. Swapping two of them compiles only where
   * their types happen to match.
   */
  @Override
  public HistoryPresenter get() {
    // Left-to-right evaluation means the scheduler provider runs first and the session provider
    // last; an exception stops the rest, and no presenter is made.
    return new HistoryPresenter(
        schedulerProviderProvider.get(),
        loggerProvider.get(),
        eventBusRx2Provider.get(),
        taskRepositoryProvider.get(),
        objectHistoryRepositoryProvider.get(),
        accountantProvider.get());
  }

  /**
   * Builds an instance from values the caller already holds, bypassing the providers. The argument
   * order is the same as in get.
   */
  public static HistoryPresenter newInstance(
      SchedulerProvider schedulerProvider,
      Logger logger,
      EventBus eventBusRx2,
      MaterialSyncRepository taskRepository,
      ObjectHistoryDao objectHistoryRepository,
      AccountSession accountant) {
    // These values do not pass through any provider, so whatever scoping the providers apply is
    // skipped.
    return new HistoryPresenter(
        schedulerProvider, logger, eventBusRx2, taskRepository, objectHistoryRepository, accountant);
  }
}
