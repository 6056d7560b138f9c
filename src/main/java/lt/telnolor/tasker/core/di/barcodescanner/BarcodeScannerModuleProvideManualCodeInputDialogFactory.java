/*
 * Exposes BarcodeScannerModule's provideManualCodeInputDialog as a Dagger Factory. get() and the
 * static method both end in the same module call and the same null check.
 */
package lt.telnolor.tasker.core.di.barcodescanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.ui.barcodescanner.ManualCodeInputDialog;

/**
 * A {@link dagger.internal.Factory Factory} for {@link BarcodeScannerModule}.
 */
public final class BarcodeScannerModuleProvideManualCodeInputDialogFactory implements Factory<ManualCodeInputDialog> {
  /**
   * The module that every call reads from; it is set once at construction.
   */
  private final BarcodeScannerModule module;

  public BarcodeScannerModuleProvideManualCodeInputDialogFactory(BarcodeScannerModule module) {
    this.module = module;
  }

  /**
   * A static entry point that only forwards to the constructor, which stores the module without
   * calling it.
   */
  public static BarcodeScannerModuleProvideManualCodeInputDialogFactory create(BarcodeScannerModule module) {
    return new BarcodeScannerModuleProvideManualCodeInputDialogFactory(module);
  }

  /**
   * Callable without a factory instance when the caller already holds the module.
   */
  public static ManualCodeInputDialog provideManualCodeInputDialog(BarcodeScannerModule instance) {
    // The dialog is rejected with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideManualCodeInputDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ManualCodeInputDialog get() {
    // Every get() calls the module again, so each injection may receive a separate dialog.
    return provideManualCodeInputDialog(module);
  }
}
