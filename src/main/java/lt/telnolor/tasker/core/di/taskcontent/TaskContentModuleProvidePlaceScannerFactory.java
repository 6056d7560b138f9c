/*
 * Turns TaskContentModule.providePlaceScanner into a Factory for PlaceScanner. The constructor or
 * create() stores the module and four providers. get() resolves a logger, a PlaceDao, a
 * PlaceRecordDao and an AuthProvider and hands them to the static providePlaceScanner, which calls
 * the module and rejects a null result. The factory keeps no state besides these final references.
 */
package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.repository.PlaceDao;
import lt.telnolor.tasker.core.repository.PlaceRecordDao;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner;

/**
 * Builds the PlaceScanner from TaskContentModule out of four dependencies. The providers are kept
 * rather than their values, so each get() fetches fresh dependencies.
 */
public final class TaskContentModuleProvidePlaceScannerFactory implements Factory<PlaceScanner> {
    /**
     * Module whose providePlaceScanner builds each PlaceScanner; held by reference only.
     */
    private final TaskContentModule module;

    /**
     * The type is written fully qualified as app.logging.Logger; this provider yields the first
     * argument forwarded to the module.
     */
    private final Provider<app.logging.Logger> loggerProvider;

    private final Provider<PlaceDao> placeDaoProvider;

    private final Provider<PlaceRecordDao> placeRecordDaoProvider;

    /**
     * Resolved last in get(), after the three other providers.
     */
    private final Provider<AuthProvider> authProviderProvider;

    /**
     * The providers are stored as given; none is resolved until get() runs, so construction is
     * possible before the dependencies exist.
     */
    public TaskContentModuleProvidePlaceScannerFactory(TaskContentModule module,
            Provider<app.logging.Logger> loggerProvider,
            Provider<PlaceDao> placeDaoProvider,
            Provider<PlaceRecordDao> placeRecordDaoProvider,
            Provider<AuthProvider> authProviderProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.placeDaoProvider = placeDaoProvider;
        this.placeRecordDaoProvider = placeRecordDaoProvider;
        this.authProviderProvider = authProviderProvider;
    }

    /**
     * Takes the same arguments in the same order as the constructor. A null provider is stored as
     * is and only fails, with NullPointerException, when get() dereferences it.
     */
    public static TaskContentModuleProvidePlaceScannerFactory create(TaskContentModule module,
            Provider<app.logging.Logger> loggerProvider,
            Provider<PlaceDao> placeDaoProvider,
            Provider<PlaceRecordDao> placeRecordDaoProvider,
            Provider<AuthProvider> authProviderProvider) {
        return new TaskContentModuleProvidePlaceScannerFactory(module, loggerProvider, placeDaoProvider, placeRecordDaoProvider, authProviderProvider);
    }

    /**
     * The static form lets callers pass already-resolved dependencies. A null result from
     * providePlaceScanner() fails here with a NullPointerException.
     */
    public static PlaceScanner providePlaceScanner(TaskContentModule module, app.logging.Logger logger,
            PlaceDao placeDao, PlaceRecordDao placeRecordDao, AuthProvider authProvider) {
        // Arguments reach the module as logger, placeDao, placeRecordDao, authProvider. The two
        // DAO parameters have different types, so mixing them up would not compile.
        return Preconditions.checkNotNull(module.providePlaceScanner(logger, placeDao, placeRecordDao, authProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PlaceScanner get() {
        // All four providers are resolved on every call, in argument order. Any scoping lies in
        // those providers, not in this class.
        return providePlaceScanner(module, loggerProvider.get(), placeDaoProvider.get(), placeRecordDaoProvider.get(), authProviderProvider.get());
    }
}
