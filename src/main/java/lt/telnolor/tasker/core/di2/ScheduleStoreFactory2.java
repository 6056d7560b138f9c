package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository;
import lt.telnolor.tasker.core.repository.ObjectResponsiblePersonDao;

/**
 * Supplies an ObjectResponsiblePersonDao built from an ObjectResponsiblePersonRepository via
 * RepositoryModule.
 */
public final class ScheduleStoreFactory2 implements g_2<ObjectResponsiblePersonDao> {
  private final RepositoryModule module;

  private final c<ObjectResponsiblePersonRepository> sourceProvider;

  public ScheduleStoreFactory2(RepositoryModule module,
      c<ObjectResponsiblePersonRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ScheduleStoreFactory2 create(RepositoryModule module,
      c<ObjectResponsiblePersonRepository> sourceProvider) {
    return new ScheduleStoreFactory2(module, sourceProvider);
  }

  public static ObjectResponsiblePersonDao provideScheduleStore(RepositoryModule instance,
      ObjectResponsiblePersonRepository source) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideObjectResponsiblePersonDao(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObjectResponsiblePersonDao get() {
    // The repository is requested from its provider each time, so any reuse depends on how that
    // provider is bound.
    return provideScheduleStore(module, sourceProvider.get());
  }
}
