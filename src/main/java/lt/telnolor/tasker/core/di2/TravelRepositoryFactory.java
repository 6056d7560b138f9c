/*
 * Wraps a data-layer TravelDao into the repository-layer TravelDao by calling
 * RepositoryModule.provideTravelRepository. Neither type is imported, so both are written with
 * full package names. get() asks storeProvider for the source and passes it through the static
 * provideTravelRepository, which rejects a null result with NullPointerException and can be called
 * directly with any TravelDao. create() mirrors the constructor.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Dagger factory converting the data-layer TravelDao into the repository-layer TravelDao through
 * provideRepository23.
 */
public final class TravelRepositoryFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.repository.TravelDao> {
  private final RepositoryModule module;

  private final javax.inject.Provider<lt.telnolor.tasker.core.dao.TravelDao> storeProvider;

  /**
   * Holds the provider unresolved until get() is called.
   */
  public TravelRepositoryFactory(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.TravelDao> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static TravelRepositoryFactory create(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.TravelDao> storeProvider) {
    return new TravelRepositoryFactory(module, storeProvider);
  }

  public static lt.telnolor.tasker.core.repository.TravelDao provideTravelRepository(
      RepositoryModule module, lt.telnolor.tasker.core.dao.TravelDao travelDao) {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideTravelRepository(travelDao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.TravelDao get() {
    // Each get() fetches a TravelDao from storeProvider and wraps it again.
    return provideTravelRepository(module, storeProvider.get());
  }
}
