/*
 * Supplies TaskEditPresenter instances through a Dagger Factory built from sixteen providers. They
 * cover DAOs for clients, objects, task types, users, mates, custom fields and custom values, plus
 * the material sync repository, settings, configuration, auth, custom field validation, the task
 * use case, a logger and an entity sync publisher. create and the constructor take them in the
 * presenter constructor's order. get() resolves all sixteen and calls the presenter constructor
 * directly, while newInstance offers the same construction for values already resolved.
 */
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
    /**
     * Field declaration order is unrelated to the constructor order; only the constructor
     * assignments tie each provider to its position.
     */
    private final Provider<EntitySyncPublisher> entitySyncPublisherProvider;

    /**
     * Holds the CustomFieldValidator provider, the thirteenth presenter argument.
     */
    private final Provider<CustomFieldValidator> customFieldControllerProvider;

    /**
     * ObjectDao provider, the sixth argument.
     */
    private final Provider<ObjectDao> objectRepositoryProvider;

    /**
     * ClientConfiguration provider, the fourth argument.
     */
    private final Provider<ClientConfiguration> configurationProvider;

    private final Provider<Logger> loggerProvider;

    /**
     * SchedulerProvider provider, the first argument and the first one read in get().
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * TaskCustomFieldDao provider, the eleventh argument.
     */
    private final Provider<TaskCustomFieldDao> taskCustomFieldRepositoryProvider;

    /**
     * UserDao provider, the ninth argument.
     */
    private final Provider<UserDao> userRepositoryProvider;

    /**
     * Holds the MaterialSyncRepository provider, the eighth argument, not a task DAO.
     */
    private final Provider<MaterialSyncRepository> taskRepositoryProvider;

    /**
     * SettingsSingleton provider, the third argument.
     */
    private final Provider<SettingsSingleton> settingsProvider;

    /**
     * TaskMateDao provider, the tenth argument.
     */
    private final Provider<TaskMateDao> mateRepositoryProvider;

    /**
     * ClientDao provider, the fifth argument.
     */
    private final Provider<ClientDao> clientRepositoryProvider;

    /**
     * TaskUseCase provider; newInstance names the resolved value taskWorkflow.
     */
    private final Provider<TaskUseCase> taskUseCaseProvider;

    /**
     * Holds the AuthProvider provider, the second presenter argument.
     */
    private final Provider<AuthProvider> accountantProvider;

    /**
     * TaskTypeDao provider, the seventh argument.
     */
    private final Provider<TaskTypeDao> taskTypeRepositoryProvider;

    /**
     * TaskCustomValueDao provider, the twelfth argument, resolved right after the custom field
     * DAO.
     */
    private final Provider<TaskCustomValueDao> taskCustomValueRepositoryProvider;


    /**
     * Providers are numbered in the presenter constructor's order. The fields have unrelated
     * names, so map each by its type, e.g. provider15 is the Logger kept in loggerProvider.
     */
    public TaskEditPresenter_Factory(Provider<SchedulerProvider> provider, Provider<AuthProvider> provider2, Provider<SettingsSingleton> provider3, Provider<ClientConfiguration> provider4, Provider<ClientDao> provider5, Provider<ObjectDao> provider6, Provider<TaskTypeDao> provider7, Provider<MaterialSyncRepository> provider8, Provider<UserDao> provider9, Provider<TaskMateDao> provider10, Provider<TaskCustomFieldDao> provider11, Provider<TaskCustomValueDao> provider12, Provider<CustomFieldValidator> provider13, Provider<TaskUseCase> provider14, Provider<Logger> provider15, Provider<EntitySyncPublisher> provider16) {
        // Each assignment puts positional argument n into its typed field; provider, the first, is
        // the SchedulerProvider.
        this.schedulerProviderProvider = provider;
        this.accountantProvider = provider2;
        this.settingsProvider = provider3;
        this.configurationProvider = provider4;
        this.clientRepositoryProvider = provider5;
        this.objectRepositoryProvider = provider6;
        this.taskTypeRepositoryProvider = provider7;
        this.taskRepositoryProvider = provider8;
        this.userRepositoryProvider = provider9;
        this.mateRepositoryProvider = provider10;
        this.taskCustomFieldRepositoryProvider = provider11;
        this.taskCustomValueRepositoryProvider = provider12;
        this.customFieldControllerProvider = provider13;
        this.taskUseCaseProvider = provider14;
        this.loggerProvider = provider15;
        // After this assignment every field is set. No provider is checked for null, so a null
        // provider fails only when get() reads it.
        this.entitySyncPublisherProvider = provider16;
    }

    /**
     * Static shortcut for the constructor; it forwards the sixteen providers in the same
     * positions.
     */
    public static TaskEditPresenter_Factory create(Provider<SchedulerProvider> provider, Provider<AuthProvider> provider2, Provider<SettingsSingleton> provider3, Provider<ClientConfiguration> provider4, Provider<ClientDao> provider5, Provider<ObjectDao> provider6, Provider<TaskTypeDao> provider7, Provider<MaterialSyncRepository> provider8, Provider<UserDao> provider9, Provider<TaskMateDao> provider10, Provider<TaskCustomFieldDao> provider11, Provider<TaskCustomValueDao> provider12, Provider<CustomFieldValidator> provider13, Provider<TaskUseCase> provider14, Provider<Logger> provider15, Provider<EntitySyncPublisher> provider16) {
        return new TaskEditPresenter_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16);
    }

    /**
     * Builds a presenter from ready values, without providers; the argument order must match the
     * TaskEditPresenter constructor exactly.
     */
    public static TaskEditPresenter newInstance(SchedulerProvider schedulerProvider, AuthProvider authProvider, SettingsSingleton settingsSingleton, ClientConfiguration clientConfiguration, ClientDao clientDao, ObjectDao objectDao, TaskTypeDao taskTypeDao, MaterialSyncRepository materialSyncRepository, UserDao userDao, TaskMateDao taskMateDao, TaskCustomFieldDao taskCustomFieldDao, TaskCustomValueDao taskCustomValueDao, CustomFieldValidator customFieldValidator, TaskUseCase taskWorkflow, Logger logger, EntitySyncPublisher entityRemovePublisher) {
        // The EntitySyncPublisher is passed last, under the name entityRemovePublisher; this path
        // and get() must keep the same sixteen-argument order.
        return new TaskEditPresenter(schedulerProvider, authProvider, settingsSingleton, clientConfiguration, clientDao, objectDao, taskTypeDao, materialSyncRepository, userDao, taskMateDao, taskCustomFieldDao, taskCustomValueDao, customFieldValidator, taskWorkflow, logger, entityRemovePublisher);
    }

    /**
     * The argument order mirrors newInstance. Adding a constructor parameter means updating the
     * fields, the constructor, create, newInstance and this call together.
     */
    @Override
    public TaskEditPresenter get() {
        // The providers are resolved left to right, so side effects in a provider's get() happen
        // in parameter order.
        return new TaskEditPresenter(this.schedulerProviderProvider.get(), this.accountantProvider.get(), this.settingsProvider.get(),  this.configurationProvider.get(), this.clientRepositoryProvider.get(), this.objectRepositoryProvider.get(), this.taskTypeRepositoryProvider.get(), this.taskRepositoryProvider.get(), this.userRepositoryProvider.get(), this.mateRepositoryProvider.get(), this.taskCustomFieldRepositoryProvider.get(), this.taskCustomValueRepositoryProvider.get(), this.customFieldControllerProvider.get(), this.taskUseCaseProvider.get(), this.loggerProvider.get(), this.entitySyncPublisherProvider.get());
    }
}
