/*
 * Hands Dagger the RxPermissionWrapper from MainModule.provideRxPermission. The instance route,
 * get(), and the static provideRxPermission both make one null-checked call on the module that was
 * stored.
 */
package app.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper from MainModule. It parallels the info and login variants.
 */
public final class ProvideRxPermissionFactory implements Factory<RxPermissionWrapper> {
  /**
   * This is set once by the constructor, and every later get() calls into this same module
   * instance.
   */
  private final MainModule module;

  public ProvideRxPermissionFactory(MainModule module) {
    this.module = module;
  }

  public static ProvideRxPermissionFactory create(MainModule module) {
    return new ProvideRxPermissionFactory(module);
  }

  public static RxPermissionWrapper provideRxPermission(MainModule module) {
    // A null from provideRxPermission is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No value is kept between calls, so the result is whatever the module returns at that moment.
   */
  @Override public RxPermissionWrapper get() {
    return provideRxPermission(module);
  }
}
