package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.MaterialTypeDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies MaterialTypeRepository by delegating to RepositoryModule.provideMaterialTypeRepository
 * with a MaterialTypeDao obtained fresh from the provider.
 */
public final class TaskRepositoryFactory2 implements Factory<lt.telnolor.tasker.core.repository.MaterialTypeDao>
{
    private final RepositoryModule module;
    private final Provider<MaterialTypeDao> sourceProvider;

    public TaskRepositoryFactory2(RepositoryModule module, Provider<MaterialTypeDao> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static TaskRepositoryFactory2 create(RepositoryModule module, Provider<MaterialTypeDao> sourceProvider){
        return new TaskRepositoryFactory2(module, sourceProvider);
    }

    /**
     * Rejects a null result with a NullPointerException, since the provider method is not marked
     * nullable.
     */
    public static lt.telnolor.tasker.core.repository.MaterialTypeDao proxyProvideTaskRepository(RepositoryModule instance, MaterialTypeDao source) {
        return Preconditions.checkNotNull(instance.provideMaterialTypeRepository(source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public lt.telnolor.tasker.core.repository.MaterialTypeDao get()
    {
        // The DAO provider is queried on every get, so scoping is decided by that provider.
        return proxyProvideTaskRepository(this.module, this.sourceProvider.get());
    }
}
