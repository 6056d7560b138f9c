/*
 * Fills the injectable fields of an AddEvaluationActivity from seven providers. Six shared values
 * are set through the BaseActivityMembersInjector setters, and the seventh, the
 * AddEvaluationPresenter, through injectPresenter. injectMembers asks each provider for one value
 * per call, in declaration order.
 */
package lt.telnolor.tasker.core.ui.evaluations.add;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.application.MemoryStore;
import app.logging.Logger;

public final class AddEvaluationActivityMembersInjector implements MembersInjector<AddEvaluationActivity> {
  /**
   * Each provider is paired with a setter by position. This one gives the Logger, preferences the
   * ActionLogger for setAnalytics, tracker the EventBus, themeManager the SchedulerProvider and
   * appState the MemoryStore.
   */
  private final Provider<Logger> navigator;

  private final Provider<ActionLogger> preferences;

  private final Provider<EventBus> tracker;

  private final Provider<SchedulerProvider> themeManager;

  private final Provider<SettingsSingleton> logger;

  private final Provider<MemoryStore> appState;

  /**
   * Yields the AddEvaluationPresenter. AddEvaluationPresenterFactory, in the same package, is a
   * Factory of that type.
   */
  private final Provider<AddEvaluationPresenter> presenter;

  public AddEvaluationActivityMembersInjector(Provider<Logger> navigator,
      Provider<ActionLogger> preferences,
      Provider<EventBus> tracker,
      Provider<SchedulerProvider> themeManager,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appState,
      Provider<AddEvaluationPresenter> presenter) {
    this.navigator = navigator;
    this.preferences = preferences;
    this.tracker = tracker;
    this.themeManager = themeManager;
    this.logger = logger;
    this.appState = appState;
    this.presenter = presenter;
  }

  public static MembersInjector<AddEvaluationActivity> create(Provider<Logger> navigator,
      Provider<ActionLogger> preferences,
      Provider<EventBus> tracker,
      Provider<SchedulerProvider> themeManager,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appState,
      Provider<AddEvaluationPresenter> presenter) {
    return new AddEvaluationActivityMembersInjector(navigator, preferences, tracker, themeManager, logger, appState, presenter);
  }

  /**
   * Assigns the presenter field exactly as given, with no null check. Being static, it works
   * without an injector instance.
   */
  public static void injectPresenter(AddEvaluationActivity instance, AddEvaluationPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(AddEvaluationActivity instance) {
    // If any get throws, the exception leaves injectMembers and the fields set after that step
    // remain unassigned.
    BaseActivityMembersInjector.setLogger(instance, navigator.get());
    BaseActivityMembersInjector.setAnalytics(instance, preferences.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, tracker.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, themeManager.get());
    // The SettingsSingleton provider, stored as logger, goes to setCoreSettings. The setter decides
    // the target field.
    BaseActivityMembersInjector.setCoreSettings(instance, logger.get());
    BaseActivityMembersInjector.setMemoryStore(instance, appState.get());
    // The presenter is set last, after all six base-class fields have been filled.
    injectPresenter(instance, presenter.get());
  }
}
