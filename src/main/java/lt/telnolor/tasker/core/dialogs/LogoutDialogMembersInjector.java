/*
 * Fills the six injected fields of a LogoutDialog for Dagger. Unlike the other dialog injectors
 * here, it calls no BaseDialogFragment injector. Instead, injectMembers pulls one value from each
 * provider and passes it to one of six static setters on this class, and those setters write the
 * dialog's fields directly.
 */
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
  /**
   * Its Logger ends up in LogoutDialog.logger.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Its DelegatingLogger is stored in errorReporter.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * Its Storage is stored in the field named taskRepository.
   */
  private final Provider<Storage> storageProvider;

  /**
   * Its EventBus is stored in syncService.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Its AccountSession is stored in authManager.
   */
  private final Provider<AccountSession> authProvider;

  /**
   * Its MaterialBase is stored in syncRepository.
   */
  private final Provider<MaterialBase> taskRepositoryProvider;

  /**
   * Providers are only stored here and are not queried until injectMembers runs.
   */
  public LogoutDialogMembersInjector(Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider, Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider, Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.storageProvider = storageProvider;
    this.eventBusProvider = eventBusProvider;
    this.authProvider = authProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  /**
   * Static factory that passes its parameters to the constructor in the same order.
   */
  public static MembersInjector<LogoutDialog> create(Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider, Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider, Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider) {
    return new LogoutDialogMembersInjector(loggerProvider, delegatingLoggerProvider, storageProvider, eventBusProvider, authProvider, taskRepositoryProvider);
  }

  /**
   * The static setters assign LogoutDialog fields directly, so those fields must stay visible from
   * this package.
   */
  public static void setSession(LogoutDialog instance, AccountSession session) {
    // No null check; whatever the provider returns is stored.
    instance.authManager = session;
  }

  public static void setSyncService(LogoutDialog instance, EventBus eventBus) {
    instance.syncService = eventBus;
  }

  public static void setErrorReporter(LogoutDialog instance, DelegatingLogger delegatingLogger) {
    instance.errorReporter = delegatingLogger;
  }

  public static void setLogger(LogoutDialog instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setTaskRepository(LogoutDialog instance, Storage storage) {
    // The Storage, not the MaterialBase, goes into taskRepository; the MaterialBase goes into
    // syncRepository in the next setter.
    instance.taskRepository = storage;
  }

  public static void setSyncRepository(LogoutDialog instance, MaterialBase taskRepository) {
    instance.syncRepository = taskRepository;
  }

  /**
   * Each provider is queried exactly once per injection, in constructor order, and each result
   * goes to the setter of matching type.
   */
  @Override
  public void injectMembers(LogoutDialog instance) {
    // None of the setters reads a field, so the call order only fixes the order of the get()
    // calls. A throw from one get() leaves the earlier fields set and the later ones unset.
    setLogger(instance, loggerProvider.get());
    setErrorReporter(instance, delegatingLoggerProvider.get());
    setTaskRepository(instance, storageProvider.get());
    setSyncService(instance, eventBusProvider.get());
    setSession(instance, authProvider.get());
    setSyncRepository(instance, taskRepositoryProvider.get());
  }
}
