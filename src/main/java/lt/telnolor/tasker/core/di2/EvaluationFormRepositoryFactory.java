/*
 * Exposes RepositoryModule.provideEvaluationFormRepository as a Dagger Factory for
 * EvaluationFormRepository. The factory keeps the module and a provider of EvaluationFormDao.
 * get() resolves a DAO from that provider and passes it to the static
 * provideEvaluationFormRepository, which calls the module and throws on a null result. No
 * repository is held between calls, so any reuse comes from how the component wraps this factory.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao;
import lt.telnolor.tasker.core.repository.EvaluationFormRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Provides the EvaluationFormRepository instance.
 */
public final class EvaluationFormRepositoryFactory implements Factory<EvaluationFormRepository> {

    /**
     * The source provider is only asked when get() runs, so building this factory does not create
     * the DAO.
     */
    private final RepositoryModule module;
    /**
     * Holds the constructor's source argument, the supplier of the EvaluationFormDao handed to the
     * module.
     */
    private final Provider<EvaluationFormDao> sourceProvider;

    /**
     * The parameter is named source but is the DAO provider; only references are stored here.
     */
    public EvaluationFormRepositoryFactory(RepositoryModule module, Provider<EvaluationFormDao> source) {
        this.module = module;
        this.sourceProvider = source;
    }

    @Override
    public EvaluationFormRepository get() {
        // Each call gets a fresh DAO from the provider and asks the module for a repository;
        // caching depends on the binding's scope.
        return provideEvaluationFormRepository(module,
                sourceProvider.get());
    }

    /**
     * Static creation path matching the constructor.
     */
    public static EvaluationFormRepositoryFactory create(RepositoryModule module, Provider<EvaluationFormDao> source) {
        return new EvaluationFormRepositoryFactory(module, source);
    }

    /**
     * Static so generated code can call the module directly when it already holds the DAO; a null
     * result throws.
     */
    public static EvaluationFormRepository provideEvaluationFormRepository(RepositoryModule module, EvaluationFormDao source) {
        return Preconditions.checkNotNull(module.provideEvaluationFormRepository(source), "Cannot return null from a non-@Nullable @Provides method");
    }
}
