/*
 * Hands Dagger the SnackBarShower from MaterialActivityModule.getCommonsHost(). Both get() and the
 * static getCommonsHost apply the same null check, and nothing is cached between calls.
 */
package app.di.material;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Supplies the SnackBarShower that MaterialActivityModule exposes as its commons host.
 */
public final class SnackBarShowerFactory implements Factory<SnackBarShower> {
  private final MaterialActivityModule module;

  public SnackBarShowerFactory(MaterialActivityModule module) {
    this.module = module;
  }

  @Override
  public SnackBarShower get() {
    // Goes through the static method so the null check lives in one place.
    return getCommonsHost(module);
  }

  /**
   * Only wraps the constructor, and the given module is the one every later get() uses.
   */
  public static SnackBarShowerFactory create(MaterialActivityModule module) {
    return new SnackBarShowerFactory(module);
  }

  public static SnackBarShower getCommonsHost(MaterialActivityModule instance) {
    // A null commons host fails here, so every injected SnackBarShower is non-null.
    return Preconditions.checkNotNull(instance.getCommonsHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
