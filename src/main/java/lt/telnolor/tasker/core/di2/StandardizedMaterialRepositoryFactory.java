/*
 * Builds a StandartizedMaterialRepository from a StandartizedMaterialDao through RepositoryModule.
 * get() resolves the DAO provider, and the static provide method calls the module, throwing if it
 * returns null. The class and method names are spelled differently from the types they bind, so
 * search for both spellings when tracing this binding.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.StandartizedMaterialDao;
import lt.telnolor.tasker.core.repository.StandartizedMaterialRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Provides the StandartizedMaterialRepository instance.
 */
public final class StandardizedMaterialRepositoryFactory implements Factory<StandartizedMaterialRepository> {
    /**
     * The DAO provider is not asked in the constructor, so building the factory has no side
     * effects.
     */
    private final RepositoryModule module;
    private final Provider<StandartizedMaterialDao> daoProvider;

    /**
     * The parameter named dao is a provider, stored as daoProvider without being called.
     */
    public StandardizedMaterialRepositoryFactory(RepositoryModule module, Provider<StandartizedMaterialDao> dao) {
        this.module = module;
        this.daoProvider = dao;
    }

    @Override
    public StandartizedMaterialRepository get() {
        // The module builds the repository from whatever DAO the provider returns on this call.
        return provideStandardizedMaterialRepository(module,
                daoProvider.get());
    }

    public static StandardizedMaterialRepositoryFactory create(RepositoryModule module, Provider<StandartizedMaterialDao> dao) {
        return new StandardizedMaterialRepositoryFactory(module, dao);
    }

    /**
     * Names keep the module's spelling; a null repository throws NullPointerException with the
     * message below.
     */
    public static StandartizedMaterialRepository provideStandardizedMaterialRepository(RepositoryModule module, StandartizedMaterialDao dao) {
        // The DAO is passed through unchecked; only the module's return value is null-checked.
        return Preconditions.checkNotNull(module.provideStandardizedMaterialRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
