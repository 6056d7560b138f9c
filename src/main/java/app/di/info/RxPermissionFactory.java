/*
 * Adapts InfoDetailsActivityModule.provideRxPermission to Dagger's Factory interface: get()
 * forwards to the static provideRxPermission, which null-checks what the module returns. Nothing
 * is cached, so each get() calls the module again and returns whatever that call produces.
 */
package app.di.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper from InfoDetailsActivityModule.
 */
public final class RxPermissionFactory implements Factory<RxPermissionWrapper> {
  /**
   * Fixed at construction; every wrapper comes from this one module instance.
   */
  private final InfoDetailsActivityModule module;

  public RxPermissionFactory(InfoDetailsActivityModule module) {
    this.module = module;
  }

  public static RxPermissionFactory create(InfoDetailsActivityModule module) {
    return new RxPermissionFactory(module);
  }

  public static RxPermissionWrapper provideRxPermission(InfoDetailsActivityModule module) {
    // The module result is checked for null, so a missing wrapper fails at injection time rather
    // than later.
    return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public RxPermissionWrapper get() {
    return provideRxPermission(module);
  }
}
