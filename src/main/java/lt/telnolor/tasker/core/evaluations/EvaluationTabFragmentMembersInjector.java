/*
 * Lets a tab fragment reuse the list fragment's injection setters, so EvaluationTabFragment must
 * be assignable to the type those setters accept, or this class would not compile. The four
 * providers are stored by the constructor, either directly or through create, and are read only
 * inside injectMembers. The values do not land where the provider names suggest. The
 * EvaluationJobs value goes to injectPresenter, the DelegatingLogger to injectLogger, and the
 * TaskLogger to injectAnalytics.
 */
package lt.telnolor.tasker.core.evaluations;

import app.task.repository.MaterialBase;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Fills the dependencies of an EvaluationTabFragment from four providers, delegating each field to
 * EvaluationListFragmentMembersInjector.
 */
public final class EvaluationTabFragmentMembersInjector implements MembersInjector<EvaluationTabFragment> {

    /**
     * Supplies the EvaluationJobs value that injectPresenter receives, despite the
     * repository-style name.
     */
    private final Provider<EvaluationJobs> evaluationRepositoryProvider;
    /**
     * The DelegatingLogger from here reaches the fragment through injectLogger.
     */
    private final Provider<DelegatingLogger> helperProvider;
    /**
     * The TaskLogger from this provider is passed to injectAnalytics, not to injectLogger.
     */
    private final Provider<TaskLogger> loggerProvider;
    /**
     * Its MaterialBase is set last, through injectTaskRepository.
     */
    private final Provider<MaterialBase> taskRepositoryProvider;

    public EvaluationTabFragmentMembersInjector(
            Provider<EvaluationJobs> evaluationRepositoryProvider,
            Provider<DelegatingLogger> helperProvider,
            Provider<TaskLogger> loggerProvider,
            Provider<MaterialBase> taskRepositoryProvider) {
        this.evaluationRepositoryProvider = evaluationRepositoryProvider;
        this.helperProvider = helperProvider;
        this.loggerProvider = loggerProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
    }

    /**
     * Static factory that passes all four providers through unchanged; it is equivalent to calling
     * the constructor.
     */
    public static MembersInjector<EvaluationTabFragment> create(
            Provider<EvaluationJobs> evaluationRepositoryProvider,
            Provider<DelegatingLogger> helperProvider,
            Provider<TaskLogger> loggerProvider,
            Provider<MaterialBase> taskRepositoryProvider) {
        return new EvaluationTabFragmentMembersInjector(evaluationRepositoryProvider, helperProvider,
                loggerProvider, taskRepositoryProvider);
    }

    @Override
    public void injectMembers(EvaluationTabFragment instance) {
        // Each provider is asked for a value on every call, so every injected instance gets
        // whatever its provider returns at that moment; no value is cached here.
        EvaluationListFragmentMembersInjector.injectPresenter(instance, evaluationRepositoryProvider.get());
        EvaluationListFragmentMembersInjector.injectLogger(instance, helperProvider.get());
        EvaluationListFragmentMembersInjector.injectAnalytics(instance, loggerProvider.get());
        EvaluationListFragmentMembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    }
}
