/*
 * Fills the dependencies of an UnassignedTasksActivity that already exists, following Dagger's
 * MembersInjector contract. The constructor or create keeps eight providers. injectMembers then
 * asks each provider for one object and writes it into the activity. The six shared base-activity
 * dependencies go through BaseActivityMembersInjector's setters first, and the presenter and
 * client configuration are set last. The static inject methods let callers set a single field
 * without holding an injector.
 */
package lt.telnolor.tasker.core.ui.unassigned;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

import lt.telnolor.tasker.core.config.ClientConfiguration;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import lt.telnolor.tasker.core.application.MemoryStore;

import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;

import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class UnassignedTasksActivityMembersInjector implements MembersInjector<UnassignedTasksActivity> {
    /**
     * Providers are held instead of their objects, so each injectMembers call obtains values at
     * injection time. Whether two activities share one object depends on how each provider is
     * bound.
     */
    private final Provider<Logger> loggerProvider;

    private final Provider<ActionLogger> actionLoggerProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<SettingsSingleton> settingsProvider;

    private final Provider<MemoryStore> memoryStoreProvider;

    private final Provider<UnassignedTasksPresenter> presenterProvider;

    private final Provider<ClientConfiguration> clientConfigurationProvider;

    /**
     * Stores the providers without null checks, so a null provider only fails, with a
     * NullPointerException, once injectMembers calls get() on it.
     */
    public UnassignedTasksActivityMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<EventBus> eventBusProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> settingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<UnassignedTasksPresenter> presenterProvider, Provider<ClientConfiguration> clientConfigurationProvider) {
		this.loggerProvider = loggerProvider;
		this.actionLoggerProvider = actionLoggerProvider;
		this.eventBusProvider = eventBusProvider;
		this.schedulerProvider = schedulerProvider;
		this.settingsProvider = settingsProvider;
		this.memoryStoreProvider = memoryStoreProvider;
		this.presenterProvider = presenterProvider;
		this.clientConfigurationProvider = clientConfigurationProvider;
    }

    /**
     * Gives callers an instance typed as MembersInjector without naming this class; it does
     * nothing beyond calling the constructor.
     */
    public static MembersInjector<UnassignedTasksActivity> create(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<EventBus> eventBusProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> settingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<UnassignedTasksPresenter> presenterProvider, Provider<ClientConfiguration> clientConfigurationProvider) {
      return new UnassignedTasksActivityMembersInjector(loggerProvider, actionLoggerProvider, eventBusProvider, schedulerProvider, settingsProvider, memoryStoreProvider, presenterProvider, clientConfigurationProvider);
    }

    @Override
    public void injectMembers(UnassignedTasksActivity instance) {
		// Base-activity fields are set before the subclass fields, and each provider's get() is
		// called exactly once per injection.
		BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
		BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider.get());
		BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider.get());
		BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
		BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
		BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
		// presenter and config are assigned directly, so those fields must stay non-private and
		// reachable from this package.
		injectPresenter(instance, presenterProvider.get());
        injectConfig(instance, clientConfigurationProvider.get());
    }

    /**
     * Stores a ClientConfiguration in the config field.
     */
    public static void injectConfig(UnassignedTasksActivity instance, ClientConfiguration taskStore) {
		// The parameter named taskStore is the ClientConfiguration itself and is assigned without
		// a check, so a null argument leaves config null.
		instance.config = taskStore;
    }

    public static void injectPresenter(UnassignedTasksActivity instance, UnassignedTasksPresenter viewModel) {
        instance.presenter = viewModel;
    }
}
