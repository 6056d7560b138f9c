/*
 * Adapts TaskContentModule's provideNfcController() to Dagger's Factory interface, so generated
 * components can obtain an NfcController through get(). Both get() and the static
 * provideNfcController go through the same null check.
 */
package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.nfc.NfcController;

/**
 * Supplies the NfcController bound by TaskContentModule. Each get() asks the module again, with no
 * caching in this class.
 */
public final class TaskContentModuleProvideNfcControllerFactory implements Factory<NfcController> {
    /**
     * The module whose provideNfcController() supplies every result; it is set at construction and
     * never replaced.
     */
    private final TaskContentModule module;

    public TaskContentModuleProvideNfcControllerFactory(TaskContentModule module) {
        this.module = module;
    }

    /**
     * Static counterpart of the constructor, taking the same module.
     */
    public static TaskContentModuleProvideNfcControllerFactory create(TaskContentModule module) {
        return new TaskContentModuleProvideNfcControllerFactory(module);
    }

    public static NfcController provideNfcController(TaskContentModule module) {
        // A null from provideNfcController() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideNfcController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NfcController get() {
        return provideNfcController(module);
    }
}
