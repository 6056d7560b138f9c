/*
 * Creates WarrantyUseCase objects. Three providers are stored, and get resolves all of them and
 * passes the values through provideInstance to the constructor, so each call yields a new use
 * case; provideInstance alone serves callers with resolved values.
 */
package lt.telnolor.tasker.core.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.material.repository.MaterialSyncRepository;

import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds WarrantyUseCase from a sync repository, an object DAO and
 * schedulers.
 */
public final class WarrantyUseCaseFactory implements Factory<WarrantyUseCase> {
    /**
     * First argument, the MaterialSyncRepository.
     */
    private final Provider<MaterialSyncRepository> materialSyncRepositoryProvider;

    /**
     * Second argument, the ObjectDao.
     */
    private final Provider<ObjectDao> objectDaoProvider;

    /**
     * A Provider despite its name; its get yields the SchedulerProvider passed third.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    public WarrantyUseCaseFactory(
            Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
            Provider<ObjectDao> objectDaoProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        // Stores the providers; none is called here.
        this.materialSyncRepositoryProvider = materialSyncRepositoryProvider;
        this.objectDaoProvider = objectDaoProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static WarrantyUseCaseFactory create(
            Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
            Provider<ObjectDao> objectDaoProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        // Same order as the constructor.
        return new WarrantyUseCaseFactory(materialSyncRepositoryProvider, objectDaoProvider, schedulerProvider);
    }

    /**
     * Order passed is materialSyncRepository, DAO, schedulers, matching the constructor.
     */
    public static WarrantyUseCase provideInstance(
            MaterialSyncRepository materialSyncRepository, ObjectDao objectDao, SchedulerProvider settings) {
        // The parameter named settings is the SchedulerProvider, passed last.
        return new WarrantyUseCase(materialSyncRepository, objectDao, settings);
    }

    /**
     * Each call makes a new use case.
     */
    @Override
    public WarrantyUseCase get() {
        // Resolves the three providers in argument order before the use case is built.
        return provideInstance(materialSyncRepositoryProvider.get(), objectDaoProvider.get(), schedulerProvider.get());
    }
}
