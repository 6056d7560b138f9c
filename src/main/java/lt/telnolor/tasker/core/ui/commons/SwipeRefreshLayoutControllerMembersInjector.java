/*
 * Fills the six fields of a SwipeRefreshLayoutController through this class's own static inject
 * methods; no base-class setter is used. The constructor and create store the providers. Each
 * injectMembers call then asks each provider once and assigns, in order, the MainActivity, the
 * SnackBarShower, the EventBus, the DelegatingLogger, the Logger and the SchedulerProvider.
 */
package lt.telnolor.tasker.core.ui.commons;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import app.logging.Logger;

public final class SwipeRefreshLayoutControllerMembersInjector implements MembersInjector<SwipeRefreshLayoutController> {
  private final Provider<MainActivity> activity;

  /**
   * This provider supplies the SnackBarShower, tracker the EventBus and preferences the
   * DelegatingLogger. The pairing comes only from the calls in injectMembers.
   */
  private final Provider<SnackBarShower> presenter;

  private final Provider<EventBus> tracker;

  private final Provider<DelegatingLogger> preferences;

  private final Provider<Logger> navigator;

  private final Provider<SchedulerProvider> themeManager;

  public SwipeRefreshLayoutControllerMembersInjector(Provider<MainActivity> activity,
      Provider<SnackBarShower> presenter,
      Provider<EventBus> tracker,
      Provider<DelegatingLogger> preferences,
      Provider<Logger> navigator,
      Provider<SchedulerProvider> themeManager) {
    this.activity = activity;
    this.presenter = presenter;
    this.tracker = tracker;
    this.preferences = preferences;
    this.navigator = navigator;
    this.themeManager = themeManager;
  }

  public static MembersInjector<SwipeRefreshLayoutController> create(Provider<MainActivity> activity,
      Provider<SnackBarShower> presenter,
      Provider<EventBus> tracker,
      Provider<DelegatingLogger> preferences,
      Provider<Logger> navigator,
      Provider<SchedulerProvider> themeManager) {
    return new SwipeRefreshLayoutControllerMembersInjector(activity, presenter, tracker, preferences, navigator, themeManager);
  }

  /**
   * Takes a MainActivity specifically, so a value of another activity type does not compile here.
   */
  public static void injectActivity(SwipeRefreshLayoutController instance, MainActivity activity) {
    instance.activity = activity;
  }

  public static void injectSnackBarShower(SwipeRefreshLayoutController instance,
      SnackBarShower snackBarShower) {
    instance.snackBarShower = snackBarShower;
  }

  /**
   * The EventBus is stored in the field eventBusRx2, so this method's name and its target field
   * differ.
   */
  public static void injectEventBus(SwipeRefreshLayoutController instance, EventBus eventBus) {
    instance.eventBusRx2 = eventBus;
  }

  /**
   * The DelegatingLogger and the plain Logger are kept apart. eventLogger takes the first, from
   * preferences, and logger the second, from navigator.
   */
  public static void injectEventLogger(SwipeRefreshLayoutController instance,
      DelegatingLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * The field named logger is typed Logger. It is filled from the provider stored as navigator.
   */
  public static void injectLogger(SwipeRefreshLayoutController instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectSchedulerProvider(SwipeRefreshLayoutController instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  @Override
  public void injectMembers(SwipeRefreshLayoutController instance) {
    // If a get throws, the exception propagates and the remaining fields keep whatever values they
    // had.
    injectActivity(instance, activity.get());
    injectSnackBarShower(instance, presenter.get());
    injectEventBus(instance, tracker.get());
    injectEventLogger(instance, preferences.get());
    injectLogger(instance, navigator.get());
    injectSchedulerProvider(instance, themeManager.get());
  }
}
