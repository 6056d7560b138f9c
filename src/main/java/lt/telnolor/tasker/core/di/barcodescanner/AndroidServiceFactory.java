package lt.telnolor.tasker.core.di.barcodescanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * A {@link dagger.internal.Factory Factory} for {@link BarcodeScannerModule}.
 */
public final class AndroidServiceFactory implements Factory<RxPermissionWrapper> {
  private final BarcodeScannerModule module;

  public AndroidServiceFactory(BarcodeScannerModule module) {
    this.module = module;
  }

  public static AndroidServiceFactory create(BarcodeScannerModule module) {
    return new AndroidServiceFactory(module);
  }

  public static RxPermissionWrapper provideAndroidService(BarcodeScannerModule instance) {
    // This calls provideActivityResultHelper, not a method named after this factory, and rejects a
    // null result.
    return Preconditions.checkNotNull(instance.provideActivityResultHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxPermissionWrapper get() {
    // Each get() returns whatever the module produces on that call.
    return provideAndroidService(module);
  }
}
