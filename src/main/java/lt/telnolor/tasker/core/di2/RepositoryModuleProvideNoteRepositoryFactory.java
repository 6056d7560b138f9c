/*
 * Produces a repository-layer NoteDao from a data-layer NoteRepository by calling
 * RepositoryModule.provideNoteRepository. The constructor and create only keep the module and
 * sourceProvider. get() resolves the provider and delegates to the static proxy, which contains
 * the single module call and the null check.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies NoteRepository from RepositoryModule, wrapping a NoteDao.
 */
public final class RepositoryModuleProvideNoteRepositoryFactory implements Factory<NoteDao>
{
    private final RepositoryModule module;
    /**
     * Yields the data-layer NoteRepository given to the module.
     */
    private final Provider<NoteRepository> sourceProvider;

    public RepositoryModuleProvideNoteRepositoryFactory(RepositoryModule module, Provider<NoteRepository> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Equivalent to the constructor. The module is not called here.
     */
    public static RepositoryModuleProvideNoteRepositoryFactory create(RepositoryModule module, Provider<NoteRepository> sourceProvider){
        return new RepositoryModuleProvideNoteRepositoryFactory(module, sourceProvider);
    }

    /**
     * A null repository from the module becomes a NullPointerException.
     */
    public static NoteDao proxyProvideNoteRepository(RepositoryModule instance, NoteRepository source) {
        // A non-null module result passes through as the same reference.
        return Preconditions.checkNotNull(instance.provideNoteRepository(source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NoteDao get()
    {
        // The NoteDao is fetched from its provider on each get.
        return proxyProvideNoteRepository(this.module, this.sourceProvider.get());
    }
}
