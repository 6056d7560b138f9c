/*
 * Dagger members injector for SyncAlarmIntentService. It holds four providers, and each
 * injectMembers call sets logger, syncRepository, syncStore and session, in that order. The static
 * per-field methods write straight into the service's package-visible fields.
 */
package lt.telnolor.tasker.core.services;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class SyncAlarmIntentServiceMembersInjector implements MembersInjector<SyncAlarmIntentService> {
  private final Provider<DelegatingLogger> loggerProvider;

  private final Provider<Logger> syncRepositoryProvider;

  private final Provider<Storage> syncStoreProvider;

  private final Provider<AccountSession> sessionProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public SyncAlarmIntentServiceMembersInjector(Provider<DelegatingLogger> loggerProvider,
      Provider<Logger> syncRepositoryProvider, Provider<Storage> syncStoreProvider,
      Provider<AccountSession> sessionProvider) {
    this.loggerProvider = loggerProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SyncAlarmIntentService> create(
      Provider<DelegatingLogger> loggerProvider, Provider<Logger> syncRepositoryProvider,
      Provider<Storage> syncStoreProvider, Provider<AccountSession> sessionProvider) {
    return new SyncAlarmIntentServiceMembersInjector(loggerProvider, syncRepositoryProvider, syncStoreProvider, sessionProvider);
  }

  @Override
  public void injectMembers(SyncAlarmIntentService instance) {
    injectLogger(instance, loggerProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectSyncStore(instance, syncStoreProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectLogger(SyncAlarmIntentService instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  /**
   * The app.logging.Logger value goes into the field named syncRepository.
   */
  public static void injectSyncRepository(SyncAlarmIntentService instance, Logger syncRepository) {
    instance.syncRepository = syncRepository;
  }

  public static void injectSyncStore(SyncAlarmIntentService instance, Storage syncStore) {
    instance.syncStore = syncStore;
  }

  /**
   * session is the field onHandleIntent reads for the registration check.
   */
  public static void injectSession(SyncAlarmIntentService instance, AccountSession session) {
    instance.session = session;
  }
}
