package app.inject.task;

import g.l.g_2;
import app.annotations.c;
import lt.telnolor.tasker.core.repository.StandartizedMaterialRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a new MaterialPresenter from three dependencies each time get() is called.
 */
public final class MaterialPresenterFactory implements g_2<MaterialPresenter> {
  private final c<StandartizedMaterialRepository> standardizedMaterialRepositoryProvider;

  private final c<SchedulerProvider> schedulerProvider;

  private final c<SettingsSingleton> settingsProvider;

  public MaterialPresenterFactory(
      c<StandartizedMaterialRepository> standardizedMaterialRepositoryProvider,
      c<SchedulerProvider> schedulerProvider, c<SettingsSingleton> settingsProvider) {
    this.standardizedMaterialRepositoryProvider = standardizedMaterialRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MaterialPresenterFactory create(
      c<StandartizedMaterialRepository> standardizedMaterialRepositoryProvider,
      c<SchedulerProvider> schedulerProvider,
      c<SettingsSingleton> settingsProvider) {
    return new MaterialPresenterFactory(standardizedMaterialRepositoryProvider, schedulerProvider, settingsProvider);
  }

  /**
   * Builds a presenter from values already resolved, without reading any stored dependency.
   */
  public static MaterialPresenter newInstance(
      StandartizedMaterialRepository standardizedMaterialRepository,
      SchedulerProvider schedulerProvider, SettingsSingleton settings) {
    return new MaterialPresenter(standardizedMaterialRepository, schedulerProvider, settings);
  }

  /**
   * Returns a new presenter on every call.
   */
  @Override
  public MaterialPresenter get() {
    // This calls the constructor directly instead of going through newInstance. A signature change
    // must be repeated in both places.
    return new MaterialPresenter(standardizedMaterialRepositoryProvider.get(), schedulerProvider.get(), settingsProvider.get());
  }
}
