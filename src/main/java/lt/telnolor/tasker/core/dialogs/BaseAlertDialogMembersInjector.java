/*
 * Injects a BaseAlertDialog by reading each of six providers and passing the value to the matching
 * static setter on BaseDialogFragment_MembersInjector, so every field write happens in that base
 * injector. create forwards to the constructor, and the instance holds nothing beyond the
 * providers. AssigneeTaskDialogMembersInjector makes the same six calls in the same order, so a
 * change to the base fields needs both updated.
 */
package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import app.task.repository.MaterialBase;

/**
 * Fills only the six shared base dialog fields, since BaseAlertDialog declares no injected fields of
 * its own.
 */
public final class BaseAlertDialogMembersInjector implements MembersInjector<BaseAlertDialog> {
    private final Provider<EventLogger> helperProvider;

    private final Provider<MaterialBase> databaseProvider;

    private final Provider<ScreenLogger> screenLoggerProvider;

    private final Provider<app.logging.Logger> loggerProvider;

    private final Provider<DelegatingLogger> delegatingLoggerProvider;

    private final Provider<SettingsSingleton> resourceProvider;

    /**
     * Providers are held as given; none is resolved until injectMembers.
     */
    public BaseAlertDialogMembersInjector(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> screenLoggerProvider,
            Provider<app.logging.Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> resourceProvider) {
        this.helperProvider = helperProvider;
        this.databaseProvider = databaseProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.resourceProvider = resourceProvider;
    }

    public static MembersInjector<BaseAlertDialog> create(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> screenLoggerProvider,
            Provider<app.logging.Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> resourceProvider) {
        // Returned as MembersInjector, so callers see only injectMembers.
        return new BaseAlertDialogMembersInjector(helperProvider, databaseProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, resourceProvider);
    }

    /**
     * Each provider's get() is called once per injected dialog.
     */
    @Override
    public void injectMembers(BaseAlertDialog instance) {
        // Calls run in the written order. If a provider throws, the later base fields are not
        // written and the dialog is left partly injected.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, helperProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, databaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        // The app.logging.Logger value is passed to injectPrefs, the base setter both base-field
        // injectors use for it.
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
        // The SettingsSingleton from resourceProvider goes in last, via injectOtherHelper.
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourceProvider.get());
    }
}
