/*
 * Produces a repository-layer ObjectResponsiblePersonDao from a data-layer
 * ObjectResponsiblePersonRepository via RepositoryModule.provideObjectResponsiblePersonRepository.
 * The factory holds the module and sourceProvider. get() resolves the provider and passes its
 * value to the static method, which performs the module call and the null check.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository;
import lt.telnolor.tasker.core.repository.ObjectResponsiblePersonDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies an ObjectResponsiblePersonDao built from an ObjectResponsiblePersonRepository via
 * RepositoryModule.
 */
public final class ProvideObjectResponsiblePersonRepositoryFactory implements Factory<ObjectResponsiblePersonDao> {
  private final RepositoryModule module;

  /**
   * Source of the data-layer ObjectResponsiblePersonRepository handed to the module.
   */
  private final Provider<ObjectResponsiblePersonRepository> sourceProvider;

  /**
   * Only stores its arguments. The module is not invoked until get().
   */
  public ProvideObjectResponsiblePersonRepositoryFactory(RepositoryModule module,
      Provider<ObjectResponsiblePersonRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static ProvideObjectResponsiblePersonRepositoryFactory create(RepositoryModule module,
      Provider<ObjectResponsiblePersonRepository> sourceProvider) {
    return new ProvideObjectResponsiblePersonRepositoryFactory(module, sourceProvider);
  }

  /**
   * Takes an already resolved repository, so callers holding one can build the dao without going
   * through a Provider.
   */
  public static ObjectResponsiblePersonDao provideObjectResponsiblePersonRepository(RepositoryModule instance,
      ObjectResponsiblePersonRepository source) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideObjectResponsiblePersonRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObjectResponsiblePersonDao get() {
    // The repository is requested from its provider each time, so any reuse depends on how that
    // provider is bound.
    return provideObjectResponsiblePersonRepository(module, sourceProvider.get());
  }
}
