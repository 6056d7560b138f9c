/*
 * Builds a TaskMaterialRepository from a MaterialRepository by calling
 * RepositoryModule.provideTaskMaterialRepository. The input is fetched from its provider each time
 * get() runs.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.material.repository.TaskMaterialRepository;
import app.task.repository.MaterialRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class ProvideTaskMaterialRepositoryFactory implements Factory<TaskMaterialRepository> {
  private final RepositoryModule module;

  /**
   * Although it is named daoProvider, this field yields a MaterialRepository, which becomes the
   * module method's only argument.
   */
  private final Provider<MaterialRepository> daoProvider;

  public ProvideTaskMaterialRepositoryFactory(RepositoryModule module, Provider<MaterialRepository> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static ProvideTaskMaterialRepositoryFactory create(RepositoryModule module,
                                         Provider<MaterialRepository> daoProvider) {
    return new ProvideTaskMaterialRepositoryFactory(module, daoProvider);
  }

  public static TaskMaterialRepository provideTaskMaterialRepository(RepositoryModule instance,
                                                  MaterialRepository dao) {
    // The argument dao is the MaterialRepository input. A null TaskMaterialRepository
    // throws with the message shown.
    return Preconditions.checkNotNull(instance.provideTaskMaterialRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskMaterialRepository get() {
    // Nothing is cached, so each call resolves the MaterialRepository again and invokes the module
    // again.
    return provideTaskMaterialRepository(module, daoProvider.get());
  }
}
