package app.di.chipdata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipSelectionProvider;
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.WorkChipHandler;
import lt.telnolor.tasker.core.ui.work.contract.WorkEditPresenter;

/**
 * Builds a WorkChipHandler through WorkInputFragmentModule from a string, the work edit presenter
 * and a chip selection provider.
 */
public final class WorkChipHandlerFactory implements Factory<WorkChipHandler> {
  private final WorkInputFragmentModule module;

  /**
   * The String is injected by type alone, so which string arrives depends on the binding that
   * supplies it.
   */
  private final Provider<String> stringProvider;

  private final Provider<WorkEditPresenter> workEditPresenterProvider;

  private final Provider<ChipSelectionProvider> chipValidatorProvider;

  public WorkChipHandlerFactory(WorkInputFragmentModule module, Provider<String> stringProvider,
      Provider<WorkEditPresenter> workEditPresenterProvider,
      Provider<ChipSelectionProvider> chipValidatorProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.workEditPresenterProvider = workEditPresenterProvider;
    this.chipValidatorProvider = chipValidatorProvider;
  }

  @Override
  public WorkChipHandler get() {
    // Each call pulls all three providers afresh and asks the module for a new handler.
    return provideWorkChipHandler(module, stringProvider.get(), workEditPresenterProvider.get(), chipValidatorProvider.get());
  }

  public static WorkChipHandlerFactory create(WorkInputFragmentModule module,
      Provider<String> stringProvider, Provider<WorkEditPresenter> workEditPresenterProvider,
      Provider<ChipSelectionProvider> chipValidatorProvider) {
    return new WorkChipHandlerFactory(module, stringProvider, workEditPresenterProvider, chipValidatorProvider);
  }

  /**
   * The module method called here is provideWorkChipHandler; argument order must stay string,
   * presenter, selection provider.
   */
  public static WorkChipHandler provideWorkChipHandler(WorkInputFragmentModule instance, String string,
      WorkEditPresenter workEditPresenter, ChipSelectionProvider chipValidator) {
    // A null handler from the module fails here with this message.
    return Preconditions.checkNotNull(instance.provideWorkChipHandler(string, workEditPresenter, chipValidator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
