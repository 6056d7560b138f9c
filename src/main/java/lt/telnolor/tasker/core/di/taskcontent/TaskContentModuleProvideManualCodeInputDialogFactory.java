/*
 * Exposes the ManualCodeInputDialog that TaskContentModule provides as a Factory. The constructor
 * or create() stores the module, and each get() calls the static provideManualCodeInputDialog(),
 * which asks the module for the dialog and rejects null.
 */
package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.barcodescanner.ManualCodeInputDialog;

/**
 * Supplies the ManualCodeInputDialog bound by TaskContentModule. Each get() asks the module again,
 * so any reuse of the dialog depends on the module.
 */
public final class TaskContentModuleProvideManualCodeInputDialogFactory implements Factory<ManualCodeInputDialog> {
    /**
     * The only state in this factory; the module method takes no arguments, so there are no
     * providers.
     */
    private final TaskContentModule module;

    public TaskContentModuleProvideManualCodeInputDialogFactory(TaskContentModule module) {
        this.module = module;
    }

    public static TaskContentModuleProvideManualCodeInputDialogFactory create(TaskContentModule module) {
        return new TaskContentModuleProvideManualCodeInputDialogFactory(module);
    }

    public static ManualCodeInputDialog provideManualCodeInputDialog(TaskContentModule module) {
        // A null from provideManualCodeInputDialog() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideManualCodeInputDialog(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ManualCodeInputDialog get() {
        // Each call invokes the module once; whether it returns a new dialog or a shared one is
        // decided there.
        return provideManualCodeInputDialog(module);
    }
}
