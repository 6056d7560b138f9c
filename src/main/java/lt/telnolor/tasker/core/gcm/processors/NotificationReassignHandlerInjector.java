/*
 * Assigns the fourteen injected fields of NotificationReassignHandler from fourteen matching
 * providers. The injector keeps one provider per field and asks each for a value once per
 * injectMembers call, so every handler gets whatever each provider yields at that moment. The
 * static inject methods each write one field and can be called alone. They assign package-private
 * fields directly, so this class must stay in the handler's package.
 */
package lt.telnolor.tasker.core.gcm.processors;

import javax.inject.Provider;

import app.task.repository.MateRepository;
import app.task.repository.MaterialBase;
import app.task.repository.MaterialRepository;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.managers.task.TaskDeleter;
import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.dao.MessageDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.dao.NotificationDao;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.RouteHistoryDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.dao.WorkUserDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao;

public final class NotificationReassignHandlerInjector implements MembersInjector<NotificationReassignHandler> {
  /**
   * One provider per injected field. They are held unresolved, so nothing is fetched until
   * injectMembers runs.
   */
  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<MaterialRepository> materialRepositoryProvider;

  private final Provider<WorkDao> workDaoProvider;

  private final Provider<WorkUserDao> workUserDaoProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<ImageDao> imageDaoProvider;

  private final Provider<RouteHistoryDao> routeHistoryDaoProvider;

  private final Provider<FileDao> fileDaoProvider;

  private final Provider<MateRepository> mateRepositoryProvider;

  private final Provider<PlaceRecordRepository> placeRecordRepositoryProvider;

  private final Provider<EvaluationEntityDao> evaluationEntityDaoProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<TaskDeleter> taskDeleterProvider;

