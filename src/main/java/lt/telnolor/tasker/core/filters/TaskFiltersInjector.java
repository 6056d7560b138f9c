/*
 * Sets the three injected fields of TaskFilters from Dagger providers. injectMembers takes one
 * instance from each provider per call and assigns flags, session and store, while the static
 * inject methods let each field be set on its own. TaskFilters.initialize depends on this running
 * before it reads the session and flags.
 */
package lt.telnolor.tasker.core.filters;

import javax.inject.Provider;

import dagger.MembersInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class TaskFiltersInjector implements MembersInjector<TaskFilters> {
    private final Provider<ClientConfiguration> flagsProvider;
    private final Provider<AccountSession> sessionProvider;
    private final Provider<SettingsSingleton> storeProvider;

    public TaskFiltersInjector(Provider<ClientConfiguration> flagsProvider, Provider<AccountSession> sessionProvider, Provider<SettingsSingleton> storeProvider) {
        this.flagsProvider = flagsProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
    }

    public static MembersInjector<TaskFilters> create(Provider<ClientConfiguration> flagsProvider, Provider<AccountSession> sessionProvider, Provider<SettingsSingleton> storeProvider) {
        return new TaskFiltersInjector(flagsProvider, sessionProvider, storeProvider);
    }

    public static void injectSession(TaskFilters instance, AccountSession session) {
        instance.session = session;
    }

    public static void injectFlags(TaskFilters instance, ClientConfiguration flags) {
        instance.flags = flags;
    }

    public static void injectStore(TaskFilters instance, SettingsSingleton store) {
        instance.store = store;
    }

    @Override
    public void injectMembers(TaskFilters instance) {
        // Each call asks its provider again, so a scoped binding may hand back a shared instance
        // while an unscoped one creates a new instance.
        injectFlags(instance, flagsProvider.get());
        injectSession(instance, sessionProvider.get());
        injectStore(instance, storeProvider.get());
    }
}
