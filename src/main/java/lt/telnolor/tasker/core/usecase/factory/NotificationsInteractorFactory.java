/*
 * Builds NotificationsInteractor objects for Dagger from six stored providers. get calls the
 * interactor's constructor itself rather than going through newUseCase, so the two build paths
 * hold the same argument order independently. Nothing is cached: each get call resolves all six
 * providers again. newUseCase is for callers that already hold the values.
 */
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
  /**
   * First argument, the NotificationDao.
   */
  private final Provider<NotificationDao> notificationDaoProvider;
  /**
   * Second argument, the MessageDao.
   */
  private final Provider<MessageDao> messageDaoProvider;
  /**
   * A Provider despite its name; its get yields the StringProvider passed third.
   */
  private final Provider<StringProvider> stringProvider;
  /**
   * Fourth argument, the EventBus.
   */
  private final Provider<EventBus> eventBusProvider;
  /**
   * Fifth argument, the DelegatingLogger.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;
  /**
   * Sixth and last argument, the upload translator.
   */
  private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

  public NotificationsInteractorFactory(
      Provider<NotificationDao> notificationDaoProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<StringProvider> stringProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider) {
    // Stores the providers; none is resolved before get.
    this.notificationDaoProvider = notificationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.stringProvider = stringProvider;
    this.eventBusProvider = eventBusProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.uploadTranslatorProvider = uploadTranslatorProvider;
  }

  /**
   * Static counterpart of the constructor. Keep the parameter order in step with it.
   */
  public static NotificationsInteractorFactory create(Provider<NotificationDao> notificationDaoProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<StringProvider> stringProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider) {
    // Passes its arguments to the constructor unchanged.
    return new NotificationsInteractorFactory(
        notificationDaoProvider,
        messageDaoProvider,
        stringProvider,
        eventBusProvider,
        delegatingLoggerProvider,
        uploadTranslatorProvider);
  }

  /**
   * Builds an interactor from dependencies that are already resolved, without touching any stored
   * provider. Argument order must match the NotificationsInteractor constructor.
   */
  public static NotificationsInteractor newUseCase(NotificationDao notificationDao,
      MessageDao messageDao,
      StringProvider item,
      EventBus eventBus,
      DelegatingLogger delegatingLogger,
      TaskerDeletableUploadTranslator uploadTranslator) {
    // The parameter named item is the StringProvider and stays in third position, as in get.
    return new NotificationsInteractor(
        notificationDao,
        messageDao,
        item,
        eventBus,
        delegatingLogger,
        uploadTranslator);
  }


  /**
   * Builds the interactor itself instead of calling newUseCase, so a new constructor argument has
   * to be added here and in newUseCase alike, in the same position.
   */
  @Override
  public NotificationsInteractor get() {
    // Every call asks each provider again and creates a new interactor, so the instance returned
    // is never shared between calls.
    NotificationsInteractor instance = new NotificationsInteractor(
        notificationDaoProvider.get(),
        messageDaoProvider.get(),
        stringProvider.get(),
        eventBusProvider.get(),
        delegatingLoggerProvider.get(),
        uploadTranslatorProvider.get()
    );

    return instance;
  }
}
