/*
 * Fills the two injected fields of NetworkStatusPresenter from Dagger providers. injectMembers
 * takes one value from each provider and assigns it through the static setters, which write the
 * package-private fields directly because both classes share a package.
 */
package lt.telnolor.tasker.core.scan;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.sync_abs.job.events.EventBus;

/**
 * Injects the members of NetworkStatusPresenter
 */
public final class NetworkStatusPresenterMembersInjector implements MembersInjector<NetworkStatusPresenter> {
    private final javax.inject.Provider<EventBus> eventBusProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    public NetworkStatusPresenterMembersInjector(javax.inject.Provider<EventBus> eventBusProvider,
                                                 javax.inject.Provider<Logger> loggerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static factory that does the same as calling the constructor with the same providers.
     */
    public static MembersInjector<NetworkStatusPresenter> create(
            javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<Logger> loggerProvider) {
        return new NetworkStatusPresenterMembersInjector(eventBusProvider, loggerProvider);
    }

    public static void setHttpClient(NetworkStatusPresenter instance, Logger httpClient) {
        instance.httpClient = httpClient;
    }

    public static void setEventBus(NetworkStatusPresenter instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    @Override
    public void injectMembers(NetworkStatusPresenter instance) {
        // Each call asks the providers again, so whether the instances are fresh or shared depends
        // on each provider's scope.
        setEventBus(instance, eventBusProvider.get());
        setHttpClient(instance, loggerProvider.get());
    }
}
