/*
 * Injects a SignatureActivity. injectMembers draws values from seven providers and writes six of
 * them into the shared base activity fields through BaseActivityMembersInjector, then fills the
 * activity's own storage and settings fields. Each provider's type, not its name, tells what it
 * supplies: uiSchedulerProvider the Logger, eventBusProvider the ActionLogger, syncManagerProvider
 * the EventBus, sessionProvider the SchedulerProvider, loggerProvider the SettingsSingleton,
 * appComponentProvider the MemoryStore and navigationControllerProvider the Storage.
 */
package lt.telnolor.tasker.core.ui.signature;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class SignatureActivityMembersInjector implements MembersInjector<SignatureActivity> {
    private final Provider<Logger> uiSchedulerProvider;
    private final Provider<ActionLogger> eventBusProvider;
    private final Provider<EventBus> syncManagerProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    /**
     * loggerProvider feeds two fields, so it is read twice per injection.
     */
    private final Provider<SettingsSingleton> loggerProvider;
    private final Provider<MemoryStore> appComponentProvider;
    private final Provider<Storage> navigationControllerProvider;

    public SignatureActivityMembersInjector(Provider<Logger> uiSchedulerProvider, Provider<ActionLogger> eventBusProvider, Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> sessionProvider, Provider<SettingsSingleton> loggerProvider, Provider<MemoryStore> appComponentProvider, Provider<Storage> navigationControllerProvider) {
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.eventBusProvider = eventBusProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.appComponentProvider = appComponentProvider;
        this.navigationControllerProvider = navigationControllerProvider;
    }

    public static MembersInjector<SignatureActivity> create(Provider<Logger> uiSchedulerProvider, Provider<ActionLogger> eventBusProvider, Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> sessionProvider, Provider<SettingsSingleton> loggerProvider, Provider<MemoryStore> appComponentProvider, Provider<Storage> navigationControllerProvider) {
        return new SignatureActivityMembersInjector(uiSchedulerProvider, eventBusProvider, syncManagerProvider, sessionProvider, loggerProvider, appComponentProvider, navigationControllerProvider);
    }

    /**
     * Stores the SettingsSingleton, passed under the parameter name Logger, straight into the
     * activity's settings field, so that field must stay reachable from this package.
     */
    public static void injectSettings(SignatureActivity instance, SettingsSingleton Logger) {
        instance.settings = Logger;
    }

    /**
     * Same pattern for the storage field, taking the Storage value passed as controller.
     */
    public static void injectStorage(SignatureActivity instance, Storage controller) {
        instance.storage = controller;
    }

    @Override
    public void injectMembers(SignatureActivity instance) {
        BaseActivityMembersInjector.setLogger(instance, this.uiSchedulerProvider.get());
        BaseActivityMembersInjector.setAnalytics(instance, this.eventBusProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, this.syncManagerProvider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, this.sessionProvider.get());
        BaseActivityMembersInjector.setCoreSettings(instance, this.loggerProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, this.appComponentProvider.get());
        // The activity's own fields are set after all base fields, storage first and settings
        // last.
        injectStorage(instance, this.navigationControllerProvider.get());
        // This is a second get() on loggerProvider. Whether it returns the same object already
        // given to setCoreSettings depends on how that provider is bound, not on this code.
        injectSettings(instance, this.loggerProvider.get());
    }
}
