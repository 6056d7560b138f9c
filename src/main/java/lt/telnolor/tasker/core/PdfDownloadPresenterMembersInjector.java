package lt.telnolor.tasker.core;

import app.task.repository.MaterialBase;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;

public final class PdfDownloadPresenterMembersInjector implements MembersInjector<PdfDownloadPresenter> {
    private final Provider<Storage> pdfRepoProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MaterialBase> downloadServiceProvider;

    public PdfDownloadPresenterMembersInjector(Provider<Storage> pdfRepoProvider, Provider<EventBus> eventBusProvider, Provider<MaterialBase> downloadServiceProvider) {
	    this.pdfRepoProvider = pdfRepoProvider;
	    this.eventBusProvider = eventBusProvider;
	    this.downloadServiceProvider = downloadServiceProvider;
    }

    public static MembersInjector<PdfDownloadPresenter> create(Provider<Storage> pdfRepoProvider,
                                                               Provider<EventBus> eventBusProvider,
                                                               Provider<MaterialBase> downloadServiceProvider) {
        return new PdfDownloadPresenterMembersInjector(
            pdfRepoProvider,
            eventBusProvider,
            downloadServiceProvider
        );
    }

    /**
     * These static setters let generated component code inject one field at a time.
     */
    public static void injectEventBus(PdfDownloadPresenter instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectRepository(PdfDownloadPresenter instance, Storage repository) {
        instance.repository = repository;
    }

    public static void injectDownloadService(PdfDownloadPresenter instance, MaterialBase service) {
        instance.downloadService = service;
    }

    /**
     * Each call resolves fresh values from the providers and overwrites all three fields.
     */
    @Override
    public void injectMembers(PdfDownloadPresenter instance) {
        injectRepository(instance, pdfRepoProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectDownloadService(instance, downloadServiceProvider.get());
    }
}
