/*
 * Builds the imported repository-layer ObjectDao from the core.dao ObjectDao by calling
 * RepositoryModule.provideObjectRepository. The constructor and create just store the module and
 * sourceProvider. get() resolves the provider and passes its dao to the static
 * provideObjectRepository, which performs the module call and the null check.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies the data.repository ObjectDao, built from the data.dao ObjectDao of the same simple
 * name. Both are fully qualified to keep the two types apart.
 */
public final class ObjectRepositoryFactory implements Factory<ObjectDao> {
  private final RepositoryModule module;

  /**
   * Spelled out in full because the bare name ObjectDao here means the imported repository-layer
   * type.
   */
  private final Provider<lt.telnolor.tasker.core.dao.ObjectDao> sourceProvider;

  public ObjectRepositoryFactory(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao.ObjectDao> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ObjectRepositoryFactory create(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao.ObjectDao> sourceProvider) {
    return new ObjectRepositoryFactory(module, sourceProvider);
  }

  /**
   * The source parameter is the core.dao ObjectDao. The return value is the repository-layer
   * ObjectDao.
   */
  public static ObjectDao provideObjectRepository(RepositoryModule instance,
      lt.telnolor.tasker.core.dao.ObjectDao source) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideObjectRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No result is cached, so each call runs the module again.
   */
  @Override
  public ObjectDao get() {
    // The source DAO is fetched on each call.
    return provideObjectRepository(module, sourceProvider.get());
  }
}
