/*
 * Assigns an UpgradeDialog's dependencies from Dagger providers. injectMembers first fills the
 * fields declared by BaseDialogFragment through that class's own injector. It then sets the
 * dialog's logger, fileStore, eventBus and account through the static inject methods, and each
 * provider is asked for a value on every injection.
 */
package lt.telnolor.tasker.core.dialogs;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import app.logging.Logger;

import app.task.repository.MaterialBase;

public final class UpgradeDialogMembersInjector implements MembersInjector<UpgradeDialog> {
    private final Provider<EventLogger> eventLoggerProvider;

    private final Provider<MaterialBase> taskRepositoryProvider;

    private final Provider<ScreenLogger> logProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<DelegatingLogger> delegatingLoggerProvider;

    private final Provider<SettingsSingleton> dbProvider;

    private final Provider<Storage> fileRepoProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<AccountSession> accountProvider;

    /**
     * Parameter order must match create() and the order in which injectMembers uses each provider.
     */
    public UpgradeDialogMembersInjector(Provider<EventLogger> eventLoggerProvider,
            Provider<MaterialBase> taskRepositoryProvider, Provider<ScreenLogger> logProvider,
            Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> dbProvider, Provider<Storage> fileRepoProvider,
            Provider<EventBus> eventBusProvider, Provider<AccountSession> accountProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.logProvider = logProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.dbProvider = dbProvider;
        this.fileRepoProvider = fileRepoProvider;
        this.eventBusProvider = eventBusProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Static factory with the same parameters as the constructor, which it passes through in the
     * same order.
     */
    public static MembersInjector<UpgradeDialog> create(Provider<EventLogger> eventLoggerProvider,
            Provider<MaterialBase> taskRepositoryProvider, Provider<ScreenLogger> logProvider,
            Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> dbProvider, Provider<Storage> fileRepoProvider,
            Provider<EventBus> eventBusProvider, Provider<AccountSession> accountProvider) {
        return new UpgradeDialogMembersInjector(eventLoggerProvider, taskRepositoryProvider, logProvider,
                loggerProvider, delegatingLoggerProvider, dbProvider, fileRepoProvider, eventBusProvider,
                accountProvider);
    }

    /**
     * Base-class fields are set before the subclass fields; every provider's get() runs at
     * injection time, not at construction.
     */
    @Override
    public void injectMembers(UpgradeDialog instance) {
        BaseDialogFragment_MembersInjector
                .injectAnalytics(instance, eventLoggerProvider.get());
        BaseDialogFragment_MembersInjector
                .injectTaskRepository(instance, taskRepositoryProvider.get());
        BaseDialogFragment_MembersInjector
                .injectEventTracker(instance, logProvider.get());
        BaseDialogFragment_MembersInjector
                .injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector
                .injectEventHelper(instance, delegatingLoggerProvider.get());
        BaseDialogFragment_MembersInjector
                .injectOtherHelper(instance, dbProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectFileStore(instance, fileRepoProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectAccount(instance, accountProvider.get());
    }

    /**
     * These static setters write fields that UpgradeDialog leaves package-private; sharing that
     * package is what lets the injector assign them directly.
     */
    public static void injectLogger(UpgradeDialog instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectFileStore(UpgradeDialog instance, Storage fileStore) {
        instance.fileStore = fileStore;
    }

    public static void injectEventBus(UpgradeDialog instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectAccount(UpgradeDialog instance, AccountSession account) {
        instance.account = account;
    }
}
