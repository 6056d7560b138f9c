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
     * Names of the parameters do not follow their types, for example sessionProvider supplies the
     * NoteRepository; pass by position.
     */
    public NewNoteDialogMembersInjector(Provider<EventLogger> cacheProvider,
                                   Provider<MaterialBase> apiProvider,
                                   Provider<ScreenLogger> dataSourceProvider,
                                   Provider<Logger> restClientProvider,
                                   Provider<DelegatingLogger> analyticsProvider,
                                   Provider<SettingsSingleton> appProvider,
                                   Provider<NoteRepository> sessionProvider,
                                   Provider<ImageDao> repositoryProvider,
                                   Provider<TaskLogger> clockProvider,
                                   Provider<Storage> taskStoreProvider,
                                   Provider<AccountSession> authProvider,
                                   Provider<lt.telnolor.sync_abs.job.events.EventBus> syncServiceProvider) {
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.restClientProvider = restClientProvider;
        this.analyticsProvider = analyticsProvider;
        this.appProvider = appProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
        this.taskStoreProvider = taskStoreProvider;
        this.authProvider = authProvider;
        this.syncServiceProvider = syncServiceProvider;
    }

    public static MembersInjector<NewNoteDialog> create(Provider<EventLogger> cacheProvider,
                                                          Provider<MaterialBase> apiProvider,
                                                          Provider<ScreenLogger> dataSourceProvider,
                                                          Provider<Logger> restClientProvider,
                                                          Provider<DelegatingLogger> analyticsProvider,
                                                          Provider<SettingsSingleton> appProvider,
                                                          Provider<NoteRepository> sessionProvider,
                                                          Provider<ImageDao> repositoryProvider,
                                                          Provider<TaskLogger> clockProvider,
                                                          Provider<Storage> taskStoreProvider,
                                                          Provider<AccountSession> authProvider,
                                                          Provider<lt.telnolor.sync_abs.job.events.EventBus> syncServiceProvider) {
        return new NewNoteDialogMembersInjector(cacheProvider, apiProvider, dataSourceProvider, restClientProvider, analyticsProvider, appProvider, sessionProvider, repositoryProvider, clockProvider, taskStoreProvider, authProvider, syncServiceProvider);
    }

    @Override
    public void injectMembers(NewNoteDialog instance) {

        // Base class members are filled before the dialog's own fields.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, cacheProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, dataSourceProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, restClientProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, analyticsProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, appProvider.get());

        // Each provider is asked for a value once per injection.
        injectNoteDao(instance, sessionProvider.get());
        injectImageDao(instance, repositoryProvider.get());
        injectEventLogger(instance, clockProvider.get());
        injectAppStorage(instance, taskStoreProvider.get());
        injectAuth(instance, authProvider.get());
        injectEventBus(instance, syncServiceProvider.get());
    }

    private final Provider<EventLogger> cacheProvider;
    private final Provider<MaterialBase> apiProvider;
    private final Provider<ScreenLogger> dataSourceProvider;
    private final Provider<Logger> restClientProvider;
    private final Provider<DelegatingLogger> analyticsProvider;
    private final Provider<SettingsSingleton> appProvider;
    private final Provider<NoteRepository> sessionProvider;
    private final Provider<ImageDao> repositoryProvider;
    private final Provider<TaskLogger> clockProvider;
    private final Provider<Storage> taskStoreProvider;
    private final Provider<AccountSession> authProvider;
    private final Provider<lt.telnolor.sync_abs.job.events.EventBus> syncServiceProvider;

    /**
     * The NoteRepository goes into noteDao.
     */
    public static void injectNoteDao(NewNoteDialog instance, NoteRepository dao) {
        instance.noteDao = dao;
    }

    public static void injectImageDao(NewNoteDialog instance, ImageDao repository) {
        instance.imageDao = repository;
    }

    public static void injectAppStorage(NewNoteDialog instance, Storage taskStore) {
        instance.appStorage = taskStore;
    }

    /**
     * The TaskLogger from clockProvider goes into eventLogger.
     */
    public static void injectEventLogger(NewNoteDialog instance, TaskLogger clock) {
        instance.eventLogger = clock;
    }

    public static void injectAuth(NewNoteDialog instance, AccountSession auth) {
        instance.userSession = auth;
    }

    /**
     * The sync bus goes into the field named eventBus.
     */
    public static void injectEventBus(NewNoteDialog instance, lt.telnolor.sync_abs.job.events.EventBus syncService) {
        instance.eventBus = syncService;
    }
}
