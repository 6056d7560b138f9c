/*
 * Produces a TaskMateDao from a MateRepository by calling
 * RepositoryModule.provideTaskMateRepository, with the MateRepository fetched from its provider on
 * each get().
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.task.repository.MateRepository;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class ProvideTaskMateDaoFactory implements Factory<TaskMateDao> {
  private final RepositoryModule module;

  private final Provider<MateRepository> daoProvider;

  public ProvideTaskMateDaoFactory(RepositoryModule module, Provider<MateRepository> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static ProvideTaskMateDaoFactory create(RepositoryModule module,
      Provider<MateRepository> daoProvider) {
    return new ProvideTaskMateDaoFactory(module, daoProvider);
  }

  /**
   * The module method invoked is provideTaskMateRepository, even though this factory and its
   * static method are named for TaskMateDao, so any rename must keep this call in step.
   */
  public static TaskMateDao provideTaskMateDao(RepositoryModule instance, MateRepository dao) {
    // The input repository is named dao. A null DAO from the module throws here.
    return Preconditions.checkNotNull(instance.provideTaskMateRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskMateDao get() {
    // No result is stored, so every call repeats the module invocation.
    return provideTaskMateDao(module, daoProvider.get());
  }
}
