/*
 * Supplies a FileRepository by handing a FileDao from daoProvider to
 * RepositoryModule.provideFileRepository and returning the result only when it is non-null.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.repository.FileRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class FileRepositoryFactory implements Factory<FileRepository> {
    private final RepositoryModule module;
    /**
     * Resolved in get(), not at construction, so the DAO is not requested until a repository is.
     */
    private final Provider<FileDao> daoProvider;

    public FileRepositoryFactory(RepositoryModule module, Provider<FileDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static FileRepositoryFactory create(RepositoryModule module, Provider<FileDao> daoProvider) {
        return new FileRepositoryFactory(module, daoProvider);
    }

    public static FileRepository provideFileRepository(RepositoryModule module, FileDao fileDao) {
        // checkNotNull throws NullPointerException with this message on a null module result.
        return Preconditions.checkNotNull(module.provideFileRepository(fileDao), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FileRepository get() {
        return provideFileRepository(module, daoProvider.get());
    }
}
