/*
 * Creates a new AddEvaluationPresenter on every get call. The constructor and create store six
 * providers. get asks each provider for one value and passes them to newInstance, which calls the
 * presenter's constructor with the arguments in a fixed order. newInstance can also be called
 * directly with ready values, without the providers.
 */
package lt.telnolor.tasker.core.ui.evaluations.add;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.EvaluationFormRepository;
import lt.telnolor.tasker.core.repository.EvaluationQuestionRepository;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import app.material.repository.MaterialSyncRepository;
import app.logging.Logger;

/**
 * Builds AddEvaluationPresenter from a scheduler provider, three evaluation repositories, a Logger
 * and a MaterialSyncRepository.
 */
public final class AddEvaluationPresenterFactory implements Factory<AddEvaluationPresenter> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<EvaluationRepository> evaluationsRepository;

  private final Provider<EvaluationQuestionRepository> evaluationQuestionRepository;

  private final Provider<EvaluationFormRepository> evaluationFormRepository;

  private final Provider<Logger> logger;

  /**
   * Supplies the MaterialSyncRepository, the sixth and last constructor argument.
   */
  private final Provider<MaterialSyncRepository> taskRepository;

  /**
   * Only stores the providers, so a failing provider is not noticed until get runs.
   */
  public AddEvaluationPresenterFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<EvaluationRepository> evaluationsRepository,
      Provider<EvaluationQuestionRepository> evaluationQuestionRepository,
      Provider<EvaluationFormRepository> evaluationFormRepository,
      Provider<Logger> logger,
      Provider<MaterialSyncRepository> taskRepository) {
    this.schedulerProvider = schedulerProvider;
    this.evaluationsRepository = evaluationsRepository;
    this.evaluationQuestionRepository = evaluationQuestionRepository;
    this.evaluationFormRepository = evaluationFormRepository;
    this.logger = logger;
    this.taskRepository = taskRepository;
  }

  /**
   * Static shortcut with the same parameter order as the constructor; it returns a new factory
   * each time.
   */
  public static AddEvaluationPresenterFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<EvaluationRepository> evaluationsRepository,
      Provider<EvaluationQuestionRepository> evaluationQuestionRepository,
      Provider<EvaluationFormRepository> evaluationFormRepository,
      Provider<Logger> logger,
      Provider<MaterialSyncRepository> taskRepository) {
    return new AddEvaluationPresenterFactory(schedulerProvider, evaluationsRepository, evaluationQuestionRepository, evaluationFormRepository, logger, taskRepository);
  }

  /**
   * Argument order here must match the AddEvaluationPresenter constructor. The three repository
   * types differ, so a swap fails to compile, but the Logger and MaterialSyncRepository must also stay in place.
   */
  public static AddEvaluationPresenter newInstance(SchedulerProvider schedulerProvider,
      EvaluationRepository evaluationsRepository, EvaluationQuestionRepository evaluationQuestionRepository, EvaluationFormRepository evaluationFormRepository,
      Logger logger, MaterialSyncRepository taskRepository) {
    return new AddEvaluationPresenter(schedulerProvider, evaluationsRepository, evaluationQuestionRepository, evaluationFormRepository, logger, taskRepository);
  }

  @Override
  public AddEvaluationPresenter get() {
    // The providers are asked left to right, schedulerProvider first. If one throws, the later
    // ones are not called and no presenter is made. Each successful call returns a distinct
    // presenter, because newInstance uses new.
    return newInstance(schedulerProvider.get(), evaluationsRepository.get(), evaluationQuestionRepository.get(), evaluationFormRepository.get(), logger.get(), taskRepository.get());
  }
}
