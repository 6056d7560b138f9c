package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for ImageRepository, built by RepositoryModule from an ImageDao provider.
 */
public final class ProvideImageRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.ImageDao> {
  private final RepositoryModule module;

  private final Provider<ImageDao> provider;

  public ProvideImageRepositoryFactory(RepositoryModule module,
      Provider<ImageDao> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideImageRepositoryFactory create(RepositoryModule module,
      Provider<ImageDao> provider) {
    return new ProvideImageRepositoryFactory(module, provider);
  }

  public static lt.telnolor.tasker.core.repository.ImageDao provideImageRepository(RepositoryModule instance, ImageDao result) {
    // Here result is the ImageDao input. A null repository from the module throws with the message
    // shown.
    return Preconditions.checkNotNull(instance.provideImageRepository(result), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.ImageDao get() {
    // The DAO provider is queried on every get(), and the module runs each time.
    return provideImageRepository(module, provider.get());
  }
}
