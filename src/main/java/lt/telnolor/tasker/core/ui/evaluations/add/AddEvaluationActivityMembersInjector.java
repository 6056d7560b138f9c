package lt.telnolor.tasker.core.ui.evaluations.add;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.application.MemoryStore;
import app.logging.Logger;

/**
 * Fills the base fields and the presenter of an AddEvaluationActivity. Field names do not match
 * their types, so wire by type and position.
 */
public final class AddEvaluationActivityMembersInjector implements MembersInjector<AddEvaluationActivity> {
  private final Provider<Logger> navigator;

  private final Provider<ActionLogger> preferences;

  private final Provider<EventBus> tracker;

  private final Provider<SchedulerProvider> themeManager;

  private final Provider<SettingsSingleton> logger;

  private final Provider<MemoryStore> appState;

  private final Provider<AddEvaluationPresenter> presenter;

  /**
   * Keep this parameter order aligned with create() and with the order the component supplies
   * providers.
   */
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

  public static void injectPresenter(AddEvaluationActivity instance, AddEvaluationPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The six base setters run before the presenter is assigned, so shared fields are set by the
   * time the presenter field is.
   */
  @Override
  public void injectMembers(AddEvaluationActivity instance) {
    ComponentBase_MembersInjector.setApi(instance, navigator.get());
    ComponentBase_MembersInjector.setRepository(instance, preferences.get());
    ComponentBase_MembersInjector.setSync(instance, tracker.get());
    ComponentBase_MembersInjector.setSettings(instance, themeManager.get());
    // The SettingsSingleton provider, stored as logger, goes to setAnalytics. The setter decides
    // the target field.
    ComponentBase_MembersInjector.setAnalytics(instance, logger.get());
    ComponentBase_MembersInjector.setApplication(instance, appState.get());
    // Unless the presenter provider is scoped, each injected activity receives its own presenter.
    injectPresenter(instance, presenter.get());
  }
}
