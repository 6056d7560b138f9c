/*
 * Turns RepositoryModule's repository provider method into a Dagger Factory for
 * EquipmentModelRepository. get() first asks the stored EquipmentModelDao provider for a DAO. It
 * then passes the DAO with the module to the static provideEquipmentModelRepository, which calls
 * the module and checks the result for null. The DAO is resolved lazily, once per get(), and this
 * class keeps no repository of its own.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.EquipmentModelDao;
import lt.telnolor.tasker.core.repository.EquipmentModelRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for EquipmentModelRepository, built by RepositoryModule from an EquipmentModelDao.
 */
public final class EquipmentModelRepositoryFactory implements Factory<EquipmentModelRepository> {
    private final RepositoryModule repositoryModule;

    /**
     * Resolved only inside get(); the provider passed in decides whether each call yields the same
     * DAO.
     */
    private final Provider<EquipmentModelDao> equipmentModelDaoProvider;

    public EquipmentModelRepositoryFactory(RepositoryModule repositoryModule,
            Provider<EquipmentModelDao> equipmentModelDaoProvider) {
        this.repositoryModule = repositoryModule;
        this.equipmentModelDaoProvider = equipmentModelDaoProvider;
    }

    @Override
    public EquipmentModelRepository get() {
        // No caching here: two get() calls mean two calls to the module's provider method and two
        // DAO lookups.
        return provideEquipmentModelRepository(repositoryModule, equipmentModelDaoProvider.get());
    }

    /**
     * Static creation path equivalent to the constructor.
     */
    public static EquipmentModelRepositoryFactory create(
            RepositoryModule repositoryModule,
            Provider<EquipmentModelDao> equipmentModelDaoProvider) {
        return new EquipmentModelRepositoryFactory(repositoryModule, equipmentModelDaoProvider);
    }

    /**
     * A null repository from the module fails here with the message below.
     */
    public static EquipmentModelRepository provideEquipmentModelRepository(RepositoryModule repositoryModule,
            EquipmentModelDao equipmentModelDao) {
        return Preconditions.checkNotNull(
                repositoryModule.provideEquipmentModelRepository(equipmentModelDao),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
