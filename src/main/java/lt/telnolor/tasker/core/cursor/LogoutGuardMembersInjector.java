/*
 * Dagger members injector that fills the three @Inject fields of LogoutGuard. injectMembers pulls
 * one instance from each provider per call and assigns it through the static inject methods, which
 * write the package-visible fields directly; for that the fields cannot be private and this class
 * must share LogoutGuard's package.
 */
package lt.telnolor.tasker.core.cursor;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;

public final class LogoutGuardMembersInjector implements MembersInjector<LogoutGuard> {
  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AccountSession> accountSessionProvider;

  /**
   * Provider names differ from field names: the task repository feeds taskCounter, the logger
   * feeds syncStatus, the account session feeds authManager.
   */
  public LogoutGuardMembersInjector(Provider<MaterialBase> taskRepositoryProvider, Provider<Logger> loggerProvider, Provider<AccountSession> accountSessionProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.accountSessionProvider = accountSessionProvider;
  }

  public static MembersInjector<LogoutGuard> create(Provider<MaterialBase> taskRepositoryProvider, Provider<Logger> loggerProvider, Provider<AccountSession> accountSessionProvider) {
    return new LogoutGuardMembersInjector(taskRepositoryProvider, loggerProvider, accountSessionProvider);
  }

  public static void injectAuthManager(LogoutGuard instance, AccountSession authManager) {
    instance.authManager = authManager;
  }

  public static void injectSyncStatus(LogoutGuard instance, Logger syncStatus) {
    instance.syncStatus = syncStatus;
  }

  public static void injectTaskCounter(LogoutGuard instance, MaterialBase taskCounter) {
    instance.taskCounter = taskCounter;
  }

  @Override
  public void injectMembers(LogoutGuard instance) {
    // Order here is taskCounter, syncStatus, authManager; each provider's get() runs once per
    // injected instance.
    injectTaskCounter(instance, taskRepositoryProvider.get());
    injectSyncStatus(instance, loggerProvider.get());
    injectAuthManager(instance, accountSessionProvider.get());
  }
}
