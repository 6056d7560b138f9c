package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.dao.OfficeRepository;
import lt.telnolor.tasker.core.repository.OfficeDao;

/**
 * Supplies an OfficeDao built from an OfficeRepository via RepositoryModule.provideOfficeDao.
 */
public final class LocationStoreFactory implements g_2<OfficeDao> {
  private final RepositoryModule module;

  private final c<OfficeRepository> sourceProvider;

  public LocationStoreFactory(RepositoryModule module,
      c<OfficeRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocationStoreFactory create(RepositoryModule module,
      c<OfficeRepository> sourceProvider) {
    return new LocationStoreFactory(module, sourceProvider);
  }

  public static OfficeDao provideLocationStore(RepositoryModule instance,
      OfficeRepository source) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideOfficeDao(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OfficeDao get() {
    // The repository is fetched on each call.
    return provideLocationStore(module, sourceProvider.get());
  }
}
