/*
 * Supplies an EvaluationRepository by giving an EvaluationEntityDao, resolved from daoProvider, to
 * RepositoryModule.provideEvaluationRepository. Every get() resolves the DAO and calls the module
 * again, and a null result is rejected with a NullPointerException.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class EvaluationRepositoryFactory implements Factory<EvaluationRepository> {
    private final RepositoryModule module;
    private final Provider<EvaluationEntityDao> daoProvider;

    public EvaluationRepositoryFactory(RepositoryModule module, Provider<EvaluationEntityDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static EvaluationRepositoryFactory create(RepositoryModule module, Provider<EvaluationEntityDao> daoProvider) {
        return new EvaluationRepositoryFactory(module, daoProvider);
    }

    public static EvaluationRepository provideEvaluationRepository(RepositoryModule module, EvaluationEntityDao dao) {
        // The message passed to checkNotNull becomes the NullPointerException text if the module
        // returns null.
        return Preconditions.checkNotNull(module.provideEvaluationRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EvaluationRepository get() {
        // Resolving the DAO on each call lets daoProvider decide whether the same DAO is reused.
        return provideEvaluationRepository(module, daoProvider.get());
    }

}
