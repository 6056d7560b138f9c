package lt.telnolor.tasker.core.fragments;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import g.g_2;
import app.annotations.c;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;

/**
 * Fills PlacesFragment's base-class logger and session fields, then its own sync bus and task
 * repository.
 */
public final class PlacesFragmentInjector implements g_2<PlacesFragment> {
    private final c<Logger> syncManagerProvider;

    private final c<AccountSession> authProvider;

    private final c<EventBus> syncBusProvider;

    private final c<MaterialBase> taskRepositoryProvider;

    public PlacesFragmentInjector(c<Logger> syncManagerProvider, c<AccountSession> authProvider, c<EventBus> syncBusProvider, c<MaterialBase> taskRepositoryProvider) {
        this.syncManagerProvider = syncManagerProvider;
        this.authProvider = authProvider;
        this.syncBusProvider = syncBusProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
    }

    public static g_2<PlacesFragment> create(c<Logger> syncManagerProvider, c<AccountSession> authProvider, c<EventBus> syncBusProvider, c<MaterialBase> taskRepositoryProvider) {
        return new PlacesFragmentInjector(syncManagerProvider, authProvider, syncBusProvider, taskRepositoryProvider);
    }

    @Override
    public void injectMembers(PlacesFragment instance) {
        // The base-class fields are set through the TabFragment injector so the subclass does not
        // duplicate that logic.
        TabFragmentMembersInjector.injectLogger(instance, syncManagerProvider.get());
        TabFragmentMembersInjector.injectAuthService(instance, authProvider.get());
        injectSyncBus(instance, syncBusProvider.get());
        injectTaskRepository(instance, taskRepositoryProvider.get());
    }

    public static void injectSyncBus(PlacesFragment instance, EventBus syncBus) {
        instance.syncBus = syncBus;
    }

    public static void injectTaskRepository(PlacesFragment instance, MaterialBase taskRepository) {
        instance.taskRepository = taskRepository;
    }
}
