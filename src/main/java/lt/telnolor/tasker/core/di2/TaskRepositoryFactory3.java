package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.data.repository.ObjectDao;

/**
 * Supplies the data.repository ObjectDao, built from the data.dao ObjectDao of the same simple
 * name. Both are fully qualified to keep the two types apart.
 */
public final class TaskRepositoryFactory3 implements g_2<ObjectDao> {
  private final RepositoryModule module;

  private final c<lt.telnolor.tasker.core.data.dao.ObjectDao> sourceProvider;

  public TaskRepositoryFactory3(RepositoryModule module,
      c<lt.telnolor.tasker.core.data.dao.ObjectDao> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static TaskRepositoryFactory3 create(RepositoryModule module,
      c<lt.telnolor.tasker.core.data.dao.ObjectDao> sourceProvider) {
    return new TaskRepositoryFactory3(module, sourceProvider);
  }

  public static ObjectDao provideTaskRepository(RepositoryModule instance,
      lt.telnolor.tasker.core.data.dao.ObjectDao source) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideObjectDao(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObjectDao get() {
    // The source DAO is fetched on each call.
    return provideTaskRepository(module, sourceProvider.get());
  }
}
