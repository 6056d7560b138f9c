/*
 * Adapts RepositoryModule.provideClientCustomValueRepository to Dagger's Factory for
 * ClientCustomValueDao. get() pulls a CustomValueRepository from sourceProvider and passes it,
 * with the module, to the static method. That method returns the module's result or throws
 * NullPointerException.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.CustomValueRepository;
import lt.telnolor.tasker.core.repository.ClientCustomValueDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies a ClientCustomValueDao by wrapping a CustomValueRepository via
 * RepositoryModule.provideClientCustomValueDao.
 */
public final class ClientCustomValueRepositoryFactory implements Factory<ClientCustomValueDao> {
  /**
   * Builds the DAO from the repository; set once in the constructor.
   */
  private final RepositoryModule module;

  /**
   * Supplies the CustomValueRepository handed to the module.
   */
  private final Provider<CustomValueRepository> sourceProvider;

  public ClientCustomValueRepositoryFactory(RepositoryModule module, Provider<CustomValueRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * The parameter named instance is the module. Any exception the module throws propagates
   * unchanged.
   */
  public static ClientCustomValueDao provideClientCustomValueRepository(RepositoryModule instance,
      CustomValueRepository source) {
    // Preconditions.checkNotNull wraps the module result with the message that a non-@Nullable @Provides method cannot
    // return null.
    return Preconditions.checkNotNull(instance.provideClientCustomValueRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same parameters.
   */
  public static ClientCustomValueRepositoryFactory create(RepositoryModule module,
      Provider<CustomValueRepository> sourceProvider) {
    return new ClientCustomValueRepositoryFactory(module, sourceProvider);
  }

  @Override
  public ClientCustomValueDao get() {
    // A fresh repository is requested from its provider each time get() runs.
    return provideClientCustomValueRepository(module, sourceProvider.get());
  }
}
