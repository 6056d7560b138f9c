/*
 * Converts a dao-package TaskTypeDao into the repository-package TaskTypeDao by calling
 * RepositoryModule.provideTaskTypeRepository. Neither type is imported, so both are spelled fully
 * qualified. get() pulls the source from dataProvider and hands it to the static
 * provideTaskTypeRepository, which throws NullPointerException if the module returns null.
 * create() is equivalent to the constructor.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Dagger factory that wraps the data-layer TaskTypeDao into the repository-layer TaskTypeDao via
 * provideRepository22.
 */
public final class TaskTypeRepositoryFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.repository.TaskTypeDao> {
  private final RepositoryModule module;

  private final javax.inject.Provider<lt.telnolor.tasker.core.dao.TaskTypeDao> dataProvider;

  public TaskTypeRepositoryFactory(RepositoryModule module,
                                  javax.inject.Provider<lt.telnolor.tasker.core.dao.TaskTypeDao> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static TaskTypeRepositoryFactory create(RepositoryModule module,
                                                javax.inject.Provider<lt.telnolor.tasker.core.dao.TaskTypeDao> dataProvider) {
    return new TaskTypeRepositoryFactory(module, dataProvider);
  }

  /**
   * Usable without a factory instance when the caller already has a data-layer TaskTypeDao. The
   * module argument must be non-null, or the call fails before the null check is reached.
   */
  public static lt.telnolor.tasker.core.repository.TaskTypeDao provideTaskTypeRepository(RepositoryModule module,
                                                                      lt.telnolor.tasker.core.dao.TaskTypeDao taskTypeDao) {
    return dagger.internal.Preconditions.checkNotNull(module.provideTaskTypeRepository(taskTypeDao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.TaskTypeDao get() {
    // Each call resolves a fresh dependency from dataProvider. Any scoping comes from the
    // component, not this class.
    return provideTaskTypeRepository(module, dataProvider.get());
  }
}
