package app.di.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Same binding as the info variant, but it draws from MaterialLoginModule, so each component gets
 * its own wrapper source.
 */
public final class AndroidStoreModuleFactory implements Factory<RxPermissionWrapper> {
  private final MaterialLoginModule module;

  public AndroidStoreModuleFactory(MaterialLoginModule module) {
    this.module = module;
  }

  public static AndroidStoreModuleFactory create(MaterialLoginModule module) {
    return new AndroidStoreModuleFactory(module);
  }

  public static RxPermissionWrapper provideAndroidStore(MaterialLoginModule module) {
    // The non-null check turns a null from the module into an immediate NullPointerException.
    return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public RxPermissionWrapper get() {
    return provideAndroidStore(module);
  }
}
