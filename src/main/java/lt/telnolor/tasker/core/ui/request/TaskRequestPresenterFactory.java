/*
 * Builds TaskRequestPresenter objects for the graph from twelve dependencies, among them a Logger,
 * a DelegatingLogger, four DAOs and an EventBus. The providers are captured unresolved in the
 * constructor. Each get() resolves all of them in order and passes the values by position to
 * newInstance, which calls the presenter's constructor. newInstance also serves callers that
 * already hold the values.
 */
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
  /**
   * The plain Logger goes first and the DelegatingLogger second; their types differ, so swapping
   * the two would fail to compile.
   */
  private final Provider<Logger> logger;

  private final Provider<DelegatingLogger> eventLogger;

  /**
   * Storage and the TaskerDeletableUploadTranslator fill the third and fourth constructor slots.
   */
  private final Provider<Storage> storage;

  private final Provider<TaskerDeletableUploadTranslator> translator;

  /**
   * The four DAO providers follow in this order, ClientDao, ObjectDao, TaskRequestDao and
   * TaskRequestFileDao, taking slots five to eight. Each has its own type, so the compiler catches
   * a mix-up between them.
   */
  private final Provider<ClientDao> clientRepository;

  private final Provider<ObjectDao> objectRepository;

  private final Provider<TaskRequestDao> taskRequestRepository;

  private final Provider<TaskRequestFileDao> taskRequestFileRepository;

  /**
   * Ninth slot; in get() it is resolved after every repository.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * RxPermissionWrapper and FileAddController take slots ten and eleven.
   */
  private final Provider<RxPermissionWrapper> rxPermissionWrapper;

  private final Provider<FileAddController> fileAddController;

  /**
   * Last slot and the last provider resolved, so it is never asked if any earlier provider fails.
   */
  private final Provider<EventBus> eventBus;

  /**
   * Twelve providers, stored in the same order TaskRequestPresenter's constructor expects them.
   */
  public TaskRequestPresenterFactory(
      Provider<Logger> logger,
      Provider<DelegatingLogger> eventLogger,
      Provider<Storage> storage,
      Provider<TaskerDeletableUploadTranslator> translator,
      Provider<ClientDao> clientRepository,
      Provider<ObjectDao> objectRepository,
      Provider<TaskRequestDao> taskRequestRepository,
      Provider<TaskRequestFileDao> taskRequestFileRepository,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapper,
      Provider<FileAddController> fileAddController,
      Provider<EventBus> eventBus) {
    // Stores each provider as given; a null one is only noticed when get() calls it.
    this.logger = logger;
    this.eventLogger = eventLogger;
    this.storage = storage;
    this.translator = translator;
    this.clientRepository = clientRepository;
    this.objectRepository = objectRepository;
    this.taskRequestRepository = taskRequestRepository;
    this.taskRequestFileRepository = taskRequestFileRepository;
    this.schedulerProvider = schedulerProvider;
    this.rxPermissionWrapper = rxPermissionWrapper;
    this.fileAddController = fileAddController;
    this.eventBus = eventBus;
  }

  /**
   * Only wraps providers; no dependency is resolved at this point.
   */
  public static TaskRequestPresenterFactory create(
      Provider<Logger> logger,
      Provider<DelegatingLogger> eventLogger,
      Provider<Storage> storage,
      Provider<TaskerDeletableUploadTranslator> translator,
      Provider<ClientDao> clientRepository,
      Provider<ObjectDao> objectRepository,
      Provider<TaskRequestDao> taskRequestRepository,
      Provider<TaskRequestFileDao> taskRequestFileRepository,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapper,
      Provider<FileAddController> fileAddController,
      Provider<EventBus> eventBus) {
    // Returns a new factory each time, wrapping the same provider objects it was handed.
    return new TaskRequestPresenterFactory(
        logger,
        eventLogger,
        storage,
        translator,
        clientRepository,
        objectRepository,
        taskRequestRepository,
        taskRequestFileRepository,
        schedulerProvider,
        rxPermissionWrapper,
        fileAddController,
        eventBus);
  }

  /**
   * The argument order must stay aligned with the TaskRequestPresenter constructor, since several
   * parameters are DAOs that would be easy to mix up.
   */
  public static TaskRequestPresenter newInstance(Logger logger, DelegatingLogger eventLogger, Storage storage, TaskerDeletableUploadTranslator translator, ClientDao clientRepository, ObjectDao objectRepository, TaskRequestDao taskRequestRepository, TaskRequestFileDao taskRequestFileRepository, SchedulerProvider schedulerProvider, RxPermissionWrapper rxPermissionWrapper, FileAddController fileAddController, EventBus eventBus) {
    // Builds a new presenter on every call; nothing is cached or reused.
    return new TaskRequestPresenter(logger, eventLogger, storage, translator, clientRepository, objectRepository, taskRequestRepository, taskRequestFileRepository, schedulerProvider, rxPermissionWrapper, fileAddController, eventBus);
  }

  @Override
  public TaskRequestPresenter get() {
    // Resolves all twelve providers on every call; a failure in any of them means no presenter is
    // returned.
    return newInstance(logger.get(), eventLogger.get(), storage.get(), translator.get(), clientRepository.get(), objectRepository.get(), taskRequestRepository.get(), taskRequestFileRepository.get(), schedulerProvider.get(), rxPermissionWrapper.get(), fileAddController.get(), eventBus.get());
  }
}
