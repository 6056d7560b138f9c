package lt.telnolor.tasker.core.ui.pin;

import javax.inject.Provider;

import dagger.internal.Factory;

import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.repository.ExecutorRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Creates PinPresenter from four providers; every get() yields a new presenter whose dependencies
 * are as shared as their providers are scoped.
 */
public final class PinPresenter_Factory implements Factory<PinPresenter> {
  private final Provider<SchedulerProvider> repository;

  private final Provider<ExecutorRepository> taskRepository;

  private final Provider<SettingsSingleton> logger;

  private final Provider<MemoryStore> appContext;

  public PinPresenter_Factory(
      Provider<SchedulerProvider> repository,
      Provider<ExecutorRepository> taskRepository,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appContext) {
    this.repository = repository;
    this.taskRepository = taskRepository;
    this.logger = logger;
    this.appContext = appContext;
  }

  public static PinPresenter_Factory create(
      Provider<SchedulerProvider> repository,
      Provider<ExecutorRepository> taskRepository,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appContext) {
    return new PinPresenter_Factory(repository, taskRepository, logger, appContext);
  }

  @Override
  public PinPresenter get() {
    // Order matters: SchedulerProvider, ExecutorRepository, SettingsSingleton, MemoryStore,
    // matching the constructor. The field named logger actually supplies SettingsSingleton.
    return newInstance(repository.get(), taskRepository.get(), logger.get(), appContext.get());
  }

  /**
   * Static entry used by get(); a change to the PinPresenter constructor must be made here too.
   */
  public static PinPresenter newInstance(
      SchedulerProvider schedulerProvider,
      ExecutorRepository taskRepository,
      SettingsSingleton logger,
      MemoryStore appContext) {
    return new PinPresenter(
        schedulerProvider, taskRepository, logger, appContext);
  }
}
