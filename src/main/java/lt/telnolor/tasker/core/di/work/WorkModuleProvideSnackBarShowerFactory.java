/*
 * Adapts WorkModule.provideSnackBarShower() to Dagger's Factory. It mirrors the TaskContentModule
 * factory for the same type but draws its instances from WorkModule.
 */
package lt.telnolor.tasker.core.di.work;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Dagger factory for the WorkModule snack bar shower; get delegates to the module each time
 * without caching.
 */
public final class WorkModuleProvideSnackBarShowerFactory implements Factory<SnackBarShower> {
  /**
   * Set once in the constructor and read by every get().
   */
  private final WorkModule module;

  public WorkModuleProvideSnackBarShowerFactory(WorkModule module) {
    this.module = module;
  }

  public static WorkModuleProvideSnackBarShowerFactory create(WorkModule module) {
    return new WorkModuleProvideSnackBarShowerFactory(module);
  }

  public static SnackBarShower provideSnackBarShower(WorkModule module) {
    // Rejects a null from the module so consumers never receive a null SnackBarShower.
    return Preconditions.checkNotNull(module.provideSnackBarShower(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to the static method so both paths share the null check; whether calls return the
   * same instance depends on the module.
   */
  @Override
  public SnackBarShower get() {
    return provideSnackBarShower(module);
  }
}
