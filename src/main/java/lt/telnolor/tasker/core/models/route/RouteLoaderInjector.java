/*
 * Fills the logger and config fields of an existing RouteLoader from two Dagger providers.
 * injectMembers takes one value from each provider per call and hands it to the static helpers,
 * which can also be called directly with ready values.
 */
package lt.telnolor.tasker.core.models.route;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;

public final class RouteLoaderInjector implements MembersInjector<RouteLoader> {
  private final Provider<Logger> loggerProvider;

  private final Provider<EventLogger> configProvider;

  public RouteLoaderInjector(Provider<Logger> loggerProvider, Provider<EventLogger> configProvider) {
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<RouteLoader> create(Provider<Logger> loggerProvider, Provider<EventLogger> configProvider) {
    return new RouteLoaderInjector(loggerProvider, configProvider);
  }

  @Override
  public void injectMembers(RouteLoader instance) {
    // get() runs on every injection, so each provider decides whether instances are shared.
    injectLogger(instance, loggerProvider.get());
    injectConfig(instance, configProvider.get());

  }

  public static void injectLogger(RouteLoader instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Assigns the field directly, so RouteLoader must keep config visible within this package.
   */
  public static void injectConfig(RouteLoader instance, EventLogger config) {
    instance.config = config;
  }
}
