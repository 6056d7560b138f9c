package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.data.repository.UserDao;

/**
 * Supplies the data.repository UserDao, built from the data.dao UserDao. The two are distinct
 * types that share a simple name.
 */
public final class ProfileStoreFactory2 implements g_2<UserDao> {
  private final RepositoryModule module;

  private final c<lt.telnolor.tasker.core.data.dao.UserDao> sourceProvider;

  public ProfileStoreFactory2(RepositoryModule module,
      c<lt.telnolor.tasker.core.data.dao.UserDao> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ProfileStoreFactory2 create(RepositoryModule module,
      c<lt.telnolor.tasker.core.data.dao.UserDao> sourceProvider) {
    return new ProfileStoreFactory2(module, sourceProvider);
  }

  public static UserDao provideProfileStore(RepositoryModule instance,
      lt.telnolor.tasker.core.data.dao.UserDao source) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideUserDao(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDao get() {
    // The source DAO is fetched on each call.
    return provideProfileStore(module, sourceProvider.get());
  }
}
