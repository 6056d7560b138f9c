/*
 * Supplies a GuidFragment with a logger and an ActionLogger. It reads the two providers kept at
 * construction and hands each result to the static setters of BaseFragmentMembersInjector. The
 * injector holds no state beyond those providers, so one instance can inject any number of
 * fragments.
 */
package lt.telnolor.tasker.core.ui.base;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

/**
 * Injects a GuidFragment with only the two members BaseFragment declares: the logger and the
 * ActionLogger.
 */
public final class GuidFragmentMembersInjector implements MembersInjector<GuidFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<ActionLogger> analyticsProvider;

  public GuidFragmentMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<GuidFragment> create(Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider) {
    return new GuidFragmentMembersInjector(loggerProvider, analyticsProvider);
  }

  /**
   * Delegates to BaseFragmentMembersInjector's setters so the field assignments live with
   * BaseFragment's own injector.
   */
  @Override
  public void injectMembers(GuidFragment instance) {
    // Each get() runs once per injection, so two fragments share a logger only if the Logger
    // binding is scoped.
    BaseFragmentMembersInjector.setLogger(instance, loggerProvider.get());
    BaseFragmentMembersInjector.setAnalytics(instance, analyticsProvider.get());
  }
}
