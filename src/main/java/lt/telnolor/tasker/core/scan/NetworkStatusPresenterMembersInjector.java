package lt.telnolor.tasker.core.scan;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.sync_abs.job.events.EventBus;

/**
 * Injects the members of NetworkStatusPresenter
 */
public final class NetworkStatusPresenterMembersInjector implements MembersInjector<NetworkStatusPresenter> {
    /**
     * Despite its name, this provides the EventBus.
     */
    private final javax.inject.Provider<EventBus> activityProvider;

    private final javax.inject.Provider<Logger> httpClientProvider;

    public NetworkStatusPresenterMembersInjector(javax.inject.Provider<EventBus> activityProvider,
                                                 javax.inject.Provider<Logger> httpClientProvider) {
        this.activityProvider = activityProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<NetworkStatusPresenter> create(
            javax.inject.Provider<EventBus> activityProvider, javax.inject.Provider<Logger> httpClientProvider) {
        return new NetworkStatusPresenterMembersInjector(activityProvider, httpClientProvider);
    }

    public static void setHttpClient(NetworkStatusPresenter instance, Logger httpClient) {
        instance.httpClient = httpClient;
    }

    public static void setEventBus(NetworkStatusPresenter instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    @Override
    public void injectMembers(NetworkStatusPresenter instance) {
        // Both fields are set on every call; nothing is checked for null.
        setEventBus(instance, activityProvider.get());
        setHttpClient(instance, httpClientProvider.get());
    }
}
