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

    private final Provider<ScreenLogger> preferencesProvider;

    private final Provider<app.logging.Logger> networkProvider;

    private final Provider<DelegatingLogger> storageProvider;

    private final Provider<SettingsSingleton> resourceProvider;

    /**
     * Providers are held as given; none is resolved until injectMembers.
     */
    public BaseAlertDialogMembersInjector(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> preferencesProvider,
            Provider<app.logging.Logger> networkProvider, Provider<DelegatingLogger> storageProvider,
            Provider<SettingsSingleton> resourceProvider) {
        this.helperProvider = helperProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.resourceProvider = resourceProvider;
    }

    public static MembersInjector<BaseAlertDialog> create(Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider, Provider<ScreenLogger> preferencesProvider,
            Provider<app.logging.Logger> networkProvider, Provider<DelegatingLogger> storageProvider,
            Provider<SettingsSingleton> resourceProvider) {
        return new BaseAlertDialogMembersInjector(helperProvider, databaseProvider, preferencesProvider, networkProvider, storageProvider, resourceProvider);
    }

    /**
     * Each provider's get() is called once per injected dialog.
     */
    @Override
    public void injectMembers(BaseAlertDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, helperProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, databaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, preferencesProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, networkProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, storageProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourceProvider.get());
    }
}
