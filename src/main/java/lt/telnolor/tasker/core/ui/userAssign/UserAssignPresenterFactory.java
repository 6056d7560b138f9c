/*
 * Supplies UserAssignPresenter instances. Each one is wired to a scheduler, a logger, an event
 * bus, an upload translator, an account session, two DAOs and a StringProvider. The constructor
 * and create only store the eight providers, and nothing is resolved until get. get resolves all
 * eight in one pass and forwards them to newInstance, which is the only place the presenter
 * constructor is called. The factory keeps the providers rather than their values, so every get
 * reads each binding again.
 */
package lt.telnolor.tasker.core.ui.userAssign;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.internal.Factory;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.auth2.AccountSession;

import lt.telnolor.tasker.core.geo.StringProvider;

import lt.telnolor.tasker.core.repository.TaskMateDao;

import lt.telnolor.tasker.core.repository.UserDao;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

/**
 * Creates a fresh UserAssignPresenter on every get() from eight dependencies. Each provider is
 * resolved on every call, so unscoped bindings such as DAOs or the translator are new per
 * presenter, and scoped ones are shared.
 */
public final class UserAssignPresenterFactory implements Factory<UserAssignPresenter> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<EventBus> eventBusProvider;

    /**
     * Supplies the TaskerDeletableUploadTranslator. get asks this provider again for each
     * presenter it builds.
     */
    private final Provider<TaskerDeletableUploadTranslator> translatorProvider;

    /**
     * Supplies the AccountSession passed fifth to the presenter.
     */
    private final Provider<AccountSession> accountSessionProvider;

    private final Provider<UserDao> userDaoProvider;

    /**
     * A provider of StringProvider, which is why the word appears twice in the name.
     */
    private final Provider<StringProvider> stringProviderProvider;

    private final Provider<TaskMateDao> taskMateDaoProvider;

    /**
     * The constructor parameters and the fields they fill share one order, and create passes them
     * through unchanged. Reordering a dependency means changing the fields, the constructor,
     * create, get and newInstance together.
     */
    public UserAssignPresenterFactory(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> loggerProvider, Provider<EventBus> eventBusProvider, Provider<TaskerDeletableUploadTranslator> translatorProvider, Provider<AccountSession> accountSessionProvider, Provider<UserDao> userDaoProvider, Provider<StringProvider> stringProviderProvider, Provider<TaskMateDao> taskMateDaoProvider) {
		this.schedulerProvider = schedulerProvider;
		this.loggerProvider = loggerProvider;
		this.eventBusProvider = eventBusProvider;
		this.translatorProvider = translatorProvider;
		this.accountSessionProvider = accountSessionProvider;
		this.userDaoProvider = userDaoProvider;
		this.stringProviderProvider = stringProviderProvider;
		this.taskMateDaoProvider = taskMateDaoProvider;
    }

    /**
     * Static entry point used instead of the constructor. It adds no checks and returns a new
     * factory on each call.
     */
    public static UserAssignPresenterFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> loggerProvider, Provider<EventBus> eventBusProvider, Provider<TaskerDeletableUploadTranslator> translatorProvider, Provider<AccountSession> accountSessionProvider, Provider<UserDao> userDaoProvider, Provider<StringProvider> stringProviderProvider, Provider<TaskMateDao> taskMateDaoProvider) {
      return new UserAssignPresenterFactory(schedulerProvider, loggerProvider, eventBusProvider, translatorProvider, accountSessionProvider, userDaoProvider, stringProviderProvider, taskMateDaoProvider);
    }

    @Override
    public UserAssignPresenter get() {
      // The eight get() calls run left to right. The order must match the newInstance parameters.
      // Several are distinct types, but the logger, bus and session arguments rely on position as
      // well as type.
      return newInstance(schedulerProvider.get(), loggerProvider.get(), eventBusProvider.get(), translatorProvider.get(), accountSessionProvider.get(), userDaoProvider.get(), stringProviderProvider.get(), taskMateDaoProvider.get());
    }

    /**
     * Takes ready instances, so tests can build the presenter with fakes and no providers.
     */
    public static UserAssignPresenter newInstance(SchedulerProvider scheduler, Logger logger, EventBus eventBus, TaskerDeletableUploadTranslator translator, AccountSession accountSession, UserDao userDao, StringProvider stringProvider, TaskMateDao taskMateDao) {
        // Each argument is forwarded unchanged. There are no null checks here, so a null
        // dependency reaches the presenter constructor as it is.
        return new UserAssignPresenter(scheduler, logger, eventBus, translator, accountSession, userDao, stringProvider, taskMateDao);
    }
}
