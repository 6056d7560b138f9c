package lt.telnolor.tasker.core.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;

import app.logging.Logger;

/**
 * Supplies a LocationScheduler each time get() is called; the providers are stored and only asked
 * for values when an instance is built.
 */
public final class LocationSchedulerFactory implements Factory<LocationScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> settingsProvider;

  private final Provider<FilterSettingsApi> helperProvider;

  public LocationSchedulerFactory(
      Provider<Context> contextProvider,
      Provider<Logger> settingsProvider,
      Provider<FilterSettingsApi> helperProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.helperProvider = helperProvider;
  }

  public static LocationSchedulerFactory create(
      Provider<Context> contextProvider,
      Provider<Logger> settingsProvider,
      Provider<FilterSettingsApi> helperProvider) {
    return new LocationSchedulerFactory(contextProvider, settingsProvider, helperProvider);
  }

  /**
   * Builds the scheduler directly from ready values, without going through the providers.
   */
  public static LocationScheduler newInstance(Context context, Logger logger,
      FilterSettingsApi filterSettingsApi) {
    return new LocationScheduler(context, logger, filterSettingsApi);
  }

  @Override
  public LocationScheduler get() {
    // Every call asks all three providers again, so whether the parts are shared or fresh depends
    // on how each provider is scoped.
    LocationScheduler instance = newInstance(contextProvider.get(), settingsProvider.get(), helperProvider.get());
    return instance;
  }
}
