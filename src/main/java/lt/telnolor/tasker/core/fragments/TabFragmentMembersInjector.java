/*
 * Dagger members injector that fills TabFragment's logger and authService fields, which are
 * package-visible so this class in the same package can assign them directly. injectMembers takes
 * a new value from each Provider on every call, logger first, then the account session; the static
 * inject methods set one field each.
 */
package lt.telnolor.tasker.core.fragments;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;

public final class TabFragmentMembersInjector implements MembersInjector<TabFragment> {

    private final Provider<Logger> loggerProvider;
    private final Provider<AccountSession> authProvider;

    public TabFragmentMembersInjector(Provider<Logger> loggerProvider, Provider<AccountSession> authServiceProvider) {
        this.loggerProvider = loggerProvider;
        this.authProvider = authServiceProvider;
    }

    public static MembersInjector<TabFragment> create(Provider<Logger> loggerProvider, Provider<AccountSession> authServiceProvider) {
        return new TabFragmentMembersInjector(loggerProvider, authServiceProvider);
    }

    public static void injectAuthService(TabFragment instance, AccountSession authService) {
        instance.authService = authService;
    }

    public static void injectLogger(TabFragment instance, Logger logger) {
        instance.logger = logger;
    }

    @Override
    public void injectMembers(TabFragment instance) {
        injectLogger(instance, loggerProvider.get());
        injectAuthService(instance, authProvider.get());
    }
}
