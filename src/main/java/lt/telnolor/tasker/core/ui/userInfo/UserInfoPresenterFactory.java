/*
 * Supplies UserInfoPresenter instances built from an AccountSession and a SchedulerProvider. get
 * resolves both providers on every call and delegates to newInstance, which calls the presenter
 * constructor. create only wraps the two providers in a new factory.
 */
package lt.telnolor.tasker.core.ui.userInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

import lt.telnolor.tasker.core.auth2.AccountSession;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds UserInfoPresenter from the account session and scheduler only. A new presenter is created
 * per get().
 */
public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
    private final Provider<AccountSession> accountSessionProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Only stores the providers. Nothing is resolved until get is called.
     */
    public UserInfoPresenterFactory(Provider<AccountSession> accountSessionProvider, Provider<SchedulerProvider> schedulerProvider) {
		this.accountSessionProvider = accountSessionProvider;
		this.schedulerProvider = schedulerProvider;
    }

    public static UserInfoPresenterFactory create(Provider<AccountSession> accountSessionProvider, Provider<SchedulerProvider> schedulerProvider) {
      return new UserInfoPresenterFactory(accountSessionProvider, schedulerProvider);
    }

    @Override
    public UserInfoPresenter get() {
      // The session comes first and the scheduler second, matching the presenter constructor.
      return newInstance(accountSessionProvider.get(), schedulerProvider.get());
    }

    /**
     * Can be used without the factory by callers that already hold both instances. It calls the
     * constructor directly.
     */
    public static UserInfoPresenter newInstance(AccountSession accountSession, SchedulerProvider scheduler) {
        return new UserInfoPresenter(accountSession, scheduler);
    }
}
