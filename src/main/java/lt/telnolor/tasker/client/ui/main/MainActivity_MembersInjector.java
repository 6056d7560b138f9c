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
 * Fills MainActivity's members through ComponentBase and Presenter setters. Every injection calls
 * get() on each provider once per use, so scoping is up to the providers.
 */
public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<Logger> apiProvider;

  private final Provider<ActionLogger> preferencesProvider;

  private final Provider<EventBus> syncProvider;

  private final Provider<SchedulerProvider> appConfigProvider;

  private final Provider<SettingsSingleton> utilsProvider;

  private final Provider<MemoryStore> applicationProvider;

  private final Provider<FcmRegistrar> authProvider;

  private final Provider<SurveyTracker> coreProvider;

  private final Provider<AccountSession> sessionProvider;

  public MainActivity_MembersInjector(
      Provider<Logger> apiProvider,
      Provider<ActionLogger> preferencesProvider,
      Provider<EventBus> syncProvider,
      Provider<SchedulerProvider> appConfigProvider,
      Provider<SettingsSingleton> utilsProvider,
      Provider<MemoryStore> applicationProvider,
      Provider<FcmRegistrar> authProvider,
      Provider<SurveyTracker> coreProvider,
      Provider<AccountSession> sessionProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncProvider = syncProvider;
    this.appConfigProvider = appConfigProvider;
    this.utilsProvider = utilsProvider;
    this.applicationProvider = applicationProvider;
    this.authProvider = authProvider;
    this.coreProvider = coreProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Same as the constructor. Arguments are positional and must keep this order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Logger> apiProvider,
      Provider<ActionLogger> preferencesProvider,
      Provider<EventBus> syncProvider,
      Provider<SchedulerProvider> appConfigProvider,
      Provider<SettingsSingleton> utilsProvider,
      Provider<MemoryStore> applicationProvider,
      Provider<FcmRegistrar> authProvider,
      Provider<SurveyTracker> coreProvider,
      Provider<AccountSession> sessionProvider) {
    return new MainActivity_MembersInjector(
        apiProvider,
        preferencesProvider,
        syncProvider,
        appConfigProvider,
        utilsProvider,
        applicationProvider,
        authProvider,
        coreProvider,
        sessionProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // ComponentBase setters run before the Presenter setters.
    BaseActivityMembersInjector.setLogger(instance, apiProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, preferencesProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncProvider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, appConfigProvider.get());
    // utilsProvider supplies both settings calls (here and in the SearchActivity setters), so each
    // receives its own get() result.
    BaseActivityMembersInjector.setCoreSettings(instance, utilsProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, applicationProvider.get());
    SearchActivityMembersInjector.setFcm(instance, authProvider.get());
    SearchActivityMembersInjector.setAnalytics(instance, utilsProvider.get());
    SearchActivityMembersInjector.setHelper(instance, coreProvider.get());
    SearchActivityMembersInjector.setPresenter(instance, sessionProvider.get());
  }
}
