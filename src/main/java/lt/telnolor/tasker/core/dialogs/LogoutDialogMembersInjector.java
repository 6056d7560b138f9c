package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Injects the six fields of LogoutDialog from providers kept for the injector's lifetime.
 */
public final class LogoutDialogMembersInjector implements MembersInjector<LogoutDialog> {
  private final Provider<Logger> sessionProvider;

  private final Provider<DelegatingLogger> cacheProvider;

  private final Provider<Storage> accountProvider;

  private final Provider<EventBus> syncProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<MaterialBase> apiProvider;

  /**
   * Providers are only stored here and are not queried until injectMembers runs.
   */
  public LogoutDialogMembersInjector(Provider<Logger> sessionProvider,
      Provider<DelegatingLogger> cacheProvider, Provider<Storage> accountProvider,
      Provider<EventBus> syncProvider, Provider<AccountSession> authProvider,
      Provider<MaterialBase> apiProvider) {
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.accountProvider = accountProvider;
    this.syncProvider = syncProvider;
    this.authProvider = authProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Static factory that passes its parameters to the constructor in the same order.
   */
  public static MembersInjector<LogoutDialog> create(Provider<Logger> sessionProvider,
      Provider<DelegatingLogger> cacheProvider, Provider<Storage> accountProvider,
      Provider<EventBus> syncProvider, Provider<AccountSession> authProvider,
      Provider<MaterialBase> apiProvider) {
    return new LogoutDialogMembersInjector(sessionProvider, cacheProvider, accountProvider, syncProvider, authProvider, apiProvider);
  }

  /**
   * The static setters assign LogoutDialog fields directly, so those fields must stay visible from
   * this package.
   */
  public static void setSession(LogoutDialog instance, AccountSession session) {
    instance.authManager = session;
  }

  public static void setSyncService(LogoutDialog instance, EventBus syncManager) {
    instance.syncService = syncManager;
  }

  public static void setErrorReporter(LogoutDialog instance, DelegatingLogger cacheHelper) {
    instance.errorReporter = cacheHelper;
  }

  public static void setLogger(LogoutDialog instance, Logger clock) {
    instance.logger = clock;
  }

  public static void setTaskRepository(LogoutDialog instance, Storage settings) {
    instance.taskRepository = settings;
  }

  public static void setSyncRepository(LogoutDialog instance, MaterialBase api) {
    instance.syncRepository = api;
  }

  /**
   * Each provider is queried exactly once per injection, in constructor order, and each result
   * goes to the setter of matching type.
   */
  @Override
  public void injectMembers(LogoutDialog instance) {
    setLogger(instance, sessionProvider.get());
    setErrorReporter(instance, cacheProvider.get());
    setTaskRepository(instance, accountProvider.get());
    setSyncService(instance, syncProvider.get());
    setSession(instance, authProvider.get());
    setSyncRepository(instance, apiProvider.get());
  }
}
