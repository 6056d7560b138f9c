/*
 * Supplies MaterialPresenter instances for Dagger from three providers that hold a Logger, a
 * SchedulerProvider and a TaskMaterialRepository. The constructor, create, newInstance and get all
 * keep that argument order, which is also the order of the MaterialPresenter constructor.
 */
package lt.telnolor.tasker.core.ui.materials;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import app.material.repository.TaskMaterialRepository;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

public final class MaterialPresenterFactory implements Factory<MaterialPresenter> {
    private final Provider<Logger> logger;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<TaskMaterialRepository> repository;

    public MaterialPresenterFactory(Provider<Logger> logger, Provider<SchedulerProvider> schedulerProvider, Provider<TaskMaterialRepository> repository) {
        this.logger = logger;
        this.schedulerProvider = schedulerProvider;
        this.repository = repository;
    }

    public static MaterialPresenterFactory create(Provider<Logger> logger, Provider<SchedulerProvider> schedulerProvider, Provider<TaskMaterialRepository> repository) {
        return new MaterialPresenterFactory(logger, schedulerProvider, repository);
    }

    /**
     * Builds a presenter from values already at hand; none of the stored providers is read.
     */
    public static MaterialPresenter newInstance(Logger logger, SchedulerProvider schedulerProvider, TaskMaterialRepository repository) {
        return new MaterialPresenter(logger, schedulerProvider, repository);
    }

    @Override
    public MaterialPresenter get() {
        // Reads each provider once per call and returns a new presenter every time.
        return new MaterialPresenter(this.logger.get(), this.schedulerProvider.get(), this.repository.get());
    }
}
