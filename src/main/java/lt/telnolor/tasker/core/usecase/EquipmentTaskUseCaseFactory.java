/*
 * Produces EquipmentTaskUseCase objects from five stored providers. get resolves every provider
 * and passes the values to provideInstance, which alone calls the constructor. One provider yields
 * the EntitySyncPublisher, so each get also triggers that provider; when it is backed by
 * EntitySyncPublisherFactory, every use case receives its own new publisher. Nothing here is
 * cached.
 */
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
    /**
     * First argument, the material sync repository.
     */
    private final Provider<MaterialSyncRepository> materialSyncRepositoryProvider;

    /**
     * Holds the MaterialTabRepository despite its general name; it goes second, before the
     * MaterialRepository.
     */
    private final Provider<MaterialTabRepository> repositoryProvider;

    /**
     * Third argument, the MaterialRepository, not to be confused with the tab repository before
     * it.
     */
    private final Provider<MaterialRepository> materialRepositoryProvider;

    /**
     * Despite its name this field is a Provider; calling get on it yields the SchedulerProvider
     * passed fourth.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Resolved on every get, so a use case shares a publisher with another only if this provider
     * returns the same object twice.
     */
    private final Provider<EntitySyncPublisher> entitySyncPublisherProvider;

    public EquipmentTaskUseCaseFactory(
            Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
            Provider<MaterialTabRepository> repositoryProvider,
            Provider<MaterialRepository> materialRepositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<EntitySyncPublisher> entitySyncPublisherProvider) {
        // Stores the providers without resolving any of them.
        this.materialSyncRepositoryProvider = materialSyncRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.materialRepositoryProvider = materialRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.entitySyncPublisherProvider = entitySyncPublisherProvider;
    }

    /**
     * Same parameter order as the constructor, which it calls directly.
     */
    public static EquipmentTaskUseCaseFactory create(
            Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
            Provider<MaterialTabRepository> repositoryProvider,
            Provider<MaterialRepository> materialRepositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<EntitySyncPublisher> entitySyncPublisherProvider) {
        return new EquipmentTaskUseCaseFactory(
                materialSyncRepositoryProvider,
                repositoryProvider,
                materialRepositoryProvider,
                schedulerProvider,
                entitySyncPublisherProvider);
    }

    /**
     * Order: sync repository, tab repository, material repository, schedulers, publisher. Swapping
     * providers of like types would still compile only when the types differ, so the order is
     * checked by type alone.
     */
    public static EquipmentTaskUseCase provideInstance(
            MaterialSyncRepository materialSyncRepository,
            MaterialTabRepository repository,
            MaterialRepository materialRepository,
            SchedulerProvider settings,
            EntitySyncPublisher entitySyncPublisher) {
        // The SchedulerProvider arrives under the parameter name settings and is passed fourth, as
        // in the constructor.
        return new EquipmentTaskUseCase(materialSyncRepository, repository, materialRepository, settings, entitySyncPublisher);
    }

    /**
     * Creates a new instance each time, pulling a fresh value from every provider.
     */
    @Override
    public EquipmentTaskUseCase get() {
        // Each provider is called once, top to bottom; a failure in any of them stops the build
        // before the constructor runs.
        return provideInstance(
                materialSyncRepositoryProvider.get(),
                repositoryProvider.get(),
                materialRepositoryProvider.get(),
                schedulerProvider.get(),
                entitySyncPublisherProvider.get());
    }
}
