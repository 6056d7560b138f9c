/*
 * Produces LocationScheduler instances from an Android Context, an app Logger and a
 * FilterSettingsApi. get() reads the three providers in constructor order and delegates to
 * newInstance, so both the provider path and the direct path end in the same constructor call. The
 * factory holds no state besides the providers.
 */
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
  /**
   * The Context is the first constructor argument. The factory does not check which kind of
   * Context the provider returns.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the FilterSettingsApi, passed third.
   */
  private final Provider<FilterSettingsApi> filterSettingsApiProvider;

  public LocationSchedulerFactory(
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<FilterSettingsApi> filterSettingsApiProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.filterSettingsApiProvider = filterSettingsApiProvider;
  }

  /**
   * create adds nothing to the constructor and forwards the providers in the same order.
   */
  public static LocationSchedulerFactory create(
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<FilterSettingsApi> filterSettingsApiProvider) {
    return new LocationSchedulerFactory(contextProvider, loggerProvider, filterSettingsApiProvider);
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
    LocationScheduler instance = newInstance(contextProvider.get(), loggerProvider.get(), filterSettingsApiProvider.get());
    return instance;
  }
}
