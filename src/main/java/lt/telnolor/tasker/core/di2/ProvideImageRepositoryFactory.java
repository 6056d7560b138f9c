/*
 * Wraps a data-access ImageDao into the repository-layer ImageDao through
 * RepositoryModule.provideImageRepository, fetching the input from its provider on each get().
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Two types share the simple name ImageDao. The import names the dao-package type, so the produced
 * repository type must be written fully qualified.
 */
public final class ProvideImageRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.ImageDao> {
  private final RepositoryModule module;

  private final Provider<ImageDao> daoProvider;

  public ProvideImageRepositoryFactory(RepositoryModule module,
      Provider<ImageDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static ProvideImageRepositoryFactory create(RepositoryModule module,
      Provider<ImageDao> daoProvider) {
    return new ProvideImageRepositoryFactory(module, daoProvider);
  }

  public static lt.telnolor.tasker.core.repository.ImageDao provideImageRepository(RepositoryModule instance, ImageDao dao) {
    // Here dao is the ImageDao input. A null repository from the module throws with the message
    // shown.
    return Preconditions.checkNotNull(instance.provideImageRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.ImageDao get() {
    // Each get() makes a new module call, and nothing is kept between calls.
    return provideImageRepository(module, daoProvider.get());
  }
}
