/*
 * Dagger members injector for AbstractLoginActivity. It holds one Provider per injected field. In
 * injectMembers it asks each provider for a value and assigns it to the activity's package-private
 * field through the static inject helpers. The providers are supplied through the constructor or
 * create and are never replaced afterwards. In several places the field names differ from the
 * provider types, so injectMembers is the reference for which provider fills which field.
 */
package lt.telnolor.tasker.core.auth2;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public final class AbstractLoginActivity_MembersInjector implements MembersInjector<AbstractLoginActivity> {
    private final Provider<AccountSession> sessionProvider;

    private final Provider<EventLogger> eventLoggerProvider;

    private final Provider<AppSettings> userStoreProvider;

    private final Provider<DelegatingLogger> loggerProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<EventDao> eventDaoProvider;

    private final Provider<Storage> storageProvider;

    private final Provider<DataCleaner> dataCleanerProvider;

    /**
     * Only stores the providers; no provider is called until injectMembers runs.
     */
    public AbstractLoginActivity_MembersInjector(Provider<AccountSession> sessionProvider, Provider<EventLogger> eventLoggerProvider, Provider<AppSettings> userStoreProvider, Provider<DelegatingLogger> loggerProvider, Provider<EventBus> eventBusProvider, Provider<EventDao> eventDaoProvider, Provider<Storage> storageProvider, Provider<DataCleaner> dataCleanerProvider) {
        this.sessionProvider = sessionProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.userStoreProvider = userStoreProvider;
        this.loggerProvider = loggerProvider;
        this.eventBusProvider = eventBusProvider;
        this.eventDaoProvider = eventDaoProvider;
        this.storageProvider = storageProvider;
        this.dataCleanerProvider = dataCleanerProvider;
    }

    public static MembersInjector<AbstractLoginActivity> create(Provider<AccountSession> sessionProvider, Provider<EventLogger> eventLoggerProvider, Provider<AppSettings> userStoreProvider, Provider<DelegatingLogger> loggerProvider, Provider<EventBus> eventBusProvider, Provider<EventDao> eventDaoProvider, Provider<Storage> storageProvider, Provider<DataCleaner> dataCleanerProvider) {
        return new AbstractLoginActivity_MembersInjector(sessionProvider, eventLoggerProvider, userStoreProvider, loggerProvider, eventBusProvider, eventDaoProvider, storageProvider, dataCleanerProvider);
    }

    /**
     * Each static helper assigns one field directly. This works because the activity's injected
     * fields are package-private and this class shares its package.
     */
    public static void injectSession(AbstractLoginActivity instance, AccountSession session) {
        instance.session = session;
    }

    public static void injectUserStore(AbstractLoginActivity instance, AppSettings value) {
        instance.userStore = value;
    }

    public static void injectDataCleaner(AbstractLoginActivity instance, DataCleaner value) {
        instance.dataCleaner = value;
    }

    public static void injectApiClient(AbstractLoginActivity instance, EventBus apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectCrashLogger(AbstractLoginActivity instance, DelegatingLogger crashLogger) {
        instance.crashLogger = crashLogger;
    }

    public static void injectDatabaseHelper(AbstractLoginActivity instance, EventDao value) {
        instance.databaseHelper = value;
    }

    public static void injectLogger(AbstractLoginActivity instance, DelegatingLogger value) {
        instance.logger = value;
    }

    public static void injectAccountSession(AbstractLoginActivity instance, Storage value) {
        instance.accountSession = value;
    }

    public static void injectAppSettings(AbstractLoginActivity instance, EventLogger appSettings) {
        instance.appSettings = appSettings;
    }

    @Override
    public void injectMembers(AbstractLoginActivity instance) {
        injectSession(instance, sessionProvider.get());
        // eventLoggerProvider fills the field named appSettings, and storageProvider below fills
        // accountSession.
        injectAppSettings(instance, eventLoggerProvider.get());
        injectUserStore(instance, userStoreProvider.get());
        injectLogger(instance, loggerProvider.get());
        // logger and crashLogger both come from loggerProvider, each through its own get() call,
        // so whether they receive the same object depends on that provider.
        injectCrashLogger(instance, loggerProvider.get());
        injectApiClient(instance, eventBusProvider.get());
        injectDatabaseHelper(instance, eventDaoProvider.get());
        injectAccountSession(instance, storageProvider.get());
        injectDataCleaner(instance, dataCleanerProvider.get());
    }
}
