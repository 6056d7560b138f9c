/*
 * Injects the MainActivity members declared by the base activity and the search activity, using
 * their static setter helpers. create wraps nine providers. Each injectMembers call takes one
 * value from every provider (settingsProvider is read twice) and hands it to a setter. Nothing is
 * cached between calls, so whether two injections share objects depends on each provider's own
 * scoping.
 */
package lt.telnolor.tasker.client.ui.main;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.ui.factory.SearchActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Holds providers rather than values, so dependencies are resolved at injection time, not when the
 * injector is built.
 */
public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<Logger> loggerProvider;

  private final Provider<ActionLogger> analyticsProvider;

  private final Provider<EventBus> eventBusRx2Provider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<MemoryStore> memoryStoreProvider;

  private final Provider<FcmRegistrar> fcmServiceProvider;

  private final Provider<SurveyTracker> surveyServiceProvider;

  private final Provider<AccountSession> accountantProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public MainActivity_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<ActionLogger> analyticsProvider,
      Provider<EventBus> eventBusRx2Provider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<MemoryStore> memoryStoreProvider,
      Provider<FcmRegistrar> fcmServiceProvider,
      Provider<SurveyTracker> surveyServiceProvider,
      Provider<AccountSession> accountantProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusRx2Provider = eventBusRx2Provider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.settingsProvider = settingsProvider;
    this.memoryStoreProvider = memoryStoreProvider;
    this.fcmServiceProvider = fcmServiceProvider;
    this.surveyServiceProvider = surveyServiceProvider;
    this.accountantProvider = accountantProvider;
  }

  /**
   * Static entry point equal to the constructor, with the arguments in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Logger> loggerProvider,
      Provider<ActionLogger> analyticsProvider,
      Provider<EventBus> eventBusRx2Provider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<MemoryStore> memoryStoreProvider,
      Provider<FcmRegistrar> fcmServiceProvider,
      Provider<SurveyTracker> surveyServiceProvider,
      Provider<AccountSession> accountantProvider) {
    return new MainActivity_MembersInjector(
        loggerProvider,
        analyticsProvider,
        eventBusRx2Provider,
        schedulerProviderProvider,
        settingsProvider,
        memoryStoreProvider,
        fcmServiceProvider,
        surveyServiceProvider,
        accountantProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs at injection time, so a provider that throws stops injectMembers and leaves
    // the later members unset.
    BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, analyticsProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2Provider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
    // settingsProvider supplies both settings calls (here and in the SearchActivity setters), so each
    // receives its own get() result.
    BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
    // The remaining four members are declared through the search activity's injector and are set
    // after the six base ones.
    SearchActivityMembersInjector.setFcmService(instance, fcmServiceProvider.get());
    SearchActivityMembersInjector.setSettings(instance, settingsProvider.get());
    SearchActivityMembersInjector.setSurveyService(instance, surveyServiceProvider.get());
    SearchActivityMembersInjector.setAccountant(instance, accountantProvider.get());
  }
}
