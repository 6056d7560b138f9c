package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.repository.TabConfigurationRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Wraps a TabConfigurationDao in a TabConfigurationRepository through RepositoryModule. No
 * instance is kept between get() calls.
 */
public final class TabConfigurationRepositoryFactory implements Factory<TabConfigurationRepository> {
    private final RepositoryModule module;
    private final Provider<TabConfigurationDao> modelProvider;

    public TabConfigurationRepositoryFactory(RepositoryModule module, Provider<TabConfigurationDao> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static TabConfigurationRepositoryFactory create(RepositoryModule module, Provider<TabConfigurationDao> modelProvider) {
        return new TabConfigurationRepositoryFactory(module, modelProvider);
    }

    /**
     * A null repository from the module fails immediately with NullPointerException.
     */
    public static TabConfigurationRepository provideTabConfigurationRepository(RepositoryModule module, TabConfigurationDao model) {
        return Preconditions.checkNotNull(module.provideTabConfigurationRepository(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TabConfigurationRepository get() {
        return provideTabConfigurationRepository(module, modelProvider.get());
    }

}
