package lt.telnolor.tasker.core.notifications.inject;

import app.logging.Logger;

import g.g_2;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

/**
 * Fills the settings, session and logger fields of a SyncNotificationController, each from its own
 * provider.
 */
public final class NotificationMembersInjector implements
    g_2<SyncNotificationController> {

  private final l.a.c<AppSettings> cacheProvider;
  private final l.a.c<AccountSession> authProvider;
  private final l.a.c<Logger> apiProvider;

  public NotificationMembersInjector(l.a.c<AppSettings> settingsProvider,
                                     l.a.c<AccountSession> authProvider,
                                     l.a.c<Logger> apiProvider) {
    this.cacheProvider = settingsProvider;
    this.authProvider = authProvider;
    this.apiProvider = apiProvider;
  }

  public static g_2<SyncNotificationController> create(
      l.a.c<AppSettings> settingsProvider, l.a.c<AccountSession> authProvider,
      l.a.c<Logger> apiProvider) {
    return new NotificationMembersInjector(settingsProvider, authProvider, apiProvider);
  }

  @Override
  public void injectMembers(SyncNotificationController instance) {
    // Each provider is asked once per injection, in the order settings, session, logger, so a
    // provider that hands out fresh instances gives one per controller.
    injectCache(instance, cacheProvider.get());
    injectAuth(instance, authProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * The static setters let a caller set one field without going through the providers.
   */
  public static void injectAuth(SyncNotificationController instance, AccountSession authenticator) {
    instance.accountant = authenticator;
  }

  public static void injectApi(SyncNotificationController instance, Logger api) {
    instance.logger = api;
  }

  public static void injectCache(SyncNotificationController instance, AppSettings settings) {
    instance.settings = settings;
  }
}
