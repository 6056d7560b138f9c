/*
 * Fills the injected fields of LoginService from three providers. Each provider is read once per
 * injectMembers call, in the order token provider, logger, event bus. The static helpers write the
 * fields directly, which relies on those LoginService fields being visible from this package.
 * Because get() is called on every injection, each injected service receives whatever its provider
 * hands out at that moment.
 */
package lt.telnolor.tasker.core.auth2;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;

/**
 * apiFactoryProvider fills tokenProvider, loggerProvider fills logger, and eventBusProvider fills
 * eventBus.
 */
public final class LoginService_MembersInjector implements MembersInjector<LoginService> {
    private final Provider<ApiFactory> apiFactoryProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<EventBus> eventBusProvider;

    public LoginService_MembersInjector(Provider<ApiFactory> apiFactoryProvider, Provider<Logger> loggerProvider, Provider<EventBus> eventBusProvider) {
        this.apiFactoryProvider = apiFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<LoginService> create(Provider<ApiFactory> apiFactoryProvider, Provider<Logger> loggerProvider, Provider<EventBus> eventBusProvider) {
        return new LoginService_MembersInjector(apiFactoryProvider, loggerProvider, eventBusProvider);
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
        injectTokenProvider(instance, apiFactoryProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectEventBus(instance, eventBusProvider.get());
    }
}
