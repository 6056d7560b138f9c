/*
 * A Dagger members injector that assigns the repository's four injected fields.
 * delegatingLoggerProvider feeds settings and taskRepositoryProvider feeds messageSource. Each
 * injectMembers call does one get() per provider.
 */
package lt.telnolor.tasker.core.messages.items;

import javax.inject.Provider;

import app.task.repository.MaterialBase;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class MessageRepositoryImpl_MembersInjector implements MembersInjector<MessageRepositoryImpl> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  /**
   * Only stores the providers; nothing is requested until injectMembers.
   */
  public MessageRepositoryImpl_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<MaterialBase> taskRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.uploadTranslatorProvider = uploadTranslatorProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MessageRepositoryImpl> create(Provider<EventBus> eventBusProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<MaterialBase> taskRepositoryProvider) {
    return new MessageRepositoryImpl_MembersInjector(eventBusProvider, delegatingLoggerProvider, uploadTranslatorProvider, taskRepositoryProvider);
  }

  /**
   * The static helpers assign package-private fields directly, so this class must stay in the
   * repository's package.
   */
  public static void injectEventBus(MessageRepositoryImpl instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSettings(MessageRepositoryImpl instance, DelegatingLogger settings) {
    instance.settings = settings;
  }

  public static void injectMessageSource(MessageRepositoryImpl instance,
      MaterialBase messageSource) {
    instance.messageSource = messageSource;
  }

  public static void injectSyncScheduler(MessageRepositoryImpl instance,
      TaskerDeletableUploadTranslator syncScheduler) {
    instance.syncScheduler = syncScheduler;
  }

  @Override
  public void injectMembers(MessageRepositoryImpl instance) {
    // All four fields are set while the repository's constructor runs, before it is returned to
    // callers.
    injectEventBus(instance, eventBusProvider.get());
    injectSettings(instance, delegatingLoggerProvider.get());
    injectSyncScheduler(instance, uploadTranslatorProvider.get());
    injectMessageSource(instance, taskRepositoryProvider.get());
  }
}
