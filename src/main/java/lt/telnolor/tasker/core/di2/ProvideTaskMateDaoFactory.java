package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.task.repository.MateRepository;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for TaskMateDao, built by RepositoryModule from a MateRepository.
 */
public final class ProvideTaskMateDaoFactory implements Factory<TaskMateDao> {
  private final RepositoryModule module;

  private final Provider<MateRepository> provider;

  public ProvideTaskMateDaoFactory(RepositoryModule module, Provider<MateRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideTaskMateDaoFactory create(RepositoryModule module,
      Provider<MateRepository> provider) {
    return new ProvideTaskMateDaoFactory(module, provider);
  }

  public static TaskMateDao provideTaskMateDao(RepositoryModule instance, MateRepository result) {
    // The input repository is named result. A null DAO from the module throws here.
    return Preconditions.checkNotNull(instance.provideTaskMateRepository(result), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskMateDao get() {
    // Resolves the MateRepository provider on every call.
    return provideTaskMateDao(module, provider.get());
  }
}
