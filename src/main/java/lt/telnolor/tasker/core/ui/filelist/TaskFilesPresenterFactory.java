/*
 * Produces TaskFilesPresenter objects from eleven stored providers. The constructor and create()
 * only keep the providers. get() asks each one for a value and passes all eleven to newInstance,
 * which calls the presenter constructor in the same positional order. Code that already holds
 * every dependency can call newInstance directly and skip the providers. The factory keeps no
 * state besides the providers, so one factory can serve any number of get() calls.
 */
package lt.telnolor.tasker.core.ui.filelist;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.material.repository.MaterialSyncRepository;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.EquipmentFileDao;
import lt.telnolor.tasker.core.repository.FileRepository;
import lt.telnolor.tasker.core.repository.ObjectFileDao;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds TaskFilesPresenter from eleven dependencies.
 */
public final class TaskFilesPresenterFactory implements Factory<TaskFilesPresenter> {
    /**
     * Supplies the SchedulerProvider, which is passed first.
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * Typed as DelegatingLogger, not the Logger the fragment injectors take, so only a
     * DelegatingLogger binding satisfies it.
     */
    private final Provider<DelegatingLogger> loggerProvider;

    /**
     * Supplies the EventBus, passed as eventBusRx2.
     */
    private final Provider<EventBus> eventBusRx2Provider;

    /**
     * Supplies the local Storage, passed fourth.
     */
    private final Provider<Storage> storageProvider;

    /**
     * Supplies the MaterialSyncRepository, passed as taskRepository.
     */
    private final Provider<MaterialSyncRepository> taskRepositoryProvider;

    /**
     * Supplies the FileRepository, passed sixth.
     */
    private final Provider<FileRepository> fileRepositoryProvider;

    /**
     * Supplies the ObjectFileDao, passed seventh.
     */
    private final Provider<ObjectFileDao> objectFileDaoProvider;

    /**
     * Supplies the StringProvider, passed as translationResolver.
     */
    private final Provider<StringProvider> translationResolverProvider;

    /**
     * Supplies the AccountSession, passed as accountant.
     */
    private final Provider<AccountSession> accountantProvider;

    /**
     * Supplies the SettingsSingleton, passed tenth.
     */
    private final Provider<SettingsSingleton> settingsProvider;

    /**
     * Supplies the EquipmentFileDao. It is passed last, after settings, not next to the
     * ObjectFileDao.
     */
    private final Provider<EquipmentFileDao> equipmentFileDaoProvider;

    /**
     * Eleven providers are passed by position. Two SettingsSingleton or DAO-like slots next to
     * each other are easy to transpose without a compile error only when their types match, so
     * check each type against the constructor.
     */
    public TaskFilesPresenterFactory(Provider<SchedulerProvider> schedulerProviderProvider,
                             Provider<DelegatingLogger> loggerProvider, Provider<EventBus> eventBusRx2Provider,
                             Provider<Storage> storageProvider, Provider<MaterialSyncRepository> taskRepositoryProvider,
                             Provider<FileRepository> fileRepositoryProvider, Provider<ObjectFileDao> objectFileDaoProvider,
                             Provider<StringProvider> translationResolverProvider, Provider<AccountSession> accountantProvider,
                             Provider<SettingsSingleton> settingsProvider, Provider<EquipmentFileDao> equipmentFileDaoProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.loggerProvider = loggerProvider;
        this.eventBusRx2Provider = eventBusRx2Provider;
        this.storageProvider = storageProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.objectFileDaoProvider = objectFileDaoProvider;
        this.translationResolverProvider = translationResolverProvider;
        this.accountantProvider = accountantProvider;
        this.settingsProvider = settingsProvider;
        this.equipmentFileDaoProvider = equipmentFileDaoProvider;
    }

    /**
     * Does nothing beyond calling the constructor. All eleven Provider type arguments differ, and
     * generic types do not convert into one another, so passing two providers in the wrong order
     * fails to compile rather than miswiring.
     */
    public static TaskFilesPresenterFactory create(Provider<SchedulerProvider> schedulerProviderProvider,
                                           Provider<DelegatingLogger> loggerProvider, Provider<EventBus> eventBusRx2Provider,
                                           Provider<Storage> storageProvider, Provider<MaterialSyncRepository> taskRepositoryProvider,
                                           Provider<FileRepository> fileRepositoryProvider, Provider<ObjectFileDao> objectFileDaoProvider,
                                           Provider<StringProvider> translationResolverProvider, Provider<AccountSession> accountantProvider,
                                           Provider<SettingsSingleton> settingsProvider, Provider<EquipmentFileDao> equipmentFileDaoProvider) {
        return new TaskFilesPresenterFactory(schedulerProviderProvider, loggerProvider, eventBusRx2Provider, storageProvider, taskRepositoryProvider, fileRepositoryProvider, objectFileDaoProvider, translationResolverProvider, accountantProvider, settingsProvider, equipmentFileDaoProvider);
    }

    /**
     * The argument order must mirror the TaskFilesPresenter constructor. The two file DAOs have
     * different types, so swapping them would fail to compile rather than miswire.
     */
    public static TaskFilesPresenter newInstance(SchedulerProvider schedulerProvider,
                                                       DelegatingLogger logger, EventBus eventBusRx2, Storage storage, MaterialSyncRepository taskRepository,
                                                       FileRepository fileRepository, ObjectFileDao objectFileDao, StringProvider translationResolver, AccountSession accountant,
                                                       SettingsSingleton settings, EquipmentFileDao equipmentFileDao) {
        // Returns a new presenter on every call; nothing is cached here.
        return new TaskFilesPresenter(schedulerProvider, logger, eventBusRx2, storage, taskRepository, fileRepository, objectFileDao, translationResolver, accountant, settings, equipmentFileDao);
    }

    /**
     * Calls every provider each time. Without a scope on the binding, each caller gets its own
     * presenter with its own dependencies.
     */
    @Override
    public TaskFilesPresenter get() {

        // Arguments are evaluated left to right, so providers with side effects on creation run in
        // this fixed order.
        return newInstance(schedulerProviderProvider.get(), loggerProvider.get(), eventBusRx2Provider.get(), storageProvider.get(), taskRepositoryProvider.get(), fileRepositoryProvider.get(), objectFileDaoProvider.get(), translationResolverProvider.get(), accountantProvider.get(), settingsProvider.get(), equipmentFileDaoProvider.get());
    }
}
