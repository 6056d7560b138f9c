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
    private final Provider<SchedulerProvider> keysProvider;

    private final Provider<DelegatingLogger> utilsProvider;

    private final Provider<MaterialSyncRepository> clientProvider;

    private final Provider<EvaluationRepository> repoProvider;

    private final Provider<EvaluationFormRepository> dbProvider;

    private final Provider<StringProvider> prefsProvider;

    private final Provider<AccountSession> authProvider;

    private final Provider<EvaluationUseCase> netProvider;

    public TaskFormsPresenterFactory(Provider<SchedulerProvider> keysProvider, Provider<DelegatingLogger> utilsProvider,
                          Provider<MaterialSyncRepository> clientProvider,
                          Provider<EvaluationRepository> repoProvider, Provider<EvaluationFormRepository> dbProvider,
                          Provider<StringProvider> prefsProvider, Provider<AccountSession> authProvider,
                          Provider<EvaluationUseCase> netProvider) {
        this.keysProvider = keysProvider;
        this.utilsProvider = utilsProvider;
        this.clientProvider = clientProvider;
        this.repoProvider = repoProvider;
        this.dbProvider = dbProvider;
        this.prefsProvider = prefsProvider;
        this.authProvider = authProvider;
        this.netProvider = netProvider;
    }

    public static TaskFormsPresenterFactory create(Provider<SchedulerProvider> keysProvider,
                                        Provider<DelegatingLogger> utilsProvider,
                                        Provider<MaterialSyncRepository> clientProvider,
                                        Provider<EvaluationRepository> repoProvider,
                                        Provider<EvaluationFormRepository> dbProvider, Provider<StringProvider> prefsProvider,
                                        Provider<AccountSession> authProvider, Provider<EvaluationUseCase> netProvider) {
        return new TaskFormsPresenterFactory(keysProvider, utilsProvider, clientProvider, repoProvider, dbProvider, prefsProvider, authProvider, netProvider);
    }

    /**
     * The parameters are passed in the exact order of the TaskFormsPresenter constructor. Adding a
     * constructor argument needs a matching field, a constructor parameter, a create parameter and
     * a position here.
     */
    public static TaskFormsPresenter newInstance(SchedulerProvider keys, DelegatingLogger utils,
                                                    MaterialSyncRepository client, EvaluationRepository repo,
                                                    EvaluationFormRepository db, StringProvider prefs, AccountSession auth,
                                                    EvaluationUseCase net) {
        return new TaskFormsPresenter(keys, utils, client, repo, db, prefs, auth, net);
    }

    /**
     * Resolves all eight providers on every call, so a provider that is slow to create adds to the
     * cost of every new presenter.
     */
    @Override
    public TaskFormsPresenter get() {
        // Providers are evaluated left to right. An exception in one stops the remaining providers
        // from being asked, and no presenter is created.
        return newInstance(keysProvider.get(), utilsProvider.get(), clientProvider.get(), repoProvider.get(), dbProvider.get(), prefsProvider.get(), authProvider.get(), netProvider.get());
    }
}
