/*
 * Produces the repository-layer ObjectCustomValueDao by giving a data-layer ObjectCustomValueDao
 * to RepositoryModule.provideObjectCustomValueRepository. Construction only keeps the module and
 * daoProvider. get() resolves daoProvider and routes through the static
 * provideObjectCustomValueRepository, which holds the single module call and its null check.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Dagger factory wrapping the data-layer ObjectCustomValueDao into the repository-layer
 * ObjectCustomValueDao via provideRepository51.
 */
public final class ObjectCustomValueRepositoryFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.repository.ObjectCustomValueDao> {
  private final RepositoryModule module;

  /**
   * Fully qualified because the produced type shares the simple name ObjectCustomValueDao with
   * this data-layer dao.
   */
  private final javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectCustomValueDao> daoProvider;

  public ObjectCustomValueRepositoryFactory(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectCustomValueDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  /**
   * Equivalent to the constructor. No dependency is touched until get() runs.
   */
  public static ObjectCustomValueRepositoryFactory create(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectCustomValueDao> daoProvider) {
    return new ObjectCustomValueRepositoryFactory(module, daoProvider);
  }

  /**
   * The parameter dao is the data-layer dao. A null from the module throws
   * NullPointerException instead of being injected.
   */
  public static lt.telnolor.tasker.core.repository.ObjectCustomValueDao provideObjectCustomValueRepository(
      RepositoryModule module,
      lt.telnolor.tasker.core.dao.ObjectCustomValueDao dao) {
    // Calls RepositoryModule.provideObjectCustomValueRepository and passes its non-null result
    // through unchanged.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideObjectCustomValueRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.ObjectCustomValueDao get() {
    // Resolves daoProvider on every call, with no caching here.
    return provideObjectCustomValueRepository(module, daoProvider.get());
  }
}
