/*
 * Adapts the data-access TaskCustomValueDao into the repository-layer TaskCustomValueDao through
 * RepositoryModule.provideTaskCustomValueRepository, taking the input DAO from its provider on
 * every get().
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskCustomValueDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Both TaskCustomValueDao types share a simple name, and the import claims the dao-package one.
 * The output type is therefore spelled out with its full package.
 */
public final class ProvideTaskCustomValueRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.TaskCustomValueDao> {
  private final RepositoryModule module;

  private final Provider<TaskCustomValueDao> daoProvider;

  public ProvideTaskCustomValueRepositoryFactory(RepositoryModule module,
      Provider<TaskCustomValueDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static ProvideTaskCustomValueRepositoryFactory create(RepositoryModule module,
      Provider<TaskCustomValueDao> daoProvider) {
    return new ProvideTaskCustomValueRepositoryFactory(module, daoProvider);
  }

  public static lt.telnolor.tasker.core.repository.TaskCustomValueDao provideTaskCustomValueRepository(RepositoryModule instance,
      TaskCustomValueDao dao) {
    // The parameter dao is the DAO passed in. A null repository from the module fails
    // here rather than reaching injectees.
    return Preconditions.checkNotNull(instance.provideTaskCustomValueRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.TaskCustomValueDao get() {
    // Nothing is memoized, so two calls yield two module invocations and possibly two distinct
    // repositories.
    return provideTaskCustomValueRepository(module, daoProvider.get());
  }
}
