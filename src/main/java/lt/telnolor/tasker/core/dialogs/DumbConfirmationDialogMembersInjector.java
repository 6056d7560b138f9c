/*
 * Injects DumbConfirmationDialog's single analytics field from an EventLogger provider.
 * injectMembers reads the provider and delegates to the static setter, which can also be called
 * directly.
 */
package lt.telnolor.tasker.core.dialogs;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.utils.analytics.EventLogger;

/**
 * Sets the analytics field of DumbConfirmationDialog from the provider; each injectMembers call
 * takes a fresh value from the provider.
 */
public final class DumbConfirmationDialogMembersInjector implements MembersInjector<DumbConfirmationDialog> {
    private final Provider<EventLogger> trackerProvider;

    public DumbConfirmationDialogMembersInjector(Provider<EventLogger> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<DumbConfirmationDialog> create(Provider<EventLogger> trackerProvider) {
        return new DumbConfirmationDialogMembersInjector(trackerProvider);
    }

    public static void injectAnalytics(DumbConfirmationDialog instance, EventLogger tracker) {
        // Plain assignment: a null tracker is stored as null, and an existing value is replaced.
        instance.analytics = tracker;
    }

    @Override
    public void injectMembers(DumbConfirmationDialog instance) {
        injectAnalytics(instance, trackerProvider.get());
    }
}
