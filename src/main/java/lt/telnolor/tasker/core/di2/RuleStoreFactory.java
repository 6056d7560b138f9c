package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.dao.CoordinatesRepository;
import lt.telnolor.tasker.core.repository.CoordinatesDao;

/**
 * Supplies a CoordinatesDao built from a CoordinatesRepository via
 * RepositoryModule.provideCoordinatesDao.
 */
public final class RuleStoreFactory implements g_2<CoordinatesDao> {
  private final RepositoryModule module;

  private final c<CoordinatesRepository> sourceProvider;

  public RuleStoreFactory(RepositoryModule module,
      c<CoordinatesRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static CoordinatesDao provideRuleStore(RepositoryModule instance,
      CoordinatesRepository source) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideCoordinatesDao(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RuleStoreFactory create(RepositoryModule module,
      c<CoordinatesRepository> sourceProvider) {
    return new RuleStoreFactory(module, sourceProvider);
  }

  @Override
  public CoordinatesDao get() {
    // The repository is fetched on each call.
    return provideRuleStore(module, sourceProvider.get());
  }
}
