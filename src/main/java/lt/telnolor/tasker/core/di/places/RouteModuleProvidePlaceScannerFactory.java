/*
 * Adapts the providePlaceScanner binding of RouteModule to a Factory. The constructor or create()
 * records the module together with logger, PlaceDao, PlaceRecordDao and AuthProvider providers.
 * Each get() resolves the four values and passes them to the static providePlaceScanner(), which
 * calls the module and rejects a null PlaceScanner. The static method can be used directly by
 * callers that already hold the dependencies.
 */
package lt.telnolor.tasker.core.di.places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.repository.PlaceDao;
import lt.telnolor.tasker.core.repository.PlaceRecordDao;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner;

/**
 * Builds the PlaceScanner from RouteModule out of four dependencies. The providers are kept rather
 * than their values, so each get() fetches fresh dependencies.
 */
public final class RouteModuleProvidePlaceScannerFactory implements Factory<PlaceScanner> {
    /**
     * The module that receives the four resolved dependencies and returns the PlaceScanner; it
     * stays fixed for the factory's lifetime.
     */
    private final RouteModule module;

    /**
     * Resolved first on each get(); its value becomes the module's logger argument.
     */
    private final Provider<app.logging.Logger> loggerProvider;

    /**
     * Resolved second; the resulting PlaceDao is the module's second argument.
     */
    private final Provider<PlaceDao> placeDaoProvider;

    /**
     * Resolved third and passed on as the placeRecordDao argument.
     */
    private final Provider<PlaceRecordDao> placeRecordDaoProvider;

    /**
     * Resolved last; the AuthProvider it yields is the final argument to providePlaceScanner.
     */
    private final Provider<AuthProvider> authProviderProvider;

    /**
     * The providers are stored as given; none is resolved until get() runs, so the dependency
     * graph may still be wiring when this is constructed.
     */
    public RouteModuleProvidePlaceScannerFactory(RouteModule module,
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

    public static RouteModuleProvidePlaceScannerFactory create(RouteModule module,
            Provider<app.logging.Logger> loggerProvider,
            Provider<PlaceDao> placeDaoProvider,
            Provider<PlaceRecordDao> placeRecordDaoProvider,
            Provider<AuthProvider> authProviderProvider) {
        return new RouteModuleProvidePlaceScannerFactory(module, loggerProvider, placeDaoProvider, placeRecordDaoProvider, authProviderProvider);
    }

    /**
     * The static form lets callers pass already-resolved dependencies. A null result from the
     * module fails here with a NullPointerException.
     */
    public static PlaceScanner providePlaceScanner(RouteModule module, app.logging.Logger logger, PlaceDao placeDao, PlaceRecordDao placeRecordDao, AuthProvider authProvider) {
        // Arguments reach the module in the order logger, placeDao, placeRecordDao, authProvider,
        // and are passed without any change.
        return Preconditions.checkNotNull(module.providePlaceScanner(logger, placeDao, placeRecordDao, authProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PlaceScanner get() {
        // All four providers are resolved on every call, in argument order. Any scoping lies in
        // those providers, not in this class.
        return providePlaceScanner(module, loggerProvider.get(), placeDaoProvider.get(), placeRecordDaoProvider.get(), authProviderProvider.get());
    }
}
