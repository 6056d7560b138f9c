/*
 * Supplies a StandardizedWorkCustomValueRepository by passing a StandardizedWorkCustomValueDao
 * from daoProvider to RepositoryModule.provideStandardizedWorkCustomValueRepository. create and
 * the constructor only store references. Each get() resolves the DAO and calls the module again,
 * and a null result becomes a NullPointerException.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomValueDao;
import lt.telnolor.tasker.core.repository.StandardizedWorkCustomValueRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class StandardizedWorkCustomValueRepositoryFactory implements Factory<StandardizedWorkCustomValueRepository> {
    /**
     * The same module instance handles every call.
     */
    private final RepositoryModule module;
    /**
     * Resolved per get() call, so the provider's own scoping decides whether the DAO is shared.
     */
    private final Provider<StandardizedWorkCustomValueDao> daoProvider;

    public StandardizedWorkCustomValueRepositoryFactory(RepositoryModule module, Provider<StandardizedWorkCustomValueDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static StandardizedWorkCustomValueRepositoryFactory create(RepositoryModule module, Provider<StandardizedWorkCustomValueDao> daoProvider) {
        return new StandardizedWorkCustomValueRepositoryFactory(module, daoProvider);
    }

    public static StandardizedWorkCustomValueRepository provideStandardizedWorkCustomValueRepository(RepositoryModule module, StandardizedWorkCustomValueDao dao) {
        // checkNotNull throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.provideStandardizedWorkCustomValueRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StandardizedWorkCustomValueRepository get() {
        return provideStandardizedWorkCustomValueRepository(module, daoProvider.get());
    }

}
