/*
 * Converts the data-layer ObjectCustomFieldDao into the repository-layer ObjectCustomFieldDao for
 * injection. The constructor and create only store the module and storeProvider. get() then
 * resolves storeProvider and passes the dao to the static provideObjectCustomFieldRepository. That
 * method calls RepositoryModule.provideObjectCustomFieldRepository and rejects a null result
 * before it can reach an injection site.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Dagger factory that builds the repository-layer ObjectCustomFieldDao by passing the data-layer
 * ObjectCustomFieldDao from storeProvider to the module.
 */
public final class ObjectCustomFieldRepositoryFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.repository.ObjectCustomFieldDao> {
  private final RepositoryModule module;

  /**
   * Supplies the data-layer dao. Whether each call yields a fresh instance depends on how that
   * binding is scoped elsewhere.
   */
  private final javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectCustomFieldDao>
      storeProvider;

  public ObjectCustomFieldRepositoryFactory(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectCustomFieldDao> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  /**
   * Static creator with the same effect as the constructor. Neither calls the module, so building
   * the factory is cheap and free of side effects.
   */
  public static ObjectCustomFieldRepositoryFactory create(
      RepositoryModule module,
      javax.inject.Provider<lt.telnolor.tasker.core.dao.ObjectCustomFieldDao> storeProvider) {
    return new ObjectCustomFieldRepositoryFactory(module, storeProvider);
  }

  /**
   * Static form lets generated components call the module without a factory instance. A null
   * result from provideRepository50 throws NullPointerException here, not later at the point of
   * use.
   */
  public static lt.telnolor.tasker.core.repository.ObjectCustomFieldDao provideObjectCustomFieldRepository(
      RepositoryModule module, lt.telnolor.tasker.core.dao.ObjectCustomFieldDao store) {
    // The module method actually called is provideObjectCustomFieldRepository. Its non-null result
    // is handed back as the same reference.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideObjectCustomFieldRepository(store), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.ObjectCustomFieldDao get() {
    // No caching here, so each get() asks storeProvider again and calls the module again.
    return provideObjectCustomFieldRepository(module, storeProvider.get());
  }
}
