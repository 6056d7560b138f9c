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
    private final Provider<MaterialSyncRepository> clientProvider;

    private final Provider<ObjectDao> taskStoreProvider;

    private final Provider<SchedulerProvider> settingsProvider;

    public WarrantyUseCaseFactory(
            Provider<MaterialSyncRepository> clientProvider,
            Provider<ObjectDao> taskStoreProvider,
            Provider<SchedulerProvider> settingsProvider) {
        this.clientProvider = clientProvider;
        this.taskStoreProvider = taskStoreProvider;
        this.settingsProvider = settingsProvider;
    }

    public static WarrantyUseCaseFactory create(
            Provider<MaterialSyncRepository> clientProvider,
            Provider<ObjectDao> taskStoreProvider,
            Provider<SchedulerProvider> settingsProvider) {
        return new WarrantyUseCaseFactory(clientProvider, taskStoreProvider, settingsProvider);
    }

    /**
     * Order passed is client, DAO, schedulers, matching the constructor.
     */
    public static WarrantyUseCase provideInstance(
            MaterialSyncRepository client, ObjectDao taskStore, SchedulerProvider settings) {
        return new WarrantyUseCase(client, taskStore, settings);
    }

    /**
     * Each call makes a new use case.
     */
    @Override
    public WarrantyUseCase get() {
        return provideInstance(clientProvider.get(), taskStoreProvider.get(), settingsProvider.get());
    }
}
