package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.data.repository.UserTaskTimeDao;

/**
 * Supplies the data.repository UserTaskTimeDao, built from the data.dao UserTaskTimeDao. The two
 * types share a simple name.
 */
public final class VariableStoreFactory implements g_2<UserTaskTimeDao> {
  private final RepositoryModule module;

  private final c<lt.telnolor.tasker.core.data.dao.UserTaskTimeDao> sourceProvider;

  public VariableStoreFactory(RepositoryModule module,
      c<lt.telnolor.tasker.core.data.dao.UserTaskTimeDao> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static VariableStoreFactory create(RepositoryModule module,
      c<lt.telnolor.tasker.core.data.dao.UserTaskTimeDao> sourceProvider) {
    return new VariableStoreFactory(module, sourceProvider);
  }

  public static UserTaskTimeDao provideVariableStore(RepositoryModule instance,
      lt.telnolor.tasker.core.data.dao.UserTaskTimeDao source) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideUserTaskTimeDao(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserTaskTimeDao get() {
    // The source DAO is fetched on each call.
    return provideVariableStore(module, sourceProvider.get());
  }
}
