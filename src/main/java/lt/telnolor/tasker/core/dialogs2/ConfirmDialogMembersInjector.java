/*
 * A Dagger members injector that fills the injected fields of ConfirmDialog from ten providers.
 * injectMembers first sets the BaseDialogFragment fields through
 * BaseDialogFragment_MembersInjector, then sets ConfirmDialog's own six fields through the static
 * inject methods below. Every call to injectMembers calls get() on each provider again, and the
 * logger and task repository providers are each called twice. Whether the base class and the
 * subclass end up holding the same instance therefore depends on how those providers are scoped.
 */
package lt.telnolor.tasker.core.dialogs2;

import javax.inject.Provider;
import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.NotificationDao;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * The fields, the constructor parameters and the create parameters all follow the same order;
 * adding a dependency means changing all three and injectMembers together.
 */
public final class ConfirmDialogMembersInjector implements MembersInjector<ConfirmDialog> {
  private final Provider<EventLogger> analyticsProvider;
  private final Provider<MaterialBase> taskRepositoryProvider;
  private final Provider<ScreenLogger> eventTrackerProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<DelegatingLogger> delegatingLoggerProvider;
  private final Provider<SettingsSingleton> settingsProvider;
  private final Provider<AccountSession> sessionProvider;
  private final Provider<Storage> storageProvider;
  private final Provider<NotificationDao> notificationDaoProvider;
  private final Provider<TaskSaver> taskSaverProvider;

  public ConfirmDialogMembersInjector(
      Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> eventTrackerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> sessionProvider,
      Provider<Storage> storageProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<TaskSaver> taskSaverProvider) {
    this.analyticsProvider = analyticsProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.taskSaverProvider = taskSaverProvider;
  }

  /**
   * Only forwards its arguments to the constructor, so a caller must pass the providers in exactly
   * this order; two providers of the same type swapped by mistake would still compile.
   */
  public static MembersInjector<ConfirmDialog> create(
      Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> eventTrackerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> sessionProvider,
      Provider<Storage> storageProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<TaskSaver> taskSaverProvider) {
    return new ConfirmDialogMembersInjector(
        analyticsProvider,
        taskRepositoryProvider,
        eventTrackerProvider,
        loggerProvider,
        delegatingLoggerProvider,
        settingsProvider,
        sessionProvider,
        storageProvider,
        notificationDaoProvider,
        taskSaverProvider);
  }

  /**
   * Each static inject method writes a package-private field of ConfirmDialog directly, so this
   * class has to stay in the same package as ConfirmDialog.
   */
  public static void injectSession(ConfirmDialog instance, AccountSession session) {
    instance.session = session;
  }

  /**
   * The Logger passed in ends up in ConfirmDialog's analytics2 field.
   */
  public static void injectAnalytics(ConfirmDialog instance, Logger analytics) {
    instance.analytics2 = analytics;
  }

  /**
   * Stores the NotificationDao that onConfirm2 uses to dismiss a task's notification.
   */
  public static void injectSyncService(ConfirmDialog instance, NotificationDao syncService) {
    instance.syncService = syncService;
  }

  public static void injectPreferences(ConfirmDialog instance, Storage preferences) {
    instance.preferences = preferences;
  }

  public static void injectTaskSaver(ConfirmDialog instance, TaskSaver taskSaver) {
    instance.taskSaver = taskSaver;
  }

  /**
   * Stores the repository in taskRepository3, the field that loadTask reads.
   */
  public static void injectTaskRepository(ConfirmDialog instance, MaterialBase taskRepository) {
    instance.taskRepository3 = taskRepository;
  }

  @Override
  public void injectMembers(ConfirmDialog instance) {
    // Base class fields are filled first, then the subclass fields; each line calls its provider's
    // get() separately.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    // The base class's prefs slot receives the value from loggerProvider, the same provider that
    // also feeds analytics2 below.
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    injectAnalytics(instance, loggerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectPreferences(instance, storageProvider.get());
    // taskRepositoryProvider is called here a second time, after the base class call above.
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectSyncService(instance, notificationDaoProvider.get());
    injectTaskSaver(instance, taskSaverProvider.get());
  }
}
