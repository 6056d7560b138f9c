package lt.telnolor.tasker.core.ui.request;

import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.TaskRequestDao;
import lt.telnolor.tasker.core.repository.TaskRequestFileDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.files.FileAddController;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Produces TaskRequestPresenter, a new one on each get().
 */
public final class TaskRequestPresenterFactory implements Factory<TaskRequestPresenter> {
  private final Provider<Logger> logger;

  private final Provider<DelegatingLogger> keyStore;

  private final Provider<Storage> preferences;

  private final Provider<TaskerDeletableUploadTranslator> syncClient;

  private final Provider<ClientDao> store;

  private final Provider<ObjectDao> cache;

  private final Provider<TaskRequestDao> dao;

  private final Provider<TaskRequestFileDao> model;

  private final Provider<SchedulerProvider> config;

  private final Provider<RxPermissionWrapper> connectivity;

  private final Provider<FileAddController> fileStore;

  private final Provider<EventBus> syncManager;

  /**
   * Twelve providers, stored in the same order TaskRequestPresenter's constructor expects them.
   */
  public TaskRequestPresenterFactory(
      Provider<Logger> logger,
      Provider<DelegatingLogger> keyStore,
      Provider<Storage> preferences,
      Provider<TaskerDeletableUploadTranslator> syncClient,
      Provider<ClientDao> store,
      Provider<ObjectDao> cache,
      Provider<TaskRequestDao> dao,
      Provider<TaskRequestFileDao> model,
      Provider<SchedulerProvider> config,
      Provider<RxPermissionWrapper> connectivity,
      Provider<FileAddController> fileStore,
      Provider<EventBus> syncManager) {
    this.logger = logger;
    this.keyStore = keyStore;
    this.preferences = preferences;
    this.syncClient = syncClient;
    this.store = store;
    this.cache = cache;
    this.dao = dao;
    this.model = model;
    this.config = config;
    this.connectivity = connectivity;
    this.fileStore = fileStore;
    this.syncManager = syncManager;
  }

  /**
   * Only wraps providers; no dependency is resolved at this point.
   */
  public static TaskRequestPresenterFactory create(
      Provider<Logger> logger,
      Provider<DelegatingLogger> keyStore,
      Provider<Storage> preferences,
      Provider<TaskerDeletableUploadTranslator> syncClient,
      Provider<ClientDao> store,
      Provider<ObjectDao> cache,
      Provider<TaskRequestDao> dao,
      Provider<TaskRequestFileDao> model,
      Provider<SchedulerProvider> config,
      Provider<RxPermissionWrapper> connectivity,
      Provider<FileAddController> fileStore,
      Provider<EventBus> syncManager) {
    return new TaskRequestPresenterFactory(
        logger,
        keyStore,
        preferences,
        syncClient,
        store,
        cache,
        dao,
        model,
        config,
        connectivity,
        fileStore,
        syncManager);
  }

  /**
   * The argument order must stay aligned with the TaskRequestPresenter constructor, since several
   * parameters are DAOs that would be easy to mix up.
   */
  public static TaskRequestPresenter newInstance(Logger logger, DelegatingLogger keyStore, Storage preferences, TaskerDeletableUploadTranslator syncClient, ClientDao store, ObjectDao cache, TaskRequestDao dao, TaskRequestFileDao model, SchedulerProvider config, RxPermissionWrapper connectivity, FileAddController fileStore, EventBus syncManager) {
    return new TaskRequestPresenter(logger, keyStore, preferences, syncClient, store, cache, dao, model, config, connectivity, fileStore, syncManager);
  }

  @Override
  public TaskRequestPresenter get() {
    // Resolves all twelve providers on every call; a failure in any of them means no presenter is
    // returned.
    return newInstance(logger.get(), keyStore.get(), preferences.get(), syncClient.get(), store.get(), cache.get(), dao.get(), model.get(), config.get(), connectivity.get(), fileStore.get(), syncManager.get());
  }
}
