/*
 * Dagger members injector that fills the dependency fields of GcmSyncInitiator after the object
 * has been built. It keeps one Provider per field, and injectMembers pulls a value from each and
 * writes it through the matching static setter. The setters assign the target's fields directly,
 * so those fields must be non-private and in this package. The syncClient field is filled from a
 * Provider of app.logging.Logger, and userSession from a Provider of Storage.
 */
package lt.telnolor.tasker.core.gcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class GcmSyncInitiator_MembersInjector implements MembersInjector<GcmSyncInitiator> {
  private final Provider<DelegatingLogger> loggerProvider;

  private final Provider<Logger> syncClientProvider;

  private final Provider<Storage> userSessionProvider;

  private final Provider<NotificationDispatcher> notificationHandlerProvider;

  /**
   * Keeps the four providers without calling them; no instance is resolved until injectMembers
   * runs.
   */
  public GcmSyncInitiator_MembersInjector(Provider<DelegatingLogger> loggerProvider,
      Provider<Logger> syncClientProvider, Provider<Storage> userSessionProvider,
      Provider<NotificationDispatcher> notificationHandlerProvider) {
    this.loggerProvider = loggerProvider;
    this.syncClientProvider = syncClientProvider;
    this.userSessionProvider = userSessionProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
  }

  public static MembersInjector<GcmSyncInitiator> create(Provider<DelegatingLogger> loggerProvider,
      Provider<Logger> syncClientProvider, Provider<Storage> userSessionProvider,
      Provider<NotificationDispatcher> notificationHandlerProvider) {
    return new GcmSyncInitiator_MembersInjector(loggerProvider, syncClientProvider, userSessionProvider, notificationHandlerProvider);
  }

  /**
   * Each static setter assigns one field, so a component can set a single dependency without going
   * through a Provider.
   */
  public static void setLogger(GcmSyncInitiator instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void setSyncClient(GcmSyncInitiator instance, Logger syncClient) {
    instance.syncClient = syncClient;
  }

  public static void setNotificationHandler(GcmSyncInitiator instance,
      NotificationDispatcher notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void setUserSession(GcmSyncInitiator instance, Storage userSession) {
    instance.userSession = userSession;
  }

  /**
   * Calls get() on every provider once per injection, in the order logger, syncClient,
   * userSession, notificationHandler. If a provider throws, the fields set before it keep their
   * values and the later ones stay unset.
   */
  @Override
  public void injectMembers(GcmSyncInitiator instance) {
    setLogger(instance, loggerProvider.get());
    setSyncClient(instance, syncClientProvider.get());
    setUserSession(instance, userSessionProvider.get());
    setNotificationHandler(instance, notificationHandlerProvider.get());
  }
}
