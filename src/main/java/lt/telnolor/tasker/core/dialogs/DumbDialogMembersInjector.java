/*
 * Dagger MembersInjector that fills DumbDialogFragment's tracker field from a Provider. create
 * wraps the provider. injectMembers calls it once per injection.
 */
package lt.telnolor.tasker.core.dialogs;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.utils.analytics.EventLogger;

public final class DumbDialogMembersInjector implements MembersInjector<DumbDialogFragment> {
    private final Provider<EventLogger> trackerProvider;

    public DumbDialogMembersInjector(Provider<EventLogger> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<DumbDialogFragment> create(Provider<EventLogger> trackerProvider) {
        return new DumbDialogMembersInjector(trackerProvider);
    }

    /**
     * Writes the package-visible field directly, which is why this class sits in the same package
     * as the fragment.
     */
    public static void injectTracker(DumbDialogFragment instance, EventLogger tracker) {
        instance.tracker = tracker;
    }

    @Override
    public void injectMembers(DumbDialogFragment instance) {
        // Each injection calls get() again; whether the same EventLogger comes back depends on the
        // provider's scope.
        injectTracker(instance, trackerProvider.get());
    }
}
