/*
 * Dagger factory that asks WorkModule.provideWorkActivity for a WorkActivity on every get, without
 * caching the result.
 */
package lt.telnolor.tasker.core.di.work;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.work.WorkActivity;

public final class WorkActivityProviderFactory implements Factory<WorkActivity> {
  private final WorkModule module;

  public WorkActivityProviderFactory(WorkModule module) {
    this.module = module;
  }

  public static WorkActivityProviderFactory create(WorkModule module) {
    return new WorkActivityProviderFactory(module);
  }

  /**
   * Also callable without a factory instance; a null from the module is rejected by checkNotNull
   * rather than returned.
   */
  public static WorkActivity provideWorkActivity(WorkModule module) {
    return Preconditions.checkNotNull(module.provideWorkActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkActivity get() {
    return provideWorkActivity(module);
  }
}