  /**
   * Only stores the providers. Every parameter has a distinct type, so passing them in the wrong
   * order fails to compile rather than silently crossing two fields.
   */
  public NotificationReassignHandlerInjector(Provider<MaterialBase> taskRepositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider, Provider<WorkDao> workDaoProvider,
      Provider<WorkUserDao> workUserDaoProvider,
      Provider<NoteRepository> noteRepositoryProvider, Provider<ImageDao> imageDaoProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider, Provider<FileDao> fileDaoProvider,
      Provider<MateRepository> mateRepositoryProvider,
      Provider<PlaceRecordRepository> placeRecordRepositoryProvider,
      Provider<EvaluationEntityDao> evaluationEntityDaoProvider,
      Provider<NotificationDao> notificationDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<TaskDeleter> taskDeleterProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.workDaoProvider = workDaoProvider;
    this.workUserDaoProvider = workUserDaoProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.imageDaoProvider = imageDaoProvider;
    this.routeHistoryDaoProvider = routeHistoryDaoProvider;
    this.fileDaoProvider = fileDaoProvider;
    this.mateRepositoryProvider = mateRepositoryProvider;
    this.placeRecordRepositoryProvider = placeRecordRepositoryProvider;
    this.evaluationEntityDaoProvider = evaluationEntityDaoProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.taskDeleterProvider = taskDeleterProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order. It does no
   * caching, so each call returns a separate injector.
   */
  public static MembersInjector<NotificationReassignHandler> create(
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<MaterialRepository> materialRepositoryProvider, Provider<WorkDao> workDaoProvider,
      Provider<WorkUserDao> workUserDaoProvider,
      Provider<NoteRepository> noteRepositoryProvider, Provider<ImageDao> imageDaoProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider, Provider<FileDao> fileDaoProvider,
      Provider<MateRepository> mateRepositoryProvider,
      Provider<PlaceRecordRepository> placeRecordRepositoryProvider,
      Provider<EvaluationEntityDao> evaluationEntityDaoProvider,
      Provider<NotificationDao> notificationDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<TaskDeleter> taskDeleterProvider) {
    return new NotificationReassignHandlerInjector(taskRepositoryProvider, materialRepositoryProvider, workDaoProvider, workUserDaoProvider, noteRepositoryProvider, imageDaoProvider, routeHistoryDaoProvider, fileDaoProvider, mateRepositoryProvider, placeRecordRepositoryProvider, evaluationEntityDaoProvider, notificationDaoProvider, messageDaoProvider, taskDeleterProvider);
  }

  /**
   * Providers are resolved in field-declaration order. If any get() throws, the fields before it
   * are already set and the rest stay null on that handler.
   */
  @Override
  public void injectMembers(NotificationReassignHandler instance) {
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectMaterialRepository(instance, materialRepositoryProvider.get());
    injectWorkDao(instance, workDaoProvider.get());
    injectWorkUserDao(instance, workUserDaoProvider.get());
    injectNoteRepository(instance, noteRepositoryProvider.get());
    injectImageDao(instance, imageDaoProvider.get());
    injectRouteHistoryDao(instance, routeHistoryDaoProvider.get());
    injectFileDao(instance, fileDaoProvider.get());
    injectMateRepository(instance, mateRepositoryProvider.get());
    injectPlaceRecordRepository(instance, placeRecordRepositoryProvider.get());
    injectEvaluationEntityDao(instance, evaluationEntityDaoProvider.get());
    injectNotificationDao(instance, notificationDaoProvider.get());
    injectMessageDao(instance, messageDaoProvider.get());
    injectTaskDeleter(instance, taskDeleterProvider.get());
  }

  /**
   * The setters are listed alphabetically by field, not in injection order. Each overwrites its
   * field, so calling one twice keeps the later value.
   */
  public static void injectEvaluationEntityDao(NotificationReassignHandler instance,
      EvaluationEntityDao evaluationEntityDao) {
    instance.evaluationEntityDao = evaluationEntityDao;
  }

  public static void injectFileDao(NotificationReassignHandler instance, FileDao fileDao) {
    instance.fileDao = fileDao;
  }

  public static void injectImageDao(NotificationReassignHandler instance, ImageDao imageDao) {
    instance.imageDao = imageDao;
  }

  public static void injectMaterialRepository(NotificationReassignHandler instance,
      MaterialRepository materialRepository) {
    instance.materialRepository = materialRepository;
  }

  /**
   * buildNotification inserts the reassignment message through this DAO, so it must be set before
   * process is called.
   */
  public static void injectMessageDao(NotificationReassignHandler instance,
      MessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectNoteRepository(NotificationReassignHandler instance,
      NoteRepository noteRepository) {
    instance.noteRepository = noteRepository;
  }

  public static void injectNotificationDao(NotificationReassignHandler instance,
      NotificationDao notificationDao) {
    instance.notificationDao = notificationDao;
  }

  public static void injectPlaceRecordRepository(NotificationReassignHandler instance,
      PlaceRecordRepository placeRecordRepository) {
    instance.placeRecordRepository = placeRecordRepository;
  }

  public static void injectRouteHistoryDao(NotificationReassignHandler instance,
      RouteHistoryDao routeHistoryDao) {
    instance.routeHistoryDao = routeHistoryDao;
  }

  /**
   * buildNotification removes the reassigned task through this deleter. If it is unset, a matched
   * task fails there with a NullPointerException before any message is written.
   */
  public static void injectTaskDeleter(NotificationReassignHandler instance,
      TaskDeleter taskDeleter) {
    instance.taskDeleter = taskDeleter;
  }

  public static void injectMateRepository(NotificationReassignHandler instance,
      MateRepository mateRepository) {
    instance.mateRepository = mateRepository;
  }

  /**
   * The handler reads this repository first in buildNotification. Without it, every process call
   * with a non-null GUID fails at the lookup.
   */
  public static void injectTaskRepository(NotificationReassignHandler instance,
      MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectWorkDao(NotificationReassignHandler instance, WorkDao workDao) {
    instance.workDao = workDao;
  }

  public static void injectWorkUserDao(NotificationReassignHandler instance,
      WorkUserDao workUserDao) {
    instance.workUserDao = workUserDao;
  }
}
