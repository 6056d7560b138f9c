package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies the data.repository ObjectDao, built from the data.dao ObjectDao of the same simple
 * name. Both are fully qualified to keep the two types apart.
 */
public final class TaskRepositoryFactory3 implements Factory<ObjectDao> {
  private final RepositoryModule module;

  private final Provider<lt.telnolor.tasker.core.dao.ObjectDao> sourceProvider;

  public TaskRepositoryFactory3(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao.ObjectDao> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static TaskRepositoryFactory3 create(RepositoryModule module,
      Provider<lt.telnolor.tasker.core.dao.ObjectDao> sourceProvider) {
    return new TaskRepositoryFactory3(module, sourceProvider);
  }

  public static ObjectDao provideTaskRepository(RepositoryModule instance,
      lt.telnolor.tasker.core.dao.ObjectDao source) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideObjectRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObjectDao get() {
    // The source DAO is fetched on each call.
    return provideTaskRepository(module, sourceProvider.get());
  }
}
