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
 * Builds a SignatureInteractor from nine providers; the field names do not match the types they
 * hold, so match by type and position, not by name.
 */
public final class SignatureInteractorFactory implements Factory<SignatureInteractor> {
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<ClientConfiguration> settingsProvider;
    private final Provider<ResponsiblePersonDao> taskRepositoryProvider;
    private final Provider<ClientDao> accountStoreProvider;
    private final Provider<StringProvider> settingsStoreProvider;
    private final Provider<TaskUseCase> syncClientProvider;
    private final Provider<MaterialSyncRepository> dataStoreProvider;
    private final Provider<InternetChecker> networkMonitorProvider;
    private final Provider<AccountSession> authServiceProvider;

    /**
     * Parameter order must match the SignatureInteractor constructor order, because newInstance
     * passes them straight through by position.
     */
    public SignatureInteractorFactory(Provider<SchedulerProvider> sessionProvider, Provider<ClientConfiguration> settingsProvider, Provider<ResponsiblePersonDao> taskRepositoryProvider, Provider<ClientDao> accountStoreProvider, Provider<StringProvider> settingsStoreProvider, Provider<TaskUseCase> syncClientProvider, Provider<MaterialSyncRepository> dataStoreProvider, Provider<InternetChecker> networkMonitorProvider, Provider<AccountSession> authServiceProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.syncClientProvider = syncClientProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.authServiceProvider = authServiceProvider;
    }

    public static SignatureInteractorFactory create(Provider<SchedulerProvider> sessionProvider, Provider<ClientConfiguration> settingsProvider, Provider<ResponsiblePersonDao> taskRepositoryProvider, Provider<ClientDao> accountStoreProvider, Provider<StringProvider> settingsStoreProvider, Provider<TaskUseCase> syncClientProvider, Provider<MaterialSyncRepository> dataStoreProvider, Provider<InternetChecker> networkMonitorProvider, Provider<AccountSession> authServiceProvider) {
        return new SignatureInteractorFactory(sessionProvider, settingsProvider, taskRepositoryProvider, accountStoreProvider, settingsStoreProvider, syncClientProvider, dataStoreProvider, networkMonitorProvider, authServiceProvider);
    }

    /**
     * Creates an interactor from already resolved values, without going through providers.
     */
    public static SignatureInteractor newInstance(SchedulerProvider sessionProvider, ClientConfiguration settingsProvider, ResponsiblePersonDao taskRepositoryProvider, ClientDao accountStoreProvider, StringProvider settingsStoreProvider, TaskUseCase syncClientProvider, MaterialSyncRepository dataStoreProvider, InternetChecker networkMonitorProvider, AccountSession authServiceProvider) {
        return new SignatureInteractor(sessionProvider, settingsProvider, taskRepositoryProvider, accountStoreProvider, settingsStoreProvider, syncClientProvider, dataStoreProvider, networkMonitorProvider, authServiceProvider);
    }

    @Override
    public SignatureInteractor get() {
        // Every call asks each provider again and builds a new interactor, so nothing is cached
        // here unless a provider caches.
        return newInstance(this.sessionProvider.get(), this.settingsProvider.get(), this.taskRepositoryProvider.get(), this.accountStoreProvider.get(), this.settingsStoreProvider.get(), this.syncClientProvider.get(), this.dataStoreProvider.get(), this.networkMonitorProvider.get(), this.authServiceProvider.get());
    }
}
