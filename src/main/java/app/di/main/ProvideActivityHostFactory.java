/*
 * Hands Dagger the SnackBarShower from MainModule.provideActivityHost. Both get() and the static
 * provideActivityHost make the same null-checked call on the module, so the component can use
 * either route.
 */
package app.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Provides a SnackBarShower from MainModule's provideActivityHost on each request.
 */
public final class ProvideActivityHostFactory implements Factory<SnackBarShower> {
  private final MainModule module;

  public ProvideActivityHostFactory(MainModule module) {
    this.module = module;
  }

  public static ProvideActivityHostFactory create(MainModule module) {
    return new ProvideActivityHostFactory(module);
  }

  public static SnackBarShower provideActivityHost(MainModule module) {
    // The null check makes a missing host fail at injection time.
    return Preconditions.checkNotNull(module.provideActivityHost(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached here, so each call asks the module again and only the module decides whether
   * the same host comes back.
   */
  @Override public SnackBarShower get() {
    return provideActivityHost(module);
  }
}
