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
    private final AppModule module;

    private final Provider<Logger> coreProvider;
    private final Provider<DelegatingLogger> delegatingLoggerProvider;
    private final Provider<UserDao> userDaoProvider;
    private final Provider<NetworkProvider> syncProvider;
    private final Provider<OfficeRepository> officeRepositoryProvider;
    private final Provider<EventBus> syncAbsProvider;
    private final Provider<AppSettings> appSettingsProvider;

    public AccountSessionFactory(AppModule definitions, Provider<Logger> coreProvider, Provider<DelegatingLogger> delegatingLoggerProvider, Provider<UserDao> userDaoProvider, Provider<NetworkProvider> syncProvider, Provider<OfficeRepository> officeRepositoryProvider, Provider<EventBus> syncAbsProvider, Provider<AppSettings> appSettingsProvider) {
        this.module = definitions;
        this.coreProvider = coreProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.userDaoProvider = userDaoProvider;
        this.syncProvider = syncProvider;
        this.officeRepositoryProvider = officeRepositoryProvider;
        this.syncAbsProvider = syncAbsProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    public static AccountSessionFactory create(AppModule definitions, Provider<Logger> coreProvider, Provider<DelegatingLogger> delegatingLoggerProvider, Provider<UserDao> userDaoProvider, Provider<NetworkProvider> syncProvider, Provider<OfficeRepository> officeRepositoryProvider, Provider<EventBus> syncAbsProvider, Provider<AppSettings> appSettingsProvider) {
        return new AccountSessionFactory(definitions, coreProvider, delegatingLoggerProvider, userDaoProvider, syncProvider, officeRepositoryProvider, syncAbsProvider, appSettingsProvider);
    }

    /**
     * The arguments are forwarded in exactly this order, so swapping two of the same type would
     * compile silently only if their types matched. A null session from the module throws
     * NullPointerException.
     */
    public static AccountSession provideAccountSession(AppModule definitions, Logger core, DelegatingLogger delegatingLogger, UserDao userDao, NetworkProvider sync, OfficeRepository officeRepository, EventBus syncAbs, AppSettings appSettings) {
        return Preconditions.checkNotNull(definitions.provideAccountSession(core, delegatingLogger, userDao, sync, officeRepository, syncAbs, appSettings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountSession get() {
        // Calls all seven providers on every get(), so each dependency may be created here if its
        // provider is unscoped. Any exception from one provider aborts the whole call before the
        // module runs.
        return provideAccountSession(module, coreProvider.get(), delegatingLoggerProvider.get(), userDaoProvider.get(), syncProvider.get(), officeRepositoryProvider.get(), syncAbsProvider.get(), appSettingsProvider.get());
    }

}
