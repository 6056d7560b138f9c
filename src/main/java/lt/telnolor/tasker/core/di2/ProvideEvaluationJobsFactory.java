/*
 * Produces EvaluationJobs by passing a Logger and a Context, fetched from their providers on each
 * get(), to EvaluationsModule.createEvaluation, which builds an EvaluationJobExecutor.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
import app.logging.Logger;

public final class ProvideEvaluationJobsFactory implements Factory<EvaluationJobs> {
  /**
   * This module instance supplies every result through createEvaluation and is fixed at
   * construction.
   */
  private final EvaluationsModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  public ProvideEvaluationJobsFactory(EvaluationsModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
  }

  public static ProvideEvaluationJobsFactory create(EvaluationsModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider) {
    return new ProvideEvaluationJobsFactory(module, loggerProvider, contextProvider);
  }

  public static EvaluationJobs provideEvaluationJobs(EvaluationsModule instance,
      Logger logger, Context context) {
    // The Logger parameter is named logger. A null from createEvaluation throws here.
    return Preconditions.checkNotNull(instance.createEvaluation(logger, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The Logger is fetched before the Context because arguments evaluate left to right. The module
   * builds a new EvaluationJobExecutor each time it is invoked.
   */
  @Override
  public EvaluationJobs get() {
    return provideEvaluationJobs(module, loggerProvider.get(), contextProvider.get());
  }
}
