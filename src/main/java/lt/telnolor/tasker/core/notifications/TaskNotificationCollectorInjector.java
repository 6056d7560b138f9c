/*
 * Dagger members injector that fills the four @Inject fields of TaskNotificationCollector by
 * writing them directly, which works because both classes share a package and the fields are
 * package-private. injectMembers asks each provider once per call, in the order logger, history,
 * database, session, and hands each value to a static setter. The static setters can also be
 * called alone to set one field.
 */
package lt.telnolor.tasker.core.notifications;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.NotificationDao;

public final class TaskNotificationCollectorInjector
implements MembersInjector<TaskNotificationCollector> {
  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the value stored in the collector's notificationHistory field.
   */
  private final Provider<MaterialBase> historyProvider;

  private final Provider<NotificationDao> databaseProvider;

  private final Provider<AccountSession> authProvider;

  public TaskNotificationCollectorInjector(Provider<Logger> loggerProvider,
      Provider<MaterialBase> historyProvider, Provider<NotificationDao> databaseProvider,
      Provider<AccountSession> authProvider) {
    this.loggerProvider = loggerProvider;
    this.historyProvider = historyProvider;
    this.databaseProvider = databaseProvider;
    this.authProvider = authProvider;
  }

  public static MembersInjector<TaskNotificationCollector> create(
      Provider<Logger> loggerProvider, Provider<MaterialBase> historyProvider,
      Provider<NotificationDao> databaseProvider, Provider<AccountSession> authProvider) {
    return new TaskNotificationCollectorInjector(loggerProvider, historyProvider, databaseProvider, authProvider);
  }

  /**
   * Each call gets fresh values from the providers, so whether instances are shared depends on the
   * providers' scope.
   */
  @Override
  public void injectMembers(TaskNotificationCollector instance) {
    injectLogger(instance, loggerProvider.get());
    injectHistory(instance, historyProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectAuthSession(instance, authProvider.get());
  }

  public static void injectAuthSession(TaskNotificationCollector instance,
      AccountSession authSession) {
    instance.authSession = authSession;
  }

  public static void injectLogger(TaskNotificationCollector instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectDatabase(TaskNotificationCollector instance,
      NotificationDao database) {
    instance.database = database;
  }

  public static void injectHistory(TaskNotificationCollector instance,
      MaterialBase notificationHistory) {
    instance.notificationHistory = notificationHistory;
  }
}
