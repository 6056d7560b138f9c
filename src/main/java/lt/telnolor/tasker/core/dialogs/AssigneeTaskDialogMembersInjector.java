/*
 * Injects an AssigneeTaskDialog in two stages. The first six providers feed the static setters of
 * BaseDialogFragment_MembersInjector, which fill the fields the dialog inherits. The remaining
 * five feed this class's own setters for the dialog's own fields. create simply forwards to the
 * constructor, and all provider work happens in injectMembers, in the order the calls are written.
 */
package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.managers.task.TaskDeleter;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import app.task.repository.MaterialBase;

/**
 * Fills the base dialog fields and then the AssigneeTaskDialog's own fields from eleven providers;
 * each provider is queried once per injectMembers call.
 */
public final class AssigneeTaskDialogMembersInjector implements MembersInjector<AssigneeTaskDialog> {
    /**
     * The first six fields match BaseAlertDialogMembersInjector's providers in type and order, and
     * injectMembers uses them through the same base setters.
     */
    private final Provider<EventLogger> helperProvider;

    private final Provider<MaterialBase> databaseProvider;

    private final Provider<ScreenLogger> screenLoggerProvider;

    private final Provider<app.logging.Logger> loggerProvider;

    private final Provider<DelegatingLogger> delegatingLoggerProvider;

    private final Provider<SettingsSingleton> resourceProvider;

    /**
     * Provider names do not follow the fields they fill: this one supplies userRepository,
     * eventBusProvider fills eventBus, uploadTranslatorProvider fills syncManager, authProvider
     * fills ownerProvider and taskDeleterProvider fills assigneeUpdater.
     */
    private final Provider<UserDao> repositoryProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

    private final Provider<AccountSession> authProvider;

    private final Provider<TaskDeleter> taskDeleterProvider;

    /**
     * Each provider is kept as given and only read when injectMembers runs, so a provider that
     * fails surfaces then, not here.
     */
    public AssigneeTaskDialogMembersInjector(
            Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider,
            Provider<ScreenLogger> screenLoggerProvider,
            Provider<app.logging.Logger> loggerProvider,
            Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> resourceProvider,
            Provider<UserDao> repositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
            Provider<AccountSession> authProvider,
            Provider<TaskDeleter> taskDeleterProvider) {
        this.helperProvider = helperProvider;
        this.databaseProvider = databaseProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.resourceProvider = resourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.uploadTranslatorProvider = uploadTranslatorProvider;
        this.authProvider = authProvider;
        this.taskDeleterProvider = taskDeleterProvider;
    }

    /**
     * Argument order must match the constructor exactly, because several parameters differ only in
     * their type argument and a swap of two same-typed ones would still compile.
     */
    public static MembersInjector<AssigneeTaskDialog> create(
            Provider<EventLogger> helperProvider,
            Provider<MaterialBase> databaseProvider,
            Provider<ScreenLogger> screenLoggerProvider,
            Provider<app.logging.Logger> loggerProvider,
            Provider<DelegatingLogger> delegatingLoggerProvider,
            Provider<SettingsSingleton> resourceProvider,
            Provider<UserDao> repositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
            Provider<AccountSession> authProvider,
            Provider<TaskDeleter> taskDeleterProvider) {
        return new AssigneeTaskDialogMembersInjector(helperProvider, databaseProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, resourceProvider, repositoryProvider, eventBusProvider, uploadTranslatorProvider, authProvider, taskDeleterProvider);
    }

    /**
     * The static inject methods write one field each and allow a single field to be set without
     * building the whole injector.
     */
    public static void injectOwnerProvider(AssigneeTaskDialog instance, AccountSession ownerProvider) {
        // Each setter assigns its field directly with no null check, so a null value is stored and
        // any earlier value is overwritten.
        instance.ownerProvider = ownerProvider;
    }

    public static void injectEventBus(AssigneeTaskDialog instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * The TaskDeleter value lands in the field assigneeUpdater.
     */
    public static void injectAssigneeUpdater(AssigneeTaskDialog instance, TaskDeleter assigneeUpdater) {
        instance.assigneeUpdater = assigneeUpdater;
    }

    public static void injectSyncManager(AssigneeTaskDialog instance,
            TaskerDeletableUploadTranslator syncManager) {
        // The TaskerDeletableUploadTranslator is stored in the field syncManager.
        instance.syncManager = syncManager;
    }

    public static void injectUserRepository(AssigneeTaskDialog instance, UserDao userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * The six base fields are written before the subclass fields, so anything the subclass setters
     * touch can already see the base ones.
     */
    @Override
    public void injectMembers(AssigneeTaskDialog instance) {
        // The base setters live on BaseDialogFragment_MembersInjector, and
        // BaseAlertDialogMembersInjector calls the same six in the same order. A change to the
        // base class's injected fields must therefore be matched in both places.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, helperProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, databaseProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        // The value from loggerProvider goes into the base field set by injectPrefs; field names
        // and provider names do not line up, so match them by the called method.
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
        // The SettingsSingleton from resourceProvider goes in through injectOtherHelper.
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourceProvider.get());
        // From here on, the dialog's own fields are written. If a base provider threw above, none
        // of these run.
        injectUserRepository(instance, repositoryProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectSyncManager(instance, uploadTranslatorProvider.get());
        injectOwnerProvider(instance, authProvider.get());
        injectAssigneeUpdater(instance, taskDeleterProvider.get());
    }
}
