package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.barcodescanner.ManualCodeInputDialog;

/**
 * Supplies the ManualCodeInputDialog bound by TaskContentModule. Each get() asks the module again,
 * so any reuse of the dialog depends on the module.
 */
public final class BarcodeScannerFactory implements Factory<ManualCodeInputDialog> {
    private final TaskContentModule module;

    public BarcodeScannerFactory(TaskContentModule module) {
        this.module = module;
    }

    public static BarcodeScannerFactory create(TaskContentModule module) {
        return new BarcodeScannerFactory(module);
    }

    public static ManualCodeInputDialog provideBarcodeScanner(TaskContentModule module) {
        // A null from provideBarcodeScanner() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideBarcodeScanner(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ManualCodeInputDialog get() {
        return provideBarcodeScanner(module);
    }
}
