/*
 * Dagger members injector that puts an ActionLogger into an AddressMenuBottomSheetDialogFragment's
 * analytics field. The value is taken from the provider each time injectMembers runs.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

public final class AddressMenuMembersInjector implements MembersInjector<AddressMenuBottomSheetDialogFragment> {
    private final Provider<ActionLogger> analyticsProvider;

    public AddressMenuMembersInjector(Provider<ActionLogger> provider) {
        this.analyticsProvider = provider;
    }

    public static MembersInjector<AddressMenuBottomSheetDialogFragment> create(Provider<ActionLogger> provider) {
        return new AddressMenuMembersInjector(provider);
    }

    /**
     * Because this helper is static, other generated injectors or tests can set the field directly
     * without a provider.
     */
    public static void injectAnalytics(AddressMenuBottomSheetDialogFragment menuBottomSheetDialogFragment, ActionLogger analytics) {
        menuBottomSheetDialogFragment.analytics = analytics;
    }

    @Override
    public void injectMembers(AddressMenuBottomSheetDialogFragment instance) {
        // The provider is queried on every call, so injecting twice may assign a different
        // ActionLogger, depending on its scope.
        injectAnalytics(instance, this.analyticsProvider.get());
    }
}
