/*
 * Produces AppSettingsPresenter objects, getting a FilterSettingsApi from the provider in the
 * repository field and an AppSettings from the one in the clock field. get() reads both and calls
 * newInstance, so the constructor is called in one place only.
 */
package lt.telnolor.tasker.core.ui.appsettings;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

/**
 * Builds an AppSettingsPresenter from a FilterSettingsApi and an AppSettings. The field named
 * clock holds the AppSettings provider.
 */
public final class AppSettingsPresenterFactory implements Factory<AppSettingsPresenter> {
  /**
   * Holds the FilterSettingsApi provider, whose value becomes the presenter's first argument.
   */
  private final Provider<FilterSettingsApi> repository;

  private final Provider<AppSettings> clock;

  public AppSettingsPresenterFactory(Provider<FilterSettingsApi> repository,
      Provider<AppSettings> clock) {
    this.repository = repository;
    this.clock = clock;
  }

  /**
   * create forwards both providers in constructor order and checks neither.
   */
  public static AppSettingsPresenterFactory create(Provider<FilterSettingsApi> repository,
      Provider<AppSettings> clock) {
    return new AppSettingsPresenterFactory(repository, clock);
  }

  /**
   * Static entry point so callers holding plain instances can build the presenter without
   * providers.
   */
  public static AppSettingsPresenter newInstance(FilterSettingsApi repository, AppSettings clock) {
    return new AppSettingsPresenter(repository, clock);
  }

  @Override
  public AppSettingsPresenter get() {
    // Resolves both dependencies on every call, so each get() returns a new presenter.
    return newInstance(repository.get(), clock.get());
  }
}
