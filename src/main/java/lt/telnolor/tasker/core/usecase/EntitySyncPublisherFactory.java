/*
 * Creates EntitySyncPublisher objects. The factory stores five providers, and get resolves all of
 * them and hands the values to provideInstance, the only place that calls the publisher's
 * constructor. provideInstance also serves callers that already hold the five values, and neither
 * path keeps the result, so each call yields a new publisher.
 */
package lt.telnolor.tasker.core.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Builds EntitySyncPublisher, which EquipmentTaskUseCaseFactory consumes.
 */
public final class EntitySyncPublisherFactory
    implements Factory<EntitySyncPublisher> {
  /**
   * First constructor argument, ahead of the plain Logger.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * The plain Logger; provideInstance receives it under the parameter name client and passes it
   * second.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Yields the upload translator, passed third between the two loggers and the storage.
   */
  private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Last argument; the publisher receives whatever EventBus this provider returns on each call.
   */
  private final Provider<EventBus> eventBusProvider;

  public EntitySyncPublisherFactory(
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider) {
    // Stores the providers only; none is resolved until get.
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.uploadTranslatorProvider = uploadTranslatorProvider;
    this.storageProvider = storageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Same parameter order as the constructor, which it calls unchanged.
   */
  public static EntitySyncPublisherFactory create(
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider) {
    return new EntitySyncPublisherFactory(
        delegatingLoggerProvider,
        loggerProvider,
        uploadTranslatorProvider,
        storageProvider,
        eventBusProvider);
  }

  /**
   * Order: delegating logger, logger, upload translator, storage, event bus.
   */
  public static EntitySyncPublisher provideInstance(
      DelegatingLogger delegatingLogger,
      Logger client,
      TaskerDeletableUploadTranslator uploadTranslator,
      Storage store,
      EventBus eventBus) {
    // Single call to the constructor, so get and direct callers always pass the values in the same
    // order.
    return new EntitySyncPublisher(delegatingLogger, client, uploadTranslator, store, eventBus);
  }

  /**
   * No caching; every call returns a new publisher.
   */
  @Override
  public EntitySyncPublisher get() {
    // All five providers are resolved, in parameter order, before the publisher exists; an
    // exception from any of them means no publisher is returned.
    return provideInstance(delegatingLoggerProvider.get(), loggerProvider.get(), uploadTranslatorProvider.get(), storageProvider.get(), eventBusProvider.get());
  }
}
