/*
 * Produces a StandardizedMaterialCustomFieldRepository by pulling a DAO from daoProvider on each
 * get() and handing it to RepositoryModule through the static provide method, where a null result
 * is rejected. Only the module and the DAO provider are kept, and nothing is cached between calls.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao;
import lt.telnolor.tasker.core.repository.StandardizedMaterialCustomFieldRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for StandardizedMaterialCustomFieldRepository, built by RepositoryModule from its DAO.
 */
public final class StandardizedMaterialCustomFieldRepositoryFactory implements Factory<StandardizedMaterialCustomFieldRepository> {
  private final RepositoryModule repositoryModule;

  /**
   * Not called until get(), so creating the factory never builds a DAO. Each get() asks it exactly
   * once.
   */
  private final Provider<StandardizedMaterialCustomFieldDao> daoProvider;

  public StandardizedMaterialCustomFieldRepositoryFactory(RepositoryModule repositoryModule,
      Provider<StandardizedMaterialCustomFieldDao> daoProvider) {
    this.repositoryModule = repositoryModule;
    this.daoProvider = daoProvider;
  }

  @Override
  public StandardizedMaterialCustomFieldRepository get() {
    // If the DAO provider throws, the exception propagates before the module is reached.
    return provideStandardizedMaterialCustomFieldRepository(repositoryModule, daoProvider.get());
  }

  public static StandardizedMaterialCustomFieldRepositoryFactory create(
      RepositoryModule repositoryModule,
      Provider<StandardizedMaterialCustomFieldDao> daoProvider) {
    return new StandardizedMaterialCustomFieldRepositoryFactory(repositoryModule, daoProvider);
  }

  /**
   * Throws if the module returns null.
   */
  public static StandardizedMaterialCustomFieldRepository provideStandardizedMaterialCustomFieldRepository(
      RepositoryModule repositoryModule, StandardizedMaterialCustomFieldDao dao) {
    return Preconditions.checkNotNull(
        repositoryModule.provideStandardizedMaterialCustomFieldRepository(dao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
