/*
 * Produces the repository-layer TaskRequestDao by passing a data-layer TaskRequestDao from
 * sourceProvider to RepositoryModule.provideTaskRequestRepository. The two types share a simple
 * name, and the import binds TaskRequestDao to the dao package, so the output type is spelled
 * fully qualified throughout. get() fetches the source and calls the static proxy, which also
 * accepts a DAO supplied directly.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskRequestDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies TaskRequestRepository from RepositoryModule, built around a TaskRequestDao.
 */
public final class TaskRequestRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.TaskRequestDao>
{
    private final RepositoryModule module;
    private final Provider<TaskRequestDao> sourceProvider;

    /**
     * Only stores the module and provider. The provider is first asked in get(), so building the
     * factory creates no DAO.
     */
    public TaskRequestRepositoryFactory(RepositoryModule module, Provider<TaskRequestDao> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static TaskRequestRepositoryFactory create(RepositoryModule module, Provider<TaskRequestDao> sourceProvider){
        return new TaskRequestRepositoryFactory(module, sourceProvider);
    }

    /**
     * Rejects a null result with a NullPointerException because the provider method is not
     * nullable.
     */
    public static lt.telnolor.tasker.core.repository.TaskRequestDao proxyProvideTaskRequestRepository(RepositoryModule instance, TaskRequestDao source) {
        return Preconditions.checkNotNull(instance.provideTaskRequestRepository(source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public lt.telnolor.tasker.core.repository.TaskRequestDao get()
    {
        // The DAO provider is queried each time get runs.
        return proxyProvideTaskRequestRepository(this.module, this.sourceProvider.get());
    }
}
