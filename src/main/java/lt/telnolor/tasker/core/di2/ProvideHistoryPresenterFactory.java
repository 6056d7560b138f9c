package lt.telnolor.tasker.core.di2;

/**
 * Dagger factory for HistoryPresenter built by TaskSyncModule.provideHistoryPresenter. The provider field
 * names do not match their types: syncProvider yields EventBus and settingsProvider yields
 * ObjectDao.
 */
public final class ProvideHistoryPresenterFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.history.HistoryPresenter> {
  private final TaskSyncModule module;

  private final javax.inject.Provider<app.logging.Logger> executorProvider;

  private final javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> syncProvider;

  private final javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectDao> settingsProvider;

  public ProvideHistoryPresenterFactory(TaskSyncModule module,
                             javax.inject.Provider<app.logging.Logger> executorProvider,
                             javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> syncProvider,
                             javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectDao> settingsProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.syncProvider = syncProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvideHistoryPresenterFactory create(TaskSyncModule module,
                                           javax.inject.Provider<app.logging.Logger> executorProvider,
                                           javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> syncProvider,
                                           javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectDao> settingsProvider) {
    return new ProvideHistoryPresenterFactory(module, executorProvider, syncProvider, settingsProvider);
  }

  /**
   * The static entry point keeps the argument order of provideHistoryPresenter(logger, eventBus,
   * objectDao). A null result throws NullPointerException with the message below.
   */
  public static lt.telnolor.tasker.core.history.HistoryPresenter provideHistoryPresenter(TaskSyncModule module,
                                                                    app.logging.Logger executor, lt.telnolor.sync_abs.job.events.EventBus eventBus,
                                                                    lt.telnolor.tasker.core.dao.ObjectDao objectDao) {
    return dagger.internal.Preconditions.checkNotNull(module.provideHistoryPresenter(executor, eventBus, objectDao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.history.HistoryPresenter get() {
    // All three providers are resolved anew on each get(), so unscoped dependencies give new
    // instances every time.
    return provideHistoryPresenter(module, executorProvider.get(), syncProvider.get(), settingsProvider.get());
  }
}
