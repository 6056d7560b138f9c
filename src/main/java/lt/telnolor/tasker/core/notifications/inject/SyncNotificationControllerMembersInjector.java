/*
 * Fills a SyncNotificationController with an AppSettings, an AccountSession and an app Logger.
 * injectMembers takes one value from each stored provider and passes it to a public static setter.
 * Each setter is a plain assignment to a field that has to be reachable from this package. Callers
 * with ready values can use the setters alone.
 */
package lt.telnolor.tasker.core.notifications.inject;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

/**
 * Fills the settings, session and logger fields of a SyncNotificationController, each from its own
 * provider.
 */
public final class SyncNotificationControllerMembersInjector implements
    MembersInjector<SyncNotificationController> {

  /**
   * Filled from the constructor's settingsProvider parameter. The field and parameter names differ
   * but hold the same provider.
   */
  private final javax.inject.Provider<AppSettings> appSettingsProvider;
  /**
   * Its AccountSession ends up in the controller's accountant field through injectAccountant.
   */
  private final javax.inject.Provider<AccountSession> authProvider;
  /**
   * Read last in injectMembers.
   */
  private final javax.inject.Provider<Logger> loggerProvider;

  public SyncNotificationControllerMembersInjector(javax.inject.Provider<AppSettings> settingsProvider,
                                     javax.inject.Provider<AccountSession> authProvider,
                                     javax.inject.Provider<Logger> loggerProvider) {
    this.appSettingsProvider = settingsProvider;
    this.authProvider = authProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<SyncNotificationController> create(
      javax.inject.Provider<AppSettings> settingsProvider, javax.inject.Provider<AccountSession> authProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    return new SyncNotificationControllerMembersInjector(settingsProvider, authProvider, loggerProvider);
  }

  @Override
  public void injectMembers(SyncNotificationController instance) {
    // Each provider is asked once per injection, in the order settings, session, logger, so a
    // provider that hands out fresh instances gives one per controller.
    injectSettings(instance, appSettingsProvider.get());
    injectAccountant(instance, authProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * The static setters let a caller set one field without going through the providers.
   */
  public static void injectAccountant(SyncNotificationController instance, AccountSession accountSession) {
    instance.accountant = accountSession;
  }

  /**
   * The parameter named api is the Logger that is stored in the logger field. A later call
   * overwrites it.
   */
  public static void injectLogger(SyncNotificationController instance, Logger api) {
    instance.logger = api;
  }

  /**
   * Called first by injectMembers. It overwrites any settings already present, and null is stored
   * as given.
   */
  public static void injectSettings(SyncNotificationController instance, AppSettings settings) {
    instance.settings = settings;
  }
}
