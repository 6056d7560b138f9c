/*
 * Turns an ObjectHistorySource into an ObjectHistoryDao through
 * RepositoryModule.provideHistoryRepository. get() takes one source from the stored provider and
 * passes it to the static provideHistoryRepository, where the module is called and a null result
 * is rejected. That static method can also be called with a source already in hand, bypassing the
 * provider.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Dagger factory for ObjectHistoryDao built from an ObjectHistorySource by
 * RepositoryModule.provideHistoryRepository.
 */
public final class HistoryRepositoryFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.repository.ObjectHistoryDao> {
  private final RepositoryModule module;

  /**
   * Queried once per get(); an exception it throws escapes before the module is reached.
   */
  private final javax.inject.Provider<lt.telnolor.tasker.core.sync2.history.ObjectHistorySource>
      objectHistorySourceProvider;

  public HistoryRepositoryFactory(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.sync2.history.ObjectHistorySource> objectHistorySourceProvider) {
    this.module = module;
    this.objectHistorySourceProvider = objectHistorySourceProvider;
  }

  public static HistoryRepositoryFactory create(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.sync2.history.ObjectHistorySource> objectHistorySourceProvider) {
    return new HistoryRepositoryFactory(module, objectHistorySourceProvider);
  }

  /**
   * A null from provideHistoryRepository throws NullPointerException rather than being injected.
   */
  public static lt.telnolor.tasker.core.repository.ObjectHistoryDao provideHistoryRepository(
      RepositoryModule module,
      lt.telnolor.tasker.core.sync2.history.ObjectHistorySource objectHistorySource) {
    // checkNotNull returns its first argument unchanged when it is not null, so callers receive
    // the module's own object.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideHistoryRepository(objectHistorySource),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.ObjectHistoryDao get() {
    // Fetches a fresh source from objectHistorySourceProvider on every call, unless the component scopes it.
    return provideHistoryRepository(module, objectHistorySourceProvider.get());
  }
}
