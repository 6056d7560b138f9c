/*
 * Assigns dependencies into an ObjectHistoryScreen that already exists, writing its fields
 * directly rather than through a constructor. The four providers are captured once, and each is
 * read once per injectMembers call. Whether two screens share a logger or presenter therefore
 * depends only on how that provider is bound. The static setters each write one field without any
 * provider, for code that sets a dependency by hand.
 */
package lt.telnolor.tasker.core.ui.objecthistory;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Fills the fields of an ObjectHistoryScreen. The presenter field takes an HistoryPresenter, and the
 * analytics field takes an ActionLogger.
 */
public final class ObjectHistoryScreenMembersInjector implements MembersInjector<ObjectHistoryScreen> {
  /**
   * This class never writes this value to the screen itself; it is handed to
   * PageViewHolderMembersInjector.injectSnackBarShower instead.
   */
  private final Provider<SnackBarShower> snackBarShowerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<HistoryPresenter> presenterProvider;

  private final Provider<ActionLogger> analyticsProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public ObjectHistoryScreenMembersInjector(
      Provider<SnackBarShower> snackBarShowerProvider,
      Provider<Logger> loggerProvider,
      Provider<HistoryPresenter> presenterProvider,
      Provider<ActionLogger> analyticsProvider) {
    this.snackBarShowerProvider = snackBarShowerProvider;
    this.loggerProvider = loggerProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call returns a new injector that shares the providers it was given.
   */
  public static MembersInjector<ObjectHistoryScreen> create(
      Provider<SnackBarShower> snackBarShowerProvider,
      Provider<Logger> loggerProvider,
      Provider<HistoryPresenter> presenterProvider,
      Provider<ActionLogger> analyticsProvider) {
    return new ObjectHistoryScreenMembersInjector(
        snackBarShowerProvider, loggerProvider, presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ObjectHistoryScreen instance) {
    // The shared config injection runs before the screen-specific fields, matching the other
    // injectors in this package.
    PageViewHolderMembersInjector.injectSnackBarShower(instance, snackBarShowerProvider.get());
    // Injecting the same screen twice asks every provider again and overwrites the earlier values.
    instance.logger = loggerProvider.get();
    // The presenter field is typed as HistoryPresenter, which comes from HistoryPresenterFactory's get.
    instance.presenter = presenterProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * This setter writes the analytics field.
   */
  public static void setAnalytics(ObjectHistoryScreen instance, ActionLogger analytics) {
    instance.analytics = analytics;
  }

  /**
   * Writes only the logger field; the other members keep whatever they held.
   */
  public static void setLogger(ObjectHistoryScreen instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * This setter writes the presenter field.
   */
  public static void setPresenter(ObjectHistoryScreen instance, HistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
