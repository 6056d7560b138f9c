/*
 * Turns a data-layer TaskRequestFileDao into the repository-layer type of the same simple name by
 * handing it to RepositoryModule.provideTaskRequestFileRepository. get() fetches the DAO from
 * sourceProvider and routes it through the static proxy method, which also serves callers that
 * already hold a DAO. create() just calls the constructor.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies TaskRequestFileRepository from RepositoryModule, built around a TaskRequestFileDao.
 */
public final class TaskRequestFileRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.TaskRequestFileDao>
{
    private final RepositoryModule module;
    /**
     * Yields the dao-package TaskRequestFileDao. The import binds the simple name to that type, so
     * the factory's repository-package output has to be written fully qualified.
     */
    private final Provider<TaskRequestFileDao> sourceProvider;

    public TaskRequestFileRepositoryFactory(RepositoryModule module, Provider<TaskRequestFileDao> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static TaskRequestFileRepositoryFactory create(RepositoryModule module, Provider<TaskRequestFileDao> sourceProvider){
        return new TaskRequestFileRepositoryFactory(module, sourceProvider);
    }

    /**
     * Rejects a null result with a NullPointerException because the provider method is not
     * nullable.
     */
    public static lt.telnolor.tasker.core.repository.TaskRequestFileDao proxyProvideTaskRequestFileRepository(RepositoryModule instance, TaskRequestFileDao source) {
        return Preconditions.checkNotNull(instance.provideTaskRequestFileRepository(source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public lt.telnolor.tasker.core.repository.TaskRequestFileDao get()
    {
        // The DAO is fetched from its provider on each call.
        return proxyProvideTaskRequestFileRepository(this.module, this.sourceProvider.get());
    }
}
