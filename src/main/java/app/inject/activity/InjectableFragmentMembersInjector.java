/*
 * Fills an InjectableFragment's injected fields from five providers. A caller builds the injector
 * with create or the constructor, then calls injectMembers on a fragment. Each call asks every
 * provider for a value and writes it into the fragment: two fields go through
 * BaseFragmentMembersInjector and three through this class's static setters. The injector keeps no
 * other state, so one instance can serve many fragments.
 */
package app.inject.activity;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseFragmentMembersInjector;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.materials.MaterialActivity;

public final class InjectableFragmentMembersInjector implements MembersInjector<InjectableFragment> {
  /**
   * The providers are read only inside injectMembers, so building the injector resolves no
   * dependency.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<ActionLogger> actionLoggerProvider;

  private final Provider<MaterialEditPresenter> presenterProvider;

  private final Provider<SnackBarShower> snackBarShowerProvider;

  private final Provider<MaterialActivity> activityProvider;

  /**
   * Stores the providers as given, without calling them or checking for null; a null provider
   * shows up as a NullPointerException only when injectMembers reaches it.
   */
  public InjectableFragmentMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider,
      Provider<MaterialEditPresenter> presenterProvider, Provider<SnackBarShower> snackBarShowerProvider,
      Provider<MaterialActivity> activityProvider) {
    this.loggerProvider = loggerProvider;
    this.actionLoggerProvider = actionLoggerProvider;
    this.presenterProvider = presenterProvider;
    this.snackBarShowerProvider = snackBarShowerProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<InjectableFragment> create(Provider<Logger> loggerProvider,
      Provider<ActionLogger> actionLoggerProvider, Provider<MaterialEditPresenter> presenterProvider,
      Provider<SnackBarShower> snackBarShowerProvider, Provider<MaterialActivity> activityProvider) {
    return new InjectableFragmentMembersInjector(loggerProvider, actionLoggerProvider, presenterProvider, snackBarShowerProvider, activityProvider);
  }

  /**
   * The static setters assign the fragment's fields directly and need no injector instance, so
   * other code can set a single field on its own.
   */
  public static void setActivity(InjectableFragment instance, MaterialActivity activity) {
    instance.activity = activity;
  }

  public static void setPresenter(InjectableFragment instance, MaterialEditPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setSnackBarShower(InjectableFragment instance, SnackBarShower snackBarShower) {
    instance.snackBarShower = snackBarShower;
  }

  @Override
  public void injectMembers(InjectableFragment instance) {
    // The logger value goes to setLogger and the ActionLogger value to setAnalytics. Both are set through
    // BaseFragmentMembersInjector, before this class's own fields.
    BaseFragmentMembersInjector.setLogger(instance, loggerProvider.get());
    BaseFragmentMembersInjector.setAnalytics(instance, actionLoggerProvider.get());
    // If any get call throws, the fields after it stay unset and the fragment is left partly
    // injected.
    setPresenter(instance, presenterProvider.get());
    setSnackBarShower(instance, snackBarShowerProvider.get());
    setActivity(instance, activityProvider.get());
  }
}
