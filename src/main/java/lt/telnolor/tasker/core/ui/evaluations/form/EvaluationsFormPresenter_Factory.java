package lt.telnolor.tasker.core.ui.evaluations.form;

import app.inject.usecase.EvaluationUseCase;
import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds an EvaluationFormPresenter from four providers, which are resolved afresh on each get().
 */
public final class EvaluationsFormPresenter_Factory implements Factory<EvaluationFormPresenter> {
  private final Provider<Logger> apiProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<EvaluationRepository> repositoryProvider;

  private final Provider<EvaluationUseCase> hostProvider;

  public EvaluationsFormPresenter_Factory(Provider<Logger> apiProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<EvaluationRepository> repositoryProvider, Provider<EvaluationUseCase> hostProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.hostProvider = hostProvider;
  }

  public static EvaluationsFormPresenter_Factory create(Provider<Logger> apiProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<EvaluationRepository> repositoryProvider, Provider<EvaluationUseCase> hostProvider) {
    return new EvaluationsFormPresenter_Factory(apiProvider, settingsProvider, repositoryProvider, hostProvider);
  }

  /**
   * Every call builds a new presenter. Any reuse of one instance has to come from a scope on the
   * binding, not from this method.
   */
  @Override
  public EvaluationFormPresenter get() {
    return newInstance(apiProvider.get(), settingsProvider.get(), repositoryProvider.get(), hostProvider.get());
  }

  /**
   * The argument order must match the presenter's constructor: logger, scheduler, repository,
   * host. Logger and SchedulerProvider are distinct types, so swapping those two would not
   * compile.
   */
  public static EvaluationFormPresenter newInstance(Logger api, SchedulerProvider settings,
      EvaluationRepository repository, EvaluationUseCase host) {
    return new EvaluationFormPresenter(api, settings, repository, host);
  }
}
