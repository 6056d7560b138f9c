/*
 * Maps RepositoryModule.provideEvaluationNoteRepository onto Dagger's Factory interface for
 * EvaluationNoteRepository. The factory holds the module and a provider of EvaluationNoteDao. On
 * get() the DAO provider is resolved and its result goes to the static
 * provideEvaluationNoteRepository. That method calls the module and rejects null. No state beyond
 * the two references is kept.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao;
import lt.telnolor.tasker.core.repository.EvaluationNoteRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Provides EvaluationNoteRepository instance.
 */
public final class EvaluationNoteRepositoryFactory implements Factory<EvaluationNoteRepository> {
    /**
     * The EvaluationNoteDao is resolved only when get() runs.
     */
    private final RepositoryModule module;
    /**
     * Stores the constructor's dao argument, the supplier of the EvaluationNoteDao passed to the
     * module.
     */
    private final Provider<EvaluationNoteDao> daoProvider;

    /**
     * Only assigns the two fields; neither the module nor the provider is called here.
     */
    public EvaluationNoteRepositoryFactory(RepositoryModule module, Provider<EvaluationNoteDao> dao) {
        this.module = module;
        this.daoProvider = dao;
    }

    @Override
    public EvaluationNoteRepository get() {
        // Every call resolves the DAO again and asks the module for a repository.
        return provideEvaluationNoteRepository(module,
                daoProvider.get());
    }

    /**
     * Static creation path that matches the constructor.
     */
    public static EvaluationNoteRepositoryFactory create(RepositoryModule module, Provider<EvaluationNoteDao> dao) {
        return new EvaluationNoteRepositoryFactory(module, dao);
    }

    /**
     * Static so generated code can reuse it with a DAO it already holds; a null result from the
     * module throws.
     */
    public static EvaluationNoteRepository provideEvaluationNoteRepository(RepositoryModule module, EvaluationNoteDao dao) {
        return Preconditions.checkNotNull(module.provideEvaluationNoteRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
