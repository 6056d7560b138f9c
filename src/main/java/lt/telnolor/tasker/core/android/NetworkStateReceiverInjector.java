/*
 * Dagger members injector that sets five fields of a NetworkStateBroadcastReceiver from providers
 * passed in at construction. injectMembers takes one value from each provider per call and writes
 * it through the matching static inject method, and those static methods can also be used on their
 * own. The field names differ from the bound types: Storage goes into settings and EventBus into
 * syncService.
 */
package lt.telnolor.tasker.core.android;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class NetworkStateReceiverInjector implements MembersInjector<NetworkStateBroadcastReceiver> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<DelegatingLogger> appLogProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountSession> authProvider;

  /**
   * The providers are stored, not resolved, so dependencies are looked up only when injectMembers
   * runs.
   */
  public NetworkStateReceiverInjector(Provider<Logger> loggerProvider,
      Provider<Storage> storageProvider,
      Provider<DelegatingLogger> appLogProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountSession> authProvider) {
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
    this.appLogProvider = appLogProvider;
    this.eventBusProvider = eventBusProvider;
    this.authProvider = authProvider;
  }

  public static MembersInjector<NetworkStateBroadcastReceiver> create(
      Provider<Logger> loggerProvider,
      Provider<Storage> storageProvider,
      Provider<DelegatingLogger> appLogProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountSession> authProvider) {
      return new NetworkStateReceiverInjector(
          loggerProvider, storageProvider, appLogProvider, eventBusProvider, authProvider);
  }

  /**
   * Writes the field directly, so the receiver's fields must be accessible from this package.
   */
  public static void injectAuth(NetworkStateBroadcastReceiver instance, AccountSession auth) {
    instance.auth = auth;
  }

  public static void injectSyncService(NetworkStateBroadcastReceiver instance,
      EventBus syncService) {
    instance.syncService = syncService;
  }

  public static void injectAppLog(NetworkStateBroadcastReceiver instance,
      DelegatingLogger appLog) {
    instance.appLog = appLog;
  }

  public static void injectLogger(NetworkStateBroadcastReceiver instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectSettings(NetworkStateBroadcastReceiver instance, Storage settings) {
    instance.settings = settings;
  }

  /**
   * Assigns logger, settings, appLog, syncService and auth in that order. Every call asks the
   * providers again, so whether instances are shared depends on their bindings.
   */
  @Override public void injectMembers(NetworkStateBroadcastReceiver instance) {
    injectLogger(instance, loggerProvider.get());
    injectSettings(instance, storageProvider.get());
    injectAppLog(instance, appLogProvider.get());
    injectSyncService(instance, eventBusProvider.get());
    injectAuth(instance, authProvider.get());
  }
}
