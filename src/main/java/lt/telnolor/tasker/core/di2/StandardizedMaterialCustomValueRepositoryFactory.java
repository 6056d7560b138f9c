/*
 * Turns a StandardizedMaterialCustomValueDao into a StandardizedMaterialCustomValueRepository
 * through RepositoryModule. get() asks daoProvider for a DAO, then the static provide method calls
 * the module and rejects a null result. The module reference and the DAO provider are fixed at
 * construction, and create() is a static form of the constructor.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao;
import lt.telnolor.tasker.core.repository.StandardizedMaterialCustomValueRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Provides the StandardizedMaterialCustomValueRepository instance.
 */
public final class StandardizedMaterialCustomValueRepositoryFactory implements Factory<StandardizedMaterialCustomValueRepository> {

    /**
     * Never null-checked here, so a null module fails with NullPointerException when get() first
     * calls the provide method.
     */
    private final RepositoryModule module;
    /**
     * The DAO is resolved lazily, once per get() call.
     */
    private final Provider<StandardizedMaterialCustomValueDao> daoProvider;

    public StandardizedMaterialCustomValueRepositoryFactory(RepositoryModule module, Provider<StandardizedMaterialCustomValueDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    @Override
    public StandardizedMaterialCustomValueRepository get() {
        // The returned repository is whatever the module builds from the current DAO; this factory
        // keeps no copy between calls.
        return provideStandardizedMaterialCustomValueRepository(module,
                daoProvider.get());
    }

    public static StandardizedMaterialCustomValueRepositoryFactory create(RepositoryModule module, Provider<StandardizedMaterialCustomValueDao> daoProvider) {
        return new StandardizedMaterialCustomValueRepositoryFactory(module, daoProvider);
    }

    /**
     * A null from the module throws
     * NullPointerException with the message below.
     */
    public static StandardizedMaterialCustomValueRepository provideStandardizedMaterialCustomValueRepository(RepositoryModule module, StandardizedMaterialCustomValueDao dao) {
        // The DAO argument is passed through unchecked, so whether a null DAO is accepted is up to
        // the module.
        return Preconditions.checkNotNull(module.provideStandardizedMaterialCustomValueRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
