/*
 * Fills the twelve injected fields of a NewNoteDialog for Dagger. Twelve providers are captured at
 * construction, and injectMembers asks each for one value. The first six values go into
 * BaseDialogFragment's static injectors and the other six into this class's static setters, in the
 * same order as the constructor parameters. The providers are the only state kept, so injecting
 * the same dialog twice calls every get() again and overwrites all twelve fields.
 */
package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import app.logging.Logger;
import app.task.repository.MaterialBase;

/**
 * Sets the injected fields of NewNoteDialog: six base fields, then six dialog fields.
 */
public final class NewNoteDialogMembersInjector implements MembersInjector<NewNoteDialog> {

    /**
     * Names of the parameters follow their types, for example noteRepositoryProvider supplies the
     * NoteRepository; pass by position.
     */
    public NewNoteDialogMembersInjector(Provider<EventLogger> eventLoggerProvider,
                                   Provider<MaterialBase> taskRepositoryProvider,
                                   Provider<ScreenLogger> screenLoggerProvider,
                                   Provider<Logger> loggerProvider,
                                   Provider<DelegatingLogger> delegatingLoggerProvider,
                                   Provider<SettingsSingleton> settingsProvider,
                                   Provider<NoteRepository> noteRepositoryProvider,
                                   Provider<ImageDao> repositoryProvider,
                                   Provider<TaskLogger> taskLoggerProvider,
                                   Provider<Storage> storageProvider,
                                   Provider<AccountSession> authProvider,
                                   Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider) {
        // These are assignments only; no provider is queried until injectMembers, so the
        // constructor cannot fail on a provider's get().
        this.eventLoggerProvider = eventLoggerProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.settingsProvider = settingsProvider;
        this.noteRepositoryProvider = noteRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.taskLoggerProvider = taskLoggerProvider;
        this.storageProvider = storageProvider;
        this.authProvider = authProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Forwards all twelve providers unchanged. Each parameter has a distinct type argument, so
     * swapping two of them does not compile.
     */
    public static MembersInjector<NewNoteDialog> create(Provider<EventLogger> eventLoggerProvider,
                                                          Provider<MaterialBase> taskRepositoryProvider,
                                                          Provider<ScreenLogger> screenLoggerProvider,
                                                          Provider<Logger> loggerProvider,
                                                          Provider<DelegatingLogger> delegatingLoggerProvider,
                                                          Provider<SettingsSingleton> settingsProvider,
                                                          Provider<NoteRepository> noteRepositoryProvider,
                                                          Provider<ImageDao> repositoryProvider,
                                                          Provider<TaskLogger> taskLoggerProvider,
                                                          Provider<Storage> storageProvider,
                                                          Provider<AccountSession> authProvider,
                                                          Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider) {
        return new NewNoteDialogMembersInjector(eventLoggerProvider, taskRepositoryProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsProvider, noteRepositoryProvider, repositoryProvider, taskLoggerProvider, storageProvider, authProvider, eventBusProvider);
    }

    /**
     * Works on a dialog that is already constructed and performs no checks. The steps run in
     * sequence, so a throw from any get() leaves the fields set so far in place and the remaining
     * ones untouched.
     */
    @Override
    public void injectMembers(NewNoteDialog instance) {

        // Base class members are filled before the dialog's own fields.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        // The Logger from loggerProvider is the value injectPrefs receives, and the
        // SettingsSingleton from settingsProvider goes to injectOtherHelper.
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());

        // Each provider is asked for a value once per injection.
        injectNoteDao(instance, noteRepositoryProvider.get());
        // The ImageDao comes from the provider named repositoryProvider.
        injectImageDao(instance, repositoryProvider.get());
        // The EventLogger from eventLoggerProvider went to the base analytics field; this
        // TaskLogger goes to the dialog's own eventLogger field, and the two are different types.
        injectEventLogger(instance, taskLoggerProvider.get());
        injectAppStorage(instance, storageProvider.get());
        injectAuth(instance, authProvider.get());
        injectEventBus(instance, eventBusProvider.get());
    }

    /**
     * These are held for the injector's lifetime and never reassigned; get() is called on each
     * during every injection.
     */
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<MaterialBase> taskRepositoryProvider;
    private final Provider<ScreenLogger> screenLoggerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DelegatingLogger> delegatingLoggerProvider;
    private final Provider<SettingsSingleton> settingsProvider;
    private final Provider<NoteRepository> noteRepositoryProvider;
    /**
     * Supplies the ImageDao that ends up in imageDao.
     */
    private final Provider<ImageDao> repositoryProvider;
    private final Provider<TaskLogger> taskLoggerProvider;
    private final Provider<Storage> storageProvider;
    private final Provider<AccountSession> authProvider;
    private final Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider;

    /**
     * The NoteRepository goes into noteDao.
     */
    public static void injectNoteDao(NewNoteDialog instance, NoteRepository dao) {
        instance.noteDao = dao;
    }

    public static void injectImageDao(NewNoteDialog instance, ImageDao repository) {
        // A direct field write without a null check.
        instance.imageDao = repository;
    }

    public static void injectAppStorage(NewNoteDialog instance, Storage storage) {
        // The Storage is stored in appStorage as given.
        instance.appStorage = storage;
    }

    /**
     * The TaskLogger from taskLoggerProvider goes into eventLogger.
     */
    public static void injectEventLogger(NewNoteDialog instance, TaskLogger taskLogger) {
        instance.eventLogger = taskLogger;
    }

    public static void injectAuth(NewNoteDialog instance, AccountSession auth) {
        // The AccountSession lands in the field named userSession.
        instance.userSession = auth;
    }

    /**
     * The sync bus goes into the field named eventBus.
     */
    public static void injectEventBus(NewNoteDialog instance, lt.telnolor.sync_abs.job.events.EventBus syncService) {
        instance.eventBus = syncService;
    }
}
