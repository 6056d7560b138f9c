/*
 * Builds PinPresenter objects: get resolves the scheduler, executor repository, settings and
 * memory store providers and hands the values to newInstance, which calls the presenter
 * constructor.
 */
package lt.telnolor.tasker.core.ui.pin;

import javax.inject.Provider;

import dagger.internal.Factory;

import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.repository.ExecutorRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class PinPresenter_Factory implements Factory<PinPresenter> {
  /**
   * The four providers are kept unresolved and unchecked; each is read only when get runs, and a
   * null one fails there.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ExecutorRepository> executorRepository;

  private final Provider<SettingsSingleton> settings;

  private final Provider<MemoryStore> memoryStore;

  public PinPresenter_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ExecutorRepository> executorRepository,
      Provider<SettingsSingleton> settings,
      Provider<MemoryStore> memoryStore) {
    this.schedulerProvider = schedulerProvider;
    this.executorRepository = executorRepository;
    this.settings = settings;
    this.memoryStore = memoryStore;
  }

  /**
   * Static counterpart of the constructor, with arguments in constructor order.
   */
  public static PinPresenter_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ExecutorRepository> executorRepository,
      Provider<SettingsSingleton> settings,
      Provider<MemoryStore> memoryStore) {
    return new PinPresenter_Factory(schedulerProvider, executorRepository, settings, memoryStore);
  }

  @Override
  public PinPresenter get() {
    // Order matters: SchedulerProvider, ExecutorRepository, SettingsSingleton, MemoryStore,
    // matching the constructor.
    return newInstance(schedulerProvider.get(), executorRepository.get(), settings.get(), memoryStore.get());
  }

  /**
   * Builds a presenter from values already resolved, without providers. It always returns a new
   * object because it calls the constructor directly.
   */
  public static PinPresenter newInstance(
      SchedulerProvider schedulerProvider,
      ExecutorRepository executorRepository,
      SettingsSingleton settings,
      MemoryStore memoryStore) {
    return new PinPresenter(
        schedulerProvider, executorRepository, settings, memoryStore);
  }
}
