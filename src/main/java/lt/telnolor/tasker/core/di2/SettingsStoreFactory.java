package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.repository.ClientDao;

/**
 * Supplies a ClientDao by wrapping a ClientRepository through RepositoryModule.provideClientDao.
 */
public final class SettingsStoreFactory implements g_2<ClientDao> {
  private final RepositoryModule module;

  private final c<ClientRepository> sourceProvider;

  public SettingsStoreFactory(RepositoryModule module, c<ClientRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ClientDao provideSettingsStore(RepositoryModule instance, ClientRepository source) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideClientDao(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsStoreFactory create(RepositoryModule module,
      c<ClientRepository> sourceProvider) {
    return new SettingsStoreFactory(module, sourceProvider);
  }

  @Override
  public ClientDao get() {
    // The repository is fetched on each call.
    return provideSettingsStore(module, sourceProvider.get());
  }
}
