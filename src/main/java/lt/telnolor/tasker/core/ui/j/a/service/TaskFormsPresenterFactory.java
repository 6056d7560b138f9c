/*
 * Creates TaskFormsPresenter instances for the injection container. The constructor and create
 * store the eight providers untouched. get resolves each provider in constructor order and hands
 * the results to newInstance, which is the one place that calls the presenter constructor. Callers
 * that already hold the eight values can call newInstance directly and skip the providers.
 */
package lt.telnolor.tasker.core.ui.j.a.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.material.repository.MaterialSyncRepository;
import app.inject.usecase.EvaluationUseCase;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.EvaluationFormRepository;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Builds TaskFormsPresenter from eight dependencies. Each get() creates a new instance, so reuse
 * must come from a scope outside this factory.
 */
public final class TaskFormsPresenterFactory implements Factory<TaskFormsPresenter> {
    /**
     * Named after the type it yields, so this is a provider of a SchedulerProvider; get asks it
     * first.
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    private final Provider<DelegatingLogger> loggerProvider;

    /**
     * Typed as MaterialSyncRepository although the name says task repository; it fills the third
     * constructor slot.
     */
    private final Provider<MaterialSyncRepository> taskRepositoryProvider;

    private final Provider<EvaluationRepository> evaluationRepositoryProvider;

    /**
     * EvaluationFormRepository goes fifth, right after EvaluationRepository; their types differ,
     * so swapping the two would not compile.
     */
    private final Provider<EvaluationFormRepository> formRepositoryProvider;

    /**
     * Yields the StringProvider placed sixth in the constructor call.
     */
    private final Provider<StringProvider> translationResolverProvider;

    /**
     * Yields the AccountSession placed seventh.
     */
    private final Provider<AccountSession> accountantProvider;

    /**
     * Typed as EvaluationUseCase; it is the eighth and last presenter argument.
     */
    private final Provider<EvaluationUseCase> evaluationDeleteUseCaseProvider;

    /**
     * Stores the providers without calling any of them, so none of the eight values exists yet
     * when the factory is built.
     */
    public TaskFormsPresenterFactory(Provider<SchedulerProvider> schedulerProviderProvider, Provider<DelegatingLogger> loggerProvider,
                          Provider<MaterialSyncRepository> taskRepositoryProvider,
                          Provider<EvaluationRepository> evaluationRepositoryProvider, Provider<EvaluationFormRepository> formRepositoryProvider,
                          Provider<StringProvider> translationResolverProvider, Provider<AccountSession> accountantProvider,
                          Provider<EvaluationUseCase> evaluationDeleteUseCaseProvider) {
        // There is no null check on any provider; a null one would only fail once get calls it.
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.loggerProvider = loggerProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.evaluationRepositoryProvider = evaluationRepositoryProvider;
        this.formRepositoryProvider = formRepositoryProvider;
        this.translationResolverProvider = translationResolverProvider;
        this.accountantProvider = accountantProvider;
        this.evaluationDeleteUseCaseProvider = evaluationDeleteUseCaseProvider;
    }

    /**
     * Has the same effect as the constructor, with the arguments passed through in the same order.
     */
    public static TaskFormsPresenterFactory create(Provider<SchedulerProvider> schedulerProviderProvider,
                                        Provider<DelegatingLogger> loggerProvider,
                                        Provider<MaterialSyncRepository> taskRepositoryProvider,
                                        Provider<EvaluationRepository> evaluationRepositoryProvider,
                                        Provider<EvaluationFormRepository> formRepositoryProvider, Provider<StringProvider> translationResolverProvider,
                                        Provider<AccountSession> accountantProvider, Provider<EvaluationUseCase> evaluationDeleteUseCaseProvider) {
        return new TaskFormsPresenterFactory(schedulerProviderProvider, loggerProvider, taskRepositoryProvider, evaluationRepositoryProvider, formRepositoryProvider, translationResolverProvider, accountantProvider, evaluationDeleteUseCaseProvider);
    }

    /**
     * The parameters are passed in the exact order of the TaskFormsPresenter constructor. Adding a
     * constructor argument needs a matching field, a constructor parameter, a create parameter and
     * a position here.
     */
    public static TaskFormsPresenter newInstance(SchedulerProvider schedulerProvider, DelegatingLogger logger,
                                                    MaterialSyncRepository taskRepository, EvaluationRepository evaluationRepository,
                                                    EvaluationFormRepository formRepository, StringProvider translationResolver, AccountSession accountant,
                                                    EvaluationUseCase evaluationDeleteUseCase) {
        // Each call makes a distinct presenter and nothing is cached, so two calls with the same
        // eight arguments give two objects that share those arguments.
        return new TaskFormsPresenter(schedulerProvider, logger, taskRepository, evaluationRepository, formRepository, translationResolver, accountant, evaluationDeleteUseCase);
    }

    /**
     * Resolves all eight providers on every call, so a provider that is slow to create adds to the
     * cost of every new presenter.
     */
    @Override
    public TaskFormsPresenter get() {
        // Providers are evaluated left to right. An exception in one stops the remaining providers
        // from being asked, and no presenter is created.
        return newInstance(schedulerProviderProvider.get(), loggerProvider.get(), taskRepositoryProvider.get(), evaluationRepositoryProvider.get(), formRepositoryProvider.get(), translationResolverProvider.get(), accountantProvider.get(), evaluationDeleteUseCaseProvider.get());
    }
}
