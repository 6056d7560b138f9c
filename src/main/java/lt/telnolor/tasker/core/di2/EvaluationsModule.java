/*
 * Declares a Dagger module that pulls in CoreModule and AppModule and binds EvaluationJobs to an
 * EvaluationJobExecutor built from a Logger and a Context.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobExecutor;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
import app.logging.Logger;

@Module(includes = {
    CoreModule.class,
    AppModule.class
})
public class EvaluationsModule {
    // Singleton scope keeps one executor per component.
    @Provides
    @Singleton
    public EvaluationJobs createEvaluation(Logger logger, Context context) {
        return new EvaluationJobExecutor(logger, context);
    }
}
