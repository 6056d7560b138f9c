package lt.telnolor.tasker.core.ui.task_content.tabs.places;

import javax.inject.Provider;

import app.material.repository.MaterialSyncRepository;

import dagger.internal.Factory;

import lt.telnolor.tasker.core.auth2.AccountSession;

import lt.telnolor.tasker.core.repository.PlaceRecordDao;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Builds a new PlacesPresenter on every get(). Nothing is cached here, so sharing depends on the
 * provider scope in the graph.
 */
public final class PlacesPresenterFactory implements Factory<PlacesPresenter> {
    private final Provider<SchedulerProvider> coreProvider;

    private final Provider<DelegatingLogger> utilsProvider;

    private final Provider<MaterialSyncRepository> syncProvider;

    private final Provider<PlaceRecordDao> dataProvider;

    private final Provider<AccountSession> authProvider;

    public PlacesPresenterFactory(Provider<SchedulerProvider> coreProvider, Provider<DelegatingLogger> utilsProvider, Provider<MaterialSyncRepository> syncProvider, Provider<PlaceRecordDao> dataProvider, Provider<AccountSession> authProvider) {
		this.coreProvider = coreProvider;
		this.utilsProvider = utilsProvider;
		this.syncProvider = syncProvider;
		this.dataProvider = dataProvider;
		this.authProvider = authProvider;
    }

    public static PlacesPresenterFactory create(Provider<SchedulerProvider> coreProvider, Provider<DelegatingLogger> utilsProvider, Provider<MaterialSyncRepository> syncProvider, Provider<PlaceRecordDao> dataProvider, Provider<AccountSession> authProvider) {
      return new PlacesPresenterFactory(coreProvider, utilsProvider, syncProvider, dataProvider, authProvider);
    }

    @Override
    public PlacesPresenter get() {
      // The providers are read in constructor order. The PlacesPresenter constructor takes the
      // same order, so swapping two providers of different types fails to compile, but the order
      // still has to match the declaration.
      return newInstance(coreProvider.get(), utilsProvider.get(), syncProvider.get(), dataProvider.get(), authProvider.get());
    }

    /**
     * A static entry point that lets the graph, or a test, build a presenter from ready instances
     * without providers.
     */
    public static PlacesPresenter newInstance(SchedulerProvider coreProvider, DelegatingLogger utilsProvider, MaterialSyncRepository syncProvider, PlaceRecordDao dataProvider, AccountSession authProvider) {
        return new PlacesPresenter(coreProvider, utilsProvider, syncProvider, dataProvider, authProvider);
    }
}
