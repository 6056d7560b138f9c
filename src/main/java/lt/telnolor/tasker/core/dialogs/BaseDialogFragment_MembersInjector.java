/*
 * Dagger members injector for BaseDialogFragment: it holds one Provider per @Inject field and, in
 * injectMembers, pulls a value from each and assigns it to the matching field. create is a static
 * factory that builds it from the six providers. The static inject methods each set a single
 * field, for code that injects fields one at a time. It sits in the fragment's package so it can
 * write the package-private fields taskRepository and otherHelper as well as the protected ones.
 */
package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class BaseDialogFragment_MembersInjector
        implements MembersInjector<BaseDialogFragment> {
    private final Provider<EventLogger> analyticsProvider;

    private final Provider<MaterialBase> taskRepositoryProvider;

    private final Provider<ScreenLogger> eventTrackerProvider;

    /**
     * Feeds the field named prefs, which is declared as a Logger.
     */
    private final Provider<Logger> loggerProvider;

    private final Provider<DelegatingLogger> eventHelperProvider;

    private final Provider<SettingsSingleton> otherHelperProvider;

    public BaseDialogFragment_MembersInjector(
            Provider<EventLogger> analyticsProvider,
            Provider<MaterialBase> taskRepositoryProvider,
            Provider<ScreenLogger> eventTrackerProvider,
            Provider<Logger> loggerProvider,
            Provider<DelegatingLogger> eventHelperProvider,
            Provider<SettingsSingleton> otherHelperProvider) {
        this.analyticsProvider = analyticsProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.loggerProvider = loggerProvider;
        this.eventHelperProvider = eventHelperProvider;
        this.otherHelperProvider = otherHelperProvider;
    }

    /**
     * Builds the same injector as the constructor from the same six providers, in the same order.
     */
    public static MembersInjector<BaseDialogFragment> create(
            Provider<EventLogger> analyticsProvider,
            Provider<MaterialBase> taskRepositoryProvider,
            Provider<ScreenLogger> eventTrackerProvider,
            Provider<Logger> loggerProvider,
            Provider<DelegatingLogger> eventHelperProvider,
            Provider<SettingsSingleton> otherHelperProvider) {
        return new BaseDialogFragment_MembersInjector(
                analyticsProvider,
                taskRepositoryProvider,
                eventTrackerProvider,
                loggerProvider,
                eventHelperProvider,
                otherHelperProvider);
    }

    @Override
    public void injectMembers(BaseDialogFragment instance) {
        // Each call asks every provider again, so whether a fragment gets a shared or a fresh
        // object depends on how each binding is scoped. Fields are overwritten, so injecting the
        // same fragment twice replaces the earlier values.
        instance.analytics = analyticsProvider.get();
        instance.taskRepository = taskRepositoryProvider.get();
        instance.eventTracker = eventTrackerProvider.get();
        instance.prefs = loggerProvider.get();
        instance.eventHelper = eventHelperProvider.get();
        instance.otherHelper = otherHelperProvider.get();
    }

    public static void injectEventHelper(
            BaseDialogFragment instance, DelegatingLogger eventHelper) {
        instance.eventHelper = eventHelper;
    }

    /**
     * Sets prefs, the field that loggerProvider feeds in injectMembers.
     */
    public static void injectPrefs(BaseDialogFragment instance, Logger prefs) {
        instance.prefs = prefs;
    }

    public static void injectAnalytics(BaseDialogFragment instance, EventLogger analytics) {
        instance.analytics = analytics;
    }

    public static void injectTaskRepository(
            BaseDialogFragment instance, MaterialBase taskRepository) {
        instance.taskRepository = taskRepository;
    }

    public static void injectOtherHelper(
            BaseDialogFragment instance, SettingsSingleton otherHelper) {
        instance.otherHelper = otherHelper;
    }

    /**
     * Sets eventTracker, which trackAction and trackDialogOpened use for the screen logger side of
     * each event.
     */
    public static void injectEventTracker(
            BaseDialogFragment instance, ScreenLogger eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
