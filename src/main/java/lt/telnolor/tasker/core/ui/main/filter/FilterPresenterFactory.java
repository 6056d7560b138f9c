package lt.telnolor.tasker.core.ui.main.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import app.material.repository.MaterialSyncRepository;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;

/**
 * Builds a FilterPresenter from five providers. The field names (settings, navigator, ...) do not
 * describe their types; the order is what counts.
 */
public final class FilterPresenterFactory implements Factory<FilterPresenter> {
    private final Provider<SchedulerProvider> settings;

    private final Provider<Logger> navigator;

    private final Provider<FilterSettingsApi> preferences;

    private final Provider<MaterialSyncRepository> taskRepository;

    private final Provider<AccountSession> authManager;

    public FilterPresenterFactory(Provider<SchedulerProvider> settings, Provider<Logger> navigator, Provider<FilterSettingsApi> preferences, Provider<MaterialSyncRepository> taskRepository, Provider<AccountSession> authManager) {
        this.settings = settings;
        this.navigator = navigator;
        this.preferences = preferences;
        this.taskRepository = taskRepository;
        this.authManager = authManager;
    }

    public static FilterPresenterFactory create(Provider<SchedulerProvider> settings, Provider<Logger> navigator, Provider<FilterSettingsApi> preferences, Provider<MaterialSyncRepository> taskRepository, Provider<AccountSession> authManager) {
        return new FilterPresenterFactory(settings, navigator, preferences, taskRepository, authManager);
    }

    /**
     * Takes already-resolved dependencies, in the same order as get() passes them to the
     * constructor.
     */
    public static FilterPresenter newInstance(SchedulerProvider settings, Logger navigator, FilterSettingsApi preferences, MaterialSyncRepository taskRepository, AccountSession authManager) {
        return new FilterPresenter(settings, navigator, preferences, taskRepository, authManager);
    }

    /**
     * A new presenter on every call, with each provider resolved once per call.
     */
    @Override
    public FilterPresenter get() {
        return new FilterPresenter(this.settings.get(), this.navigator.get(), this.preferences.get(), this.taskRepository.get(), this.authManager.get());
    }
}
