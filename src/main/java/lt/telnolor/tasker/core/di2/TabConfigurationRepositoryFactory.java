/*
 * Supplies a TabConfigurationRepository by giving a TabConfigurationDao from daoProvider to
 * RepositoryModule.provideTabConfigurationRepository. Nothing is cached, so each get() resolves
 * the DAO and runs the module method again.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.repository.TabConfigurationRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class TabConfigurationRepositoryFactory implements Factory<TabConfigurationRepository> {
    private final RepositoryModule module;
    /**
     * Not resolved at construction, so building the factory does not create the DAO.
     */
    private final Provider<TabConfigurationDao> daoProvider;

    public TabConfigurationRepositoryFactory(RepositoryModule module, Provider<TabConfigurationDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static TabConfigurationRepositoryFactory create(RepositoryModule module, Provider<TabConfigurationDao> daoProvider) {
        return new TabConfigurationRepositoryFactory(module, daoProvider);
    }

    public static TabConfigurationRepository provideTabConfigurationRepository(RepositoryModule module, TabConfigurationDao dao) {
        // checkNotNull returns the repository unchanged if it is non-null and otherwise throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideTabConfigurationRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TabConfigurationRepository get() {
        return provideTabConfigurationRepository(module, daoProvider.get());
    }

}
