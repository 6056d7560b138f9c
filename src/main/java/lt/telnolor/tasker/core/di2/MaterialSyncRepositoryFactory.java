package lt.telnolor.tasker.core.di2;

import app.task.repository.MaterialBase;
import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies MaterialSyncRepository from RepositoryModule using a MaterialBase and a
 * SchedulerProvider.
 */
public final class MaterialSyncRepositoryFactory implements Factory<MaterialSyncRepository>
{
    private final RepositoryModule module;
    private final Provider<MaterialBase> dataProvider;
    private final Provider<SchedulerProvider> configProvider;

    public MaterialSyncRepositoryFactory(RepositoryModule module, Provider<MaterialBase> dataProvider, Provider<SchedulerProvider> configProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.configProvider = configProvider;
    }

    public static MaterialSyncRepositoryFactory create(RepositoryModule module, Provider<MaterialBase> dataProvider, Provider<SchedulerProvider> configProvider){
        return new MaterialSyncRepositoryFactory(module, dataProvider, configProvider);
    }

    /**
     * Throws a NullPointerException if the module returns null, because the provider method is not
     * declared nullable.
     */
    public static MaterialSyncRepository proxyProvideMaterialSyncRepository(RepositoryModule instance, MaterialBase data, SchedulerProvider config) {
        return Preconditions.checkNotNull(instance.provideMaterialSyncRepository(data, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MaterialSyncRepository get()
    {
        // Both providers are queried on each call, data first and then the scheduler provider.
        return proxyProvideMaterialSyncRepository(this.module, this.dataProvider.get(), this.configProvider.get());
    }
}
