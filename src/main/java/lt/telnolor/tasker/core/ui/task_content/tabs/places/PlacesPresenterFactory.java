/*
 * Supplies PlacesPresenter instances through a Dagger Factory holding five providers: a scheduler
 * provider, a DelegatingLogger, the material sync repository, the place record DAO and the account
 * session. get() resolves them in that order and passes them to newInstance, the only place the
 * PlacesPresenter constructor is called. create is a static wrapper around the factory
 * constructor.
 */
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
    /**
     * Providers are stored unresolved, so building the factory touches none of the dependencies.
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * Typed as DelegatingLogger rather than a general logger, so the graph must bind that exact
     * type.
     */
    private final Provider<DelegatingLogger> loggerProvider;

    /**
     * MaterialSyncRepository provider, third in both constructors.
     */
    private final Provider<MaterialSyncRepository> syncProvider;

    private final Provider<PlaceRecordDao> placesRepositoryProvider;

    /**
     * AccountSession provider, the last argument.
     */
    private final Provider<AccountSession> accountantProvider;

    public PlacesPresenterFactory(Provider<SchedulerProvider> schedulerProviderProvider, Provider<DelegatingLogger> loggerProvider, Provider<MaterialSyncRepository> syncProvider, Provider<PlaceRecordDao> placesRepositoryProvider, Provider<AccountSession> accountantProvider) {
		this.schedulerProviderProvider = schedulerProviderProvider;
		this.loggerProvider = loggerProvider;
		this.syncProvider = syncProvider;
		this.placesRepositoryProvider = placesRepositoryProvider;
		this.accountantProvider = accountantProvider;
    }

    /**
     * Forwards the five providers unchanged to the constructor, in the same order.
     */
    public static PlacesPresenterFactory create(Provider<SchedulerProvider> schedulerProviderProvider, Provider<DelegatingLogger> loggerProvider, Provider<MaterialSyncRepository> syncProvider, Provider<PlaceRecordDao> placesRepositoryProvider, Provider<AccountSession> accountantProvider) {
      return new PlacesPresenterFactory(schedulerProviderProvider, loggerProvider, syncProvider, placesRepositoryProvider, accountantProvider);
    }

    @Override
    public PlacesPresenter get() {
      // The providers are read in constructor order. The PlacesPresenter constructor takes the
      // same order, so swapping two providers of different types fails to compile, but the order
      // still has to match the declaration.
      return newInstance(schedulerProviderProvider.get(), loggerProvider.get(), syncProvider.get(), placesRepositoryProvider.get(), accountantProvider.get());
    }

    /**
     * A static entry point that lets the graph, or a test, build a presenter from ready instances
     * without providers.
     */
    public static PlacesPresenter newInstance(SchedulerProvider schedulerProviderProvider, DelegatingLogger loggerProvider, MaterialSyncRepository syncProvider, PlaceRecordDao placesRepositoryProvider, AccountSession accountantProvider) {
        // Values pass through as given, with no null checks, so the presenter receives exactly
        // these instances.
        return new PlacesPresenter(schedulerProviderProvider, loggerProvider, syncProvider, placesRepositoryProvider, accountantProvider);
    }
}
