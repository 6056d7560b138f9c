package lt.telnolor.tasker.core.usecase.factory;

import g.l.g_2;

import app.annotations.c;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.repository.MessageDao;
import lt.telnolor.tasker.core.repository.NotificationDao;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Builds a NotificationsInteractor from six dependencies. They are passed in a fixed order that
 * must match the interactor's constructor.
 */
public final class UseCaseFactory implements g_2<NotificationsInteractor> {
  private final c<NotificationDao> taskRepoProvider;
  private final c<MessageDao> settingsProvider;
  private final c<StringProvider> itemProvider;
  private final c<EventBus> syncProvider;
  private final c<DelegatingLogger> textProvider;
  private final c<TaskerDeletableUploadTranslator> syncStateProvider;

  public UseCaseFactory(
      c<NotificationDao> taskRepoProvider,
      c<MessageDao> settingsProvider,
      c<StringProvider> itemProvider,
      c<EventBus> syncProvider,
      c<DelegatingLogger> textProvider,
      c<TaskerDeletableUploadTranslator> syncStateProvider) {
    this.taskRepoProvider = taskRepoProvider;
    this.settingsProvider = settingsProvider;
    this.itemProvider = itemProvider;
    this.syncProvider = syncProvider;
    this.textProvider = textProvider;
    this.syncStateProvider = syncStateProvider;
  }

  /**
   * Static counterpart of the constructor. Keep the parameter order in step with it.
   */
  public static UseCaseFactory create(c<NotificationDao> taskRepoProvider,
      c<MessageDao> settingsProvider,
      c<StringProvider> itemProvider,
      c<EventBus> syncProvider,
      c<DelegatingLogger> textProvider,
      c<TaskerDeletableUploadTranslator> syncStateProvider) {
    return new UseCaseFactory(
        taskRepoProvider,
        settingsProvider,
        itemProvider,
        syncProvider,
        textProvider,
        syncStateProvider);
  }

  /**
   * Builds an interactor from dependencies that are already resolved, without touching any stored
   * provider. Argument order must match the NotificationsInteractor constructor.
   */
  public static NotificationsInteractor newUseCase(NotificationDao taskRepo,
      MessageDao settings,
      StringProvider item,
      EventBus sync,
      DelegatingLogger text,
      TaskerDeletableUploadTranslator syncState) {
    return new NotificationsInteractor(
        taskRepo,
        settings,
        item,
        sync,
        text,
        syncState);
  }


  @Override
  public NotificationsInteractor get() {
    // Every call asks each provider again and creates a new interactor, so the instance returned
    // is never shared between calls.
    NotificationsInteractor instance = new NotificationsInteractor(
        taskRepoProvider.get(),
        settingsProvider.get(),
        itemProvider.get(),
        syncProvider.get(),
        textProvider.get(),
        syncStateProvider.get()
    );

    return instance;
  }
}
