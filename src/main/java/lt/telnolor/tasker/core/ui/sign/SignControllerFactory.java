package lt.telnolor.tasker.core.ui.sign;

import app.material.repository.MaterialSyncRepository;
import app.inject.usecase.TaskWorkflow;
import app.logging.Logger;

import g.l.g_2;

import app.annotations.c;

import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds a TaskSignPresenter from nine providers, one of them the SignatureInteractor provider;
 * names are misleading, so go by type and position.
 */
public final class SignControllerFactory implements g_2<TaskSignPresenter> {
    private final c<SchedulerProvider> sessionProvider;
    private final c<Logger> uiSchedulerProvider;
    private final c<ClientConfiguration> taskRepositoryProvider;
    private final c<TaskWorkflow> syncClientProvider;
    private final c<MaterialSyncRepository> dataStoreProvider;
    private final c<TaskTypeDao> taskEditorProvider;
    private final c<ObjectDao> taskValidatorProvider;
    private final c<ResponsiblePersonDao> routerProvider;
    private final c<SignatureInteractor> presenterProvider;

    /**
     * Argument order mirrors the TaskSignPresenter constructor; reordering parameters here without
     * changing newInstance would pass the wrong values.
     */
    public SignControllerFactory(c<SchedulerProvider> sessionProvider, c<Logger> uiSchedulerProvider, c<ClientConfiguration> taskRepositoryProvider, c<TaskWorkflow> syncClientProvider, c<MaterialSyncRepository> dataStoreProvider, c<TaskTypeDao> taskEditorProvider, c<ObjectDao> taskValidatorProvider, c<ResponsiblePersonDao> routerProvider, c<SignatureInteractor> presenterProvider) {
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

    public static SignControllerFactory create(c<SchedulerProvider> sessionProvider, c<Logger> uiSchedulerProvider, c<ClientConfiguration> taskRepositoryProvider, c<TaskWorkflow> syncClientProvider, c<MaterialSyncRepository> dataStoreProvider, c<TaskTypeDao> taskEditorProvider, c<ObjectDao> taskValidatorProvider, c<ResponsiblePersonDao> routerProvider, c<SignatureInteractor> presenterProvider) {
        return new SignControllerFactory(sessionProvider, uiSchedulerProvider, taskRepositoryProvider, syncClientProvider, dataStoreProvider, taskEditorProvider, taskValidatorProvider, routerProvider, presenterProvider);
    }

    /**
     * Builds a presenter from resolved values.
     */
    public static TaskSignPresenter newInstance(SchedulerProvider sessionProvider, Logger uiSchedulerProvider, ClientConfiguration taskRepositoryProvider, TaskWorkflow syncClientProvider, MaterialSyncRepository dataStoreProvider, TaskTypeDao taskEditorProvider, ObjectDao taskValidatorProvider, ResponsiblePersonDao routerProvider, SignatureInteractor presenterProvider) {
        return new TaskSignPresenter(sessionProvider, uiSchedulerProvider, taskRepositoryProvider, syncClientProvider, dataStoreProvider, taskEditorProvider, taskValidatorProvider, routerProvider, presenterProvider);
    }

    @Override
    public TaskSignPresenter get() {
        // Each get resolves all nine dependencies again, including a new interactor if that
        // provider is unscoped.
        return newInstance(this.sessionProvider.get(), this.uiSchedulerProvider.get(), this.taskRepositoryProvider.get(), this.syncClientProvider.get(), this.dataStoreProvider.get(), this.taskEditorProvider.get(), this.taskValidatorProvider.get(), this.routerProvider.get(), this.presenterProvider.get());
    }
}
