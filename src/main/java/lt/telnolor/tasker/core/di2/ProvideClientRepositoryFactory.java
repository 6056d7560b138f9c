/*
 * Produces a repository-layer ClientDao from a data-layer ClientRepository via
 * RepositoryModule.provideClientRepository. The constructor and create only retain the module and
 * sourceProvider. get() resolves the provider and calls the static provideClientRepository, which
 * holds the module call and rejects null.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies a ClientDao by wrapping a ClientRepository through RepositoryModule.provideClientDao.
 */
public final class ProvideClientRepositoryFactory implements Factory<ClientDao> {
  private final RepositoryModule module;

  /**
   * Source of the data-layer ClientRepository. It is resolved once per get().
   */
  private final Provider<ClientRepository> sourceProvider;

  public ProvideClientRepositoryFactory(RepositoryModule module, Provider<ClientRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Usable without a factory instance; the caller supplies both the module and the repository.
   */
  public static ClientDao provideClientRepository(RepositoryModule instance, ClientRepository source) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideClientRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Declared after the static proxy, though the order of members does not matter; it behaves
   * exactly like the constructor.
   */
  public static ProvideClientRepositoryFactory create(RepositoryModule module,
      Provider<ClientRepository> sourceProvider) {
    return new ProvideClientRepositoryFactory(module, sourceProvider);
  }

  @Override
  public ClientDao get() {
    // The repository is fetched on each call.
    return provideClientRepository(module, sourceProvider.get());
  }
}
