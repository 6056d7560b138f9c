/*
 * Assigns TaskDeleter's injected fields from eleven Providers. It can set them all at once through
 * injectMembers or one at a time through the static inject methods, which TaskDeleterFactory also
 * calls. The static setters write the package-private fields directly, which is why this class
 * sits in the same package as TaskDeleter. Providers are held unresolved and are read only when
 * injectMembers runs, once per field per call.
 */
package lt.telnolor.tasker.core.managers.task;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.dao.NotificationDao;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.RouteHistoryDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.dao.WorkUserDao;
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao;

import app.task.repository.MateRepository;
import app.task.repository.MaterialBase;
import app.task.repository.MaterialRepository;

/**
 * Covers every dependency except the context, which TaskDeleter takes through its constructor, so
 * no Context provider is held here.
 */
public final class TaskDeleterMembersInjector implements MembersInjector<TaskDeleter> {
  /**
   * Feeds the dao field, which deleteTask uses both to look up the task and to remove it at the
   * end.
   */
  private final Provider<MaterialBase> daoProvider;

  private final Provider<MaterialRepository> materialRepositoryProvider;

  private final Provider<WorkDao> workRepositoryProvider;

  private final Provider<WorkUserDao> workUserDaoProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<RouteHistoryDao> routeHistoryDaoProvider;

  private final Provider<FileDao> fileDaoProvider;

  private final Provider<MateRepository> mateRepositoryProvider;

  private final Provider<PlaceRecordRepository> placeRecordRepositoryProvider;

  private final Provider<EvaluationEntityDao> evaluationEntityDaoProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  /**
   * Stores the providers without calling them, in the same order create takes them.
   */
  public TaskDeleterMembersInjector(
      Provider<MaterialBase> daoProvider,
      Provider<MaterialRepository> materialRepositoryProvider,
      Provider<WorkDao> workRepositoryProvider,
      Provider<WorkUserDao> workUserDaoProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider,
      Provider<FileDao> fileDaoProvider,
      Provider<MateRepository> mateRepositoryProvider,
      Provider<PlaceRecordRepository> placeRecordRepositoryProvider,
      Provider<EvaluationEntityDao> evaluationEntityDaoProvider,
      Provider<NotificationDao> notificationDaoProvider) {
    this.daoProvider = daoProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.workRepositoryProvider = workRepositoryProvider;
    this.workUserDaoProvider = workUserDaoProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.routeHistoryDaoProvider = routeHistoryDaoProvider;
    this.fileDaoProvider = fileDaoProvider;
    this.mateRepositoryProvider = mateRepositoryProvider;
    this.placeRecordRepositoryProvider = placeRecordRepositoryProvider;
    this.evaluationEntityDaoProvider = evaluationEntityDaoProvider;
    this.notificationDaoProvider = notificationDaoProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector<TaskDeleter>.
   */
  public static MembersInjector<TaskDeleter> create(Provider<MaterialBase> daoProvider,
      Provider<MaterialRepository> materialRepositoryProvider,
      Provider<WorkDao> workRepositoryProvider, Provider<WorkUserDao> workUserDaoProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider, Provider<FileDao> fileDaoProvider,
      Provider<MateRepository> mateRepositoryProvider,
      Provider<PlaceRecordRepository> placeRecordRepositoryProvider,
      Provider<EvaluationEntityDao> evaluationEntityDaoProvider,
      Provider<NotificationDao> notificationDaoProvider) {
    return new TaskDeleterMembersInjector(daoProvider, materialRepositoryProvider, workRepositoryProvider, workUserDaoProvider, noteRepositoryProvider, routeHistoryDaoProvider, fileDaoProvider, mateRepositoryProvider, placeRecordRepositoryProvider, evaluationEntityDaoProvider, notificationDaoProvider);
  }

  @Override
  public void injectMembers(TaskDeleter instance) {
    // Calling injectMembers again on the same instance replaces every field with freshly obtained
    // provider values. Nothing checks whether a field was already set.
    injectDao(instance, daoProvider.get());
    injectLinkedRecordsDeleter(instance, materialRepositoryProvider.get());
    injectWorkRepository(instance, workRepositoryProvider.get());
    injectWorkDeleter(instance, workUserDaoProvider.get());
    injectAttachmentDeleter(instance, noteRepositoryProvider.get());
    injectChecklistDeleter(instance, routeHistoryDaoProvider.get());
    injectReminderDeleter(instance, fileDaoProvider.get());
    injectSubtaskDeleter(instance, mateRepositoryProvider.get());
    injectLocationDeleter(instance, placeRecordRepositoryProvider.get());
    injectTagDeleter(instance, evaluationEntityDaoProvider.get());
    injectSyncDeleter(instance, notificationDaoProvider.get());
  }

  /**
   * These are plain assignments with no null check. A null value is stored as is, and deleteTask
   * does not check these fields for null either.
   */
  public static void injectDao(TaskDeleter instance, MaterialBase dao) {
    instance.dao = dao;
  }

  /**
   * A MaterialRepository fills the linkedRecordsDeleter field; each setter is named after the
   * field, not after the type.
   */
  public static void injectLinkedRecordsDeleter(TaskDeleter instance,
      MaterialRepository linkedRecordsDeleter) {
    instance.linkedRecordsDeleter = linkedRecordsDeleter;
  }

  public static void injectWorkRepository(TaskDeleter instance, WorkDao workRepository) {
    instance.workRepository = workRepository;
  }

  /**
   * The WorkUserDao goes into workDeleter, the field deleteTask uses to detach users from the
   * works it found.
   */
  public static void injectWorkDeleter(TaskDeleter instance, WorkUserDao workDeleter) {
    instance.workDeleter = workDeleter;
  }

  public static void injectAttachmentDeleter(TaskDeleter instance,
      NoteRepository attachmentDeleter) {
    instance.attachmentDeleter = attachmentDeleter;
  }

  public static void injectChecklistDeleter(TaskDeleter instance,
      RouteHistoryDao checklistDeleter) {
    instance.checklistDeleter = checklistDeleter;
  }

  public static void injectReminderDeleter(TaskDeleter instance, FileDao reminderDeleter) {
    instance.reminderDeleter = reminderDeleter;
  }

  public static void injectSubtaskDeleter(TaskDeleter instance, MateRepository subtaskDeleter) {
    instance.subtaskDeleter = subtaskDeleter;
  }

  public static void injectLocationDeleter(TaskDeleter instance,
      PlaceRecordRepository locationDeleter) {
    instance.locationDeleter = locationDeleter;
  }

  public static void injectTagDeleter(TaskDeleter instance, EvaluationEntityDao tagDeleter) {
    instance.tagDeleter = tagDeleter;
  }

  /**
   * The NotificationDao goes into syncDeleter, which deleteTask uses last to dismiss the task's
   * notification.
   */
  public static void injectSyncDeleter(TaskDeleter instance, NotificationDao syncDeleter) {
    instance.syncDeleter = syncDeleter;
  }
}
