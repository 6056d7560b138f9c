package lt.telnolor.tasker.core.evaluations;

import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Fills the dependencies of an EvaluationTabFragment from four providers, delegating each field to
 * EvaluationListFragmentMembersInjector.
 */
public final class EvaluationMembersInjector implements g.g_2<EvaluationTabFragment> {

    private final l.a.c<EvaluationJobs> evaluationRepositoryProvider;
    private final l.a.c<DelegatingLogger> helperProvider;
    private final l.a.c<TaskLogger> loggerProvider;
    private final l.a.c<n.a.h.d.c.b.e_2> answerServiceProvider;

    public EvaluationMembersInjector(
            l.a.c<EvaluationJobs> evaluationRepositoryProvider,
            l.a.c<DelegatingLogger> helperProvider,
            l.a.c<TaskLogger> loggerProvider,
            l.a.c<n.a.h.d.c.b.e_2> answerServiceProvider) {
        this.evaluationRepositoryProvider = evaluationRepositoryProvider;
        this.helperProvider = helperProvider;
        this.loggerProvider = loggerProvider;
        this.answerServiceProvider = answerServiceProvider;
    }

    /**
     * Static factory that passes all four providers through unchanged; it is equivalent to calling
     * the constructor.
     */
    public static g.g_2<EvaluationTabFragment> create(
            l.a.c<EvaluationJobs> evaluationRepositoryProvider,
            l.a.c<DelegatingLogger> helperProvider,
            l.a.c<TaskLogger> loggerProvider,
            l.a.c<n.a.h.d.c.b.e_2> answerServiceProvider) {
        return new EvaluationMembersInjector(evaluationRepositoryProvider, helperProvider,
                loggerProvider, answerServiceProvider);
    }

    @Override
    public void injectMembers(EvaluationTabFragment instance) {
        // Each provider is asked for a value on every call, so every injected instance gets
        // whatever its provider returns at that moment; no value is cached here.
        EvaluationListFragmentMembersInjector.injectEvaluationJobs(instance, evaluationRepositoryProvider.get());
        EvaluationListFragmentMembersInjector.injectDelegatingLogger(instance, helperProvider.get());
        EvaluationListFragmentMembersInjector.injectTaskLogger(instance, loggerProvider.get());
        EvaluationListFragmentMembersInjector.injectAnswerService(instance, answerServiceProvider.get());
    }
}
