/*
 * Fills nine fields of an InfoListActivity from nine stored providers. The first six values, for
 * the logger, analytics, event bus, scheduler provider, core settings and memory store, go to
 * BaseActivityMembersInjector's setters. The list presenter, client configuration and view holder
 * factory are written straight into the activity's own fields by the static inject methods here.
 * Those methods can also set one field at a time outside injectMembers, and each injectMembers
 * call draws a new value from every provider.
 */
package lt.telnolor.tasker.core.ui.info.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory;
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects InfoListActivity: six fields inherited from ComponentBase come first, then the list
 * presenter, the client configuration and the view holder factory.
 */
public final class InfoListActivityMembersInjector implements MembersInjector<InfoListActivity> {
    private final Provider<Logger> loggerProvider;

    private final Provider<ActionLogger> analyticsProvider;

    private final Provider<EventBus> eventBusRx2Provider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * Feeds only setCoreSettings and is read once per injection.
     */
    private final Provider<SettingsSingleton> coreSettingsProvider;

    private final Provider<MemoryStore> memoryStoreProvider;

    /**
     * Uses a wildcard type, so any ListPresenter binding fits and the activity cannot rely on one
     * item type at compile time.
     */
    private final Provider<ListPresenter<?>> presenterProvider;

    /**
     * Supplies the ClientConfiguration stored in config.
     */
    private final Provider<ClientConfiguration> configProvider;

    /**
     * Supplies the ItemViewHolderFactory stored in infoRecyclerFactory.
     */
    private final Provider<ItemViewHolderFactory> infoRecyclerFactoryProvider;

    /**
     * Only keeps the providers, so no dependency is resolved until injectMembers runs.
     */
    public InfoListActivityMembersInjector(Provider<Logger> loggerProvider,
                                   Provider<ActionLogger> analyticsProvider, Provider<EventBus> eventBusRx2Provider,
                                   Provider<SchedulerProvider> schedulerProviderProvider, Provider<SettingsSingleton> coreSettingsProvider,
                                   Provider<MemoryStore> memoryStoreProvider, Provider<ListPresenter<?>> presenterProvider,
                                   Provider<ClientConfiguration> configProvider, Provider<ItemViewHolderFactory> infoRecyclerFactoryProvider) {
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusRx2Provider = eventBusRx2Provider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.coreSettingsProvider = coreSettingsProvider;
        this.memoryStoreProvider = memoryStoreProvider;
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
        this.infoRecyclerFactoryProvider = infoRecyclerFactoryProvider;
    }

    /**
     * Forwards to the constructor. The nine Provider type arguments all differ, so a misordered
     * call fails to compile.
     */
    public static MembersInjector<InfoListActivity> create(
            Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider,
            Provider<EventBus> eventBusRx2Provider, Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<SettingsSingleton> coreSettingsProvider, Provider<MemoryStore> memoryStoreProvider,
            Provider<ListPresenter<?>> presenterProvider, Provider<ClientConfiguration> configProvider, Provider<ItemViewHolderFactory> infoRecyclerFactoryProvider) {
        return new InfoListActivityMembersInjector(loggerProvider, analyticsProvider, eventBusRx2Provider, schedulerProviderProvider, coreSettingsProvider, memoryStoreProvider, presenterProvider, configProvider, infoRecyclerFactoryProvider);
    }

    /**
     * Writes the field directly, so InfoListActivity.config must not be private.
     */
    public static void injectConfig(InfoListActivity instance, ClientConfiguration config) {
        instance.config = config;
    }

    /**
     * Writes infoRecyclerFactory directly, so the field must stay visible to this package, which
     * InfoListActivity shares.
     */
    public static void injectInfoRecyclerFactory(InfoListActivity instance, ItemViewHolderFactory infoRecyclerFactory) {
        instance.infoRecyclerFactory = infoRecyclerFactory;
    }

    /**
     * Takes any ListPresenter<?> and stores it without a null check.
     */
    public static void injectPresenter(InfoListActivity instance, ListPresenter<?> presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(InfoListActivity instance) {
        // The order of these calls is the order the providers are queried. Keep the base-class
        // setters ahead of the activity's own fields.
        BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
        // The remaining base setters receive the same activity. Their field writes live in
        // BaseActivityMembersInjector, not here.
        BaseActivityMembersInjector.setAnalytics(instance, analyticsProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2Provider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
        BaseActivityMembersInjector.setCoreSettings(instance, coreSettingsProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
        // The presenter is set before the configuration and the factory, so nothing may read those
        // two fields while the presenter is being created.
        injectPresenter(instance, presenterProvider.get());
        injectConfig(instance, configProvider.get());
        // The view holder factory is the last field set. If any earlier provider throws, this
        // field keeps its previous value while the fields before the failure are already written.
        injectInfoRecyclerFactory(instance, infoRecyclerFactoryProvider.get());
    }
}
