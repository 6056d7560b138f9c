/*
 * Produces the repository-layer RouteHistoryDao from the data-layer RouteHistoryDao via
 * RepositoryModule.provideRouteHistoryRepository. The factory keeps the module and
 * routeHistoryDaoProvider. get() resolves the provider and passes the dao to the static
 * provideRouteHistoryRepository, which does the module call and the null check.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.RouteHistoryDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for RouteHistoryRepository, built by RepositoryModule from the RouteHistoryDao.
 */
public final class RouteHistoryRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.RouteHistoryDao> {
  private final RepositoryModule repositoryModule;

  /**
   * Supplies the data-layer RouteHistoryDao. The produced type has the same simple name and is
   * written fully qualified.
   */
  private final Provider<RouteHistoryDao> routeHistoryDaoProvider;

  /**
   * Only stores its arguments. No dao is resolved during construction.
   */
  public RouteHistoryRepositoryFactory(RepositoryModule repositoryModule,
      Provider<RouteHistoryDao> routeHistoryDaoProvider) {
    this.repositoryModule = repositoryModule;
    this.routeHistoryDaoProvider = routeHistoryDaoProvider;
  }

  @Override
  public lt.telnolor.tasker.core.repository.RouteHistoryDao get() {
    // Resolves the dao anew on every call and keeps no result, so each call runs the module again.
    return provideRouteHistoryRepository(repositoryModule, routeHistoryDaoProvider.get());
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static RouteHistoryRepositoryFactory create(RepositoryModule repositoryModule,
      Provider<RouteHistoryDao> routeHistoryDaoProvider) {
    return new RouteHistoryRepositoryFactory(repositoryModule, routeHistoryDaoProvider);
  }

  /**
   * Throws if the module yields null, since the binding is not nullable.
   */
  public static lt.telnolor.tasker.core.repository.RouteHistoryDao provideRouteHistoryRepository(RepositoryModule repositoryModule,
      RouteHistoryDao routeHistoryDao) {
    // NullPointerException with the message below is thrown when the module returns null;
    // otherwise the same reference is returned.
    return Preconditions.checkNotNull(
        repositoryModule.provideRouteHistoryRepository(routeHistoryDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
