/*
 * Builds SignatureInteractor objects for the graph from nine dependencies, among them two DAOs, a
 * TaskUseCase, a MaterialSyncRepository and an AccountSession. The constructor stores the
 * providers unresolved. get() reads each one once, in field order, and passes the values by
 * position to newInstance, which calls the interactor's constructor. newInstance also serves
 * callers that already hold the values.
 */
package lt.telnolor.tasker.core.ui.sign;

import app.material.repository.MaterialSyncRepository;
import app.tasker.inject.domain.usecase.TaskUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.android.internet.InternetChecker;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds a SignatureInteractor from nine providers.
 */
public final class SignatureInteractorFactory implements Factory<SignatureInteractor> {
    /**
     * Yields the SchedulerProvider, which is the first argument and the first provider read in
     * get().
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    /**
     * Yields the ClientConfiguration, the second argument.
     */
    private final Provider<ClientConfiguration> configurationProvider;
    /**
     * ResponsiblePersonDao and ClientDao fill the third and fourth arguments; their types differ,
     * so swapping them would not compile.
     */
    private final Provider<ResponsiblePersonDao> responsiblePersonRepositoryProvider;
    private final Provider<ClientDao> clientRepositoryProvider;
    /**
     * Yields a StringProvider, the fifth argument.
     */
    private final Provider<StringProvider> translationResolverProvider;
    private final Provider<TaskUseCase> taskUseCaseProvider;
    /**
     * Yields a MaterialSyncRepository, placed seventh, right after the TaskUseCase.
     */
    private final Provider<MaterialSyncRepository> taskRepositoryProvider;
    /**
     * Yields the InternetChecker, the eighth argument.
     */
    private final Provider<InternetChecker> internetCheckerProvider;
    /**
     * Yields the AccountSession, which is the last argument and the last provider read, so it is
     * skipped when any earlier provider throws.
     */
    private final Provider<AccountSession> accountantProvider;

    /**
     * Parameter order must match the SignatureInteractor constructor order, because newInstance
     * passes them straight through by position.
     */
    public SignatureInteractorFactory(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ClientConfiguration> configurationProvider, Provider<ResponsiblePersonDao> responsiblePersonRepositoryProvider, Provider<ClientDao> clientRepositoryProvider, Provider<StringProvider> translationResolverProvider, Provider<TaskUseCase> taskUseCaseProvider, Provider<MaterialSyncRepository> taskRepositoryProvider, Provider<InternetChecker> internetCheckerProvider, Provider<AccountSession> accountantProvider) {
        // Plain assignments; a null provider is only noticed when get() calls it.
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.configurationProvider = configurationProvider;
        this.responsiblePersonRepositoryProvider = responsiblePersonRepositoryProvider;
        this.clientRepositoryProvider = clientRepositoryProvider;
        this.translationResolverProvider = translationResolverProvider;
        this.taskUseCaseProvider = taskUseCaseProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.internetCheckerProvider = internetCheckerProvider;
        this.accountantProvider = accountantProvider;
    }

    /**
     * Returns a new factory per call; it only forwards the providers to the constructor.
     */
    public static SignatureInteractorFactory create(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ClientConfiguration> configurationProvider, Provider<ResponsiblePersonDao> responsiblePersonRepositoryProvider, Provider<ClientDao> clientRepositoryProvider, Provider<StringProvider> translationResolverProvider, Provider<TaskUseCase> taskUseCaseProvider, Provider<MaterialSyncRepository> taskRepositoryProvider, Provider<InternetChecker> internetCheckerProvider, Provider<AccountSession> accountantProvider) {
        return new SignatureInteractorFactory(schedulerProviderProvider, configurationProvider, responsiblePersonRepositoryProvider, clientRepositoryProvider, translationResolverProvider, taskUseCaseProvider, taskRepositoryProvider, internetCheckerProvider, accountantProvider);
    }

    /**
     * Creates an interactor from already resolved values, without going through providers.
     */
    public static SignatureInteractor newInstance(SchedulerProvider schedulerProviderProvider, ClientConfiguration configurationProvider, ResponsiblePersonDao responsiblePersonRepositoryProvider, ClientDao clientRepositoryProvider, StringProvider translationResolverProvider, TaskUseCase taskUseCaseProvider, MaterialSyncRepository taskRepositoryProvider, InternetChecker internetCheckerProvider, AccountSession accountantProvider) {
        // The parameters keep the Provider suffix in their names but are plain resolved values,
        // passed straight to the interactor's constructor in the same order.
        return new SignatureInteractor(schedulerProviderProvider, configurationProvider, responsiblePersonRepositoryProvider, clientRepositoryProvider, translationResolverProvider, taskUseCaseProvider, taskRepositoryProvider, internetCheckerProvider, accountantProvider);
    }

    @Override
    public SignatureInteractor get() {
        // Every call asks each provider again and builds a new interactor, so nothing is cached
        // here unless a provider caches.
        return newInstance(this.schedulerProviderProvider.get(), this.configurationProvider.get(), this.responsiblePersonRepositoryProvider.get(), this.clientRepositoryProvider.get(), this.translationResolverProvider.get(), this.taskUseCaseProvider.get(), this.taskRepositoryProvider.get(), this.internetCheckerProvider.get(), this.accountantProvider.get());
    }
}
