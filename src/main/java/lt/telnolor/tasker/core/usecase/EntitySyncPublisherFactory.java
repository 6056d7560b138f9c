package lt.telnolor.tasker.core.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Builds EntitySyncPublisher, which EquipmentTaskUseCaseFactory consumes. Field names do not match their
 * types.
 */
public final class EntitySyncPublisherFactory
    implements Factory<EntitySyncPublisher> {
  private final Provider<DelegatingLogger> sessionProvider;

  private final Provider<Logger> clientProvider;

  private final Provider<TaskerDeletableUploadTranslator> syncProvider;

  private final Provider<Storage> storeProvider;

  private final Provider<EventBus> syncRepositoryProvider;

  public EntitySyncPublisherFactory(
      Provider<DelegatingLogger> sessionProvider,
      Provider<Logger> clientProvider,
      Provider<TaskerDeletableUploadTranslator> syncProvider,
      Provider<Storage> storeProvider,
      Provider<EventBus> syncRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.syncProvider = syncProvider;
    this.storeProvider = storeProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static EntitySyncPublisherFactory create(
      Provider<DelegatingLogger> sessionProvider,
      Provider<Logger> clientProvider,
      Provider<TaskerDeletableUploadTranslator> syncProvider,
      Provider<Storage> storeProvider,
      Provider<EventBus> syncRepositoryProvider) {
    return new EntitySyncPublisherFactory(
        sessionProvider,
        clientProvider,
        syncProvider,
        storeProvider,
        syncRepositoryProvider);
  }

  /**
   * Order: delegating logger, logger, upload translator, storage, event bus.
   */
  public static EntitySyncPublisher provideInstance(
      DelegatingLogger session,
      Logger client,
      TaskerDeletableUploadTranslator sync,
      Storage store,
      EventBus syncRepository) {
    return new EntitySyncPublisher(session, client, sync, store, syncRepository);
  }

  /**
   * No caching; every call returns a new publisher.
   */
  @Override
  public EntitySyncPublisher get() {
    return provideInstance(sessionProvider.get(), clientProvider.get(), syncProvider.get(), storeProvider.get(), syncRepositoryProvider.get());
  }
}
