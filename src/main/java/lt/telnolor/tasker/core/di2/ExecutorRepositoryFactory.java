/*
 * Supplies an ExecutorRepository by passing an ExecutorDao from daoProvider to
 * RepositoryModule.provideExecutorRepository, which must not return null. create and the
 * constructor only store the module and the provider; the work happens on each get().
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ExecutorDao;
import lt.telnolor.tasker.core.repository.ExecutorRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class ExecutorRepositoryFactory implements Factory<ExecutorRepository> {
    private final RepositoryModule module;
    private final Provider<ExecutorDao> daoProvider;

    public ExecutorRepositoryFactory(RepositoryModule module, Provider<ExecutorDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static ExecutorRepository provideExecutorRepository(RepositoryModule module, ExecutorDao dao) {
        // A null from the module fails here with NullPointerException instead of reaching code
        // that injects ExecutorRepository.
        return Preconditions.checkNotNull(module.provideExecutorRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ExecutorRepositoryFactory create(RepositoryModule module, Provider<ExecutorDao> daoProvider) {
        return new ExecutorRepositoryFactory(module, daoProvider);
    }

    @Override
    public ExecutorRepository get() {
        // No caching: each call runs the provider and the module method once more.
        return provideExecutorRepository(module, daoProvider.get());
    }

}
