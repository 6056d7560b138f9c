/*
 * Dagger members injector for TaskSignatureSentProcessor. It keeps seven providers and copies one
 * value from each into the processor's package-visible fields through static setters. Some
 * provider names differ from the fields they fill: storageProvider fills userSession and
 * uploadTranslatorProvider fills syncRepository. The context field is not injected; the
 * processor's constructor sets it before injection runs.
 */
package lt.telnolor.tasker.core.gcm.processors;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class TaskSignatureSentProcessor_MembersInjector implements MembersInjector<TaskSignatureSentProcessor> {
  /**
   * Supplies app.logging.Logger instances that end up in the syncClient field.
   */
  private final Provider<Logger> syncClientProvider;

  private final Provider<DelegatingLogger> loggerProvider;

  /**
   * Its value is written to the userSession field.
   */
  private final Provider<Storage> storageProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Its value is written to the syncRepository field.
   */
  private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

  /**
   * Supplies the MaterialBase written to taskDao, which the processor uses to look tasks up by
   * guid.
   */
  private final Provider<MaterialBase> taskDaoProvider;

  /**
   * Supplies the ImageDao written to the dataRepository field.
   */
  private final Provider<ImageDao> dataRepositoryProvider;

  /**
   * Only stores the providers; none is resolved here, so a failing binding shows up only when
   * injectMembers runs.
   */
  public TaskSignatureSentProcessor_MembersInjector(Provider<Logger> syncClientProvider,
      Provider<DelegatingLogger> loggerProvider, Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider, Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<MaterialBase> taskDaoProvider, Provider<ImageDao> dataRepositoryProvider) {
    this.syncClientProvider = syncClientProvider;
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
    this.eventBusProvider = eventBusProvider;
    this.uploadTranslatorProvider = uploadTranslatorProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor. Keep the two in step when
   * adding a dependency.
   */
  public static MembersInjector<TaskSignatureSentProcessor> create(
      Provider<Logger> syncClientProvider, Provider<DelegatingLogger> loggerProvider,
      Provider<Storage> storageProvider, Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider, Provider<MaterialBase> taskDaoProvider,
      Provider<ImageDao> dataRepositoryProvider) {
    return new TaskSignatureSentProcessor_MembersInjector(syncClientProvider, loggerProvider, storageProvider, eventBusProvider, uploadTranslatorProvider, taskDaoProvider, dataRepositoryProvider);
  }

  /**
   * Each setter assigns exactly one field, so the processor's fields must stay non-private and in
   * this package.
   */
  public static void setEventBus(TaskSignatureSentProcessor instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setLogger(TaskSignatureSentProcessor instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void setDataRepository(TaskSignatureSentProcessor instance,
      ImageDao dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void setSyncClient(TaskSignatureSentProcessor instance, Logger syncClient) {
    instance.syncClient = syncClient;
  }

  public static void setUserSession(TaskSignatureSentProcessor instance, Storage userSession) {
    instance.userSession = userSession;
  }

  public static void setTaskDao(TaskSignatureSentProcessor instance, MaterialBase taskDao) {
    instance.taskDao = taskDao;
  }

  public static void setSyncRepository(TaskSignatureSentProcessor instance,
      TaskerDeletableUploadTranslator syncRepository) {
    instance.syncRepository = syncRepository;
  }

  /**
   * Resolves every provider once per injection, in this order: syncClient, logger, userSession,
   * eventBus, syncRepository, taskDao, dataRepository. If one provider throws, the fields after it
   * stay null, and the processor would fail when it later uses them.
   */
  @Override
  public void injectMembers(TaskSignatureSentProcessor instance) {
    setSyncClient(instance, syncClientProvider.get());
    setLogger(instance, loggerProvider.get());
    setUserSession(instance, storageProvider.get());
    setEventBus(instance, eventBusProvider.get());
    setSyncRepository(instance, uploadTranslatorProvider.get());
    setTaskDao(instance, taskDaoProvider.get());
    setDataRepository(instance, dataRepositoryProvider.get());
  }
}
