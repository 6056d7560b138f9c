/*
 * Dagger members injector for PlacesFragment. injectMembers sets the logger and auth service
 * through TabFragmentMembersInjector's static methods, then the fragment's own syncBus and
 * taskRepository. It takes one value from each of the four providers per injected instance. The
 * static inject methods let single fields be set without an instance of the injector.
 */
package lt.telnolor.tasker.core.fragments;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;

public final class PlacesFragmentInjector implements MembersInjector<PlacesFragment> {
    /**
     * Supplies the value passed to injectLogger.
     */
    private final Provider<Logger> syncManagerProvider;

    private final Provider<AccountSession> authProvider;

    private final Provider<EventBus> syncBusProvider;

    private final Provider<MaterialBase> taskRepositoryProvider;

    public PlacesFragmentInjector(Provider<Logger> syncManagerProvider, Provider<AccountSession> authProvider, Provider<EventBus> syncBusProvider, Provider<MaterialBase> taskRepositoryProvider) {
        this.syncManagerProvider = syncManagerProvider;
        this.authProvider = authProvider;
        this.syncBusProvider = syncBusProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
    }

    public static MembersInjector<PlacesFragment> create(Provider<Logger> syncManagerProvider, Provider<AccountSession> authProvider, Provider<EventBus> syncBusProvider, Provider<MaterialBase> taskRepositoryProvider) {
        return new PlacesFragmentInjector(syncManagerProvider, authProvider, syncBusProvider, taskRepositoryProvider);
    }

    @Override
    public void injectMembers(PlacesFragment instance) {
        // Each field is set independently of the others, so the order of these four calls does not
        // change the result.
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
