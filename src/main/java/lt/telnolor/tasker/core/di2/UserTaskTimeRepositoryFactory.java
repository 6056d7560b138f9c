/*
 * Builds the repository-package UserTaskTimeDao from a UserTaskTimeDao in the dao2 package, via
 * RepositoryModule.provideUserTaskTimeRepository. The import resolves the simple name to the
 * repository type, so the source type is spelled out. get() fetches the source and delegates to
 * the static provideUserTaskTimeRepository, which rejects a null result. create() mirrors the
 * constructor.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.UserTaskTimeDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies the data.repository UserTaskTimeDao, built from the data.dao UserTaskTimeDao. The two
 * types share a simple name.
 */
public final class UserTaskTimeRepositoryFactory implements Factory<UserTaskTimeDao> {
  private final RepositoryModule module;

  /**
   * Unlike the sibling repository factories, this source comes from the dao2 package rather than
   * dao, so the provider must yield that dao2 type.
   */
  private final Provider<lt.telnolor.tasker.core.dao2.UserTaskTimeDao> sourceProvider;

  public UserTaskTimeRepositoryFactory(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao2.UserTaskTimeDao> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static UserTaskTimeRepositoryFactory create(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao2.UserTaskTimeDao> sourceProvider) {
    return new UserTaskTimeRepositoryFactory(module, sourceProvider);
  }

  public static UserTaskTimeDao provideUserTaskTimeRepository(RepositoryModule instance,
      lt.telnolor.tasker.core.dao2.UserTaskTimeDao source) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideUserTaskTimeRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserTaskTimeDao get() {
    // The source DAO is fetched on each call.
    return provideUserTaskTimeRepository(module, sourceProvider.get());
  }
}
