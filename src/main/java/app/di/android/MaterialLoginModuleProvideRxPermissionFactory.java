/*
 * Adapts MaterialLoginModule.provideRxPermission to Dagger's Factory interface: create() wraps a
 * module in a new factory, get() forwards to the static provideRxPermission, and that static
 * method can also be called directly with a module. Nothing is cached, so every get() asks the
 * module again.
 */
package app.di.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Same binding as the info variant, but it draws from MaterialLoginModule, so each component gets
 * its own wrapper source.
 */
public final class MaterialLoginModuleProvideRxPermissionFactory implements Factory<RxPermissionWrapper> {
  /**
   * Fixed at construction; every get() goes to this same module instance.
   */
  private final MaterialLoginModule module;

  public MaterialLoginModuleProvideRxPermissionFactory(MaterialLoginModule module) {
    this.module = module;
  }

  public static MaterialLoginModuleProvideRxPermissionFactory create(MaterialLoginModule module) {
    return new MaterialLoginModuleProvideRxPermissionFactory(module);
  }

  public static RxPermissionWrapper provideRxPermission(MaterialLoginModule module) {
    // The non-null check turns a null from the module into an immediate NullPointerException.
    return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public RxPermissionWrapper get() {
    return provideRxPermission(module);
  }
}
