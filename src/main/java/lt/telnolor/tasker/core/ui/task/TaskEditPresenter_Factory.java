package lt.telnolor.tasker.core.ui.task;

import javax.inject.Provider;

import app.tasker.inject.domain.usecase.TaskUseCase;

import app.logging.Logger;

import app.material.repository.MaterialSyncRepository;

import dagger.internal.Factory;

import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao;
import lt.telnolor.tasker.core.repository.TaskCustomValueDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator;
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a TaskEditPresenter from sixteen providers. There is no caching here, so every get()
 * returns a new presenter.
 */
public final class TaskEditPresenter_Factory implements Factory<TaskEditPresenter> {
    private final Provider<EntitySyncPublisher> interactorProvider;

    private final Provider<CustomFieldValidator> listenerProvider;

    private final Provider<ObjectDao> storeProvider;

    private final Provider<ClientConfiguration> repositoryProvider;

    private final Provider<Logger> componentProvider;

    private final Provider<SchedulerProvider> settingsProvider;

    private final Provider<TaskCustomFieldDao> formatterProvider;

    private final Provider<UserDao> mapperProvider;

    private final Provider<MaterialSyncRepository> routerProvider;

    private final Provider<SettingsSingleton> utilsProvider;

    private final Provider<TaskMateDao> validatorProvider;

    private final Provider<ClientDao> dataProvider;

    private final Provider<TaskUseCase> stateProvider;

    private final Provider<AuthProvider> syncProvider;

    private final Provider<TaskTypeDao> useCaseProvider;

    private final Provider<TaskCustomValueDao> presenterProvider;


    /**
     * Providers are numbered in the presenter constructor's order. The fields have unrelated
     * names, so map each by its type, e.g. provider15 is the Logger kept in componentProvider.
     */
    public TaskEditPresenter_Factory(Provider<SchedulerProvider> provider, Provider<AuthProvider> provider2, Provider<SettingsSingleton> provider3, Provider<ClientConfiguration> provider4, Provider<ClientDao> provider5, Provider<ObjectDao> provider6, Provider<TaskTypeDao> provider7, Provider<MaterialSyncRepository> provider8, Provider<UserDao> provider9, Provider<TaskMateDao> provider10, Provider<TaskCustomFieldDao> provider11, Provider<TaskCustomValueDao> provider12, Provider<CustomFieldValidator> provider13, Provider<TaskUseCase> provider14, Provider<Logger> provider15, Provider<EntitySyncPublisher> provider16) {
        this.settingsProvider = provider;
        this.syncProvider = provider2;
        this.utilsProvider = provider3;
        this.repositoryProvider = provider4;
        this.dataProvider = provider5;
        this.storeProvider = provider6;
        this.useCaseProvider = provider7;
        this.routerProvider = provider8;
        this.mapperProvider = provider9;
        this.validatorProvider = provider10;
        this.formatterProvider = provider11;
        this.presenterProvider = provider12;
        this.listenerProvider = provider13;
        this.stateProvider = provider14;
        this.componentProvider = provider15;
        this.interactorProvider = provider16;
    }

    public static TaskEditPresenter_Factory create(Provider<SchedulerProvider> provider, Provider<AuthProvider> provider2, Provider<SettingsSingleton> provider3, Provider<ClientConfiguration> provider4, Provider<ClientDao> provider5, Provider<ObjectDao> provider6, Provider<TaskTypeDao> provider7, Provider<MaterialSyncRepository> provider8, Provider<UserDao> provider9, Provider<TaskMateDao> provider10, Provider<TaskCustomFieldDao> provider11, Provider<TaskCustomValueDao> provider12, Provider<CustomFieldValidator> provider13, Provider<TaskUseCase> provider14, Provider<Logger> provider15, Provider<EntitySyncPublisher> provider16) {
        return new TaskEditPresenter_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16);
    }

    /**
     * Builds a presenter from ready values, without providers; the argument order must match the
     * TaskEditPresenter constructor exactly.
     */
    public static TaskEditPresenter newInstance(SchedulerProvider schedulerProvider, AuthProvider authProvider, SettingsSingleton settingsSingleton, ClientConfiguration clientConfiguration, ClientDao clientDao, ObjectDao objectDao, TaskTypeDao taskTypeDao, MaterialSyncRepository materialSyncRepository, UserDao userDao, TaskMateDao taskMateDao, TaskCustomFieldDao taskCustomFieldDao, TaskCustomValueDao taskCustomValueDao, CustomFieldValidator customFieldValidator, TaskUseCase taskWorkflow, Logger workerThread, EntitySyncPublisher entityRemovePublisher) {
        return new TaskEditPresenter(schedulerProvider, authProvider, settingsSingleton, clientConfiguration, clientDao, objectDao, taskTypeDao, materialSyncRepository, userDao, taskMateDao, taskCustomFieldDao, taskCustomValueDao, customFieldValidator, taskWorkflow, workerThread, entityRemovePublisher);
    }

    /**
     * The argument order mirrors newInstance. Adding a constructor parameter means updating the
     * fields, the constructor, create, newInstance and this call together.
     */
    @Override
    public TaskEditPresenter get() {
        // The providers are resolved left to right, so side effects in a provider's get() happen
        // in parameter order.
        return new TaskEditPresenter(this.settingsProvider.get(), this.syncProvider.get(), this.utilsProvider.get(),  this.repositoryProvider.get(), this.dataProvider.get(), this.storeProvider.get(), this.useCaseProvider.get(), this.routerProvider.get(), this.mapperProvider.get(), this.validatorProvider.get(), this.formatterProvider.get(), this.presenterProvider.get(), this.listenerProvider.get(), this.stateProvider.get(), this.componentProvider.get(), this.interactorProvider.get());
    }
}
