/*
 * Dagger members injector for SendDatabaseToServerProcessor. It keeps providers for storage,
 * logger and event bus and writes one value from each into the matching fields. The context field
 * is not injected; the processor's constructor sets it.
 */
package lt.telnolor.tasker.core.gcm.processors;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class SendDatabaseToServerProcessor_MembersInjector implements MembersInjector<SendDatabaseToServerProcessor> {
  private final Provider<Storage> userSessionProvider;

  private final Provider<DelegatingLogger> loggerProvider;

  private final Provider<EventBus> eventBusProvider;

  public SendDatabaseToServerProcessor_MembersInjector(Provider<Storage> userSessionProvider,
      Provider<DelegatingLogger> loggerProvider, Provider<EventBus> eventBusProvider) {
    this.userSessionProvider = userSessionProvider;
    this.loggerProvider = loggerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Factory called by the generated component. It only stores the providers, so a binding that
   * cannot be built fails only when injectMembers runs.
   */
  public static MembersInjector<SendDatabaseToServerProcessor> create(
      Provider<Storage> userSessionProvider, Provider<DelegatingLogger> loggerProvider,
      Provider<EventBus> eventBusProvider) {
    return new SendDatabaseToServerProcessor_MembersInjector(userSessionProvider, loggerProvider, eventBusProvider);
  }

  /**
   * Static setters let a component assign one field directly without going through a Provider.
   */
  public static void setEventBus(SendDatabaseToServerProcessor instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setLogger(SendDatabaseToServerProcessor instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void setUserSession(SendDatabaseToServerProcessor instance, Storage userSession) {
    instance.userSession = userSession;
  }

  /**
   * Resolves the providers in the order userSession, logger, eventBus, once per processor. An
   * exception from a provider leaves the fields that come after it unset.
   */
  @Override
  public void injectMembers(SendDatabaseToServerProcessor instance) {
    setUserSession(instance, userSessionProvider.get());
    setLogger(instance, loggerProvider.get());
    setEventBus(instance, eventBusProvider.get());
  }
}
