/*
 * A Dagger members injector for SyncStarter that assigns all eleven injected fields. The
 * constructor or create stores one Provider for each field. injectMembers then asks each provider
 * for a value and hands it to a static setter. Each setter writes the package-private field
 * directly, so this class must stay in the same package as SyncStarter. The constructor parameter
 * order must match the order the component uses when it calls create.
 */
package lt.telnolor.tasker.core.sync2;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

/**
 * SyncStarter's constructor reaches this through the component's injectSyncWorker, so every field
 * is set before the constructor assigns context and versionName.
 */
public final class SyncStarterMembersInjector implements MembersInjector<SyncStarter> {
  /**
   * Supplies the Logger that ends up in SyncStarter's field named settings.
   */
  private final Provider<Logger> accountantProvider;
  private final Provider<DelegatingLogger> loggerProvider;
  private final Provider<Storage> dataStoreProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<NotificationDispatcher> notifierProvider;
  private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;
  private final Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider;
  /**
   * Supplies the SettingsSingleton that is stored in the connectivity field, not in settings.
   */
  private final Provider<SettingsSingleton> settingsProvider;
  private final Provider<AccountSession> userSessionProvider;
  private final Provider<AppSettings> appSettingsProvider;
  private final Provider<ImageDao> imageDaoProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public SyncStarterMembersInjector(
      Provider<Logger> accountantProvider,
      Provider<DelegatingLogger> loggerProvider,
      Provider<Storage> dataStoreProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NotificationDispatcher> notifierProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> userSessionProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ImageDao> imageDaoProvider) {
    this.accountantProvider = accountantProvider;
    this.loggerProvider = loggerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.eventBusProvider = eventBusProvider;
    this.notifierProvider = notifierProvider;
    this.uploadTranslatorProvider = uploadTranslatorProvider;
    this.downloadTranslatorProvider = downloadTranslatorProvider;
    this.settingsProvider = settingsProvider;
    this.userSessionProvider = userSessionProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.imageDaoProvider = imageDaoProvider;
  }

  /**
   * The static factory the component calls; it forwards the providers in the same order to the
   * constructor.
   */
  public static MembersInjector<SyncStarter> create(
      Provider<Logger> accountantProvider,
      Provider<DelegatingLogger> loggerProvider,
      Provider<Storage> dataStoreProvider,
      Provider<EventBus> eventBusProvider,
      Provider<NotificationDispatcher> notifierProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> userSessionProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ImageDao> imageDaoProvider) {
    return new SyncStarterMembersInjector(accountantProvider, loggerProvider, dataStoreProvider, eventBusProvider, notifierProvider, uploadTranslatorProvider, downloadTranslatorProvider, settingsProvider, userSessionProvider, appSettingsProvider, imageDaoProvider);
  }

  /**
   * Each static setter assigns one field without checks, so a null argument leaves that field
   * null.
   */
  public static void setUserSession(SyncStarter instance, AccountSession userSession) {
    instance.userSession = userSession;
  }

  public static void setLocalStorage(SyncStarter instance, AppSettings localStorage) {
    instance.localStorage = localStorage;
  }

  public static void setSyncQueue(SyncStarter instance,
      TaskerVersionedDownloadTranslator syncQueue) {
    instance.syncQueue = syncQueue;
  }

  public static void setEventBus(SyncStarter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setLogger(SyncStarter instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void setNotifier(SyncStarter instance, NotificationDispatcher notifier) {
    instance.notifier = notifier;
  }

  public static void setRemoteClient(SyncStarter instance, ImageDao remoteClient) {
    instance.remoteClient = remoteClient;
  }

  /**
   * The settings field has type Logger, so this setter takes the Logger from accountantProvider.
   */
  public static void setSettings(SyncStarter instance, Logger settings) {
    instance.settings = settings;
  }

  public static void setConnectivity(SyncStarter instance, SettingsSingleton connectivity) {
    instance.connectivity = connectivity;
  }

  public static void setDataStore(SyncStarter instance, Storage dataStore) {
    instance.dataStore = dataStore;
  }

  public static void setSyncLogger(SyncStarter instance,
      TaskerDeletableUploadTranslator syncLogger) {
    instance.syncLogger = syncLogger;
  }

  /**
   * Calls get() on each provider once per injection, in declaration order; whether a call returns
   * a shared or a new instance depends on the provider's binding.
   */
  @Override
  public void injectMembers(SyncStarter instance) {
    setSettings(instance, accountantProvider.get());
    setLogger(instance, loggerProvider.get());
    setDataStore(instance, dataStoreProvider.get());
    setEventBus(instance, eventBusProvider.get());
    setNotifier(instance, notifierProvider.get());
    setSyncLogger(instance, uploadTranslatorProvider.get());
    setSyncQueue(instance, downloadTranslatorProvider.get());
    setConnectivity(instance, settingsProvider.get());
    setUserSession(instance, userSessionProvider.get());
    setLocalStorage(instance, appSettingsProvider.get());
    // remoteClient is set here as well, although SyncStarter's two handlers never read it.
    setRemoteClient(instance, imageDaoProvider.get());
  }
}
