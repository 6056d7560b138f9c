package lt.telnolor.tasker.core.managers.task;

import android.content.Context;

import dagger.internal.Factory;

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
 * Builds a TaskDeleter in two stages: the constructor, then field assignment from the providers.
 */
public final class TaskDeleterFactory implements Factory<TaskDeleter> {  private final Provider<Context> contextProvider;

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
   * All twelve providers are stored here, and none is queried until get() runs.
   */
  public TaskDeleterFactory(
      Provider<Context> contextProvider,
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
    this.contextProvider = contextProvider;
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

  public static TaskDeleterFactory create(
      Provider<Context> contextProvider,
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
    return new TaskDeleterFactory(contextProvider, daoProvider, linkedRecordsDeleterProvider, workRepositoryProvider, workDeleterProvider, attachmentDeleterProvider, checklistDeleterProvider, reminderDeleterProvider, subtaskDeleterProvider, locationDeleterProvider, tagDeleterProvider, syncDeleterProvider);
  }

  /**
   * Only the Context is passed on; the constructor performs its own injection from the component.
   */
  public static TaskDeleter newInstance(Context context) {
    return new TaskDeleter(context);
  }

  @Override
  public TaskDeleter get() {
    // The constructor has already filled the fields from the app component. The calls below
    // overwrite them with values from these providers, so a field ends up holding the provider's
    // value.
    TaskDeleter instance = newInstance(contextProvider.get());
    // Each setter is a plain field write, so later writes replace earlier ones. The order only
    // matters if two setters target the same field.
    TaskDeleterMembersInjector.injectDao(instance, daoProvider.get());
    TaskDeleterMembersInjector.injectLinkedRecordsDeleter(instance, linkedRecordsDeleterProvider.get());
    TaskDeleterMembersInjector.injectWorkRepository(instance, workRepositoryProvider.get());
    TaskDeleterMembersInjector.injectWorkDeleter(instance, workDeleterProvider.get());
    TaskDeleterMembersInjector.injectAttachmentDeleter(instance, attachmentDeleterProvider.get());
    TaskDeleterMembersInjector.injectChecklistDeleter(instance, checklistDeleterProvider.get());
    TaskDeleterMembersInjector.injectReminderDeleter(instance, reminderDeleterProvider.get());
    TaskDeleterMembersInjector.injectSubtaskDeleter(instance, subtaskDeleterProvider.get());
    TaskDeleterMembersInjector.injectLocationDeleter(instance, locationDeleterProvider.get());
    TaskDeleterMembersInjector.injectTagDeleter(instance, tagDeleterProvider.get());
    TaskDeleterMembersInjector.injectSyncDeleter(instance, syncDeleterProvider.get());
    return instance;
  }
}
