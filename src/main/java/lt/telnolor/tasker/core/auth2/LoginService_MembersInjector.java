package lt.telnolor.tasker.core.auth2;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;

/**
 * The field and provider names do not match: syncServiceProvider fills tokenProvider, apiProvider
 * fills logger, and clientProvider fills eventBus.
 */
public final class LoginService_MembersInjector implements MembersInjector<LoginService> {
    private final Provider<ApiFactory> syncServiceProvider;

    private final Provider<Logger> apiProvider;

    private final Provider<EventBus> clientProvider;

    public LoginService_MembersInjector(Provider<ApiFactory> syncServiceProvider, Provider<Logger> apiProvider, Provider<EventBus> clientProvider) {
        this.syncServiceProvider = syncServiceProvider;
        this.apiProvider = apiProvider;
        this.clientProvider = clientProvider;
    }

    public static MembersInjector<LoginService> create(Provider<ApiFactory> syncServiceProvider, Provider<Logger> apiProvider, Provider<EventBus> clientProvider) {
        return new LoginService_MembersInjector(syncServiceProvider, apiProvider, clientProvider);
    }

    public static void injectEventBus(LoginService instance, EventBus client) {
        instance.eventBus = client;
    }

    public static void injectTokenProvider(LoginService instance, ApiFactory syncService) {
        instance.tokenProvider = syncService;
    }

    public static void injectLogger(LoginService instance, Logger api) {
        instance.logger = api;
    }

    @Override
    public void injectMembers(LoginService instance) {
        injectTokenProvider(instance, syncServiceProvider.get());
        injectLogger(instance, apiProvider.get());
        injectEventBus(instance, clientProvider.get());
    }
}
