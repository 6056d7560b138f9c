/*
 * Builds an UnassignedTaskDao from an UnassignedTaskSource by calling
 * RepositoryModule.provideUnassignedTaskRepository. Unlike the other repository factories here,
 * its input is a sync-layer source rather than a dao-package DAO; it is the type that
 * UnassignedTaskSourceFactory produces. get() resolves the source provider and forwards to the
 * static method, which a caller holding a source may call directly. create() matches the
 * constructor.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.UnassignedTaskDao;
import lt.telnolor.tasker.core.sync2.unassigned.UnassignedTaskSource;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies an UnassignedTaskDao by handing the provided UnassignedTaskSource to
 * RepositoryModule.provideUnassignedTaskDao.
 */
public final class UnassignedTaskRepositoryFactory implements Factory<UnassignedTaskDao> {
  private final RepositoryModule module;

  private final Provider<UnassignedTaskSource> unassignedTaskSourceProvider;

  /**
   * Stores both references. unassignedTaskSourceProvider is not asked until get(), so any work
   * behind it is deferred until then.
   */
  public UnassignedTaskRepositoryFactory(RepositoryModule module, Provider<UnassignedTaskSource> unassignedTaskSourceProvider) {
    this.module = module;
    this.unassignedTaskSourceProvider = unassignedTaskSourceProvider;
  }

  public static UnassignedTaskRepositoryFactory create(RepositoryModule module,
      Provider<UnassignedTaskSource> unassignedTaskSourceProvider) {
    return new UnassignedTaskRepositoryFactory(module, unassignedTaskSourceProvider);
  }

  public static UnassignedTaskDao provideUnassignedTaskRepository(RepositoryModule instance,
      UnassignedTaskSource unassignedTaskSource) {
    // The module result goes through Preconditions.checkNotNull with a message saying a non-@Nullable @Provides method
    // cannot return null, so this provision is not meant to yield null.
    return Preconditions.checkNotNull(instance.provideUnassignedTaskRepository(unassignedTaskSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UnassignedTaskDao get() {
    // The source is fetched from its provider on every get() call.
    return provideUnassignedTaskRepository(module, unassignedTaskSourceProvider.get());
  }
}
