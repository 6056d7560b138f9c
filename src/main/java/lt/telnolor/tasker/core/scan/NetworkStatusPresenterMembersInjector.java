package lt.telnolor.tasker.core.scan;

import app.logging.Logger;
import g.g_2;
import lt.telnolor.sync_abs.core.common.EventBus;

/**
 * Injects the members of NetworkStatusPresenter
 */
public final class NetworkStatusPresenterMembersInjector implements g_2<NetworkStatusPresenter> {
    /**
     * Despite its name, this provides the EventBus.
     */
    private final l.a.c<EventBus> activityProvider;

    private final l.a.c<Logger> httpClientProvider;

    public NetworkStatusPresenterMembersInjector(l.a.c<EventBus> activityProvider,
                                                 l.a.c<Logger> httpClientProvider) {
        this.activityProvider = activityProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static g_2<NetworkStatusPresenter> create(
            l.a.c<EventBus> activityProvider, l.a.c<Logger> httpClientProvider) {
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
