/*
 * Supplies TaskMenuPresenter objects. create stores seven providers, and each get() resolves them
 * and passes the values through newInstance to the presenter constructor. The factory keeps no
 * state beyond the providers, so two presenters share a dependency only if its provider hands out
 * the same object.
 */
package lt.telnolor.tasker.client.ui.task_content.menu;

import app.material.repository.MaterialSyncRepository;
import lt.telnolor.tasker.core.usecase.validation.TaskTabsValidator;
import app.tasker.inject.domain.usecase.TaskUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Produces TaskMenuPresenter instances; the field names accountant, taskRepository and
 * objectRepository hold AuthProvider, MaterialSyncRepository and ObjectDao.
 */
public final class TaskMenuPresenterFactory implements Factory<TaskMenuPresenter> {
    /**
     * The field holds the source of the SchedulerProvider, which is passed first to the presenter;
     * it is not itself a scheduler.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<TaskUseCase> taskUseCase;
    private final Provider<AuthProvider> accountant;
    /**
     * The validator is passed fourth, between the auth provider and the material sync repository.
     */
    private final Provider<TaskTabsValidator> taskItemsValidator;
    private final Provider<MaterialSyncRepository> taskRepository;
    private final Provider<ObjectDao> objectRepository;
    private final Provider<SettingsSingleton> settings;

    /**
     * The seven providers must keep the same order as the TaskMenuPresenter constructor, because
     * newInstance passes them through positionally.
     */
    public TaskMenuPresenterFactory(Provider<SchedulerProvider> schedulerProvider, Provider<TaskUseCase> taskUseCase,
                                 Provider<AuthProvider> accountant, Provider<TaskTabsValidator> taskItemsValidator,
                                 Provider<MaterialSyncRepository> taskRepository, Provider<ObjectDao> objectRepository, Provider<SettingsSingleton> settings) {

        this.schedulerProvider = schedulerProvider;
        this.taskUseCase = taskUseCase;
        this.accountant = accountant;
        this.taskItemsValidator = taskItemsValidator;
        this.taskRepository = taskRepository;
        this.objectRepository = objectRepository;
        this.settings = settings;
    }

    /**
     * Static entry point that only forwards to the constructor, keeping the same parameter order.
     */
    public static TaskMenuPresenterFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<TaskUseCase> taskUseCase,
                                               Provider<AuthProvider> accountant, Provider<TaskTabsValidator> taskItemsValidator,
                                               Provider<MaterialSyncRepository> taskRepository, Provider<ObjectDao> objectRepository, Provider<SettingsSingleton> settings) {

        return new TaskMenuPresenterFactory(schedulerProvider, taskUseCase, accountant, taskItemsValidator, taskRepository, objectRepository, settings);
    }

    /**
     * Builds a presenter from instances that are already resolved, bypassing the providers; get()
     * also goes through here, so a change to the presenter constructor must be mirrored both here
     * and in get().
     */
    public static TaskMenuPresenter newInstance(SchedulerProvider schedulerProvider, TaskUseCase taskUseCase, AuthProvider accountant, TaskTabsValidator taskItemsValidator,
                                                MaterialSyncRepository taskRepository, ObjectDao objectRepository, SettingsSingleton settings) {
        return new TaskMenuPresenter(schedulerProvider, taskUseCase, accountant, taskItemsValidator, taskRepository, objectRepository, settings);
    }

    /**
     * A new TaskMenuPresenter is built on each call unless the binding is scoped by the component.
     */
    @Override
    public TaskMenuPresenter get() {
        // The seven sources are asked in parameter order; an exception from any of them stops the
        // build before a presenter is created.
        return newInstance(schedulerProvider.get(), taskUseCase.get(), accountant.get(), taskItemsValidator.get(), taskRepository.get(), objectRepository.get(), settings.get());
    }
}
