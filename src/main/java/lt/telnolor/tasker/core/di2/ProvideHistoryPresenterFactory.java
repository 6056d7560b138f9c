/*
 * Builds a HistoryPresenter by calling TaskSyncModule.provideHistoryPresenter with a Logger, an
 * EventBus and a core.dao ObjectDao. The constructor and create store the module and three
 * providers without resolving any of them. get() resolves each provider in turn and passes the
 * results to the static provideHistoryPresenter, which makes the module call and rejects a null
 * presenter.
 */
package lt.telnolor.tasker.core.di2;

/**
 * Dagger factory for HistoryPresenter built by TaskSyncModule.provideHistoryPresenter. The provider field
 * names follow their types: eventBusProvider yields EventBus and objectDaoProvider yields
 * ObjectDao.
 */
public final class ProvideHistoryPresenterFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.history.HistoryPresenter> {
  private final TaskSyncModule module;

  /**
   * Supplies the Logger that becomes the first module argument.
   */
  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  /**
   * Supplies the EventBus, passed second.
   */
  private final javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider;

  /**
   * Supplies the data-layer ObjectDao, passed last.
   */
  private final javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectDao> objectDaoProvider;

  /**
   * Parameter order matches the field order and the order in which get() resolves the providers.
   */
  public ProvideHistoryPresenterFactory(TaskSyncModule module,
                             javax.inject.Provider<app.logging.Logger> loggerProvider,
                             javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
                             javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectDao> objectDaoProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.eventBusProvider = eventBusProvider;
    this.objectDaoProvider = objectDaoProvider;
  }

  /**
   * Equivalent to the constructor. No presenter is built here.
   */
  public static ProvideHistoryPresenterFactory create(TaskSyncModule module,
                                           javax.inject.Provider<app.logging.Logger> loggerProvider,
                                           javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
                                           javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectDao> objectDaoProvider) {
    return new ProvideHistoryPresenterFactory(module, loggerProvider, eventBusProvider, objectDaoProvider);
  }

  /**
   * The static entry point keeps the argument order of provideHistoryPresenter(logger, eventBus,
   * objectDao). A null result throws NullPointerException with the message below.
   */
  public static lt.telnolor.tasker.core.history.HistoryPresenter provideHistoryPresenter(TaskSyncModule module,
                                                                    app.logging.Logger logger, lt.telnolor.sync_abs.job.events.EventBus eventBus,
                                                                    lt.telnolor.tasker.core.dao.ObjectDao objectDao) {
    // A non-null presenter is returned as the same reference.
    return dagger.internal.Preconditions.checkNotNull(module.provideHistoryPresenter(logger, eventBus, objectDao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.history.HistoryPresenter get() {
    // All three providers are resolved anew on each get(), so unscoped dependencies give new
    // instances every time.
    return provideHistoryPresenter(module, loggerProvider.get(), eventBusProvider.get(), objectDaoProvider.get());
  }
}
