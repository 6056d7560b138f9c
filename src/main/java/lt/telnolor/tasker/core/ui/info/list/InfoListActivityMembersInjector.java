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
    private final Provider<Logger> sessionProvider;

    private final Provider<ActionLogger> queryProvider;

    private final Provider<EventBus> syncProvider;

    private final Provider<SchedulerProvider> keysProvider;

    private final Provider<SettingsSingleton> utilsProvider;

    private final Provider<MemoryStore> appProvider;

    /**
     * Uses a wildcard type, so any ListPresenter binding fits and the activity cannot rely on one
     * item type at compile time.
     */
    private final Provider<ListPresenter<?>> filterProvider;

    private final Provider<ClientConfiguration> prefsProvider;

    private final Provider<ItemViewHolderFactory> adapterProvider;

    public InfoListActivityMembersInjector(Provider<Logger> sessionProvider,
                                   Provider<ActionLogger> queryProvider, Provider<EventBus> syncProvider,
                                   Provider<SchedulerProvider> keysProvider, Provider<SettingsSingleton> utilsProvider,
                                   Provider<MemoryStore> appProvider, Provider<ListPresenter<?>> filterProvider,
                                   Provider<ClientConfiguration> prefsProvider, Provider<ItemViewHolderFactory> adapterProvider) {
        this.sessionProvider = sessionProvider;
        this.queryProvider = queryProvider;
        this.syncProvider = syncProvider;
        this.keysProvider = keysProvider;
        this.utilsProvider = utilsProvider;
        this.appProvider = appProvider;
        this.filterProvider = filterProvider;
        this.prefsProvider = prefsProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<InfoListActivity> create(
            Provider<Logger> sessionProvider, Provider<ActionLogger> queryProvider,
            Provider<EventBus> syncProvider, Provider<SchedulerProvider> keysProvider,
            Provider<SettingsSingleton> utilsProvider, Provider<MemoryStore> appProvider,
            Provider<ListPresenter<?>> filterProvider, Provider<ClientConfiguration> prefsProvider, Provider<ItemViewHolderFactory> adapterProvider) {
        return new InfoListActivityMembersInjector(sessionProvider, queryProvider, syncProvider, keysProvider, utilsProvider, appProvider, filterProvider, prefsProvider, adapterProvider);
    }

    /**
     * Writes the field directly, so InfoListActivity.config must not be private.
     */
    public static void injectConfig(InfoListActivity instance, ClientConfiguration prefs) {
        instance.config = prefs;
    }

    public static void injectInfoRecyclerFactory(InfoListActivity instance, ItemViewHolderFactory adapter) {
        instance.infoRecyclerFactory = adapter;
    }

    public static void injectPresenter(InfoListActivity instance, ListPresenter<?> filter) {
        instance.presenter = filter;
    }

    @Override
    public void injectMembers(InfoListActivity instance) {
        // The order of these calls is the order the providers are queried. Keep the base-class
        // setters ahead of the activity's own fields.
        BaseActivityMembersInjector.setLogger(instance, sessionProvider.get());
        BaseActivityMembersInjector.setAnalytics(instance, queryProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, syncProvider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, keysProvider.get());
        // The setter names and the provider field names do not match the provided types. The
        // compiler checks only the types, so take the types as the reference when rewiring.
        BaseActivityMembersInjector.setCoreSettings(instance, utilsProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, appProvider.get());
        // The presenter is set before the configuration and the factory, so nothing may read those
        // two fields while the presenter is being created.
        injectPresenter(instance, filterProvider.get());
        injectConfig(instance, prefsProvider.get());
        injectInfoRecyclerFactory(instance, adapterProvider.get());
    }
}
