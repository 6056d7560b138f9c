/*
 * Fills the injected fields of a LocationDialog for Dagger. Seven providers are captured once.
 * Each injectMembers call pulls one value from every provider: six go into the BaseDialogFragment
 * fields through its static injectors, and the LocationTracker goes into the dialog's own
 * locationManager field. The providers are the only state, so repeated injection overwrites the
 * same seven fields.
 */
package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import app.task.repository.MaterialBase;

/**
 * Injects the shared base dialog fields and then the LocationTracker into a LocationDialog.
 */
public final class LocationDialogMembersInjector implements MembersInjector<LocationDialog> {
    /**
     * Supplies the EventLogger that injectAnalytics stores.
     */
    private final Provider<EventLogger> helperProvider;

    private final Provider<MaterialBase> databaseProvider;

    private final Provider<ScreenLogger> screenLoggerProvider;

    /**
     * Supplies the app.logging.Logger that injectPrefs receives.
     */
    private final Provider<app.logging.Logger> loggerProvider;

    private final Provider<DelegatingLogger> delegatingLoggerProvider;

    /**
     * Supplies the SettingsSingleton passed to injectOtherHelper.
     */
    private final Provider<SettingsSingleton> resourceProvider;

    /**
     * Supplies the tracker written into locationManager.
     */
    private final Provider<LocationTracker> locationProvider;

    /**
     * Providers are stored untouched; no instance is produced until injectMembers asks for one.
     */
    public LocationDialogMembersInjector(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> screenLoggerProvider,
            Provider<app.logging.Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> resourceProvider,
            Provider<LocationTracker> locationProvider) {
        this.helperProvider = helperProvider;
        this.databaseProvider = databaseProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.resourceProvider = resourceProvider;
        this.locationProvider = locationProvider;
    }

    public static MembersInjector<LocationDialog> create(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> screenLoggerProvider,
            Provider<app.logging.Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> resourceProvider,
            Provider<LocationTracker> locationProvider) {
        // Passes the seven providers by position. Each one has a distinct type argument, so a call
        // with arguments out of order fails to compile.
        return new LocationDialogMembersInjector(helperProvider, databaseProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, resourceProvider, locationProvider);
    }

    public static void injectLocation(LocationDialog instance, LocationTracker locationManager) {
        // A plain assignment with no null check; the dialog's locationManager field must be
        // reachable from this package.
        instance.locationManager = locationManager;
    }

    /**
     * Base fields first, then the location field, each provider's get() called once per injection.
     */
    @Override
    public void injectMembers(LocationDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, helperProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, databaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourceProvider.get());
        // Runs last, when all six base fields are already set on the instance.
        injectLocation(instance, locationProvider.get());
    }
}
