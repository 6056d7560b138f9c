/*
 * Wraps a lt.telnolor.tasker.core.dao.MaterialTypeDao into the repository-package MaterialTypeDao
 * via RepositoryModule.provideMaterialTypeRepository. get() takes one source DAO from
 * sourceProvider and passes it to the static proxyProvideMaterialTypeRepository, which makes the
 * module call and the null check. Two types share the simple name MaterialTypeDao here: the
 * imported name means the dao-package input, and the repository-package result is always written
 * fully qualified.
 */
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
public final class MaterialTypeRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.MaterialTypeDao>
{
    private final RepositoryModule module;
    /**
     * Yields the dao-package MaterialTypeDao, which is the module method's input.
     */
    private final Provider<MaterialTypeDao> sourceProvider;

    public MaterialTypeRepositoryFactory(RepositoryModule module, Provider<MaterialTypeDao> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static MaterialTypeRepositoryFactory create(RepositoryModule module, Provider<MaterialTypeDao> sourceProvider){
        return new MaterialTypeRepositoryFactory(module, sourceProvider);
    }

    /**
     * Rejects a null result with a NullPointerException, since the provider method is not marked
     * nullable.
     */
    public static lt.telnolor.tasker.core.repository.MaterialTypeDao proxyProvideMaterialTypeRepository(RepositoryModule instance, MaterialTypeDao source) {
        return Preconditions.checkNotNull(instance.provideMaterialTypeRepository(source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public lt.telnolor.tasker.core.repository.MaterialTypeDao get()
    {
        // The DAO provider is queried on every get, so scoping is decided by that provider.
        return proxyProvideMaterialTypeRepository(this.module, this.sourceProvider.get());
    }
}
