/*
 * Wraps InfoDetailsActivityModule.provideActivityHost in Dagger's Factory interface: create()
 * builds the factory, get() forwards to the static method, and that method null-checks the
 * SnackBarShower the module returns.
 */
package app.di.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Supplies a SnackBarShower through the module's provideActivityHost. It calls the module again on
 * every get().
 */
public final class ActivityHostFactory implements Factory<SnackBarShower> {
  /**
   * The only state; the same module serves every call.
   */
  private final InfoDetailsActivityModule module;

  public ActivityHostFactory(InfoDetailsActivityModule module) {
    this.module = module;
  }

  /**
   * Static counterpart of the constructor, with no extra checks.
   */
  public static ActivityHostFactory create(InfoDetailsActivityModule module) {
    return new ActivityHostFactory(module);
  }

  public static SnackBarShower provideActivityHost(InfoDetailsActivityModule module) {
    // A null result throws at once instead of being injected.
    return Preconditions.checkNotNull(module.provideActivityHost(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public SnackBarShower get() {
    return provideActivityHost(module);
  }
}
