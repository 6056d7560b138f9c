/*
 * Creates AccountPresenter objects from a SchedulerProvider, an EventBus, an AuthProvider and a
 * UserDao. get() calls the AccountPresenter constructor itself with one value from each provider.
 * newInstance makes the same call for callers that already hold the four values, so both call
 * sites must keep the same argument order.
 */
package lt.telnolor.tasker.core.ui.account.main;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.account.AccountPresenter;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * This class produces AccountPresenter instances. Each get()
 * builds a new presenter.
 */
public final class AccountPresenterFactory implements Factory<AccountPresenter> {
    /**
     * Supplies the SchedulerProvider, the first constructor argument.
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Its AuthProvider is passed as the third constructor argument, the one newInstance calls
     * accountant.
     */
    private final Provider<AuthProvider> accountantProvider;
    /**
     * The UserDao goes in last.
     */
    private final Provider<UserDao> userDaoProvider;

    public AccountPresenterFactory(Provider<SchedulerProvider> schedulerProviderProvider, Provider<EventBus> eventBusProvider, Provider<AuthProvider> accountantProvider, Provider<UserDao> userDaoProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.eventBusProvider = eventBusProvider;
        this.accountantProvider = accountantProvider;
        this.userDaoProvider = userDaoProvider;
    }

    /**
     * create is a plain forwarder. It neither validates the providers nor caches the factory.
     */
    public static AccountPresenterFactory create(Provider<SchedulerProvider> schedulerProviderProvider, Provider<EventBus> eventBusProvider, Provider<AuthProvider> accountantProvider, Provider<UserDao> userDaoProvider) {
        return new AccountPresenterFactory(schedulerProviderProvider, eventBusProvider, accountantProvider, userDaoProvider);
    }

    /**
     * The parameter order (scheduler, event bus, auth, user DAO) must match the AccountPresenter
     * constructor.
     */
    public static AccountPresenter newInstance(SchedulerProvider schedulerProvider, EventBus eventBus, AuthProvider accountant, UserDao userDao) {
        return new AccountPresenter(schedulerProvider, eventBus, accountant, userDao);
    }

    @Override
    public AccountPresenter get() {
        // A new presenter is built per call, with fresh lookups from all four providers.
        return new AccountPresenter(schedulerProviderProvider.get(), eventBusProvider.get(), accountantProvider.get(), userDaoProvider.get());
    }
}
