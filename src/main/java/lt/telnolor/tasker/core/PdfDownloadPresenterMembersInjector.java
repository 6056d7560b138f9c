/*
 * Writes three dependencies into an existing PdfDownloadPresenter: a Storage, an EventBus and a
 * MaterialBase, each taken from a provider kept since create. The static setters assign
 * package-visible fields directly.
 */
package lt.telnolor.tasker.core;

import app.task.repository.MaterialBase;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;

/**
 * Holds only providers; nothing is resolved until injectMembers runs.
 */
public final class PdfDownloadPresenterMembersInjector implements MembersInjector<PdfDownloadPresenter> {
    private final Provider<Storage> storageProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Yields the MaterialBase that ends up in the presenter's downloadService field.
     */
    private final Provider<MaterialBase> taskRepositoryProvider;

    public PdfDownloadPresenterMembersInjector(Provider<Storage> storageProvider, Provider<EventBus> eventBusProvider, Provider<MaterialBase> taskRepositoryProvider) {
	    this.storageProvider = storageProvider;
	    this.eventBusProvider = eventBusProvider;
	    this.taskRepositoryProvider = taskRepositoryProvider;
    }

    public static MembersInjector<PdfDownloadPresenter> create(Provider<Storage> storageProvider,
                                                               Provider<EventBus> eventBusProvider,
                                                               Provider<MaterialBase> taskRepositoryProvider) {
        return new PdfDownloadPresenterMembersInjector(
            storageProvider,
            eventBusProvider,
            taskRepositoryProvider
        );
    }

    /**
     * These static setters let generated component code inject one field at a time.
     */
    public static void injectEventBus(PdfDownloadPresenter instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * The Storage goes into the field named repository.
     */
    public static void injectRepository(PdfDownloadPresenter instance, Storage repository) {
        instance.repository = repository;
    }

    /**
     * The MaterialBase goes into the field named downloadService.
     */
    public static void injectDownloadService(PdfDownloadPresenter instance, MaterialBase taskRepository) {
        instance.downloadService = taskRepository;
    }

    /**
     * Each call resolves fresh values from the providers and overwrites all three fields.
     */
    @Override
    public void injectMembers(PdfDownloadPresenter instance) {
        // Storage is written first, then the event bus, then the MaterialBase; if a provider
        // fails, the fields written before it stay set.
        injectRepository(instance, storageProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectDownloadService(instance, taskRepositoryProvider.get());
    }
}
