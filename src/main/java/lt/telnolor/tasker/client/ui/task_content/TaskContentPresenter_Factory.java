/*
 * Builds TaskContentPresenter objects for Dagger from eleven providers supplied at construction.
 * create and the constructor only store the providers. get resolves all of them and passes the
 * values to newInstance, which calls the presenter constructor with the same argument order.
 * Because newInstance uses new on every call, each get returns a separate presenter, even when the
 * providers hand back shared dependencies.
 */
package lt.telnolor.tasker.client.ui.task_content;

import app.material.repository.MaterialSyncRepository;
import app.tasker.inject.domain.usecase.TaskUseCase;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.TabConfigurationRepository;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.tabs.TabFactory;
import lt.telnolor.tasker.core.usecase.WarrantyUseCase;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class TaskContentPresenter_Factory implements Factory<TaskContentPresenter> {
    /**
     * The eleven providers are kept unresolved, so constructing or creating the factory builds no
     * dependency and resolution happens only inside get.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<Logger> logger;
    private final Provider<MaterialSyncRepository> materialSyncRepository;
    private final Provider<TaskTypeDao> taskTypeDao;
    private final Provider<ObjectDao> objectDao;
    private final Provider<TabConfigurationRepository> tabConfigurationRepository;
    private final Provider<TabFactory> tabFactory;
    /**
     * The TaskUseCase provider is named taskWorkflow here, and its value is passed eighth to the
     * presenter constructor.
     */
    private final Provider<TaskUseCase> taskWorkflow;
    private final Provider<SettingsSingleton> settings;
    private final Provider<AccountSession> accountSession;
    private final Provider<WarrantyUseCase> warrantyUseCase;

    /**
     * Providers are stored without null checks, so a null one surfaces as a NullPointerException
     * on the first get call.
     */
    public TaskContentPresenter_Factory(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> logger,
                                        Provider<MaterialSyncRepository> materialSyncRepository, Provider<TaskTypeDao> taskTypeDao,
                                        Provider<ObjectDao> objectDao, Provider<TabConfigurationRepository> tabConfigurationRepository,
                                        Provider<TabFactory> tabFactory, Provider<TaskUseCase> taskWorkflow,
                                        Provider<SettingsSingleton> settings, Provider<AccountSession> accountSession, Provider<WarrantyUseCase> warrantyUseCase) {
        this.schedulerProvider = schedulerProvider;
        this.logger = logger;
        this.materialSyncRepository = materialSyncRepository;
        this.taskTypeDao = taskTypeDao;
        this.objectDao = objectDao;
        this.tabConfigurationRepository = tabConfigurationRepository;
        this.tabFactory = tabFactory;
        this.taskWorkflow = taskWorkflow;
        this.settings = settings;
        this.accountSession = accountSession;
        this.warrantyUseCase = warrantyUseCase;
    }

    /**
     * create only forwards to the constructor, and since every Provider parameter has its own
     * type, a misordered call does not compile.
     */
    public static TaskContentPresenter_Factory create(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> logger,
                                                      Provider<MaterialSyncRepository> materialSyncRepository, Provider<TaskTypeDao> taskTypeDao,
                                                      Provider<ObjectDao> objectDao, Provider<TabConfigurationRepository> tabConfigurationRepository,
                                                      Provider<TabFactory> tabFactory, Provider<TaskUseCase> taskWorkflow,
                                                      Provider<SettingsSingleton> settings, Provider<AccountSession> accountSession, Provider<WarrantyUseCase> warrantyUseCase) {

        return new TaskContentPresenter_Factory(schedulerProvider, logger, materialSyncRepository, taskTypeDao,
                objectDao, tabConfigurationRepository, tabFactory, taskWorkflow, settings, accountSession, warrantyUseCase);
    }

    /**
     * newInstance needs no providers and performs no checks, so already built values can be passed
     * in directly; each argument goes into the position the presenter constructor expects.
     */
    public static TaskContentPresenter newInstance(SchedulerProvider schedulerProvider, Logger logger, MaterialSyncRepository materialSyncRepository, TaskTypeDao taskTypeDao, ObjectDao objectDao, TabConfigurationRepository tabConfigurationRepository, TabFactory tabFactory, TaskUseCase taskWorkflow, SettingsSingleton settings, AccountSession accountSession, WarrantyUseCase warrantyUseCase) {
        return new TaskContentPresenter(schedulerProvider, logger, materialSyncRepository, taskTypeDao,
                objectDao, tabConfigurationRepository, tabFactory, taskWorkflow, settings, accountSession, warrantyUseCase);
    }

    @Override
    public TaskContentPresenter get() {
        // Arguments are evaluated left to right, so if one provider throws, those before it have
        // already been asked for values and no presenter is created.
        return newInstance(schedulerProvider.get(), logger.get(), materialSyncRepository.get(), taskTypeDao.get(),
                objectDao.get(), tabConfigurationRepository.get(), tabFactory.get(), taskWorkflow.get(), settings.get(), accountSession.get(), warrantyUseCase.get());
    }
}
