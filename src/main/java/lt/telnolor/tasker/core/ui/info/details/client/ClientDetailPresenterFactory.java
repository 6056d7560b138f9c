/*
 * Supplies ClientDetailPresenter objects built from ten dependencies. They cover logging,
 * scheduling, debounced validation, settings, client and custom-field data access, two validators
 * and an EntitySyncPublisher. The factory stores one provider per dependency and resolves them
 * only inside get, so each get returns a new presenter made from whatever the providers hand out
 * at that moment. newInstance builds the same presenter from values the caller has already
 * resolved.
 */
package lt.telnolor.tasker.core.ui.info.details.client;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.repository.ClientCustomFieldDao;
import lt.telnolor.tasker.core.repository.ClientCustomValueDao;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator;
import lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation;
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.validators.entity.ClientValidator;

/**
 * Caches no presenter. Whether one presenter is shared across screens depends entirely on how
 * callers use get.
 */
public final class ClientDetailPresenterFactory implements Factory<ClientDetailPresenter> {
    private final Provider<Logger> loggerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<DebouncedValidation> debouncedValidationProvider;
    private final Provider<SettingsSingleton> settingsProvider;
    private final Provider<ClientDao> clientDaoProvider;
    private final Provider<ClientValidator> validatorProvider;
    private final Provider<ClientCustomFieldDao> clientCustomFieldDaoProvider;
    private final Provider<ClientCustomValueDao> clientCustomValueDaoProvider;
    private final Provider<CustomFieldValidator> customFieldValidatorProvider;
    /**
     * Named usecaseProvider but declared as a provider of EntitySyncPublisher. Its value is the
     * last constructor argument.
     */
    private final Provider<EntitySyncPublisher> usecaseProvider;

    public ClientDetailPresenterFactory(Provider<Logger> loggerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<DebouncedValidation> debouncedValidationProvider, Provider<SettingsSingleton> settingsProvider, Provider<ClientDao> clientDaoProvider, Provider<ClientValidator> validatorProvider, Provider<ClientCustomFieldDao> clientCustomFieldDaoProvider, Provider<ClientCustomValueDao> clientCustomValueDaoProvider, Provider<CustomFieldValidator> customFieldValidatorProvider, Provider<EntitySyncPublisher> usecaseProvider) {
        this.loggerProvider = loggerProvider;
        this.schedulerProvider = schedulerProvider;
        this.debouncedValidationProvider = debouncedValidationProvider;
        this.settingsProvider = settingsProvider;
        this.clientDaoProvider = clientDaoProvider;
        this.validatorProvider = validatorProvider;
        this.clientCustomFieldDaoProvider = clientCustomFieldDaoProvider;
        this.clientCustomValueDaoProvider = clientCustomValueDaoProvider;
        this.customFieldValidatorProvider = customFieldValidatorProvider;
        this.usecaseProvider = usecaseProvider;
    }

    /**
     * Takes the providers in the same fixed order as the constructor: logger, scheduler,
     * debouncedValidation, settings, clientDao, validator, the two custom-field DAOs,
     * customFieldValidator, usecase.
     */
    public static ClientDetailPresenterFactory create(Provider<Logger> loggerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<DebouncedValidation> debouncedValidationProvider, Provider<SettingsSingleton> settingsProvider, Provider<ClientDao> clientDaoProvider, Provider<ClientValidator> validatorProvider, Provider<ClientCustomFieldDao> clientCustomFieldDaoProvider, Provider<ClientCustomValueDao> clientCustomValueDaoProvider, Provider<CustomFieldValidator> customFieldValidatorProvider, Provider<EntitySyncPublisher> usecaseProvider) {
        return new ClientDetailPresenterFactory(loggerProvider, schedulerProvider, debouncedValidationProvider, settingsProvider, clientDaoProvider, validatorProvider, clientCustomFieldDaoProvider, clientCustomValueDaoProvider, customFieldValidatorProvider, usecaseProvider);
    }

    /**
     * Parameter order follows the presenter constructor, with logger first and scheduler second.
     * ObjectDetailPresenterFactory lists these two the other way round, so the two factories'
     * argument lists are not interchangeable.
     */
    public static ClientDetailPresenter newInstance(Logger logger, SchedulerProvider scheduler, DebouncedValidation debouncedValidation, SettingsSingleton settings, ClientDao clientDao, ClientValidator validator, ClientCustomFieldDao clientCustomFieldDao, ClientCustomValueDao clientCustomValueDao, CustomFieldValidator customFieldValidator, EntitySyncPublisher usecase) {
        return new ClientDetailPresenter(logger, scheduler, debouncedValidation, settings, clientDao, validator, clientCustomFieldDao, clientCustomValueDao, customFieldValidator, usecase);
    }

    /**
     * Each call builds a new presenter. Two get calls make 2 × 10 = 20 provider lookups, and
     * whether the two presenters share a dependency depends only on what each provider returns.
     */
    @Override
    public ClientDetailPresenter get() {
        return new ClientDetailPresenter(loggerProvider.get(), schedulerProvider.get(), debouncedValidationProvider.get(), settingsProvider.get(), clientDaoProvider.get(), validatorProvider.get(), clientCustomFieldDaoProvider.get(), clientCustomValueDaoProvider.get(), customFieldValidatorProvider.get(), usecaseProvider.get());
    }
}
