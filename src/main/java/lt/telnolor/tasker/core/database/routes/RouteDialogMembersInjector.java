/*
 * Fills the dependency fields of a RouteDialog from eleven providers. The constructor, or create,
 * only stores the providers; injectMembers later calls each provider's get() and hands the results
 * to the setters. Inherited fields go first, through the BaseDialogFragment_MembersInjector
 * setters, and the dialog's own fields follow through the static setters in this class. Those
 * static setters each do one plain assignment, so a caller that already holds a value can use one
 * directly. Injection has to finish before the dialog reads any of these fields, because this
 * class sets none of them earlier.
 */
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
    /**
     * Read once per injection, for the base analytics field.
     */
    private final Provider<EventLogger> eventLoggerProvider;
    /**
     * Typed MaterialBase and passed to the base injectTaskRepository setter.
     */
    private final Provider<MaterialBase> taskRepositoryProvider;
    /**
     * Feeds the base eventTracker field through injectEventTracker.
     */
    private final Provider<ScreenLogger> screenLoggerProvider;
    /**
     * Read twice per injection: once for the base prefs field and once for gpsChecker.
     */
    private final Provider<Logger> loggerProvider;
    /**
     * Feeds the base eventHelper field.
     */
    private final Provider<DelegatingLogger> delegatingLoggerProvider;
    /**
     * Read twice per injection: once for the base otherHelper field and once for settings.
     */
    private final Provider<SettingsSingleton> resourcesProvider;
    /**
     * Written with the fully qualified name of the same LocationTracker type that the constructor
     * accepts; it feeds locationHelper.
     */
    private final Provider<lt.telnolor.tasker.core.location.LocationTracker> locationProvider;
    /**
     * Feeds messageNotifier, whose value is a TaskLogger.
     */
    private final Provider<TaskLogger> helperProvider;
    /**
     * Feeds routeHistoryRepository; the type is core.dao.RouteHistoryDao.
     */
    private final Provider<RouteHistoryDao> repositoryProvider;
    /**
     * Feeds objectRepository; this ObjectDao is the one in core.dao, a different type from the
     * core.repository ObjectDao used by InfoListPresenterFactory.
     */
    private final Provider<ObjectDao> objectDaoProvider;
    /**
     * Resolved last in injectMembers and stored in userSession.
     */
    private final Provider<AccountSession> authProvider;

    /**
     * The eleven providers are stored in the same order as create passes them.
     */
    public RouteDialogMembersInjector(Provider<EventLogger> eventLoggerProvider,
            Provider<MaterialBase> taskRepositoryProvider, Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider, Provider<SettingsSingleton> resourcesProvider, Provider<LocationTracker> locationProvider, Provider<TaskLogger> helperProvider,Provider<RouteHistoryDao> repositoryProvider, Provider<ObjectDao> objectDaoProvider, Provider<AccountSession> authProvider) {
        // No provider is called here, so creating the injector builds no dependency. A null
        // provider only fails, with NullPointerException, when injectMembers calls get() on it.
        this.eventLoggerProvider = eventLoggerProvider;
        this.taskRepositoryProvider =  taskRepositoryProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.resourcesProvider = resourcesProvider;
        this.locationProvider = locationProvider;
        this.helperProvider = helperProvider;
        this.repositoryProvider = repositoryProvider;
        this.objectDaoProvider = objectDaoProvider;
        this.authProvider = authProvider;

    }

    /**
     * Only forwards to the constructor in the same order. All eleven Provider types differ, so
     * passing two in the wrong order fails to compile instead of swapping values.
     */
    public static MembersInjector<RouteDialog> create(
            Provider<EventLogger> eventLoggerProvider, Provider<MaterialBase> taskRepositoryProvider, Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider, Provider<SettingsSingleton> resourcesProvider, Provider<LocationTracker> locationProvider, Provider<TaskLogger> helperProvider, Provider<RouteHistoryDao> repositoryProvider, Provider<ObjectDao> objectDaoProvider, Provider<AccountSession> authProvider) {
        return new RouteDialogMembersInjector(eventLoggerProvider, taskRepositoryProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, resourcesProvider, locationProvider, helperProvider,repositoryProvider,objectDaoProvider,authProvider);
    }

    /**
     * The value goes into the field userSession, so the setter's name and the field's name differ.
     */
    public static void injectAuth(RouteDialog instance, AccountSession auth) {
        instance.userSession = auth;
    }

    /**
     * The gpsChecker field is given the Logger that also supplies the base prefs field.
     */
    public static void injectGpsChecker(RouteDialog instance, Logger logger) {
        instance.gpsChecker = logger;
    }

    /**
     * A plain assignment with no null check, so whatever the caller passes, null included, is
     * stored as given.
     */
    public static void injectLocationHelper(RouteDialog instance, LocationTracker location) {
        instance.locationHelper = location;
    }

    /**
     * Sets the object repository from the ObjectDao provider.
     */
    public static void injectObjectRepository(RouteDialog instance, ObjectDao repository) {
        instance.objectRepository = repository;
    }

    /**
     * Assigns without any check; a second call replaces the earlier value.
     */
    public static void injectRouteHistoryRepository(RouteDialog instance, RouteHistoryDao repository) {
        instance.routeHistoryRepository = repository;
    }

    /**
     * The SettingsSingleton arrives as the parameter resources and is stored in the settings
     * field.
     */
    public static void injectSettings(RouteDialog instance, SettingsSingleton resources) {
        instance.settings = resources;
    }

    /**
     * Sets messageNotifier from the TaskLogger provider.
     */
    public static void injectMessageNotifier(RouteDialog instance, TaskLogger taskLogger) {
        instance.messageNotifier = taskLogger;
    }


    /**
     * The Logger and SettingsSingleton providers are each read twice, once for a base field and
     * once for a RouteDialog field, so a provider without scoping may return two different
     * instances.
     */
    @Override
    public void injectMembers(RouteDialog instance) {
        // Each get() runs only when its setter is reached. If a provider throws, its field and
        // every field after it stay unset, while the fields already set keep their values.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourcesProvider.get());
        // From here on only fields declared on RouteDialog are set; all the base fields are
        // already in place.
        injectLocationHelper(instance, locationProvider.get());
        injectMessageNotifier(instance, helperProvider.get());
        // Uses loggerProvider again, the same provider as injectPrefs above.
        injectGpsChecker(instance, loggerProvider.get());
        injectRouteHistoryRepository(instance, repositoryProvider.get());
        injectObjectRepository(instance, objectDaoProvider.get());
        // Uses resourcesProvider again, the same provider as injectOtherHelper above.
        injectSettings(instance, resourcesProvider.get());
        // The session provider is read last, so a failure in any earlier provider means
        // userSession is never set.
        injectAuth(instance, authProvider.get());

    }
}
