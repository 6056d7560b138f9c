package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
import app.logging.Logger;

/**
 * Factory for EvaluationJobs backed by EvaluationsModule.createEvaluation. Any singleton caching
 * happens outside this class.
 */
public final class ProvideEvaluationJobsFactory implements Factory<EvaluationJobs> {
  private final EvaluationsModule module;

  private final Provider<Logger> evaluationsProvider;

  private final Provider<Context> contextProvider;

  public ProvideEvaluationJobsFactory(EvaluationsModule module,
      Provider<Logger> evaluationsProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.evaluationsProvider = evaluationsProvider;
    this.contextProvider = contextProvider;
  }

  public static ProvideEvaluationJobsFactory create(EvaluationsModule module,
      Provider<Logger> evaluationsProvider, Provider<Context> contextProvider) {
    return new ProvideEvaluationJobsFactory(module, evaluationsProvider, contextProvider);
  }

  public static EvaluationJobs provideEvaluationJobs(EvaluationsModule instance,
      Logger evaluations, Context context) {
    // The Logger parameter is named evaluations. A null from createEvaluation throws here.
    return Preconditions.checkNotNull(instance.createEvaluation(evaluations, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EvaluationJobs get() {
    // Resolves the logger provider and then the context provider each call, then delegates.
    return provideEvaluationJobs(module, evaluationsProvider.get(), contextProvider.get());
  }
}
