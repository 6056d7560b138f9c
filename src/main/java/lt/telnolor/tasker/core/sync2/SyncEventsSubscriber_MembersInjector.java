/*
 * Fills the eight injected fields of a SyncEventsSubscriber from Dagger providers: injectMembers
 * takes one value from each provider and assigns it to the matching package-visible field, and the
 * static setters do the same one field at a time. create is a factory that forwards its eight
 * providers to the constructor in the same order.
 */
package lt.telnolor.tasker.core.sync2;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class SyncEventsSubscriber_MembersInjector implements MembersInjector<SyncEventsSubscriber> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> errorLoggerProvider;

  private final Provider<Storage> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<AccountSession> sessionProvider;

  /**
   * Feeds the field accountSync rather than a field named after EventLogger.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<FcmRegistrar> fcmRegistryProvider;

  /**
   * Providers are stored as given; no value is fetched until injectMembers runs.
   */
  public SyncEventsSubscriber_MembersInjector(Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> errorLoggerProvider, Provider<Storage> repositoryProvider,
      Provider<EventBus> eventBusProvider, Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> sessionProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<FcmRegistrar> fcmRegistryProvider) {
    this.loggerProvider = loggerProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.fcmRegistryProvider = fcmRegistryProvider;
  }

  public static MembersInjector<SyncEventsSubscriber> create(Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> errorLoggerProvider, Provider<Storage> repositoryProvider,
      Provider<EventBus> eventBusProvider, Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> sessionProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<FcmRegistrar> fcmRegistryProvider) {
    return new SyncEventsSubscriber_MembersInjector(loggerProvider, errorLoggerProvider, repositoryProvider, eventBusProvider, settingsProvider, sessionProvider, eventLoggerProvider, fcmRegistryProvider);
  }

  public static void setSession(SyncEventsSubscriber instance, AccountSession session) {
    instance.session = session;
  }

  public static void setEventBus(SyncEventsSubscriber instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setFcmRegistry(SyncEventsSubscriber instance, FcmRegistrar fcmRegistry) {
    instance.fcmRegistry = fcmRegistry;
  }

  public static void setErrorLogger(SyncEventsSubscriber instance,
      DelegatingLogger errorLogger) {
    instance.errorLogger = errorLogger;
  }

  public static void setLogger(SyncEventsSubscriber instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setSettings(SyncEventsSubscriber instance, SettingsSingleton settings) {
    instance.settings = settings;
  }

  public static void setRepository(SyncEventsSubscriber instance, Storage repository) {
    instance.repository = repository;
  }

  /**
   * Writes the EventLogger into accountSync, which LogoutObserver uses to set the analytics user.
   */
  public static void setAccountSync(SyncEventsSubscriber instance, EventLogger accountSync) {
    instance.accountSync = accountSync;
  }

  /**
   * Sets logger and errorLogger first and accountSync and fcmRegistry last, calling each
   * provider's get() once per injection. Every field, eventBus above all, must be filled before
   * subscribeAll, which the subscriber's constructor calls right after injection.
   */
  @Override
  public void injectMembers(SyncEventsSubscriber instance) {
    setLogger(instance, loggerProvider.get());
    setErrorLogger(instance, errorLoggerProvider.get());
    setRepository(instance, repositoryProvider.get());
    setEventBus(instance, eventBusProvider.get());
    setSettings(instance, settingsProvider.get());
    setSession(instance, sessionProvider.get());
    setAccountSync(instance, eventLoggerProvider.get());
    setFcmRegistry(instance, fcmRegistryProvider.get());
  }
}
