/*
 * Dagger members injector for DatabaseBackupProcessor. It holds providers for storage, logger and
 * event bus, and writes one value from each into the processor's package-visible fields.
 */
package lt.telnolor.tasker.core.gcm.processors;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class DatabaseBackupProcessor_MembersInjector implements MembersInjector<DatabaseBackupProcessor> {
  private final Provider<Storage> userSessionProvider;

  private final Provider<DelegatingLogger> loggerProvider;

  private final Provider<EventBus> eventBusProvider;

  public DatabaseBackupProcessor_MembersInjector(Provider<Storage> userSessionProvider,
      Provider<DelegatingLogger> loggerProvider, Provider<EventBus> eventBusProvider) {
    this.userSessionProvider = userSessionProvider;
    this.loggerProvider = loggerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Factory used by the component. It only stores the providers and resolves nothing.
   */
  public static MembersInjector<DatabaseBackupProcessor> create(
      Provider<Storage> userSessionProvider, Provider<DelegatingLogger> loggerProvider,
      Provider<EventBus> eventBusProvider) {
    return new DatabaseBackupProcessor_MembersInjector(userSessionProvider, loggerProvider, eventBusProvider);
  }

  public static void setEventBus(DatabaseBackupProcessor instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setLogger(DatabaseBackupProcessor instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void setUserSession(DatabaseBackupProcessor instance, Storage userSession) {
    instance.userSession = userSession;
  }

  /**
   * Resolves each provider once, setting userSession, then logger, then eventBus. A failing
   * provider leaves the fields after it unset.
   */
  @Override
  public void injectMembers(DatabaseBackupProcessor instance) {
    setUserSession(instance, userSessionProvider.get());
    setLogger(instance, loggerProvider.get());
    setEventBus(instance, eventBusProvider.get());
  }
}
