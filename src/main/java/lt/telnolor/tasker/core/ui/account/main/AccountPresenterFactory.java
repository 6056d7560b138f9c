package lt.telnolor.tasker.core.ui.account.main;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.account.AccountPresenter;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Despite its name, this class produces AccountPresenter instances, not a view model. Each get()
 * builds a new presenter.
 */
public final class AccountPresenterFactory implements Factory<AccountPresenter> {
    private final Provider<SchedulerProvider> coreProvider;
    private final Provider<EventBus> syncProvider;
    private final Provider<AuthProvider> syncAbsProvider;
    private final Provider<UserDao> userDaoProvider;

    public AccountPresenterFactory(Provider<SchedulerProvider> coreProvider, Provider<EventBus> syncProvider, Provider<AuthProvider> syncAbsProvider, Provider<UserDao> userDaoProvider) {
        this.coreProvider = coreProvider;
        this.syncProvider = syncProvider;
        this.syncAbsProvider = syncAbsProvider;
        this.userDaoProvider = userDaoProvider;
    }

    public static AccountPresenterFactory create(Provider<SchedulerProvider> coreProvider, Provider<EventBus> syncProvider, Provider<AuthProvider> syncAbsProvider, Provider<UserDao> userDaoProvider) {
        return new AccountPresenterFactory(coreProvider, syncProvider, syncAbsProvider, userDaoProvider);
    }

    /**
     * The parameter order (scheduler, event bus, auth, user DAO) must match the AccountPresenter
     * constructor.
     */
    public static AccountPresenter newInstance(SchedulerProvider core, EventBus sync, AuthProvider syncAbs, UserDao userDao) {
        return new AccountPresenter(core, sync, syncAbs, userDao);
    }

    @Override
    public AccountPresenter get() {
        // A new presenter is built per call, with fresh lookups from all four providers.
        return new AccountPresenter(coreProvider.get(), syncProvider.get(), syncAbsProvider.get(), userDaoProvider.get());
    }
}
