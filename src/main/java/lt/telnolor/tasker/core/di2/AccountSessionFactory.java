/*
 * Wires AppModule.provideAccountSession into Dagger's Factory interface. The constructor or
 * create() stores the module and seven providers. get() resolves them left to right (Logger,
 * DelegatingLogger, UserDao, NetworkProvider, OfficeRepository, EventBus, AppSettings) and passes
 * the values to the static provideAccountSession. That method forwards them to the module and
 * throws NullPointerException if the module returns null. Callers can also use the static method
 * directly with values they resolved elsewhere.
 */
package lt.telnolor.tasker.core.di2;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.OfficeRepository;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.sync2.NetworkProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

/**
 * Supplies the AccountSession through AppModule.provideAccountSession from seven collaborators:
 * logging, users, offices, network, event bus and settings.
 */
public final class AccountSessionFactory implements Factory<AccountSession> {
    /**
     * Builds the session; apart from it the factory holds only the providers below.
     */
    private final AppModule module;

    /**
     * The plain Logger and the DelegatingLogger below are separate bindings, and both are passed
     * to the module.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<DelegatingLogger> delegatingLoggerProvider;
    private final Provider<UserDao> userDaoProvider;
    private final Provider<NetworkProvider> networkProviderProvider;
    private final Provider<OfficeRepository> officeRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Resolved last in get(); if an earlier provider throws, this one is never called.
     */
    private final Provider<AppSettings> appSettingsProvider;

    /**
     * Only stores each provider without calling it, so creating the factory does not create any
     * dependency.
     */
    public AccountSessionFactory(AppModule module, Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider, Provider<UserDao> userDaoProvider, Provider<NetworkProvider> networkProviderProvider, Provider<OfficeRepository> officeRepositoryProvider, Provider<EventBus> eventBusProvider, Provider<AppSettings> appSettingsProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.userDaoProvider = userDaoProvider;
        this.networkProviderProvider = networkProviderProvider;
        this.officeRepositoryProvider = officeRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    /**
     * Same parameter list and order as the constructor.
     */
    public static AccountSessionFactory create(AppModule module, Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider, Provider<UserDao> userDaoProvider, Provider<NetworkProvider> networkProviderProvider, Provider<OfficeRepository> officeRepositoryProvider, Provider<EventBus> eventBusProvider, Provider<AppSettings> appSettingsProvider) {
        return new AccountSessionFactory(module, loggerProvider, delegatingLoggerProvider, userDaoProvider, networkProviderProvider, officeRepositoryProvider, eventBusProvider, appSettingsProvider);
    }

    /**
     * The arguments are forwarded in exactly this order, so swapping two of the same type would
     * compile silently only if their types matched. A null session from the module throws
     * NullPointerException.
     */
    public static AccountSession provideAccountSession(AppModule module, Logger logger, DelegatingLogger delegatingLogger, UserDao userDao, NetworkProvider networkProvider, OfficeRepository officeRepository, EventBus eventBus, AppSettings appSettings) {
        // Each argument keeps its position from the parameter list. The module's result is
        // returned unchanged when it is non-null.
        return Preconditions.checkNotNull(module.provideAccountSession(logger, delegatingLogger, userDao, networkProvider, officeRepository, eventBus, appSettings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountSession get() {
        // Calls all seven providers on every get(), so each dependency may be created here if its
        // provider is unscoped. Any exception from one provider aborts the whole call before the
        // module runs.
        return provideAccountSession(module, loggerProvider.get(), delegatingLoggerProvider.get(), userDaoProvider.get(), networkProviderProvider.get(), officeRepositoryProvider.get(), eventBusProvider.get(), appSettingsProvider.get());
    }

}
