/*
 * Wraps a data-layer TaskStatusDao into the repository-layer TaskStatusDao through
 * RepositoryModule.provideTaskStatusRepository. The import ties the simple name to the dao
 * package, so the repository type is written in full. get() asks sourceProvider for the DAO and
 * passes it to the static proxy, which callers holding their own DAO may also use. create()
 * mirrors the constructor.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskStatusDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies TaskStatusRepository from RepositoryModule, built around a TaskStatusDao.
 */
public final class TaskStatusRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.TaskStatusDao>
{
    private final RepositoryModule module;
    private final Provider<TaskStatusDao> sourceProvider;

    /**
     * Keeps both references without resolving the provider, so no DAO exists before the first
     * get().
     */
    public TaskStatusRepositoryFactory(RepositoryModule module, Provider<TaskStatusDao> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static TaskStatusRepositoryFactory create(RepositoryModule module, Provider<TaskStatusDao> sourceProvider){
        return new TaskStatusRepositoryFactory(module, sourceProvider);
    }

    /**
     * Rejects a null result with a NullPointerException because the provider method is not
     * nullable.
     */
    public static lt.telnolor.tasker.core.repository.TaskStatusDao proxyProvideTaskStatusRepository(RepositoryModule instance, TaskStatusDao source) {
        return Preconditions.checkNotNull(instance.provideTaskStatusRepository(source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public lt.telnolor.tasker.core.repository.TaskStatusDao get()
    {
        // The DAO provider is queried on every call.
        return proxyProvideTaskStatusRepository(this.module, this.sourceProvider.get());
    }
}
