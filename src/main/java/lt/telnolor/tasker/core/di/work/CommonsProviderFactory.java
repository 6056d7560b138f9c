package lt.telnolor.tasker.core.di.work;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Dagger factory for the WorkModule snack bar shower; get delegates to the module each time
 * without caching.
 */
public final class CommonsProviderFactory implements Factory<SnackBarShower> {
  private final WorkModule module;

  public CommonsProviderFactory(WorkModule module) {
    this.module = module;
  }

  public static CommonsProviderFactory create(WorkModule module) {
    return new CommonsProviderFactory(module);
  }

  public static SnackBarShower provideCommons(WorkModule module) {
    // Rejects a null from the module so consumers never receive a null SnackBarShower.
    return Preconditions.checkNotNull(module.provideCommons(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SnackBarShower get() {
    return provideCommons(module);
  }
}
