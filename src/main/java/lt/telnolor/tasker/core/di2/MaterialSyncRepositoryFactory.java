/*
 * Creates a MaterialSyncRepository by passing a MaterialBase and a SchedulerProvider to
 * RepositoryModule.provideMaterialSyncRepository. get() takes one value from each provider and
 * calls the static proxyProvideMaterialSyncRepository, which makes the module call and rejects a
 * null return. No result is stored, so each get() means a new module call unless something outside
 * this class caches it.
 */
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
    /**
     * Supplies the MaterialBase argument each time get() runs.
     */
    private final Provider<MaterialBase> materialBaseProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public MaterialSyncRepositoryFactory(RepositoryModule module, Provider<MaterialBase> materialBaseProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        this.module = module;
        this.materialBaseProvider = materialBaseProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    /**
     * A plain alternative to the constructor with the same three arguments; nothing is validated.
     */
    public static MaterialSyncRepositoryFactory create(RepositoryModule module, Provider<MaterialBase> materialBaseProvider, Provider<SchedulerProvider> schedulerProviderProvider){
        return new MaterialSyncRepositoryFactory(module, materialBaseProvider, schedulerProviderProvider);
    }

    /**
     * Throws a NullPointerException if the module returns null, because the provider method is not
     * declared nullable.
     */
    public static MaterialSyncRepository proxyProvideMaterialSyncRepository(RepositoryModule instance, MaterialBase materialBase, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideMaterialSyncRepository(materialBase, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MaterialSyncRepository get()
    {
        // Both providers are queried on each call, materialBase first and then the scheduler provider.
        return proxyProvideMaterialSyncRepository(this.module, this.materialBaseProvider.get(), this.schedulerProviderProvider.get());
    }
}
