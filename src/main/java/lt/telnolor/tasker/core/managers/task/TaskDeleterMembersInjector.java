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
 * Assigns every injected TaskDeleter field from its provider. The fields are package-private, so
 * this class has to stay in the same package.
 */
public final class TaskDeleterMembersInjector implements MembersInjector<TaskDeleter> {
  private final Provider<MaterialBase> daoProvider;

  private final Provider<MaterialRepository> linkedRecordsDeleterProvider;

  private final Provider<WorkDao> workRepositoryProvider;

  private final Provider<WorkUserDao> workDeleterProvider;

  private final Provider<NoteRepository> attachmentDeleterProvider;

  private final Provider<RouteHistoryDao> checklistDeleterProvider;

  private final Provider<FileDao> reminderDeleterProvider;

  private final Provider<MateRepository> subtaskDeleterProvider;

  private final Provider<PlaceRecordRepository> locationDeleterProvider;

  private final Provider<EvaluationEntityDao> tagDeleterProvider;

  private final Provider<NotificationDao> syncDeleterProvider;

  /**
   * The parameter order matches the field order in TaskDeleter and must also match the create()
   * call.
   */
  public TaskDeleterMembersInjector(
      Provider<MaterialBase> daoProvider,
      Provider<MaterialRepository> linkedRecordsDeleterProvider,
      Provider<WorkDao> workRepositoryProvider,
      Provider<WorkUserDao> workDeleterProvider,
      Provider<NoteRepository> attachmentDeleterProvider,
      Provider<RouteHistoryDao> checklistDeleterProvider,
      Provider<FileDao> reminderDeleterProvider,
      Provider<MateRepository> subtaskDeleterProvider,
      Provider<PlaceRecordRepository> locationDeleterProvider,
      Provider<EvaluationEntityDao> tagDeleterProvider,
      Provider<NotificationDao> syncDeleterProvider) {
    this.daoProvider = daoProvider;
    this.linkedRecordsDeleterProvider = linkedRecordsDeleterProvider;
    this.workRepositoryProvider = workRepositoryProvider;
    this.workDeleterProvider = workDeleterProvider;
    this.attachmentDeleterProvider = attachmentDeleterProvider;
    this.checklistDeleterProvider = checklistDeleterProvider;
    this.reminderDeleterProvider = reminderDeleterProvider;
    this.subtaskDeleterProvider = subtaskDeleterProvider;
    this.locationDeleterProvider = locationDeleterProvider;
    this.tagDeleterProvider = tagDeleterProvider;
    this.syncDeleterProvider = syncDeleterProvider;
  }

  /**
   * Each parameter has a distinct type, so an argument passed in the wrong slot fails to compile
   * rather than being silently misassigned.
   */
  public static MembersInjector<TaskDeleter> create(Provider<MaterialBase> daoProvider,
      Provider<MaterialRepository> linkedRecordsDeleterProvider,
      Provider<WorkDao> workRepositoryProvider, Provider<WorkUserDao> workDeleterProvider,
      Provider<NoteRepository> attachmentDeleterProvider,
      Provider<RouteHistoryDao> checklistDeleterProvider, Provider<FileDao> reminderDeleterProvider,
      Provider<MateRepository> subtaskDeleterProvider,
      Provider<PlaceRecordRepository> locationDeleterProvider,
      Provider<EvaluationEntityDao> tagDeleterProvider,
      Provider<NotificationDao> syncDeleterProvider) {
    return new TaskDeleterMembersInjector(daoProvider, linkedRecordsDeleterProvider, workRepositoryProvider, workDeleterProvider, attachmentDeleterProvider, checklistDeleterProvider, reminderDeleterProvider, subtaskDeleterProvider, locationDeleterProvider, tagDeleterProvider, syncDeleterProvider);
  }

  @Override
  public void injectMembers(TaskDeleter instance) {
    injectDao(instance, daoProvider.get());
    injectLinkedRecordsDeleter(instance, linkedRecordsDeleterProvider.get());
    injectWorkRepository(instance, workRepositoryProvider.get());
    injectWorkDeleter(instance, workDeleterProvider.get());
    injectAttachmentDeleter(instance, attachmentDeleterProvider.get());
    injectChecklistDeleter(instance, checklistDeleterProvider.get());
    injectReminderDeleter(instance, reminderDeleterProvider.get());
    injectSubtaskDeleter(instance, subtaskDeleterProvider.get());
    injectLocationDeleter(instance, locationDeleterProvider.get());
    injectTagDeleter(instance, tagDeleterProvider.get());
    injectSyncDeleter(instance, syncDeleterProvider.get());
  }

  /**
   * These static setters are also used by TaskDeleterFactory.get(), so renaming a TaskDeleter
   * field means updating both classes.
   */
  public static void injectDao(TaskDeleter instance, MaterialBase dao) {
    instance.dao = dao;
  }

  public static void injectLinkedRecordsDeleter(TaskDeleter instance,
      MaterialRepository linkedRecordsDeleter) {
    instance.linkedRecordsDeleter = linkedRecordsDeleter;
  }

  public static void injectWorkRepository(TaskDeleter instance, WorkDao workRepository) {
    instance.workRepository = workRepository;
  }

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

  public static void injectSyncDeleter(TaskDeleter instance, NotificationDao syncDeleter) {
    instance.syncDeleter = syncDeleter;
  }
}
