/*
 * Supplies an AddressMenuBottomSheetDialogFragment with its action logger. The injector holds the
 * provider, and each injectMembers call asks it for a logger and stores that in the fragment's
 * analytics field.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

/**
 * Fills the one injected field of an AddressMenuBottomSheetDialogFragment: the action logger.
 */
public final class AddressMenuBottomSheetDialogFragment_MembersInjector implements MembersInjector<AddressMenuBottomSheetDialogFragment> {
  private final Provider<ActionLogger> analyticsProvider;

  public AddressMenuBottomSheetDialogFragment_MembersInjector(Provider<ActionLogger> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AddressMenuBottomSheetDialogFragment> create(Provider<ActionLogger> analyticsProvider) {
    return new AddressMenuBottomSheetDialogFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(AddressMenuBottomSheetDialogFragment instance) {
    // get() runs on every call, so whether fragments share one logger depends on how the provider
    // is bound.
    injectActionLogger(instance, analyticsProvider.get());
  }

  public static void injectActionLogger(AddressMenuBottomSheetDialogFragment instance, ActionLogger analytics) {
    instance.analytics = analytics;
  }
}
