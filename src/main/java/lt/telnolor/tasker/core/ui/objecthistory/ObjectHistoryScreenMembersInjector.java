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
  private final Provider<SnackBarShower> commonsProvider;

  private final Provider<Logger> clientProvider;

  private final Provider<HistoryPresenter> taskModelProvider;

  private final Provider<ActionLogger> settingsProvider;

  public ObjectHistoryScreenMembersInjector(
      Provider<SnackBarShower> commonsProvider,
      Provider<Logger> clientProvider,
      Provider<HistoryPresenter> taskModelProvider,
      Provider<ActionLogger> settingsProvider) {
    this.commonsProvider = commonsProvider;
    this.clientProvider = clientProvider;
    this.taskModelProvider = taskModelProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ObjectHistoryScreen> create(
      Provider<SnackBarShower> commonsProvider,
      Provider<Logger> clientProvider,
      Provider<HistoryPresenter> taskModelProvider,
      Provider<ActionLogger> settingsProvider) {
    return new ObjectHistoryScreenMembersInjector(
        commonsProvider, clientProvider, taskModelProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ObjectHistoryScreen instance) {
    // The shared config injection runs before the screen-specific fields, matching the other
    // injectors in this package.
    PageViewHolderMembersInjector.injectSnackBarShower(instance, commonsProvider.get());
    instance.logger = clientProvider.get();
    // The presenter field is typed as HistoryPresenter, which comes from HistoryPresenterFactory's get.
    instance.presenter = taskModelProvider.get();
    instance.analytics = settingsProvider.get();
  }

  /**
   * Despite its name, this setter writes the analytics field.
   */
  public static void setAnalytics(ObjectHistoryScreen instance, ActionLogger analytics) {
    instance.analytics = analytics;
  }

  public static void setLogger(ObjectHistoryScreen instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Despite its name, this setter writes the presenter field.
   */
  public static void setPresenter(ObjectHistoryScreen instance, HistoryPresenter taskModel) {
    instance.presenter = taskModel;
  }
}
