/*
 * Exposes MainModule's provideNfcController as a Dagger Factory. This binding is separate from the
 * NfcController that BarcodeScannerModule provides.
 */
package lt.telnolor.tasker.core.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.nfc.NfcController;

/**
 * Supplies the NfcController from MainModule. Each get() asks the module again, with no caching in
 * this class.
 */
public final class NfcControllerFactory implements Factory<NfcController> {
    /**
     * The module read on every call; it is fixed at construction.
     */
    private final MainModule module;

    public NfcControllerFactory(MainModule module) {
        this.module = module;
    }

    /**
     * Only forwards to the constructor; nothing is built until get() runs.
     */
    public static NfcControllerFactory create(MainModule module) {
        return new NfcControllerFactory(module);
    }

    public static NfcController provideNfcController(MainModule module) {
        // A null from provideNfcController() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideNfcController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NfcController get() {
        // Delegates to the static method, so both paths reject null the same way.
        return provideNfcController(module);
    }
}
