/*
 * Supplies an already created UserAssignActivity with its dependencies under Dagger's
 * MembersInjector contract. injectMembers pulls one object from each of eight providers and hands
 * the six base-activity dependencies to BaseActivityMembersInjector's setters. It then writes the
 * presenter and the ItemViewHolderFactory into the activity's own fields. injectFactory and
 * injectPresenter can also be called alone to set one field.
 */
package lt.telnolor.tasker.core.ui.userAssign;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import lt.telnolor.tasker.core.application.MemoryStore;

import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;

import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory;

import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class UserAssignActivityMembersInjector implements MembersInjector<UserAssignActivity> {
    /**
     * Providers rather than values are kept, so objects are resolved when injectMembers runs, not
     * when this injector is built.
     */
    private final Provider<Logger> loggerProvider;

    private final Provider<ActionLogger> actionLoggerProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<SettingsSingleton> settingsProvider;

    private final Provider<MemoryStore> memoryStoreProvider;

    private final Provider<UserAssignPresenter> presenterProvider;

    private final Provider<ItemViewHolderFactory> itemViewHolderFactoryProvider;

    /**
     * No argument is checked; a null provider throws a NullPointerException only later, at its
     * get() call in injectMembers.
     */
    public UserAssignActivityMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<EventBus> eventBusProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> settingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<UserAssignPresenter> presenterProvider, Provider<ItemViewHolderFactory> itemViewHolderFactoryProvider) {
		this.loggerProvider = loggerProvider;
		this.actionLoggerProvider = actionLoggerProvider;
		this.eventBusProvider = eventBusProvider;
		this.schedulerProvider = schedulerProvider;
		this.settingsProvider = settingsProvider;
		this.memoryStoreProvider = memoryStoreProvider;
		this.presenterProvider = presenterProvider;
		this.itemViewHolderFactoryProvider = itemViewHolderFactoryProvider;
    }

    public static MembersInjector<UserAssignActivity> create(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<EventBus> eventBusProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> settingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<UserAssignPresenter> presenterProvider, Provider<ItemViewHolderFactory> itemViewHolderFactoryProvider) {
      return new UserAssignActivityMembersInjector(loggerProvider, actionLoggerProvider, eventBusProvider, schedulerProvider, settingsProvider, memoryStoreProvider, presenterProvider, itemViewHolderFactoryProvider);
    }

    @Override
    public void injectMembers(UserAssignActivity instance) {
		// Base-activity fields are set first, then the subclass's presenter and factory. Each
		// get() happens once per call, so injecting the same activity twice overwrites every field
		// with whatever the providers return at that time.
		BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
		BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider.get());
		BaseActivityMembersInjector.setEventBusRx2(instance, eventBusProvider.get());
		BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
		BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
		BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
		injectPresenter(instance, presenterProvider.get());
        injectFactory(instance, itemViewHolderFactoryProvider.get());
    }

    public static void injectFactory(UserAssignActivity instance, ItemViewHolderFactory listAdapter) {
		// The parameter named listAdapter is the ItemViewHolderFactory and is assigned as given,
		// so the factory field must stay visible to this package.
		instance.factory = listAdapter;
    }

    public static void injectPresenter(UserAssignActivity instance, UserAssignPresenter viewModel) {
        // Same direct assignment as injectFactory; a null instance throws a NullPointerException
        // here.
        instance.presenter = viewModel;
    }
}
