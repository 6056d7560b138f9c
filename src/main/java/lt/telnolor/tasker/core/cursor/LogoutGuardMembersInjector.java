package lt.telnolor.tasker.core.cursor;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;

/**
 * Sets the three injected fields of LogoutGuard from its providers. Each provider is read once per
 * injectMembers call.
 */
public final class LogoutGuardMembersInjector implements MembersInjector<LogoutGuard> {
  private final Provider<MaterialBase> taskCounterProvider;

  private final Provider<Logger> authManagerProvider;

  private final Provider<AccountSession> syncStatusProvider;

  public LogoutGuardMembersInjector(Provider<MaterialBase> taskCounterProvider, Provider<Logger> authManagerProvider, Provider<AccountSession> syncStatusProvider) {
    this.taskCounterProvider = taskCounterProvider;
    this.authManagerProvider = authManagerProvider;
    this.syncStatusProvider = syncStatusProvider;
  }

  public static MembersInjector<LogoutGuard> create(Provider<MaterialBase> taskCounterProvider, Provider<Logger> authManagerProvider, Provider<AccountSession> syncStatusProvider) {
    return new LogoutGuardMembersInjector(taskCounterProvider, authManagerProvider, syncStatusProvider);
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
    // Each setter writes a single field, so the order of these three calls does not change the
    // result.
    injectTaskCounter(instance, taskCounterProvider.get());
    injectSyncStatus(instance, authManagerProvider.get());
    injectAuthManager(instance, syncStatusProvider.get());
  }
}
