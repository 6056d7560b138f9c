/*
 * Fills the injected fields of a SelfTestDialog from seven providers. The constructor and create
 * only store the providers. injectMembers then reads each provider once and routes its value
 * through a static setter that writes a single field. The static setters can also be called on
 * their own, so other code can set one field without a full injector.
 */
package lt.telnolor.tasker.core.diagnostics;

import javax.inject.Provider;
import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

/**
 * Copies one provided value into each of seven fields of a SelfTestDialog. The dialog's field
 * names differ from the parameter names, so each static setter below is the only record of which
 * dependency lands in which field.
 */
public final class SelfTestDialogMembersInjector implements MembersInjector<SelfTestDialog> {
    /**
     * Provider fields are final and set only in the constructor, so one injector always injects
     * from the same seven sources.
     */
    private final Provider<Logger> logger;

    private final Provider<AppSettings> appUtils;

    private final Provider<AccountSession> authSession;

    private final Provider<EventBus> syncManager;

    private final Provider<Storage> fileStorage;

    private final Provider<DataCleaner> authFileStore;

    private final Provider<LocationTracker> locationTracker;

    /**
     * Stores the providers without calling them, so a provider whose value is not yet available
     * does not break construction; the first get() happens in injectMembers.
     */
    public SelfTestDialogMembersInjector(Provider<Logger> logger,
                                  Provider<AppSettings> appUtils,
                                  Provider<AccountSession> authSession,
                                  Provider<EventBus> syncManager,
                                  Provider<Storage> fileStorage,
                                  Provider<DataCleaner> authFileStore,
                                  Provider<LocationTracker> locationTracker) {
        this.logger = logger;
        this.appUtils = appUtils;
        this.authSession = authSession;
        this.syncManager = syncManager;
        this.fileStorage = fileStorage;
        this.authFileStore = authFileStore;
        this.locationTracker = locationTracker;
    }

    /**
     * Static factory taking the same seven providers in the same order as the constructor.
     * Swapping two providers of the same shape would still compile only where the types match, so
     * order matters here.
     */
    public static MembersInjector<SelfTestDialog> create(Provider<Logger> logger,
                                                         Provider<AppSettings> appUtils,
                                                         Provider<AccountSession> authSession,
                                                         Provider<EventBus> syncManager,
                                                         Provider<Storage> fileStorage,
                                                         Provider<DataCleaner> authFileStore,
                                                         Provider<LocationTracker> locationTracker) {
        // Returned as the MembersInjector interface, so callers depend only on injectMembers and
        // not on this concrete class.
        return new SelfTestDialogMembersInjector(logger,appUtils,authSession,
                                          syncManager,fileStorage,
                                          authFileStore,locationTracker);
    }

    @Override
    public void injectMembers(SelfTestDialog instance) {
        // Each provider is asked for a value once per call, in this fixed order. Any provider
        // failing stops the remaining fields from being set.
        injectLogger(instance, logger.get());
        injectSyncStatus(instance,appUtils.get());
        injectAuthSession(instance, authSession.get());
        injectEventBus(instance, syncManager.get());
        injectAppSettings(instance, fileStorage.get());
        injectAuthState(instance, authFileStore.get());
        injectLocationTracker(instance,locationTracker.get());
    }

    public static void injectAuthSession(SelfTestDialog instance,AccountSession authSession){
        // The AccountSession is stored in the field named accountManager.
        instance.accountManager = authSession;
    }

    public static void injectAuthState(SelfTestDialog instance, DataCleaner authFileStore){
        // The DataCleaner is stored in the field named authState.
        instance.authState = authFileStore;
    }

    /**
     * Writes the tracker straight into the dialog's locationTracker field with no check, so a null
     * from the provider is stored as null.
     */
    public static void injectLocationTracker(SelfTestDialog instance,LocationTracker locationTracker){
        instance.locationTracker = locationTracker;
    }

    public static void injectEventBus(SelfTestDialog instance,EventBus syncManager){
        // The EventBus is stored in the field named eventBus.
        instance.eventBus = syncManager;
    }

    /**
     * Like the other setters it overwrites any value already in the field, so calling
     * injectMembers twice on one dialog replaces all seven fields.
     */
    public static void injectLogger(SelfTestDialog instance,Logger logger){
        instance.logger = logger;
    }

    public static void injectSyncStatus(SelfTestDialog instance,AppSettings appSettings){
        // The AppSettings value is stored in the field named syncStatus.
        instance.syncStatus = appSettings;
    }

    public static void injectAppSettings(SelfTestDialog instance,Storage fileStorage){
        // The Storage value is stored in the field named appSettings, not in a field named after
        // storage.
        instance.appSettings = fileStorage;
    }
}
