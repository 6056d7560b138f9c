package lt.telnolor.tasker.core.di.barcodescanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.nfc.NfcController;

/**
 * A {@link dagger.internal.Factory Factory} for {@link BarcodeScannerModule}.
 */
public final class NfcFactory implements Factory<NfcController> {
  private final BarcodeScannerModule module;

  public NfcFactory(BarcodeScannerModule module) {
    this.module = module;
  }

  public static NfcFactory create(BarcodeScannerModule module) {
    return new NfcFactory(module);
  }

  public static NfcController provideNfc(BarcodeScannerModule instance) {
    // A null controller from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideNfcController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NfcController get() {
    // The module is asked on every call; this factory holds no instance.
    return provideNfc(module);
  }
}
