/*
 * Wraps a data-layer ObjectFileDao into the repository-layer ObjectFileDao through
 * RepositoryModule.provideObjectFileRepository. The factory keeps only the module and
 * storeProvider. get() resolves the provider and hands the dao to the static method, which makes
 * the single module call and enforces a non-null result.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Dagger factory wrapping the data-layer ObjectFileDao into the repository-layer ObjectFileDao via
 * provideRepository52.
 */
public final class ObjectFileRepositoryFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.repository.ObjectFileDao> {
  private final RepositoryModule module;

  /**
   * Provides the data-layer ObjectFileDao. Its scoping decides whether calls share one instance.
   */
  private final javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectFileDao>
      storeProvider;

  public ObjectFileRepositoryFactory(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectFileDao> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static ObjectFileRepositoryFactory create(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectFileDao> storeProvider) {
    return new ObjectFileRepositoryFactory(module, storeProvider);
  }

  /**
   * Runs the module with the given dao. A null result throws NullPointerException with the message
   * below, so a broken binding fails where the object is created rather than where it is later
   * used.
   */
  public static lt.telnolor.tasker.core.repository.ObjectFileDao provideObjectFileRepository(
      RepositoryModule module, lt.telnolor.tasker.core.dao.ObjectFileDao objectFileDao) {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideObjectFileRepository(objectFileDao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.ObjectFileDao get() {
    // Each call fetches a dao from storeProvider and passes it to the module again.
    return provideObjectFileRepository(module, storeProvider.get());
  }
}
