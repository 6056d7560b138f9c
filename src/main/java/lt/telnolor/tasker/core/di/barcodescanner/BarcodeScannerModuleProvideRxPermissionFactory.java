/*
 * Exposes BarcodeScannerModule's provideRxPermission as a Dagger Factory. This is separate from
 * the RemarkModule factory that provides the same RxPermissionWrapper type.
 */
package lt.telnolor.tasker.core.di.barcodescanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * A {@link dagger.internal.Factory Factory} for {@link BarcodeScannerModule}.
 */
public final class BarcodeScannerModuleProvideRxPermissionFactory implements Factory<RxPermissionWrapper> {
  /**
   * The module that every call reads from; it is set once at construction.
   */
  private final BarcodeScannerModule module;

  /**
   * Stores the module without calling it, so no wrapper is built here.
   */
  public BarcodeScannerModuleProvideRxPermissionFactory(BarcodeScannerModule module) {
    this.module = module;
  }

  /**
   * A static entry point that only forwards to the constructor.
   */
  public static BarcodeScannerModuleProvideRxPermissionFactory create(BarcodeScannerModule module) {
    return new BarcodeScannerModuleProvideRxPermissionFactory(module);
  }

  public static RxPermissionWrapper provideRxPermission(BarcodeScannerModule instance) {
    // This calls the module's provideRxPermission and rejects a
    // null result.
    return Preconditions.checkNotNull(instance.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxPermissionWrapper get() {
    // Each get() returns whatever the module produces on that call.
    return provideRxPermission(module);
  }
}
