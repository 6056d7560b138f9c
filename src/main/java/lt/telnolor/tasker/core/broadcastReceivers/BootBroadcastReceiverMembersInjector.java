/*
 * Fills the three package-private @Inject fields of BootBroadcastReceiver: logger,
 * startupDependency and authSession. The constructor and create only store the providers, and
 * nothing is resolved until injectMembers. That method calls get on each provider every time and
 * hands the result to the matching static setter. The static setters assign one field each and can
 * be used alone.
 */
package lt.telnolor.tasker.core.broadcastReceivers;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class BootBroadcastReceiverMembersInjector implements MembersInjector<BootBroadcastReceiver> {
  private final Provider<Logger> loggerProvider;

  private final Provider<SettingsSingleton> startupDependencyProvider;

  private final Provider<AccountSession> authSessionProvider;

  public BootBroadcastReceiverMembersInjector(Provider<Logger> loggerProvider,
      Provider<SettingsSingleton> startupDependencyProvider,
      Provider<AccountSession> authSessionProvider) {
    this.loggerProvider = loggerProvider;
    this.startupDependencyProvider = startupDependencyProvider;
    this.authSessionProvider = authSessionProvider;
  }

  public static MembersInjector<BootBroadcastReceiver> create(Provider<Logger> loggerProvider,
      Provider<SettingsSingleton> startupDependencyProvider,
      Provider<AccountSession> authSessionProvider) {
    return new BootBroadcastReceiverMembersInjector(loggerProvider, startupDependencyProvider, authSessionProvider);
  }

  /**
   * Plain field assignment with no check, so passing null leaves authSession null.
   */
  public static void injectAuthSession(BootBroadcastReceiver instance, AccountSession authSession) {
    instance.authSession = authSession;
  }

  public static void injectLogger(BootBroadcastReceiver instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectStartupDependency(BootBroadcastReceiver instance,
      SettingsSingleton startupDependency) {
    instance.startupDependency = startupDependency;
  }

  @Override
  public void injectMembers(BootBroadcastReceiver instance) {
    // Sets logger, then startupDependency, then authSession; each assignment stands alone, so none
    // relies on another being set first.
    injectLogger(instance, loggerProvider.get());
    injectStartupDependency(instance, startupDependencyProvider.get());
    injectAuthSession(instance, authSessionProvider.get());
  }
}
