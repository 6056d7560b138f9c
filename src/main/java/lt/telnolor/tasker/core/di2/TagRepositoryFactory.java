package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskRequestDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies TaskRequestRepository from RepositoryModule, built around a TaskRequestDao.
 */
public final class TagRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.TaskRequestDao>
{
    private final RepositoryModule module;
    private final Provider<TaskRequestDao> sourceProvider;

    public TagRepositoryFactory(RepositoryModule module, Provider<TaskRequestDao> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static TagRepositoryFactory create(RepositoryModule module, Provider<TaskRequestDao> sourceProvider){
        return new TagRepositoryFactory(module, sourceProvider);
    }

    /**
     * Rejects a null result with a NullPointerException because the provider method is not
     * nullable.
     */
    public static lt.telnolor.tasker.core.repository.TaskRequestDao proxyProvideTagRepository(RepositoryModule instance, TaskRequestDao source) {
        return Preconditions.checkNotNull(instance.provideTaskRequestRepository(source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public lt.telnolor.tasker.core.repository.TaskRequestDao get()
    {
        // The DAO provider is queried each time get runs.
        return proxyProvideTagRepository(this.module, this.sourceProvider.get());
    }
}
