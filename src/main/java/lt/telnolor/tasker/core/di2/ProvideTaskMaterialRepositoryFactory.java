package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.material.repository.TaskMaterialRepository;
import app.task.repository.MaterialRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for TaskMaterialRepository, built by RepositoryModule from a MaterialRepository. Both
 * types are repositories in different packages.
 */
public final class ProvideTaskMaterialRepositoryFactory implements Factory<TaskMaterialRepository> {
  private final RepositoryModule module;

  private final Provider<MaterialRepository> provider;

  public ProvideTaskMaterialRepositoryFactory(RepositoryModule module, Provider<MaterialRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideTaskMaterialRepositoryFactory create(RepositoryModule module,
                                         Provider<MaterialRepository> provider) {
    return new ProvideTaskMaterialRepositoryFactory(module, provider);
  }

  public static TaskMaterialRepository provideTaskMaterialRepository(RepositoryModule instance,
                                                  MaterialRepository result) {
    // The argument named result is the MaterialRepository input. A null TaskMaterialRepository
    // throws with the message shown.
    return Preconditions.checkNotNull(instance.provideTaskMaterialRepository(result), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskMaterialRepository get() {
    // Queries the MaterialRepository provider on each get() before delegating.
    return provideTaskMaterialRepository(module, provider.get());
  }
}
