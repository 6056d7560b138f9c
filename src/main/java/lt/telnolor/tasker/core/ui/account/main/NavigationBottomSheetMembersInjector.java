/*
 * Fills seven fields of a NavigationBottomSheet that already exists, taking each value from its
 * own provider when injectMembers runs. The public static setters each make one plain assignment,
 * so a caller that already holds a value can set a single field. NavigationBottomSheet is in a
 * different package and this class does not extend it, so every field written here has to be
 * public for these assignments to compile.
 */
package lt.telnolor.tasker.core.ui.account.main;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.account.AccountPresenter;
import lt.telnolor.tasker.core.ui.account.NavigationBottomSheet;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Creates no sheets. It only writes into instances handed to injectMembers and keeps the seven
 * providers between calls.
 */
public final class NavigationBottomSheetMembersInjector implements MembersInjector<NavigationBottomSheet> {
    private final Provider<AccountPresenter> presenterProvider;
    private final Provider<ClientConfiguration> configProvider;
    private final Provider<SnackBarShower> snackBarShowerProvider;
    private final Provider<ActionLogger> analyticsProvider;
    /**
     * Named accountantProvider but typed as a provider of AccountSession. Its value ends up in the
     * accountant field.
     */
    private final Provider<AccountSession> accountantProvider;
    private final Provider<MemoryStore> memoryStoreProvider;
    private final Provider<SettingsSingleton> coreSettingsProvider;

    public NavigationBottomSheetMembersInjector(Provider<AccountPresenter> presenterProvider, Provider<ClientConfiguration> configProvider, Provider<SnackBarShower> snackBarShowerProvider, Provider<ActionLogger> analyticsProvider, Provider<AccountSession> accountantProvider, Provider<MemoryStore> memoryStoreProvider, Provider<SettingsSingleton> coreSettingsProvider) {
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
        this.snackBarShowerProvider = snackBarShowerProvider;
        this.analyticsProvider = analyticsProvider;
        this.accountantProvider = accountantProvider;
        this.memoryStoreProvider = memoryStoreProvider;
        this.coreSettingsProvider = coreSettingsProvider;
    }

    /**
     * Declared to return the MembersInjector interface rather than the concrete class, so callers
     * depend only on injectMembers.
     */
    public static MembersInjector<NavigationBottomSheet> create(Provider<AccountPresenter> presenterProvider, Provider<ClientConfiguration> configProvider, Provider<SnackBarShower> snackBarShowerProvider, Provider<ActionLogger> analyticsProvider, Provider<AccountSession> accountantProvider, Provider<MemoryStore> memoryStoreProvider, Provider<SettingsSingleton> coreSettingsProvider) {
        return new NavigationBottomSheetMembersInjector(presenterProvider, configProvider, snackBarShowerProvider, analyticsProvider, accountantProvider, memoryStoreProvider, coreSettingsProvider);
    }

    /**
     * Like every setter here, it assigns the argument as given, null included, and replaces
     * whatever the field held before.
     */
    public static void setAccountant(NavigationBottomSheet instance, AccountSession accountant) {
        instance.accountant = accountant;
    }

    public static void setAnalytics(NavigationBottomSheet instance, ActionLogger analytics) {
        instance.analytics = analytics;
    }

    public static void setConfig(NavigationBottomSheet instance, ClientConfiguration config) {
        instance.config = config;
    }

    public static void setCoreSettings(NavigationBottomSheet instance, SettingsSingleton coreSettings) {
        instance.coreSettings = coreSettings;
    }

    /**
     * The MemoryStore lands in the memoryStore field.
     */
    public static void setMemoryStore(NavigationBottomSheet instance, MemoryStore memoryStore) {
        instance.memoryStore = memoryStore;
    }

    public static void setPresenter(NavigationBottomSheet instance, AccountPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setSnackBarShower(NavigationBottomSheet instance, SnackBarShower snackBarShower) {
        instance.snackBarShower = snackBarShower;
    }

    /**
     * Each provider is asked exactly once per call, in the order presenter, config,
     * snackBarShower, analytics, accountant, memoryStore, coreSettings. If the fourth provider
     * (analytics) throws, the first three fields are already set and the last four keep their
     * previous values. A caught failure can therefore leave the sheet partly filled.
     */
    @Override
    public void injectMembers(NavigationBottomSheet instance) {
        setPresenter(instance, presenterProvider.get());
        setConfig(instance, configProvider.get());
        setSnackBarShower(instance, snackBarShowerProvider.get());
        setAnalytics(instance, analyticsProvider.get());
        setAccountant(instance, accountantProvider.get());
        setMemoryStore(instance, memoryStoreProvider.get());
        setCoreSettings(instance, coreSettingsProvider.get());
    }
}
