/*
 * Fills the injectable fields of an AppSettingsActivity from seven providers. The constructor and
 * create only store the providers. Each injectMembers call asks every provider for one value, in a
 * fixed order. The first six values go to the static setters of BaseActivityMembersInjector, and
 * the last goes into the presenter field through injectPresenter.
 */
package lt.telnolor.tasker.core.ui.appsettings;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import app.logging.Logger;

public final class AppSettingsActivityMembersInjector implements MembersInjector<AppSettingsActivity> {
  /**
   * Each provider is paired with a setter by its place in injectMembers. This one supplies the
   * Logger, preferences the ActionLogger for setAnalytics, tracker the EventBus, themeManager the
   * SchedulerProvider, appState the SettingsSingleton for setCoreSettings and errorReporter the
   * MemoryStore.
   */
  private final Provider<Logger> navigator;

  private final Provider<ActionLogger> preferences;

  private final Provider<EventBus> tracker;

  private final Provider<SchedulerProvider> themeManager;

  private final Provider<SettingsSingleton> appState;

  private final Provider<MemoryStore> errorReporter;

  private final Provider<AppSettingsPresenter> settingsStore;

  /**
   * Only stores the seven providers, so nothing is fetched or built until injectMembers runs.
   */
  public AppSettingsActivityMembersInjector(Provider<Logger> navigator,
      Provider<ActionLogger> preferences,
      Provider<EventBus> tracker,
      Provider<SchedulerProvider> themeManager,
      Provider<SettingsSingleton> appState,
      Provider<MemoryStore> errorReporter,
      Provider<AppSettingsPresenter> settingsStore) {
    this.navigator = navigator;
    this.preferences = preferences;
    this.tracker = tracker;
    this.themeManager = themeManager;
    this.appState = appState;
    this.errorReporter = errorReporter;
    this.settingsStore = settingsStore;
  }

  public static MembersInjector<AppSettingsActivity> create(Provider<Logger> navigator,
      Provider<ActionLogger> preferences,
      Provider<EventBus> tracker,
      Provider<SchedulerProvider> themeManager,
      Provider<SettingsSingleton> appState,
      Provider<MemoryStore> errorReporter,
      Provider<AppSettingsPresenter> settingsStore) {
    return new AppSettingsActivityMembersInjector(navigator, preferences, tracker, themeManager, appState, errorReporter, settingsStore);
  }

  /**
   * Assigns the presenter field exactly as given, with no null check. Being static, it can set a
   * presenter without any injector instance.
   */
  public static void injectPresenter(AppSettingsActivity instance, AppSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(AppSettingsActivity instance) {
    // If any get call throws, the exception leaves injectMembers and every field after that step
    // stays unassigned.
    BaseActivityMembersInjector.setLogger(instance, navigator.get());
    BaseActivityMembersInjector.setAnalytics(instance, preferences.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, tracker.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, themeManager.get());
    BaseActivityMembersInjector.setCoreSettings(instance, appState.get());
    BaseActivityMembersInjector.setMemoryStore(instance, errorReporter.get());
    injectPresenter(instance, settingsStore.get());
  }
}
