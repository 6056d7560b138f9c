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

  private final Provider<StandartizedWorkRepository> storage;

  private final Provider<SchedulerProvider> config;

  private final Provider<SettingsSingleton> helper;

  public StandardWorkPresenterFactory(
      Provider<StandartizedWorkRepository> storage,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> helper) {
    this.storage = storage;
    this.config = config;
    this.helper = helper;
  }

  public static StandardWorkPresenterFactory create(
      Provider<StandartizedWorkRepository> storage,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> helper) {
    return new StandardWorkPresenterFactory(storage, config, helper);
  }

  /**
   * Direct construction for callers that already hold the three dependencies.
   */
  public static StandardWorkPresenter newInstance(
      StandartizedWorkRepository storage, SchedulerProvider config, SettingsSingleton helper) {
    return new StandardWorkPresenter(storage, config, helper);
  }

  @Override
  public StandardWorkPresenter get() {
    return new StandardWorkPresenter(storage.get(), config.get(), helper.get());
  }
}
