package lt.telnolor.tasker.core.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.material.repository.MaterialRepository;
import app.material.repository.MaterialSyncRepository;
import app.material.repository.MaterialTabRepository;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds EquipmentTaskUseCase. It depends on EntitySyncPublisher, which
 * EntitySyncPublisherFactory supplies.
 */
public final class EquipmentTaskUseCaseFactory implements Factory<EquipmentTaskUseCase> {
    private final Provider<MaterialSyncRepository> clientProvider;

    private final Provider<MaterialTabRepository> repositoryProvider;

    private final Provider<MaterialRepository> cacheProvider;

    private final Provider<SchedulerProvider> settingsProvider;

    private final Provider<EntitySyncPublisher> profileProvider;

    public EquipmentTaskUseCaseFactory(
            Provider<MaterialSyncRepository> clientProvider,
            Provider<MaterialTabRepository> repositoryProvider,
            Provider<MaterialRepository> cacheProvider,
            Provider<SchedulerProvider> settingsProvider,
            Provider<EntitySyncPublisher> profileProvider) {
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.profileProvider = profileProvider;
    }

    public static EquipmentTaskUseCaseFactory create(
            Provider<MaterialSyncRepository> clientProvider,
            Provider<MaterialTabRepository> repositoryProvider,
            Provider<MaterialRepository> cacheProvider,
            Provider<SchedulerProvider> settingsProvider,
            Provider<EntitySyncPublisher> profileProvider) {
        return new EquipmentTaskUseCaseFactory(
                clientProvider,
                repositoryProvider,
                cacheProvider,
                settingsProvider,
                profileProvider);
    }

    /**
     * Order: sync repository, tab repository, material repository, schedulers, publisher. Swapping
     * providers of like types would still compile only when the types differ, so the order is
     * checked by type alone.
     */
    public static EquipmentTaskUseCase provideInstance(
            MaterialSyncRepository client,
            MaterialTabRepository repository,
            MaterialRepository cache,
            SchedulerProvider settings,
            EntitySyncPublisher profile) {
        return new EquipmentTaskUseCase(client, repository, cache, settings, profile);
    }

    /**
     * Creates a new instance each time, pulling a fresh value from every provider.
     */
    @Override
    public EquipmentTaskUseCase get() {
        return provideInstance(
                clientProvider.get(),
                repositoryProvider.get(),
                cacheProvider.get(),
                settingsProvider.get(),
                profileProvider.get());
    }
}
