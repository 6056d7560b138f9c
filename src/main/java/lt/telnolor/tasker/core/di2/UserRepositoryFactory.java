/*
 * Turns a dao-package UserDao into the repository-package UserDao through
 * RepositoryModule.provideUserRepository. The import binds the simple name UserDao to the
 * repository type, so the input type is written fully qualified. get() pulls the source from
 * sourceProvider and forwards it to the static provideUserRepository, which throws
 * NullPointerException on a null module result. create() mirrors the constructor.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies the data.repository UserDao, built from the data.dao UserDao. The two are distinct
 * types that share a simple name.
 */
public final class UserRepositoryFactory implements Factory<UserDao> {
  private final RepositoryModule module;

  /**
   * Supplies the input type, while the output type is the imported UserDao.
   */
  private final Provider<lt.telnolor.tasker.core.dao.UserDao> sourceProvider;

  public UserRepositoryFactory(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao.UserDao> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static UserRepositoryFactory create(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao.UserDao> sourceProvider) {
    return new UserRepositoryFactory(module, sourceProvider);
  }

  public static UserDao provideUserRepository(RepositoryModule instance,
      lt.telnolor.tasker.core.dao.UserDao source) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideUserRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDao get() {
    // The source DAO is fetched on each call.
    return provideUserRepository(module, sourceProvider.get());
  }
}
