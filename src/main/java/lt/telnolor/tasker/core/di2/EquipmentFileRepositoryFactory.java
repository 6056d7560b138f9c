/*
 * Adapts RepositoryModule.provideEquipmentFileRepository to Dagger's Factory. Two types share the
 * simple name EquipmentFileDao. The imported one from the dao package is the input, and the
 * repository-package one, written with its full name, is what get() returns. get() resolves the
 * input and passes it through the static method, which calls the module and rejects null.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.EquipmentFileDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for EquipmentFileRepository, built by RepositoryModule from an EquipmentFileDao that is
 * resolved on each get.
 */
public final class EquipmentFileRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.EquipmentFileDao> {
    private final RepositoryModule repositoryModule;

    /**
     * Yields the dao-package EquipmentFileDao, the same type that EquipmentFileDaoFactory
     * produces.
     */
    private final Provider<EquipmentFileDao> daoProvider;

    public EquipmentFileRepositoryFactory(RepositoryModule repositoryModule,
            Provider<EquipmentFileDao> daoProvider) {
        this.repositoryModule = repositoryModule;
        this.daoProvider = daoProvider;
    }

    @Override
    public lt.telnolor.tasker.core.repository.EquipmentFileDao get() {
        // The input is resolved on every get(), before the module is called.
        return provideEquipmentFileRepository(repositoryModule, daoProvider.get());
    }

    /**
     * Static counterpart of the constructor.
     */
    public static EquipmentFileRepositoryFactory create(
            RepositoryModule repositoryModule,
            Provider<EquipmentFileDao> daoProvider) {
        return new EquipmentFileRepositoryFactory(repositoryModule, daoProvider);
    }

    /**
     * Rejects a null repository from the module with the message below.
     */
    public static lt.telnolor.tasker.core.repository.EquipmentFileDao provideEquipmentFileRepository(RepositoryModule repositoryModule,
            EquipmentFileDao dao) {
        return Preconditions.checkNotNull(
                repositoryModule.provideEquipmentFileRepository(dao),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
