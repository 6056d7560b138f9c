/*
 * Exposes the NfcController that TaskRequestModule provides as a Factory. The constructor or
 * create() stores the module, and get() forwards to the static provideNfcController(), which calls
 * the module and null-checks the result.
 */
package lt.telnolor.tasker.core.di.nfc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.nfc.NfcController;

/**
 * Supplies the NfcController bound by TaskRequestModule. Each get() asks the module again, with no
 * caching in this class.
 */
public final class ProvideNfcControllerFactory implements Factory<NfcController> {
    /**
     * The only state this factory holds; no providers are needed because the module method takes
     * no arguments.
     */
    private final TaskRequestModule module;

    public ProvideNfcControllerFactory(TaskRequestModule module) {
        this.module = module;
    }

    public static ProvideNfcControllerFactory create(TaskRequestModule module) {
        return new ProvideNfcControllerFactory(module);
    }

    public static NfcController provideNfcController(TaskRequestModule module) {
        // A null from provideNfcController() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideNfcController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NfcController get() {
        return provideNfcController(module);
    }
}
