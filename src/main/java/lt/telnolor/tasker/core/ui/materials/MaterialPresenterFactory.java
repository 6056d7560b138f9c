package lt.telnolor.tasker.core.ui.materials;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import app.material.repository.TaskMaterialRepository;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds a MaterialPresenter from a logger, the schedulers and TaskMaterialRepository, in that
 * order.
 */
public final class MaterialPresenterFactory implements Factory<MaterialPresenter> {
    private final Provider<Logger> navigator;

    private final Provider<SchedulerProvider> settings;

    private final Provider<TaskMaterialRepository> repository;

    public MaterialPresenterFactory(Provider<Logger> navigator, Provider<SchedulerProvider> settings, Provider<TaskMaterialRepository> repository) {
        this.navigator = navigator;
        this.settings = settings;
        this.repository = repository;
    }

    public static MaterialPresenterFactory create(Provider<Logger> navigator, Provider<SchedulerProvider> settings, Provider<TaskMaterialRepository> repository) {
        return new MaterialPresenterFactory(navigator, settings, repository);
    }

    public static MaterialPresenter newInstance(Logger navigator, SchedulerProvider settings, TaskMaterialRepository repository) {
        return new MaterialPresenter(navigator, settings, repository);
    }

    /**
     * A new MaterialPresenter on every call; no instance is cached here.
     */
    @Override
    public MaterialPresenter get() {
        return new MaterialPresenter(this.navigator.get(), this.settings.get(), this.repository.get());
    }
}
