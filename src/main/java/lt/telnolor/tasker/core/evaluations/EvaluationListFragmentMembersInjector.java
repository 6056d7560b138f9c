package lt.telnolor.tasker.core.evaluations;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Fills the four injected fields of EvaluationListFragment, fetching one value from each provider
 * per injectMembers call.
 */
public final class EvaluationListFragmentMembersInjector implements MembersInjector<EvaluationListFragment> {
  private final Provider<EvaluationJobs> presenterProvider;
  private final Provider<DelegatingLogger> loggerProvider;
  private final Provider<TaskLogger> analyticsProvider;
  private final Provider<MaterialBase> taskRepositoryProvider;

  /**
   * Each provider is kept and queried on every injection, so scoping of the returned objects is up
   * to the providers.
   */
  public EvaluationListFragmentMembersInjector(Provider<EvaluationJobs> presenterProvider, Provider<DelegatingLogger> loggerProvider, Provider<TaskLogger> analyticsProvider, Provider<MaterialBase> taskRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  public static MembersInjector<EvaluationListFragment> create(Provider<EvaluationJobs> presenterProvider, Provider<DelegatingLogger> loggerProvider, Provider<TaskLogger> analyticsProvider, Provider<MaterialBase> taskRepositoryProvider) {
    return new EvaluationListFragmentMembersInjector(presenterProvider, loggerProvider, analyticsProvider, taskRepositoryProvider);
  }

  public static void injectPresenter(EvaluationListFragment instance, EvaluationJobs presenter) {
    instance.presenter = presenter;
  }

  public static void injectLogger(EvaluationListFragment instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void injectAnalytics(EvaluationListFragment instance, TaskLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectTaskRepository(EvaluationListFragment instance, MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  /**
   * Fields are set in the order presenter, logger, analytics, task repository; the fragment reads
   * them only after injection in onCreateView.
   */
  @Override
  public void injectMembers(EvaluationListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
  }
}
