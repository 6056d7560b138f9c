/*
 * Produces a repository-layer OfficeDao from a data-layer OfficeRepository; in these packages the
 * dao package holds the Repository type and the repository package holds the Dao type. The factory
 * stores the module and sourceProvider. get() resolves the provider and delegates to the static
 * provideOfficeRepository, which calls RepositoryModule.provideOfficeRepository.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.OfficeRepository;
import lt.telnolor.tasker.core.repository.OfficeDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies an OfficeDao built from an OfficeRepository via RepositoryModule.provideOfficeDao.
 */
public final class OfficeRepositoryFactory implements Factory<OfficeDao> {
  private final RepositoryModule module;

  /**
   * Supplies the data-layer OfficeRepository passed to the module.
   */
  private final Provider<OfficeRepository> sourceProvider;

  public OfficeRepositoryFactory(RepositoryModule module,
      Provider<OfficeRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static OfficeRepositoryFactory create(RepositoryModule module,
      Provider<OfficeRepository> sourceProvider) {
    return new OfficeRepositoryFactory(module, sourceProvider);
  }

  /**
   * Takes the module and repository explicitly, so callers that already hold both can skip
   * building a factory.
   */
  public static OfficeDao provideOfficeRepository(RepositoryModule instance,
      OfficeRepository source) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideOfficeRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OfficeDao get() {
    // The repository is fetched on each call.
    return provideOfficeRepository(module, sourceProvider.get());
  }
}
