package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.nfc.NfcController;

/**
 * Supplies the NfcController bound by TaskContentModule. Each get() asks the module again, with no
 * caching in this class.
 */
public final class NfcReaderProviderFactory implements Factory<NfcController> {
    private final TaskContentModule module;

    public NfcReaderProviderFactory(TaskContentModule module) {
        this.module = module;
    }

    public static NfcReaderProviderFactory create(TaskContentModule module) {
        return new NfcReaderProviderFactory(module);
    }

    public static NfcController provideNfcReader(TaskContentModule module) {
        // A null from provideNfcController() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideNfcController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NfcController get() {
        return provideNfcReader(module);
    }
}
