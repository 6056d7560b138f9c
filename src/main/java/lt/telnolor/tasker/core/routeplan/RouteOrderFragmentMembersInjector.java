/*
 * Fills the three injected fields of RouteOrderFragment from Dagger providers. injectMembers takes
 * one fresh value from each provider per call and hands it to the matching static setter, which
 * the component also uses field by field.
 */
package lt.telnolor.tasker.core.routeplan;

import javax.inject.Provider;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class RouteOrderFragmentMembersInjector implements MembersInjector<RouteOrderFragment> {
  private final Provider<app.logging.Logger> configProvider;

  private final Provider<EventLogger> settingsProvider;

  private final Provider<DelegatingLogger> loggerProvider;

  public RouteOrderFragmentMembersInjector(
      Provider<app.logging.Logger> configProvider,
      Provider<EventLogger> settingsProvider,
      Provider<DelegatingLogger> loggerProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<RouteOrderFragment> create(
      Provider<app.logging.Logger> configProvider,
      Provider<EventLogger> settingsProvider,
      Provider<DelegatingLogger> loggerProvider) {
    return new RouteOrderFragmentMembersInjector(configProvider, settingsProvider, loggerProvider);
  }

  /**
   * configProvider supplies googleApiConfig, settingsProvider supplies settings and loggerProvider
   * supplies logger, and this must run before the fragment first calls getGoogleApis.
   */
  @Override
  public void injectMembers(RouteOrderFragment instance) {
    injectGoogleApiConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Writes the package-visible field directly; the field stays non-private so this setter can
   * reach it.
   */
  public static void injectGoogleApiConfig(RouteOrderFragment instance, app.logging.Logger googleApiConfig) {
    instance.googleApiConfig = googleApiConfig;
  }

  public static void injectSettings(RouteOrderFragment instance, EventLogger settings) {
    instance.settings = settings;
  }

  public static void injectLogger(RouteOrderFragment instance, DelegatingLogger logger) {
    instance.logger = logger;
  }
}
