package app.di.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper from InfoDetailsActivityModule. The class name does not
 * describe what it returns.
 */
public final class AndroidStoreFactory implements Factory<RxPermissionWrapper> {
  private final InfoDetailsActivityModule module;

  public AndroidStoreFactory(InfoDetailsActivityModule module) {
    this.module = module;
  }

  public static AndroidStoreFactory create(InfoDetailsActivityModule module) {
    return new AndroidStoreFactory(module);
  }

  public static RxPermissionWrapper provideAndroidStore(InfoDetailsActivityModule module) {
    // The module result is checked for null, so a missing wrapper fails at injection time rather
    // than later.
    return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public RxPermissionWrapper get() {
    return provideAndroidStore(module);
  }
}
