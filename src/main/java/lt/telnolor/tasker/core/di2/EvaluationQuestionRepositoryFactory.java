/*
 * Produces EvaluationQuestionRepository for Dagger by pairing RepositoryModule with a provider of
 * EvaluationQuestionDao. Construction only records the two references. get() resolves the DAO and
 * hands it to the static provideEvaluationQuestionRepository. That method calls the module and
 * rejects a null result with a NullPointerException. The factory holds no repository between
 * calls, so whether successive get() calls return the same object is decided outside this class.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * This factory builds the EvaluationQuestionRepository from RepositoryModule. It takes its only
 * input from the EvaluationQuestionDao binding, which DaoModule supplies as
 * EvaluationQuestionStore.
 */
public final class EvaluationQuestionRepositoryFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.repository.EvaluationQuestionRepository> {
    /**
     * Module whose provideEvaluationQuestionRepository builds each repository.
     */
    private final RepositoryModule module;

    /**
     * The DAO supplier; this class holds no DAO itself, so whether instances are shared depends on
     * the provider passed in.
     */
    private final javax.inject.Provider<lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao> evaluationQuestionDaoProvider;

    /**
     * Only assigns fields; the provider is not called until get().
     */
    public EvaluationQuestionRepositoryFactory(RepositoryModule module, javax.inject.Provider<lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao> evaluationQuestionDaoProvider) {
        this.module = module;
        this.evaluationQuestionDaoProvider = evaluationQuestionDaoProvider;
    }

    @Override
    public lt.telnolor.tasker.core.repository.EvaluationQuestionRepository get() {
        // The DAO provider is consulted on every get(). Because the DAO binding is @Singleton,
        // repeated calls receive the same DAO instance.
        return provideEvaluationQuestionRepository(module, evaluationQuestionDaoProvider.get());
    }

    /**
     * Static creation path equal to the constructor, with no argument checks.
     */
    public static EvaluationQuestionRepositoryFactory create(RepositoryModule module, javax.inject.Provider<lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao> evaluationQuestionDaoProvider) {
        return new EvaluationQuestionRepositoryFactory(module, evaluationQuestionDaoProvider);
    }

    /**
     * Proxies {@link RepositoryModule#provideEvaluationQuestionRepository(EvaluationQuestionDao)}.
     */
    public static lt.telnolor.tasker.core.repository.EvaluationQuestionRepository provideEvaluationQuestionRepository(RepositoryModule instance, lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao evaluationQuestionDao) {
        // A null repository returned by the module triggers a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNull(instance.provideEvaluationQuestionRepository(evaluationQuestionDao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
