/*
 * Adapts RepositoryModule.provideClientCustomFieldRepository to Dagger's Factory. It turns a
 * CustomFieldRepository from the dao package into a ClientCustomFieldDao from the repository
 * package. get() resolves the repository and hands it to the static method, which calls the module
 * and rejects a null result.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Dagger factory producing ClientCustomFieldDao from a CustomFieldRepository via
 * provideRepository26. Here create is declared after the static provider, unlike the other
 * factories.
 */
public final class ClientCustomFieldRepositoryFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.repository.ClientCustomFieldDao> {
  /**
   * Source of every ClientCustomFieldDao this factory returns.
   */
  private final RepositoryModule module;

  /**
   * Yields the CustomFieldRepository that the module wraps.
   */
  private final javax.inject.Provider<lt.telnolor.tasker.core.dao.CustomFieldRepository> daoProvider;

  /**
   * Stores both references without resolving the provider.
   */
  public ClientCustomFieldRepositoryFactory(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.CustomFieldRepository> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  /**
   * The parameter dao is the CustomFieldRepository. A null from the module throws
   * NullPointerException.
   */
  public static lt.telnolor.tasker.core.repository.ClientCustomFieldDao provideClientCustomFieldRepository(
      RepositoryModule module,
      lt.telnolor.tasker.core.dao.CustomFieldRepository dao) {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideClientCustomFieldRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static ClientCustomFieldRepositoryFactory create(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.CustomFieldRepository> daoProvider) {
    return new ClientCustomFieldRepositoryFactory(module, daoProvider);
  }

  @Override
  public lt.telnolor.tasker.core.repository.ClientCustomFieldDao get() {
    // Resolves daoProvider on every call, with no caching in this class.
    return provideClientCustomFieldRepository(module, daoProvider.get());
  }
}
