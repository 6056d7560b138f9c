/*
 * Injects dependencies into an existing UserInfoActivity through Dagger's MembersInjector
 * interface. Seven providers are stored at construction. injectMembers takes one object from each,
 * routes six of them through BaseActivityMembersInjector's setters and writes the presenter into
 * the activity itself.
 */
package lt.telnolor.tasker.core.ui.userInfo;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

import lt.telnolor.tasker.core.application.MemoryStore;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;

import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class UserInfoActivityMembersInjector implements MembersInjector<UserInfoActivity> {
    /**
     * Held as providers so values are fetched at injection time; whether activities share an
     * object depends on each provider's binding.
     */
    private final Provider<Logger> loggerProvider;

    private final Provider<ActionLogger> actionLoggerProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<SettingsSingleton> settingsProvider;

    private final Provider<MemoryStore> memoryStoreProvider;

    private final Provider<UserInfoPresenter> presenterProvider;

    /**
     * Stores the providers unchecked; a null one fails only when injectMembers calls its get().
     */
    public UserInfoActivityMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<EventBus> eventBusProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> settingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<UserInfoPresenter> presenterProvider) {
		this.loggerProvider = loggerProvider;
		this.actionLoggerProvider = actionLoggerProvider;
		this.eventBusProvider = eventBusProvider;
		this.schedulerProvider = schedulerProvider;
		this.settingsProvider = settingsProvider;
		this.memoryStoreProvider = memoryStoreProvider;
		this.presenterProvider = presenterProvider;
    }

    /**
     * Static counterpart of the constructor that returns the interface type; it adds no logic.
     */
    public static MembersInjector<UserInfoActivity> create(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<EventBus> eventBusProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> settingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<UserInfoPresenter> presenterProvider) {
      return new UserInfoActivityMembersInjector(loggerProvider, actionLoggerProvider, eventBusProvider, schedulerProvider, settingsProvider, memoryStoreProvider, presenterProvider);
    }

    @Override
    public void injectMembers(UserInfoActivity instance) {
		// This injector sets no field beyond the presenter, so the six base setters followed by
		// injectPresenter are the whole injection. Repeated calls overwrite each field with fresh
		// provider results.
		BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
		BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider.get());
		BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider.get());
		BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
		BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
		BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
		injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(UserInfoActivity instance, UserInfoPresenter viewModel) {
        // The parameter named viewModel is a UserInfoPresenter assigned as is, so presenter must
        // stay non-private and reachable from this package.
        instance.presenter = viewModel;
    }
}
