/*
 * Adapts the data-access TaskCustomFieldDao into the repository-layer TaskCustomFieldDao through
 * RepositoryModule.provideTaskCustomFieldRepository, fetching the input DAO from its provider
 * whenever get() runs.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskCustomFieldDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * The imported TaskCustomFieldDao is the dao-package type. The repository type of the same simple
 * name must therefore be fully qualified wherever it appears.
 */
public final class ProvideTaskCustomFieldRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.TaskCustomFieldDao> {
  private final RepositoryModule module;

  private final Provider<TaskCustomFieldDao> daoProvider;

  public ProvideTaskCustomFieldRepositoryFactory(RepositoryModule module,
      Provider<TaskCustomFieldDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static ProvideTaskCustomFieldRepositoryFactory create(RepositoryModule module,
      Provider<TaskCustomFieldDao> daoProvider) {
    return new ProvideTaskCustomFieldRepositoryFactory(module, daoProvider);
  }

  public static lt.telnolor.tasker.core.repository.TaskCustomFieldDao provideTaskCustomFieldRepository(RepositoryModule instance,
      TaskCustomFieldDao dao) {
    // The argument dao is the DAO input, not the output. A null repository from the
    // module throws with the message shown.
    return Preconditions.checkNotNull(instance.provideTaskCustomFieldRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.repository.TaskCustomFieldDao get() {
    // Each call fetches the DAO and runs the module method again, since no repository is cached
    // here.
    return provideTaskCustomFieldRepository(module, daoProvider.get());
  }
}
