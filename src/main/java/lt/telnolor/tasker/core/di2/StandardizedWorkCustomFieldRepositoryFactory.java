/*
 * Builds StandardizedWorkCustomFieldRepository objects by handing a
 * StandardizedWorkCustomFieldDao, read from a provider on each get(), to the provider method of
 * RepositoryModule. Unlike the DAO factories beside it, it depends on another binding rather than
 * on Logger, Context and Handler, so that DAO has to be resolvable first.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class StandardizedWorkCustomFieldRepositoryFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.repository.StandardizedWorkCustomFieldRepository> {
    private final RepositoryModule module;

    /**
     * The DAO type here is the one DaoModule binds in provideStandardizedWorkCustomFieldDao.
     */
    private final javax.inject.Provider<lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao> daoProvider;

    public StandardizedWorkCustomFieldRepositoryFactory(RepositoryModule module, javax.inject.Provider<lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    @Override
    public lt.telnolor.tasker.core.repository.StandardizedWorkCustomFieldRepository get() {
        return provideStandardizedWorkCustomFieldRepository(module, daoProvider.get());
    }

    public static StandardizedWorkCustomFieldRepositoryFactory create(RepositoryModule module, javax.inject.Provider<lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao> daoProvider) {
        return new StandardizedWorkCustomFieldRepositoryFactory(module, daoProvider);
    }

    /**
     * Proxies {@link RepositoryModule#provideStandardizedWorkCustomFieldRepository(StandardizedWorkCustomFieldDao)}.
     */
    public static lt.telnolor.tasker.core.repository.StandardizedWorkCustomFieldRepository provideStandardizedWorkCustomFieldRepository(RepositoryModule instance, lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao dao) {
        // A null from the module method raises NullPointerException with this message instead of
        // being injected.
        return dagger.internal.Preconditions.checkNotNull(instance.provideStandardizedWorkCustomFieldRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
