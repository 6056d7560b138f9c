package lt.telnolor.tasker.core.usecase.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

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
public final class NotificationsInteractorFactory implements Factory<NotificationsInteractor> {
  private final Provider<NotificationDao> taskRepoProvider;
  private final Provider<MessageDao> settingsProvider;
  private final Provider<StringProvider> itemProvider;
  private final Provider<EventBus> syncProvider;
  private final Provider<DelegatingLogger> textProvider;
  private final Provider<TaskerDeletableUploadTranslator> syncStateProvider;

  public NotificationsInteractorFactory(
      Provider<NotificationDao> taskRepoProvider,
      Provider<MessageDao> settingsProvider,
      Provider<StringProvider> itemProvider,
      Provider<EventBus> syncProvider,
      Provider<DelegatingLogger> textProvider,
      Provider<TaskerDeletableUploadTranslator> syncStateProvider) {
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
  public static NotificationsInteractorFactory create(Provider<NotificationDao> taskRepoProvider,
      Provider<MessageDao> settingsProvider,
      Provider<StringProvider> itemProvider,
      Provider<EventBus> syncProvider,
      Provider<DelegatingLogger> textProvider,
      Provider<TaskerDeletableUploadTranslator> syncStateProvider) {
    return new NotificationsInteractorFactory(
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
