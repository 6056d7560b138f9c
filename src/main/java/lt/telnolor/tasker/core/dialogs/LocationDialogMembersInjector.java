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
    private final Provider<EventLogger> helperProvider;

    private final Provider<MaterialBase> databaseProvider;

    private final Provider<ScreenLogger> preferencesProvider;

    private final Provider<app.logging.Logger> networkProvider;

    private final Provider<DelegatingLogger> storageProvider;

    private final Provider<SettingsSingleton> resourceProvider;

    private final Provider<LocationTracker> locationProvider;

    /**
     * Providers are stored untouched; no instance is produced until injectMembers asks for one.
     */
    public LocationDialogMembersInjector(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> preferencesProvider,
            Provider<app.logging.Logger> networkProvider, Provider<DelegatingLogger> storageProvider,
            Provider<SettingsSingleton> resourceProvider,
            Provider<LocationTracker> locationProvider) {
        this.helperProvider = helperProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.resourceProvider = resourceProvider;
        this.locationProvider = locationProvider;
    }

    public static MembersInjector<LocationDialog> create(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> preferencesProvider,
            Provider<app.logging.Logger> networkProvider, Provider<DelegatingLogger> storageProvider,
            Provider<SettingsSingleton> resourceProvider,
            Provider<LocationTracker> locationProvider) {
        return new LocationDialogMembersInjector(helperProvider, databaseProvider, preferencesProvider, networkProvider, storageProvider, resourceProvider, locationProvider);
    }

    public static void injectLocation(LocationDialog instance, LocationTracker locationManager) {
        instance.locationManager = locationManager;
    }

    /**
     * Base fields first, then the location field, each provider's get() called once per injection.
     */
    @Override
    public void injectMembers(LocationDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, helperProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, databaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, preferencesProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, networkProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, storageProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourceProvider.get());
        injectLocation(instance, locationProvider.get());
    }
}
