package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.dao.CustomValueRepository;
import lt.telnolor.tasker.core.repository.ClientCustomValueDao;

/**
 * Supplies a ClientCustomValueDao by wrapping a CustomValueRepository via
 * RepositoryModule.provideClientCustomValueDao.
 */
public final class AccountStoreFactory implements g_2<ClientCustomValueDao> {
  private final RepositoryModule module;

  private final c<CustomValueRepository> sourceProvider;

  public AccountStoreFactory(RepositoryModule module, c<CustomValueRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ClientCustomValueDao provideAccountStore(RepositoryModule instance,
      CustomValueRepository source) {
    // p_2.c wraps the module result with the message that a non-@Nullable @Provides method cannot
    // return null.
    return p_2.c(instance.provideClientCustomValueDao(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountStoreFactory create(RepositoryModule module,
      c<CustomValueRepository> sourceProvider) {
    return new AccountStoreFactory(module, sourceProvider);
  }

  @Override
  public ClientCustomValueDao get() {
    // A fresh repository is requested from its provider each time get() runs.
    return provideAccountStore(module, sourceProvider.get());
  }
}
