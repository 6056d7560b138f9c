/*
 * Injects an InjectedActivity through BaseActivityMembersInjector's public static setters, holding
 * one provider for each base field. The provider field names do not match what they hold:
 * apiProvider holds the Logger, repositoryProvider the ActionLogger, syncProvider the EventBus,
 * settingsProvider the SchedulerProvider, analyticsProvider the SettingsSingleton, and
 * applicationProvider the MemoryStore. injectMembers reads them in that order and passes each
 * value to the setter for its type.
 */
package lt.telnolor.tasker.core.ui.activity;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects an InjectedActivity with exactly the BaseActivity members. It declares no fields of its
 * own to fill.
 */
public final class InjectedActivityMembersInjector implements MembersInjector<InjectedActivity> {
  /**
   * Its Logger is handed to setLogger.
   */
  private final Provider<Logger> apiProvider;

  /**
   * The ActionLogger from here is what setAnalytics stores, despite the repository name.
   */
  private final Provider<ActionLogger> repositoryProvider;

  /**
   * Its EventBus goes to setEventBusRx2.
   */
  private final Provider<EventBus> syncProvider;

  /**
   * Supplies the SchedulerProvider used by setSchedulerProvider.
   */
  private final Provider<SchedulerProvider> settingsProvider;

  /**
   * Despite its name, its SettingsSingleton is passed to setCoreSettings, not to setAnalytics.
   */
  private final Provider<SettingsSingleton> analyticsProvider;

  /**
   * Its MemoryStore is the last value set.
   */
  private final Provider<MemoryStore> applicationProvider;

  /**
   * The six providers line up one to one with BaseActivityMembersInjector's. A new base member
   * has to be added here as well, or this activity will leave it unset.
   */
  public InjectedActivityMembersInjector(Provider<Logger> apiProvider,
      Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<SettingsSingleton> analyticsProvider,
      Provider<MemoryStore> applicationProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncProvider = syncProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Takes the six providers in the same order as the constructor and forwards them unchanged.
   */
  public static MembersInjector<InjectedActivity> create(Provider<Logger> apiProvider,
      Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<SettingsSingleton> analyticsProvider,
      Provider<MemoryStore> applicationProvider) {
    return new InjectedActivityMembersInjector(apiProvider, repositoryProvider, syncProvider, settingsProvider, analyticsProvider, applicationProvider);
  }

  /**
   * The statically typed setters accept InjectedActivity because it is a BaseActivity. The base
   * fields are set here the same way as for any other activity.
   */
  @Override
  public void injectMembers(InjectedActivity instance) {
    // The calls go through the base injector's setters, so this class needs no access to
    // BaseActivity's fields.
    BaseActivityMembersInjector.setLogger(instance, apiProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, repositoryProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncProvider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, settingsProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, analyticsProvider.get());
    // After this call every base field holds whatever its provider returned. No field is set
    // lazily later.
    BaseActivityMembersInjector.setMemoryStore(instance, applicationProvider.get());
  }
}
