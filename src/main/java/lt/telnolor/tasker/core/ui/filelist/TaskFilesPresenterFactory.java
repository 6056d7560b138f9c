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
 * Builds TaskFilesPresenter from eleven dependencies. The field names do not match the types they
 * provide, so keep the types as the guide when editing.
 */
public final class TaskFilesPresenterFactory implements Factory<TaskFilesPresenter> {
    private final Provider<SchedulerProvider> contextProvider;

    private final Provider<DelegatingLogger> utilsProvider;

    private final Provider<EventBus> syncProvider;

    private final Provider<Storage> entityProvider;

    private final Provider<MaterialSyncRepository> clientProvider;

    private final Provider<FileRepository> fileRepositoryProvider;

    private final Provider<ObjectFileDao> objectFileDaoProvider;

    private final Provider<StringProvider> prefsProvider;

    private final Provider<AccountSession> authProvider;

    private final Provider<SettingsSingleton> filesProvider;

    private final Provider<EquipmentFileDao> equipmentFileDaoProvider;

    /**
     * Eleven providers are passed by position. Two SettingsSingleton or DAO-like slots next to
     * each other are easy to transpose without a compile error only when their types match, so
     * check each type against the constructor.
     */
    public TaskFilesPresenterFactory(Provider<SchedulerProvider> contextProvider,
                             Provider<DelegatingLogger> utilsProvider, Provider<EventBus> syncProvider,
                             Provider<Storage> entityProvider, Provider<MaterialSyncRepository> clientProvider,
                             Provider<FileRepository> fileRepositoryProvider, Provider<ObjectFileDao> objectFileDaoProvider,
                             Provider<StringProvider> prefsProvider, Provider<AccountSession> authProvider,
                             Provider<SettingsSingleton> filesProvider, Provider<EquipmentFileDao> equipmentFileDaoProvider) {
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
        this.syncProvider = syncProvider;
        this.entityProvider = entityProvider;
        this.clientProvider = clientProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.objectFileDaoProvider = objectFileDaoProvider;
        this.prefsProvider = prefsProvider;
        this.authProvider = authProvider;
        this.filesProvider = filesProvider;
        this.equipmentFileDaoProvider = equipmentFileDaoProvider;
    }

    public static TaskFilesPresenterFactory create(Provider<SchedulerProvider> contextProvider,
                                           Provider<DelegatingLogger> utilsProvider, Provider<EventBus> syncProvider,
                                           Provider<Storage> entityProvider, Provider<MaterialSyncRepository> clientProvider,
                                           Provider<FileRepository> fileRepositoryProvider, Provider<ObjectFileDao> objectFileDaoProvider,
                                           Provider<StringProvider> prefsProvider, Provider<AccountSession> authProvider,
                                           Provider<SettingsSingleton> filesProvider, Provider<EquipmentFileDao> equipmentFileDaoProvider) {
        return new TaskFilesPresenterFactory(contextProvider, utilsProvider, syncProvider, entityProvider, clientProvider, fileRepositoryProvider, objectFileDaoProvider, prefsProvider, authProvider, filesProvider, equipmentFileDaoProvider);
    }

    /**
     * The argument order must mirror the TaskFilesPresenter constructor. The two file DAOs have
     * different types, so swapping them would fail to compile rather than miswire.
     */
    public static TaskFilesPresenter newInstance(SchedulerProvider context,
                                                       DelegatingLogger utils, EventBus sync, Storage entity, MaterialSyncRepository client,
                                                       FileRepository fileRepository, ObjectFileDao objectFileDao, StringProvider prefs, AccountSession auth,
                                                       SettingsSingleton files, EquipmentFileDao equipmentFileDao) {
        return new TaskFilesPresenter(context, utils, sync, entity, client, fileRepository, objectFileDao, prefs, auth, files, equipmentFileDao);
    }

    /**
     * Calls every provider each time. Without a scope on the binding, each caller gets its own
     * presenter with its own dependencies.
     */
    @Override
    public TaskFilesPresenter get() {

        // Arguments are evaluated left to right, so providers with side effects on creation run in
        // this fixed order.
        return newInstance(contextProvider.get(), utilsProvider.get(), syncProvider.get(), entityProvider.get(), clientProvider.get(), fileRepositoryProvider.get(), objectFileDaoProvider.get(), prefsProvider.get(), authProvider.get(), filesProvider.get(), equipmentFileDaoProvider.get());
    }
}
