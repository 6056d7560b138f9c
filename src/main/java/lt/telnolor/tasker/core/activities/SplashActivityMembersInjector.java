/*
 * Fills a SplashActivity's fields from seven providers, and calls no ActivityMembersInjector or
 * BaseTaskActivityMembersInjector setter. Each provider is read exactly once in injectMembers and
 * passed to this class's own setter, so one injection makes seven get() calls and writes seven
 * fields. Every setter is a single assignment with no null check.
 */
package lt.telnolor.tasker.core.activities;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.android.SyncHelper;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Logger> loggerProvider;

  /**
   * Its Storage goes into the preferences field.
   */
  private final Provider<Storage> storageProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Its AppSettings goes into sessionStore.
   */
  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Read once per injection; its AccountSession goes into authService.
   */
  private final Provider<AccountSession> authProvider;

  /**
   * Its SurveyTracker goes into dataLoader.
   */
  private final Provider<SurveyTracker> surveyTrackerProvider;

  private final Provider<SyncHelper> syncHelperProvider;

  /**
   * The seven provider types are distinct, so a wrong argument order fails to compile. Providers
   * are stored but not resolved here.
   */
  public SplashActivityMembersInjector(
      Provider<Logger> loggerProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<AccountSession> authProvider,
      Provider<SurveyTracker> surveyTrackerProvider,
      Provider<SyncHelper> syncHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
    this.eventBusProvider = eventBusProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.authProvider = authProvider;
    this.surveyTrackerProvider = surveyTrackerProvider;
    this.syncHelperProvider = syncHelperProvider;
  }

  /**
   * Setters run in the same order as the constructor parameters, so each provider is resolved in
   * that sequence.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    injectLogger(instance, loggerProvider.get());
    injectPreferences(instance, storageProvider.get());
    injectSyncBus(instance, eventBusProvider.get());
    injectSessionStore(instance, appSettingsProvider.get());
    injectAuth(instance, authProvider.get());
    injectDataLoader(instance, surveyTrackerProvider.get());
    injectSyncHelper(instance, syncHelperProvider.get());
  }

  public static MembersInjector<SplashActivity> create(
      Provider<Logger> loggerProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<AccountSession> authProvider,
      Provider<SurveyTracker> surveyTrackerProvider,
      Provider<SyncHelper> syncHelperProvider) {
    return new SplashActivityMembersInjector(loggerProvider, storageProvider, eventBusProvider, appSettingsProvider, authProvider, surveyTrackerProvider, syncHelperProvider);
  }

  /**
   * This is the class's own injectAuth and writes authService; it is unrelated to
   * ActivityMembersInjector.injectAuth.
   */
  public static void injectAuth(SplashActivity instance, AccountSession authService) {
    instance.authService = authService;
  }

  public static void injectSessionStore(SplashActivity instance, AppSettings sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectSyncBus(SplashActivity instance, EventBus syncBus) {
    instance.syncBus = syncBus;
  }

  public static void injectSyncHelper(SplashActivity instance, SyncHelper syncHelper) {
    instance.syncHelper = syncHelper;
  }

  public static void injectLogger(SplashActivity instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * preferences is typed Storage and receives the object from storageProvider.
   */
  public static void injectPreferences(SplashActivity instance, Storage preferences) {
    instance.preferences = preferences;
  }

  /**
   * dataLoader is typed SurveyTracker.
   */
  public static void injectDataLoader(SplashActivity instance, SurveyTracker dataLoader) {
    instance.dataLoader = dataLoader;
  }
}
