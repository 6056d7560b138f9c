/*
 * Exposes BarcodeScannerModule's provideNfcController as a Dagger Factory. The NfcController it
 * hands out comes from this module, separately from the one NfcControllerFactory gets from
 * MainModule.
 */
package lt.telnolor.tasker.core.di.barcodescanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.nfc.NfcController;

/**
 * A {@link dagger.internal.Factory Factory} for {@link BarcodeScannerModule}.
 */
public final class BarcodeScannerModuleProvideNfcControllerFactory implements Factory<NfcController> {
  /**
   * The module read on every call; it is fixed at construction.
   */
  private final BarcodeScannerModule module;

  public BarcodeScannerModuleProvideNfcControllerFactory(BarcodeScannerModule module) {
    this.module = module;
  }

  /**
   * Only forwards to the constructor; nothing is built until get() runs.
   */
  public static BarcodeScannerModuleProvideNfcControllerFactory create(BarcodeScannerModule module) {
    return new BarcodeScannerModuleProvideNfcControllerFactory(module);
  }

  /**
   * Usable directly with a module, outside get().
   */
  public static NfcController provideNfcController(BarcodeScannerModule instance) {
    // A null controller from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideNfcController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NfcController get() {
    // The module is asked on every call; this factory holds no instance.
    return provideNfcController(module);
  }
}
