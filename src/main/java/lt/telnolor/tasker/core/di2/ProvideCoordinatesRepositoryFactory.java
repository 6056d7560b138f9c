/*
 * Produces a repository-layer CoordinatesDao from a data-layer CoordinatesRepository through
 * RepositoryModule.provideCoordinatesRepository. Construction only stores the module and
 * sourceProvider. get() resolves the provider and routes through the static
 * provideCoordinatesRepository, which performs the module call and the null check.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.CoordinatesRepository;
import lt.telnolor.tasker.core.repository.CoordinatesDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies a CoordinatesDao built from a CoordinatesRepository via
 * RepositoryModule.provideCoordinatesDao.
 */
public final class ProvideCoordinatesRepositoryFactory implements Factory<CoordinatesDao> {
  private final RepositoryModule module;

  /**
   * Yields the data-layer CoordinatesRepository. Whether it is shared across calls depends on how
   * that binding is scoped.
   */
  private final Provider<CoordinatesRepository> sourceProvider;

  public ProvideCoordinatesRepositoryFactory(RepositoryModule module,
      Provider<CoordinatesRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Callable directly with a ready repository. It makes exactly one module call per invocation.
   */
  public static CoordinatesDao provideCoordinatesRepository(RepositoryModule instance,
      CoordinatesRepository source) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideCoordinatesRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor. Nothing is resolved until get().
   */
  public static ProvideCoordinatesRepositoryFactory create(RepositoryModule module,
      Provider<CoordinatesRepository> sourceProvider) {
    return new ProvideCoordinatesRepositoryFactory(module, sourceProvider);
  }

  @Override
  public CoordinatesDao get() {
    // The repository is fetched on each call.
    return provideCoordinatesRepository(module, sourceProvider.get());
  }
}
