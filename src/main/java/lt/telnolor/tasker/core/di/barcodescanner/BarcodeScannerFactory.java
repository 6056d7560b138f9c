package lt.telnolor.tasker.core.di.barcodescanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.ui.barcodescanner.ManualCodeInputDialog;

/**
 * A {@link dagger.internal.Factory Factory} for {@link BarcodeScannerModule}.
 */
public final class BarcodeScannerFactory implements Factory<ManualCodeInputDialog> {
  private final BarcodeScannerModule module;

  public BarcodeScannerFactory(BarcodeScannerModule module) {
    this.module = module;
  }

  public static BarcodeScannerFactory create(BarcodeScannerModule module) {
    return new BarcodeScannerFactory(module);
  }

  public static ManualCodeInputDialog provideBarcodeScanner(BarcodeScannerModule instance) {
    // The dialog is rejected with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideBarcodeScanner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ManualCodeInputDialog get() {
    // Every get() calls the module again, so each injection may receive a separate dialog.
    return provideBarcodeScanner(module);
  }
}
