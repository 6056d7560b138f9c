/*
 * Sets the logger and analytics fields shared by every BaseFragment, for any combination of its
 * three type parameters. The two providers are stored once and read on each injectMembers call,
 * which passes the values to the static setters. Those setters are public, so other injectors can
 * fill the same fields without their own assignments. The type parameters are erased at run time
 * and only constrain which fragment types the compiler accepts.
 */
package lt.telnolor.tasker.core.ui.base;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.di.base.BaseBindings;
import lt.telnolor.tasker.core.di.base.BaseComponent;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

/**
 * Handles any BaseFragment, whatever its component and activity type parameters. It sets only the
 * fields BaseFragment declares.
 */
public final class BaseFragmentMembersInjector<AComponent extends BaseComponent, FComponent extends BaseBindings, T extends BaseActivity<AComponent>> implements MembersInjector<BaseFragment<AComponent, FComponent, T>> {
  /**
   * Supplies the app Logger that setLogger writes to the fragment.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Its ActionLogger is stored through setAnalytics.
   */
  private final Provider<ActionLogger> analyticsProvider;

  /**
   * Stores both providers unchecked, and neither is read until injectMembers.
   */
  public BaseFragmentMembersInjector(Provider<Logger> loggerProvider,
      Provider<ActionLogger> analyticsProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The type parameters are inferred at the call site and bound only the instance type the
   * injector accepts.
   */
  public static <AComponent extends BaseComponent, FComponent extends BaseBindings, T extends BaseActivity<AComponent>> MembersInjector<BaseFragment<AComponent, FComponent, T>> create(
      Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider) {
    return new BaseFragmentMembersInjector<AComponent, FComponent, T>(loggerProvider, analyticsProvider);
  }

  /**
   * The logger is set before the ActionLogger. Neither setter reads the other's field, so the
   * order has no effect on the result.
   */
  @Override
  public void injectMembers(BaseFragment<AComponent, FComponent, T> instance) {
    setLogger(instance, loggerProvider.get());
    setAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The ActionLogger lands in the analytics field.
   */
  public static <AComponent extends BaseComponent, FComponent extends BaseBindings, T extends BaseActivity<AComponent>> void setAnalytics(
      BaseFragment<AComponent, FComponent, T> instance, ActionLogger analytics) {
    instance.analytics = analytics;
  }

  /**
   * Overwrites any logger already on the fragment. A null logger is stored as given.
   */
  public static <AComponent extends BaseComponent, FComponent extends BaseBindings, T extends BaseActivity<AComponent>> void setLogger(
      BaseFragment<AComponent, FComponent, T> instance, Logger logger) {
    instance.logger = logger;
  }
}
