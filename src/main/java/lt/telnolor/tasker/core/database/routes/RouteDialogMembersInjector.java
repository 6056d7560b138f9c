package lt.telnolor.tasker.core.database.routes;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.dao.RouteHistoryDao;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects RouteDialog: first the base dialog fields, then its own location, logging, route and
 * session fields.
 */
public final class RouteDialogMembersInjector implements MembersInjector<RouteDialog> {
    private final Provider<EventLogger> configProvider;
    private final Provider<MaterialBase> apiProvider;
    private final Provider<ScreenLogger> settingsProvider;
    private final Provider<Logger> serviceProvider;
    private final Provider<DelegatingLogger> routeProvider;
    private final Provider<SettingsSingleton> resourcesProvider;
    private final Provider<lt.telnolor.tasker.core.location.LocationTracker> locationProvider;
    private final Provider<TaskLogger> helperProvider;
    private final Provider<RouteHistoryDao> repositoryProvider;
    private final Provider<ObjectDao> settingsRepositoryProvider;
    private final Provider<AccountSession> authProvider;

    /**
     * The eleven providers are stored in the same order as create passes them.
     */
    public RouteDialogMembersInjector(Provider<EventLogger> configProvider,
            Provider<MaterialBase> apiProvider, Provider<ScreenLogger> settingsProvider, Provider<Logger> serviceProvider, Provider<DelegatingLogger> routeProvider, Provider<SettingsSingleton> resourcesProvider, Provider<LocationTracker> locationProvider, Provider<TaskLogger> helperProvider,Provider<RouteHistoryDao> repositoryProvider, Provider<ObjectDao> settingsRepositoryProvider, Provider<AccountSession> authProvider) {
        this.configProvider = configProvider;
        this.apiProvider =  apiProvider;
        this.settingsProvider = settingsProvider;
        this.serviceProvider = serviceProvider;
        this.routeProvider = routeProvider;
        this.resourcesProvider = resourcesProvider;
        this.locationProvider = locationProvider;
        this.helperProvider = helperProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.authProvider = authProvider;

    }

    public static MembersInjector<RouteDialog> create(
            Provider<EventLogger> configProvider, Provider<MaterialBase> apiProvider, Provider<ScreenLogger> settingsProvider, Provider<Logger> serviceProvider, Provider<DelegatingLogger> routeProvider, Provider<SettingsSingleton> resourcesProvider, Provider<LocationTracker> locationProvider, Provider<TaskLogger> helperProvider, Provider<RouteHistoryDao> repositoryProvider, Provider<ObjectDao> settingsRepositoryProvider, Provider<AccountSession> authProvider) {
        return new RouteDialogMembersInjector(configProvider, apiProvider, settingsProvider, serviceProvider, routeProvider, resourcesProvider, locationProvider, helperProvider,repositoryProvider,settingsRepositoryProvider,authProvider);
    }

    public static void injectAuth(RouteDialog instance, AccountSession auth) {
        instance.userSession = auth;
    }

    /**
     * The gpsChecker field is given the Logger that also supplies the base prefs field.
     */
    public static void injectGpsChecker(RouteDialog instance, Logger service) {
        instance.gpsChecker = service;
    }

    public static void injectLocationHelper(RouteDialog instance, LocationTracker location) {
        instance.locationHelper = location;
    }

    /**
     * Sets the object repository from the ObjectDao provider.
     */
    public static void injectObjectRepository(RouteDialog instance, ObjectDao repository) {
        instance.objectRepository = repository;
    }

    public static void injectRouteHistoryRepository(RouteDialog instance, RouteHistoryDao repository) {
        instance.routeHistoryRepository = repository;
    }

    public static void injectSettings(RouteDialog instance, SettingsSingleton resources) {
        instance.settings = resources;
    }

    /**
     * Sets messageNotifier from the TaskLogger provider.
     */
    public static void injectMessageNotifier(RouteDialog instance, TaskLogger settingsRepository) {
        instance.messageNotifier = settingsRepository;
    }


    /**
     * The Logger and SettingsSingleton providers are each read twice, once for a base field and
     * once for a RouteDialog field, so a provider without scoping may return two different
     * instances.
     */
    @Override
    public void injectMembers(RouteDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, configProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, settingsProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, serviceProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, routeProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourcesProvider.get());
        injectLocationHelper(instance, locationProvider.get());
        injectMessageNotifier(instance, helperProvider.get());
        // Uses serviceProvider again, the same provider as injectPrefs above.
        injectGpsChecker(instance, serviceProvider.get());
        injectRouteHistoryRepository(instance, repositoryProvider.get());
        injectObjectRepository(instance, settingsRepositoryProvider.get());
        // Uses resourcesProvider again, the same provider as injectOtherHelper above.
        injectSettings(instance, resourcesProvider.get());
        injectAuth(instance, authProvider.get());

    }
}
