/*
 * Supplies StandardWorkPresenter instances from a StandartizedWorkRepository, a scheduler and
 * settings. get resolves the three providers and calls the presenter constructor itself.
 * newInstance repeats that call with ready instances, so a change to the constructor must be made
 * in both places.
 */
package lt.telnolor.tasker.core.ui.work.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.repository.StandartizedWorkRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Creates a fresh StandardWorkPresenter on each get() from repository, scheduler and settings.
 */
public final class StandardWorkPresenterFactory implements Factory<StandardWorkPresenter> {

  /**
   * Holds a StandartizedWorkRepository provider under the name workRepository.
   */
  private final Provider<StandartizedWorkRepository> workRepository;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SettingsSingleton> settings;

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public StandardWorkPresenterFactory(
      Provider<StandartizedWorkRepository> workRepository,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> settings) {
    this.workRepository = workRepository;
    this.schedulerProvider = schedulerProvider;
    this.settings = settings;
  }

  public static StandardWorkPresenterFactory create(
      Provider<StandartizedWorkRepository> workRepository,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> settings) {
    return new StandardWorkPresenterFactory(workRepository, schedulerProvider, settings);
  }

  /**
   * Direct construction for callers that already hold the three dependencies.
   */
  public static StandardWorkPresenter newInstance(
      StandartizedWorkRepository workRepository, SchedulerProvider schedulerProvider, SettingsSingleton settings) {
    return new StandardWorkPresenter(workRepository, schedulerProvider, settings);
  }

  @Override
  public StandardWorkPresenter get() {
    // The argument order is repository, scheduler, settings. This matches both the constructor
    // parameters and newInstance.
    return new StandardWorkPresenter(workRepository.get(), schedulerProvider.get(), settings.get());
  }
}
