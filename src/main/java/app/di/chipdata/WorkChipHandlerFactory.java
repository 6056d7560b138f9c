/*
 * Dagger factory that turns WorkInputFragmentModule.provideWorkChipHandler into a
 * Factory<WorkChipHandler>. The constructor or create() stores the module and three providers.
 * get() resolves the providers in the order string, presenter, selection provider and hands the
 * values to the static provideWorkChipHandler, which calls the module and rejects a null result.
 * Nothing is cached here, so any sharing of a handler depends on scoping outside this class.
 */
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
  /**
   * Since WorkInputFragmentModule holds one fragment, every handler this factory builds is tied to
   * that fragment.
   */
  private final WorkInputFragmentModule module;

  /**
   * The String is injected by type alone, so which string arrives depends on the binding that
   * supplies it.
   */
  private final Provider<String> stringProvider;

  private final Provider<WorkEditPresenter> workEditPresenterProvider;

  /**
   * Resolved last in get(), after the string and the presenter, so a failure in an earlier
   * provider means this one is never called.
   */
  private final Provider<ChipSelectionProvider> chipSelectionProviderProvider;

  public WorkChipHandlerFactory(WorkInputFragmentModule module, Provider<String> stringProvider,
      Provider<WorkEditPresenter> workEditPresenterProvider,
      Provider<ChipSelectionProvider> chipSelectionProviderProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.workEditPresenterProvider = workEditPresenterProvider;
    this.chipSelectionProviderProvider = chipSelectionProviderProvider;
  }

  @Override
  public WorkChipHandler get() {
    // Each call pulls all three providers afresh and asks the module for a new handler.
    return provideWorkChipHandler(module, stringProvider.get(), workEditPresenterProvider.get(), chipSelectionProviderProvider.get());
  }

  /**
   * Forwards its arguments to the constructor unchanged and checks none of them for null, so a
   * missing provider shows up only when get() calls it.
   */
  public static WorkChipHandlerFactory create(WorkInputFragmentModule module,
      Provider<String> stringProvider, Provider<WorkEditPresenter> workEditPresenterProvider,
      Provider<ChipSelectionProvider> chipSelectionProviderProvider) {
    return new WorkChipHandlerFactory(module, stringProvider, workEditPresenterProvider, chipSelectionProviderProvider);
  }

  /**
   * The module method called here is provideWorkChipHandler; argument order must stay string,
   * presenter, selection provider.
   */
  public static WorkChipHandler provideWorkChipHandler(WorkInputFragmentModule instance, String string,
      WorkEditPresenter workEditPresenter, ChipSelectionProvider chipSelectionProvider) {
    // A null handler from the module fails here with this message.
    return Preconditions.checkNotNull(instance.provideWorkChipHandler(string, workEditPresenter, chipSelectionProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
