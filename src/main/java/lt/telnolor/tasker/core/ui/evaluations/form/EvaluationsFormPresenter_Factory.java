/*
 * Builds EvaluationFormPresenter instances from four held providers. Each get() call takes one
 * value from every provider and passes them to newInstance, which calls the presenter's
 * constructor. Nothing is cached here, so repeated get() calls produce separate presenters.
 */
package lt.telnolor.tasker.core.ui.evaluations.form;

import app.inject.usecase.EvaluationUseCase;
import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

public final class EvaluationsFormPresenter_Factory implements Factory<EvaluationFormPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<EvaluationRepository> repositoryProvider;

  /**
   * Despite its name, this supplies the general EvaluationUseCase type, which becomes the fourth
   * constructor argument.
   */
  private final Provider<EvaluationUseCase> evaluationDeleteUseCaseProvider;

  public EvaluationsFormPresenter_Factory(Provider<Logger> loggerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<EvaluationRepository> repositoryProvider, Provider<EvaluationUseCase> evaluationDeleteUseCaseProvider) {
    this.loggerProvider = loggerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.repositoryProvider = repositoryProvider;
    this.evaluationDeleteUseCaseProvider = evaluationDeleteUseCaseProvider;
  }

  /**
   * Static equivalent of the constructor; the provider order matches the argument order that get()
   * passes on.
   */
  public static EvaluationsFormPresenter_Factory create(Provider<Logger> loggerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<EvaluationRepository> repositoryProvider, Provider<EvaluationUseCase> evaluationDeleteUseCaseProvider) {
    return new EvaluationsFormPresenter_Factory(loggerProvider, schedulerProviderProvider, repositoryProvider, evaluationDeleteUseCaseProvider);
  }

  @Override
  public EvaluationFormPresenter get() {
    // Each provider is asked once per call, in constructor-argument order, before the presenter is
    // created; if any provider throws, no presenter is built.
    return newInstance(loggerProvider.get(), schedulerProviderProvider.get(), repositoryProvider.get(), evaluationDeleteUseCaseProvider.get());
  }

  /**
   * The argument order must match the presenter's constructor: logger, scheduler, repository,
   * evaluationDeleteUseCase. Logger and SchedulerProvider are distinct types, so swapping those two would not
   * compile.
   */
  public static EvaluationFormPresenter newInstance(Logger logger, SchedulerProvider schedulerProvider,
      EvaluationRepository repository, EvaluationUseCase evaluationDeleteUseCase) {
    return new EvaluationFormPresenter(logger, schedulerProvider, repository, evaluationDeleteUseCase);
  }
}
