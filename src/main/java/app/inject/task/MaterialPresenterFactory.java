/*
 * Builds MaterialPresenter instances from a material repository, a scheduler provider and
 * settings, each held behind a provider. get resolves all three and constructs a new presenter on
 * every call, and newInstance does the same from ready values.
 */
package app.inject.task;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.StandartizedMaterialRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class MaterialPresenterFactory implements Factory<MaterialPresenter> {
  private final Provider<StandartizedMaterialRepository> standardizedMaterialRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  /**
   * Parameters go in the order repository, scheduler, settings, unlike the other presenter
   * factories here, which take the scheduler first. create, newInstance and get follow this same
   * order.
   */
  public MaterialPresenterFactory(
      Provider<StandartizedMaterialRepository> standardizedMaterialRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> settingsProvider) {
    this.standardizedMaterialRepositoryProvider = standardizedMaterialRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MaterialPresenterFactory create(
      Provider<StandartizedMaterialRepository> standardizedMaterialRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> settingsProvider) {
    return new MaterialPresenterFactory(standardizedMaterialRepositoryProvider, schedulerProvider, settingsProvider);
  }

  public static MaterialPresenter newInstance(
      StandartizedMaterialRepository standardizedMaterialRepository,
      SchedulerProvider schedulerProvider, SettingsSingleton settings) {
    return new MaterialPresenter(standardizedMaterialRepository, schedulerProvider, settings);
  }

  @Override
  public MaterialPresenter get() {
    // The providers are resolved left to right; if one throws, no presenter is built.
    return new MaterialPresenter(standardizedMaterialRepositoryProvider.get(), schedulerProvider.get(), settingsProvider.get());
  }
}
