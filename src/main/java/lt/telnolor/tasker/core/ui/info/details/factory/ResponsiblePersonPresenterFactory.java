/*
 * Creates ResponsiblePersonPresenter objects from seven stored providers. get() reads each
 * provider and hands the values to providePresenter. providePresenter is a static method that
 * calls the presenter constructor, and it can be used directly when all seven dependencies are
 * already at hand. The constructor and create() only record the providers, so no dependency is
 * touched until get().
 */
package lt.telnolor.tasker.core.ui.info.details.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.validators.entity.ResponsiblePersonValidator;

/**
 * Builds ResponsiblePersonPresenter from seven dependencies. The arguments are passed by position,
 * so their order must match the presenter constructor.
 */
public final class ResponsiblePersonPresenterFactory implements Factory<ResponsiblePersonPresenter> {
    /**
     * Supplies the SchedulerProvider, passed first as repo; these provider field names do not
     * describe their types, so wire them by the type argument.
     */
    private final Provider<SchedulerProvider> repoProvider;

    /**
     * Supplies the DebouncedValidation, passed as query.
     */
    private final Provider<DebouncedValidation> queryProvider;

    /**
     * Supplies the SettingsSingleton, passed as utils.
     */
    private final Provider<SettingsSingleton> utilsProvider;

    /**
     * Supplies the ClientDao, passed as manager.
     */
    private final Provider<ClientDao> managerProvider;

    /**
     * Supplies the ResponsiblePersonDao, passed as prefs.
     */
    private final Provider<ResponsiblePersonDao> prefsProvider;

    /**
     * Supplies the Logger, passed as session.
     */
    private final Provider<Logger> sessionProvider;

    /**
     * Supplies the ResponsiblePersonValidator, passed last.
     */
    private final Provider<ResponsiblePersonValidator> validatorProvider;

    public ResponsiblePersonPresenterFactory(Provider<SchedulerProvider> repoProvider,
                          Provider<DebouncedValidation> queryProvider,
                          Provider<SettingsSingleton> utilsProvider,
                          Provider<ClientDao> managerProvider, Provider<ResponsiblePersonDao> prefsProvider,
                          Provider<Logger> sessionProvider, Provider<ResponsiblePersonValidator> validatorProvider) {
        this.repoProvider = repoProvider;
        this.queryProvider = queryProvider;
        this.utilsProvider = utilsProvider;
        this.managerProvider = managerProvider;
        this.prefsProvider = prefsProvider;
        this.sessionProvider = sessionProvider;
        this.validatorProvider = validatorProvider;
    }

    /**
     * Only calls the constructor. All seven Provider type arguments differ, so providers handed
     * over in the wrong order fail to compile.
     */
    public static ResponsiblePersonPresenterFactory create(Provider<SchedulerProvider> repoProvider,
                                        Provider<DebouncedValidation> queryProvider,
                                        Provider<SettingsSingleton> utilsProvider,
                                        Provider<ClientDao> managerProvider, Provider<ResponsiblePersonDao> prefsProvider,
                                        Provider<Logger> sessionProvider, Provider<ResponsiblePersonValidator> validatorProvider) {
        return new ResponsiblePersonPresenterFactory(repoProvider, queryProvider, utilsProvider, managerProvider, prefsProvider, sessionProvider, validatorProvider);
    }

    /**
     * The argument order must follow the ResponsiblePersonPresenter constructor exactly. Two
     * parameters of the same type swapped here would still compile but be wired wrongly.
     */
    public static ResponsiblePersonPresenter providePresenter(SchedulerProvider repo, DebouncedValidation query,
                                                              SettingsSingleton utils, ClientDao manager, ResponsiblePersonDao prefs,
                                                              Logger session, ResponsiblePersonValidator validator) {
        // Builds a new presenter each time; this method keeps nothing between calls.
        return new ResponsiblePersonPresenter(repo, query, utils, manager, prefs, session, validator);
    }

    /**
     * Calls every provider again on each get(), so each call returns a new presenter unless a
     * scope wraps this factory.
     */
    @Override
    public ResponsiblePersonPresenter get() {
        // The providers are read left to right in Java argument order. A provider that throws
        // stops the chain before the later providers are asked.
        return providePresenter(repoProvider.get(), queryProvider.get(), utilsProvider.get(), managerProvider.get(), prefsProvider.get(), sessionProvider.get(), validatorProvider.get());
    }
}
