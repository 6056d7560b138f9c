package lt.telnolor.tasker.core.ui.main.task_list.header;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import app.material.repository.MaterialSyncRepository;

import lt.telnolor.tasker.core.android.AnalyticsReporter;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.location.LocationScheduler;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.nfc.NfcController;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.travel.TravelControls;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;
import lt.telnolor.tasker.core.utils.update.ApkUpdateController;

/**
 * Builds a TaskHeaderPresenter from fourteen providers. Field names do not match their types (for
 * example "analytics" holds a StringProvider), so wire by position and type, not by name.
 */
public final class TaskHeaderPresenterFactory implements Factory<TaskHeaderPresenter> {
    private final Provider<SchedulerProvider> settings;

    private final Provider<Logger> navigator;

    private final Provider<AnalyticsReporter> context;

    private final Provider<NfcController> nfc;

    private final Provider<FilterSettingsApi> preferences;

    private final Provider<ApkUpdateController> syncManager;

    private final Provider<AccountSession> authManager;

    private final Provider<MaterialSyncRepository> taskRepository;

    private final Provider<TravelControls> taskStore;

    private final Provider<RxPermissionWrapper> permissions;

    private final Provider<LocationSource> locationProvider;

    private final Provider<StringProvider> analytics;

    private final Provider<SnackBarShower> commons;

    private final Provider<LocationScheduler> geofence;

    /**
     * Providers are only stored here; none is resolved until get() runs.
     */
    public TaskHeaderPresenterFactory(Provider<SchedulerProvider> settings, Provider<Logger> navigator, Provider<AnalyticsReporter> context, Provider<NfcController> nfc, Provider<FilterSettingsApi> preferences, Provider<ApkUpdateController> syncManager, Provider<AccountSession> authManager, Provider<MaterialSyncRepository> taskRepository, Provider<TravelControls> taskStore, Provider<RxPermissionWrapper> permissions, Provider<LocationSource> locationProvider, Provider<StringProvider> analytics, Provider<SnackBarShower> commons, Provider<LocationScheduler> geofence) {
        this.settings = settings;
        this.navigator = navigator;
        this.context = context;
        this.nfc = nfc;
        this.preferences = preferences;
        this.syncManager = syncManager;
        this.authManager = authManager;
        this.taskRepository = taskRepository;
        this.taskStore = taskStore;
        this.permissions = permissions;
        this.locationProvider = locationProvider;
        this.analytics = analytics;
        this.commons = commons;
        this.geofence = geofence;
    }

    public static TaskHeaderPresenterFactory create(Provider<SchedulerProvider> settings, Provider<Logger> navigator, Provider<AnalyticsReporter> context, Provider<NfcController> nfc, Provider<FilterSettingsApi> preferences, Provider<ApkUpdateController> syncManager, Provider<AccountSession> authManager, Provider<MaterialSyncRepository> taskRepository, Provider<TravelControls> taskStore, Provider<RxPermissionWrapper> permissions, Provider<LocationSource> locationProvider, Provider<StringProvider> analytics, Provider<SnackBarShower> commons, Provider<LocationScheduler> geofence) {
        return new TaskHeaderPresenterFactory(settings, navigator, context, nfc, preferences, syncManager, authManager, taskRepository, taskStore, permissions, locationProvider, analytics, commons, geofence);
    }

    /**
     * Argument order must match the TaskHeaderPresenter constructor exactly; several parameters
     * share no type, so a reorder fails to compile, but swapping two of the same type would not.
     */
    public static TaskHeaderPresenter newInstance(SchedulerProvider settings, Logger navigator, AnalyticsReporter context, NfcController nfc, FilterSettingsApi preferences, ApkUpdateController syncManager, AccountSession authManager, MaterialSyncRepository taskRepository, TravelControls taskStore, RxPermissionWrapper permissions, LocationSource locationProvider, StringProvider analytics, SnackBarShower commons, LocationScheduler geofence) {
        return new TaskHeaderPresenter(settings, navigator, context, nfc, preferences, syncManager, authManager, taskRepository, taskStore, permissions, locationProvider, analytics, commons, geofence);
    }

    /**
     * Each call resolves all fourteen providers and returns a new presenter; scoping, if any,
     * comes from the providers themselves.
     */
    @Override
    public TaskHeaderPresenter get() {
        return new TaskHeaderPresenter(this.settings.get(), this.navigator.get(), this.context.get(), this.nfc.get(), this.preferences.get(), this.syncManager.get(), this.authManager.get(), this.taskRepository.get(), this.taskStore.get(), this.permissions.get(), this.locationProvider.get(), this.analytics.get(), this.commons.get(), this.geofence.get());
    }
}
