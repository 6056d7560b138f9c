/*
 * Fills the four injected fields of EvaluationListFragment from dependency providers. create
 * builds an injector from the providers. injectMembers pulls one instance from each provider and
 * writes it through the static inject methods, which assign the fragment's package-visible fields
 * directly. EvaluationListFragment calls inject on its component in onCreateView, and fields stay
 * null until then.
 */
package lt.telnolor.tasker.core.evaluations;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

public final class EvaluationListFragmentMembersInjector implements MembersInjector<EvaluationListFragment> {
  private final Provider<EvaluationJobs> evaluationJobsProvider;
  private final Provider<DelegatingLogger> loggerProvider;
  private final Provider<TaskLogger> taskLoggerProvider;
  private final Provider<MaterialBase> taskRepositoryProvider;

  public EvaluationListFragmentMembersInjector(Provider<EvaluationJobs> evaluationJobsProvider, Provider<DelegatingLogger> loggerProvider, Provider<TaskLogger> taskLoggerProvider, Provider<MaterialBase> taskRepositoryProvider) {
    this.evaluationJobsProvider = evaluationJobsProvider;
    this.loggerProvider = loggerProvider;
    this.taskLoggerProvider = taskLoggerProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor. It keeps the providers unresolved until
   * injectMembers is called.
   */
  public static MembersInjector<EvaluationListFragment> create(Provider<EvaluationJobs> evaluationJobsProvider, Provider<DelegatingLogger> loggerProvider, Provider<TaskLogger> taskLoggerProvider, Provider<MaterialBase> taskRepositoryProvider) {
    return new EvaluationListFragmentMembersInjector(evaluationJobsProvider, loggerProvider, taskLoggerProvider, taskRepositoryProvider);
  }

  /**
   * Each static method writes a single field and can be used alone to set one dependency, for
   * example in a test.
   */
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
   * A new get() is made on each provider per call, so whether instances are shared depends on the
   * providers' scopes.
   */
  @Override
  public void injectMembers(EvaluationListFragment instance) {
    injectPresenter(instance, evaluationJobsProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectAnalytics(instance, taskLoggerProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
  }
}
