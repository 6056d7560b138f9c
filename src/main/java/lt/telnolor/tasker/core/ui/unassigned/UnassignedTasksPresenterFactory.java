/*
 * Supplies UnassignedTasksPresenter instances to the dependency container. create wraps four
 * providers. get resolves each of them once and hands the results to newInstance. newInstance is
 * the only place that calls the presenter constructor, so both routes build presenters the same
 * way.
 */
package lt.telnolor.tasker.core.ui.unassigned;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.internal.Factory;

import lt.telnolor.tasker.core.repository.UnassignedTaskDao;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import lt.telnolor.tasker.core.sync2.SyncStarter;

/**
 * Builds a new UnassignedTasksPresenter on every get() from a task DAO, a scheduler, a logger and
 * a sync starter. Nothing is cached at this level.
 */
public final class UnassignedTasksPresenterFactory implements Factory<UnassignedTasksPresenter> {
    /**
     * Only the provider is held here. Whether every presenter sees the same DAO instance depends
     * on how the binding is scoped, not on this class.
     */
    private final Provider<UnassignedTaskDao> taskDaoProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<SyncStarter> syncStarterProvider;

    /**
     * Stores the providers without calling them. Nothing is resolved until get is called.
     */
    public UnassignedTasksPresenterFactory(Provider<UnassignedTaskDao> taskDaoProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Logger> loggerProvider, Provider<SyncStarter> syncStarterProvider) {
		this.taskDaoProvider = taskDaoProvider;
		this.schedulerProvider = schedulerProvider;
		this.loggerProvider = loggerProvider;
		this.syncStarterProvider = syncStarterProvider;
    }

    public static UnassignedTasksPresenterFactory create(Provider<UnassignedTaskDao> taskDaoProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Logger> loggerProvider, Provider<SyncStarter> syncStarterProvider) {
      return new UnassignedTasksPresenterFactory(taskDaoProvider, schedulerProvider, loggerProvider, syncStarterProvider);
    }

    @Override
    public UnassignedTasksPresenter get() {
      // The argument order must match the newInstance signature: DAO, scheduler, logger, sync
      // starter.
      return newInstance(taskDaoProvider.get(), schedulerProvider.get(), loggerProvider.get(), syncStarterProvider.get());
    }

    /**
     * Static, so callers that already hold resolved instances can build a presenter without any
     * providers. Arguments are forwarded unchanged, with no null checks.
     */
    public static UnassignedTasksPresenter newInstance(UnassignedTaskDao taskDao, SchedulerProvider scheduler, Logger logger, SyncStarter syncStarter) {
        return new UnassignedTasksPresenter(taskDao, scheduler, logger, syncStarter);
    }
}
