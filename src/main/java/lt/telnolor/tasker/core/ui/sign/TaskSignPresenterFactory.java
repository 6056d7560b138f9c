package lt.telnolor.tasker.core.ui.sign;

import app.material.repository.MaterialSyncRepository;
import app.tasker.inject.domain.usecase.TaskUseCase;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds a TaskSignPresenter from nine providers, one of them the SignatureInteractor provider;
 * names are misleading, so go by type and position.
 */
public final class TaskSignPresenterFactory implements Factory<TaskSignPresenter> {
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<Logger> uiSchedulerProvider;
    private final Provider<ClientConfiguration> taskRepositoryProvider;
    private final Provider<TaskUseCase> syncClientProvider;
    private final Provider<MaterialSyncRepository> dataStoreProvider;
    private final Provider<TaskTypeDao> taskEditorProvider;
    private final Provider<ObjectDao> taskValidatorProvider;
    private final Provider<ResponsiblePersonDao> routerProvider;
    private final Provider<SignatureInteractor> presenterProvider;

    /**
     * Argument order mirrors the TaskSignPresenter constructor; reordering parameters here without
     * changing newInstance would pass the wrong values.
     */
    public TaskSignPresenterFactory(Provider<SchedulerProvider> sessionProvider, Provider<Logger> uiSchedulerProvider, Provider<ClientConfiguration> taskRepositoryProvider, Provider<TaskUseCase> syncClientProvider, Provider<MaterialSyncRepository> dataStoreProvider, Provider<TaskTypeDao> taskEditorProvider, Provider<ObjectDao> taskValidatorProvider, Provider<ResponsiblePersonDao> routerProvider, Provider<SignatureInteractor> presenterProvider) {
        this.sessionProvider = sessionProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.syncClientProvider = syncClientProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.taskEditorProvider = taskEditorProvider;
        this.taskValidatorProvider = taskValidatorProvider;
        this.routerProvider = routerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static TaskSignPresenterFactory create(Provider<SchedulerProvider> sessionProvider, Provider<Logger> uiSchedulerProvider, Provider<ClientConfiguration> taskRepositoryProvider, Provider<TaskUseCase> syncClientProvider, Provider<MaterialSyncRepository> dataStoreProvider, Provider<TaskTypeDao> taskEditorProvider, Provider<ObjectDao> taskValidatorProvider, Provider<ResponsiblePersonDao> routerProvider, Provider<SignatureInteractor> presenterProvider) {
        return new TaskSignPresenterFactory(sessionProvider, uiSchedulerProvider, taskRepositoryProvider, syncClientProvider, dataStoreProvider, taskEditorProvider, taskValidatorProvider, routerProvider, presenterProvider);
    }

    /**
     * Builds a presenter from resolved values.
     */
    public static TaskSignPresenter newInstance(SchedulerProvider sessionProvider, Logger uiSchedulerProvider, ClientConfiguration taskRepositoryProvider, TaskUseCase syncClientProvider, MaterialSyncRepository dataStoreProvider, TaskTypeDao taskEditorProvider, ObjectDao taskValidatorProvider, ResponsiblePersonDao routerProvider, SignatureInteractor presenterProvider) {
        return new TaskSignPresenter(sessionProvider, uiSchedulerProvider, taskRepositoryProvider, syncClientProvider, dataStoreProvider, taskEditorProvider, taskValidatorProvider, routerProvider, presenterProvider);
    }

    @Override
    public TaskSignPresenter get() {
        // Each get resolves all nine dependencies again, including a new interactor if that
        // provider is unscoped.
        return newInstance(this.sessionProvider.get(), this.uiSchedulerProvider.get(), this.taskRepositoryProvider.get(), this.syncClientProvider.get(), this.dataStoreProvider.get(), this.taskEditorProvider.get(), this.taskValidatorProvider.get(), this.routerProvider.get(), this.presenterProvider.get());
    }
}
