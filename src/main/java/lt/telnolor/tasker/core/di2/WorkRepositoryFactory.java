/*
 * Converts a dao-package WorkDao into the repository-package WorkDao using
 * RepositoryModule.provideWorkRepository. The imported WorkDao is the repository type, so the
 * source is written fully qualified. get() resolves sourceProvider once per call and hands the
 * result to the static provideWorkRepository, whose null check throws NullPointerException if the
 * module returns null. create() wraps the constructor.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies the data.repository WorkDao, built from the data.dao WorkDao. The two types share a
 * simple name.
 */
public final class WorkRepositoryFactory implements Factory<WorkDao> {
  private final RepositoryModule module;

  private final Provider<lt.telnolor.tasker.core.dao.WorkDao> sourceProvider;

  /**
   * Stores the module and provider, and the DAO is not resolved until get().
   */
  public WorkRepositoryFactory(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao.WorkDao> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static WorkDao provideWorkRepository(RepositoryModule instance,
      lt.telnolor.tasker.core.dao.WorkDao source) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideWorkRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkRepositoryFactory create(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao.WorkDao> sourceProvider) {
    return new WorkRepositoryFactory(module, sourceProvider);
  }

  @Override
  public WorkDao get() {
    // The source DAO is fetched on each call.
    return provideWorkRepository(module, sourceProvider.get());
  }
}
