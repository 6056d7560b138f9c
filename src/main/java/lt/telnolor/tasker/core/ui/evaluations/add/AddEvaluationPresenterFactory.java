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
 * and a MaterialSyncRepository. The field clock holds the form repository.
 */
public final class AddEvaluationPresenterFactory implements Factory<AddEvaluationPresenter> {
  private final Provider<SchedulerProvider> themeManager;

  private final Provider<EvaluationRepository> repository;

  private final Provider<EvaluationQuestionRepository> dataSource;

  private final Provider<EvaluationFormRepository> clock;

  private final Provider<Logger> navigator;

  private final Provider<MaterialSyncRepository> analytics;

  public AddEvaluationPresenterFactory(Provider<SchedulerProvider> themeManager,
      Provider<EvaluationRepository> repository,
      Provider<EvaluationQuestionRepository> dataSource,
      Provider<EvaluationFormRepository> clock,
      Provider<Logger> navigator,
      Provider<MaterialSyncRepository> analytics) {
    this.themeManager = themeManager;
    this.repository = repository;
    this.dataSource = dataSource;
    this.clock = clock;
    this.navigator = navigator;
    this.analytics = analytics;
  }

  public static AddEvaluationPresenterFactory create(Provider<SchedulerProvider> themeManager,
      Provider<EvaluationRepository> repository,
      Provider<EvaluationQuestionRepository> dataSource,
      Provider<EvaluationFormRepository> clock,
      Provider<Logger> navigator,
      Provider<MaterialSyncRepository> analytics) {
    return new AddEvaluationPresenterFactory(themeManager, repository, dataSource, clock, navigator, analytics);
  }

  /**
   * Argument order here must match the AddEvaluationPresenter constructor. The three repository
   * types differ, so a swap fails to compile, but the Logger and MaterialSyncRepository must also stay in place.
   */
  public static AddEvaluationPresenter newInstance(SchedulerProvider themeManager,
      EvaluationRepository repository, EvaluationQuestionRepository dataSource, EvaluationFormRepository clock,
      Logger navigator, MaterialSyncRepository analytics) {
    return new AddEvaluationPresenter(themeManager, repository, dataSource, clock, navigator, analytics);
  }

  @Override
  public AddEvaluationPresenter get() {
    // All six providers are resolved on every call, producing a new presenter each time.
    return newInstance(themeManager.get(), repository.get(), dataSource.get(), clock.get(), navigator.get(), analytics.get());
  }
}
