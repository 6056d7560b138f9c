/*
 * Supplies TaskSignPresenter instances to a Dagger graph. The factory holds nine javax.inject
 * providers, handed in through create or the constructor. Its get() resolves each provider and
 * passes the values to newInstance, which calls the presenter constructor. The factory keeps no
 * state beyond the providers and caches no presenter, so how widely the dependencies are shared is
 * decided by the providers' scopes, not here.
 */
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
 * Builds a TaskSignPresenter from nine providers, one of them the SignatureInteractor provider.
 */
public final class TaskSignPresenterFactory implements Factory<TaskSignPresenter> {
    /**
     * Providers are kept unresolved, so nothing is built until get() is called. Field names do not
     * always match their types: taskEditorProvider holds a TaskTypeDao provider and
     * taskRepositoryProvider a MaterialSyncRepository provider.
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ClientConfiguration> configurationProvider;
    private final Provider<TaskUseCase> taskUseCaseProvider;
    private final Provider<MaterialSyncRepository> taskRepositoryProvider;
    private final Provider<TaskTypeDao> taskEditorProvider;
    private final Provider<ObjectDao> objectRepositoryProvider;
    private final Provider<ResponsiblePersonDao> responsiblePersonRepositoryProvider;
    private final Provider<SignatureInteractor> signatureInteractorProvider;

    /**
     * Argument order mirrors the TaskSignPresenter constructor; reordering parameters here without
     * changing newInstance would pass the wrong values.
     */
    public TaskSignPresenterFactory(Provider<SchedulerProvider> schedulerProviderProvider, Provider<Logger> loggerProvider, Provider<ClientConfiguration> configurationProvider, Provider<TaskUseCase> taskUseCaseProvider, Provider<MaterialSyncRepository> taskRepositoryProvider, Provider<TaskTypeDao> taskEditorProvider, Provider<ObjectDao> objectRepositoryProvider, Provider<ResponsiblePersonDao> responsiblePersonRepositoryProvider, Provider<SignatureInteractor> signatureInteractorProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.loggerProvider = loggerProvider;
        this.configurationProvider = configurationProvider;
        this.taskUseCaseProvider = taskUseCaseProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.taskEditorProvider = taskEditorProvider;
        this.objectRepositoryProvider = objectRepositoryProvider;
        this.responsiblePersonRepositoryProvider = responsiblePersonRepositoryProvider;
        this.signatureInteractorProvider = signatureInteractorProvider;
    }

    /**
     * Static entry point that only forwards to the constructor; the graph or a test can call it
     * instead of new, with the same nine providers in the same order.
     */
    public static TaskSignPresenterFactory create(Provider<SchedulerProvider> schedulerProviderProvider, Provider<Logger> loggerProvider, Provider<ClientConfiguration> configurationProvider, Provider<TaskUseCase> taskUseCaseProvider, Provider<MaterialSyncRepository> taskRepositoryProvider, Provider<TaskTypeDao> taskEditorProvider, Provider<ObjectDao> objectRepositoryProvider, Provider<ResponsiblePersonDao> responsiblePersonRepositoryProvider, Provider<SignatureInteractor> signatureInteractorProvider) {
        return new TaskSignPresenterFactory(schedulerProviderProvider, loggerProvider, configurationProvider, taskUseCaseProvider, taskRepositoryProvider, taskEditorProvider, objectRepositoryProvider, responsiblePersonRepositoryProvider, signatureInteractorProvider);
    }

    /**
     * Builds a presenter from resolved values.
     */
    public static TaskSignPresenter newInstance(SchedulerProvider schedulerProviderProvider, Logger loggerProvider, ClientConfiguration configurationProvider, TaskUseCase taskUseCaseProvider, MaterialSyncRepository taskRepositoryProvider, TaskTypeDao taskEditorProvider, ObjectDao objectRepositoryProvider, ResponsiblePersonDao responsiblePersonRepositoryProvider, SignatureInteractor signatureInteractorProvider) {
        // The parameter names keep the Provider suffix but here carry resolved values, which are
        // passed straight through with no null checks, so the presenter receives exactly the
        // objects given.
        return new TaskSignPresenter(schedulerProviderProvider, loggerProvider, configurationProvider, taskUseCaseProvider, taskRepositoryProvider, taskEditorProvider, objectRepositoryProvider, responsiblePersonRepositoryProvider, signatureInteractorProvider);
    }

    /**
     * Factory extends Provider, so the graph can use this factory directly as the presenter's
     * provider.
     */
    @Override
    public TaskSignPresenter get() {
        // Each get resolves all nine dependencies again, including a new interactor if that
        // provider is unscoped.
        return newInstance(this.schedulerProviderProvider.get(), this.loggerProvider.get(), this.configurationProvider.get(), this.taskUseCaseProvider.get(), this.taskRepositoryProvider.get(), this.taskEditorProvider.get(), this.objectRepositoryProvider.get(), this.responsiblePersonRepositoryProvider.get(), this.signatureInteractorProvider.get());
    }
}
