/*
 * Fills the twelve injected fields of SyncService from Dagger providers. injectMembers calls get()
 * on each provider once and hands the value to a static setter, which writes the field directly;
 * the setters are public so a single field can be set without the providers. Several provider and
 * parameter names differ from the fields they feed: networkProviderProvider feeds networkProvider,
 * the provider field named networkProvider feeds foregroundHelper, locationProvider feeds
 * locationTracker and sessionProvider feeds accountSession.
 */
package lt.telnolor.tasker.core.sync2;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.android.SelectionHolder;
import lt.telnolor.tasker.core.android.download.AndroidDownloadService;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

import okhttp3.Authenticator;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  /**
   * Supplies the field named delegatingLogger.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * Supplies the field named logger.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the field named downloadService.
   */
  private final Provider<AndroidDownloadService> androidDownloadServiceProvider;

  /**
   * Supplies the field named authenticator, an OkHttp Authenticator.
   */
  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Supplies the field named apiFactory.
   */
  private final Provider<ApiFactory> apiFactoryProvider;

  /**
   * Supplies the field named accountSession.
   */
  private final Provider<AccountSession> sessionProvider;

  /**
   * Supplies the field named networkProvider.
   */
  private final Provider<NetworkProvider> networkProviderProvider;

  /**
   * Supplies the field named settings.
   */
  private final Provider<SettingsSingleton> settingsProvider;

  /**
   * Supplies the field named eventBus.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the field named locationTracker.
   */
  private final Provider<LocationTracker> locationProvider;

  /**
   * Supplies the field named foregroundHelper.
   */
  private final Provider<SelectionHolder> networkProvider;

  /**
   * Supplies the field named surveyTracker.
   */
  private final Provider<SurveyTracker> surveyTrackerProvider;

  /**
   * Arguments are stored by position: the seventh, the NetworkProvider provider, goes to
   * networkProviderProvider, while the eleventh, a SelectionHolder provider, goes to the field
   * networkProvider.
   */
  public SyncService_MembersInjector(Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<Logger> loggerProvider, Provider<AndroidDownloadService> androidDownloadServiceProvider,
      Provider<Authenticator> authenticatorProvider, Provider<ApiFactory> apiFactoryProvider,
      Provider<AccountSession> sessionProvider, Provider<NetworkProvider> networkProviderProvider,
      Provider<SettingsSingleton> settingsProvider, Provider<EventBus> eventBusProvider,
      Provider<LocationTracker> locationProvider, Provider<SelectionHolder> networkProvider,
      Provider<SurveyTracker> surveyTrackerProvider) {
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.androidDownloadServiceProvider = androidDownloadServiceProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.networkProviderProvider = networkProviderProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.locationProvider = locationProvider;
    this.networkProvider = networkProvider;
    this.surveyTrackerProvider = surveyTrackerProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor.
   */
  public static MembersInjector<SyncService> create(Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<Logger> loggerProvider, Provider<AndroidDownloadService> androidDownloadServiceProvider,
      Provider<Authenticator> authenticatorProvider, Provider<ApiFactory> apiFactoryProvider,
      Provider<AccountSession> sessionProvider, Provider<NetworkProvider> networkProviderProvider,
      Provider<SettingsSingleton> settingsProvider, Provider<EventBus> eventBusProvider,
      Provider<LocationTracker> locationProvider, Provider<SelectionHolder> networkProvider,
      Provider<SurveyTracker> surveyTrackerProvider) {
    return new SyncService_MembersInjector(delegatingLoggerProvider, loggerProvider, androidDownloadServiceProvider, authenticatorProvider, apiFactoryProvider, sessionProvider, networkProviderProvider, settingsProvider, eventBusProvider, locationProvider, networkProvider, surveyTrackerProvider);
  }

  public static void setSession(SyncService instance, AccountSession session) {
    instance.accountSession = session;
  }

  public static void setDownloadService(SyncService instance,
      AndroidDownloadService androidDownloadService) {
    instance.downloadService = androidDownloadService;
  }

  public static void setNetworkProvider(SyncService instance, NetworkProvider notifier) {
    instance.networkProvider = notifier;
  }

  public static void setEventBus(SyncService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setDelegatingLogger(SyncService instance, DelegatingLogger store) {
    instance.delegatingLogger = store;
  }

  public static void setApiFactory(SyncService instance, ApiFactory handler) {
    instance.apiFactory = handler;
  }

  public static void setLocationTracker(SyncService instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void setLogger(SyncService instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * In injectMembers the value comes from the provider field named networkProvider.
   */
  public static void setForegroundHelper(SyncService instance, SelectionHolder selectionHolder) {
    instance.foregroundHelper = selectionHolder;
  }

  public static void setSettings(SyncService instance, SettingsSingleton settings) {
    instance.settings = settings;
  }

  public static void setSurveyTracker(SyncService instance, SurveyTracker repository) {
    instance.surveyTracker = repository;
  }

  public static void setAuthenticator(SyncService instance, Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  /**
   * Order follows the constructor's parameters: loggers first, then download service,
   * authenticator, API factory, session, network provider, settings, bus, location, foreground
   * helper and survey tracker. Each call fetches a value from its provider, so whether instances
   * are shared depends on that provider's binding.
   */
  @Override
  public void injectMembers(SyncService instance) {
    setDelegatingLogger(instance, delegatingLoggerProvider.get());
    setLogger(instance, loggerProvider.get());
    setDownloadService(instance, androidDownloadServiceProvider.get());
    setAuthenticator(instance, authenticatorProvider.get());
    setApiFactory(instance, apiFactoryProvider.get());
    setSession(instance, sessionProvider.get());
    setNetworkProvider(instance, networkProviderProvider.get());
    setSettings(instance, settingsProvider.get());
    setEventBus(instance, eventBusProvider.get());
    setLocationTracker(instance, locationProvider.get());
    // networkProvider here is the SelectionHolder provider, not networkProviderProvider.
    setForegroundHelper(instance, networkProvider.get());
    setSurveyTracker(instance, surveyTrackerProvider.get());
  }
}
