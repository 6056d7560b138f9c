/*
 * Supplies FilterPresenter instances for Dagger. Five providers are stored at construction, and
 * each is asked for its value only when a presenter is built. The create method and the
 * constructor take the same five providers in the same order. get passes their results straight to
 * the FilterPresenter constructor, so the position of each argument decides which dependency
 * reaches which presenter parameter.
 */
package lt.telnolor.tasker.core.ui.main.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import app.material.repository.MaterialSyncRepository;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;

/**
 * Builds a FilterPresenter from five providers; the order is what counts.
 */
public final class FilterPresenterFactory implements Factory<FilterPresenter> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<Logger> logger;

    private final Provider<FilterSettingsApi> userSettings;

    private final Provider<MaterialSyncRepository> taskRepository;

    private final Provider<AccountSession> accountant;

    public FilterPresenterFactory(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> logger, Provider<FilterSettingsApi> userSettings, Provider<MaterialSyncRepository> taskRepository, Provider<AccountSession> accountant) {
        this.schedulerProvider = schedulerProvider;
        this.logger = logger;
        this.userSettings = userSettings;
        this.taskRepository = taskRepository;
        this.accountant = accountant;
    }

    /**
     * Static entry that only forwards its arguments to the constructor, unchanged and in the same
     * order.
     */
    public static FilterPresenterFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> logger, Provider<FilterSettingsApi> userSettings, Provider<MaterialSyncRepository> taskRepository, Provider<AccountSession> accountant) {
        return new FilterPresenterFactory(schedulerProvider, logger, userSettings, taskRepository, accountant);
    }

    /**
     * Builds a presenter from values the caller already holds, without reading any of the stored
     * providers.
     */
    public static FilterPresenter newInstance(SchedulerProvider schedulerProvider, Logger logger, FilterSettingsApi userSettings, MaterialSyncRepository taskRepository, AccountSession accountant) {
        return new FilterPresenter(schedulerProvider, logger, userSettings, taskRepository, accountant);
    }

    @Override
    public FilterPresenter get() {
        // Each call asks every provider for a value and builds a new presenter, so two calls never
        // return the same presenter object.
        return new FilterPresenter(this.schedulerProvider.get(), this.logger.get(), this.userSettings.get(), this.taskRepository.get(), this.accountant.get());
    }
}
