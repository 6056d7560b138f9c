/*
 * Builds TaskDeleter instances for Dagger. It keeps one Provider per dependency, and get()
 * constructs a new TaskDeleter from the context provider. It then sets the eleven injected fields
 * from the other providers through TaskDeleterMembersInjector's static setters. create and the
 * constructor only store the providers, and nothing is resolved until get() is called. Each get()
 * call asks every provider again, so whether instances are shared depends on the providers passed
 * in.
 */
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
 * Implements Dagger's Factory so a component can call get() whenever a TaskDeleter is needed.
 * contextProvider is the only provider the constructor consumes.
 */
public final class TaskDeleterFactory implements Factory<TaskDeleter> {  private final Provider<Context> contextProvider;

  private final Provider<MaterialBase> daoProvider;

  /**
   * Supplies the linkedRecordsDeleter field. Several providers here are named after their
   * dependency type while TaskDeleter's fields carry other names, and get() pairs them as listed
   * below.
   */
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

  public TaskDeleterFactory(
      Provider<Context> contextProvider,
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
    this.contextProvider = contextProvider;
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
   * Static entry point used in place of the constructor; it takes the same twelve providers in the
   * same order and does nothing else with them.
   */
  public static TaskDeleterFactory create(
      Provider<Context> contextProvider,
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
    return new TaskDeleterFactory(contextProvider, daoProvider, materialRepositoryProvider, workRepositoryProvider, workUserDaoProvider, noteRepositoryProvider, routeHistoryDaoProvider, fileDaoProvider, mateRepositoryProvider, placeRecordRepositoryProvider, evaluationEntityDaoProvider, notificationDaoProvider);
  }

  /**
   * Keeps construction apart from field assignment; the TaskDeleter constructor itself already
   * runs component injection with the given context.
   */
  public static TaskDeleter newInstance(Context context) {
    return new TaskDeleter(context);
  }

  @Override
  public TaskDeleter get() {
    // Each call builds a fresh TaskDeleter. contextProvider.get() is resolved first because the
    // constructor needs it.
    TaskDeleter instance = newInstance(contextProvider.get());
    // These assignments run after the constructor returns, so the values set here replace whatever
    // the component injection inside the constructor put in the same fields.
    TaskDeleterMembersInjector.injectDao(instance, daoProvider.get());
    TaskDeleterMembersInjector.injectLinkedRecordsDeleter(instance, materialRepositoryProvider.get());
    TaskDeleterMembersInjector.injectWorkRepository(instance, workRepositoryProvider.get());
    TaskDeleterMembersInjector.injectWorkDeleter(instance, workUserDaoProvider.get());
    TaskDeleterMembersInjector.injectAttachmentDeleter(instance, noteRepositoryProvider.get());
    TaskDeleterMembersInjector.injectChecklistDeleter(instance, routeHistoryDaoProvider.get());
    TaskDeleterMembersInjector.injectReminderDeleter(instance, fileDaoProvider.get());
    TaskDeleterMembersInjector.injectSubtaskDeleter(instance, mateRepositoryProvider.get());
    TaskDeleterMembersInjector.injectLocationDeleter(instance, placeRecordRepositoryProvider.get());
    TaskDeleterMembersInjector.injectTagDeleter(instance, evaluationEntityDaoProvider.get());
    TaskDeleterMembersInjector.injectSyncDeleter(instance, notificationDaoProvider.get());
    // Returned with every injected field set from this factory's providers.
    return instance;
  }
}
