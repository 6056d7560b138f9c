package app.inject.summary;

import app.inject.usecase.TaskWorkflow;
import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import app.material.repository.TaskMaterialRepository;
import g.l.g_2;
import app.annotations.c;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.sign.SignatureInteractor;
import lt.telnolor.tasker.core.ui.summary.SignatureRequester;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a new TaskSummaryPresenter from thirteen dependencies each time get() is called.
 */
public final class TaskSummaryPresenterFactory implements g_2<TaskSummaryPresenter> {
  private final c<SchedulerProvider> schedulerProvider;
  private final c<Logger> loggerProvider;
  /**
   * TaskWorkflow comes in as a dependency like the others. In this package it is built by
   * TaskWorkflowFactory.
   */
  private final c<TaskWorkflow> taskWorkflowProvider;
  private final c<MaterialSyncRepository> materialSyncRepositoryProvider;
  private final c<WorkDao> workDaoProvider;
  private final c<TaskMaterialRepository> taskMaterialRepositoryProvider;
  private final c<RouteHistoryDao> routeHistoryDaoProvider;
  private final c<ObjectDao> objectDaoProvider;
  private final c<NoteDao> noteDaoProvider;
  private final c<EvaluationRepository> evaluationRepositoryProvider;
  private final c<SettingsSingleton> settingsProvider;
  private final c<SignatureRequester> signatureRequesterProvider;
  private final c<SignatureInteractor> signatureInteractorProvider;

  /**
   * Only keeps the thirteen dependencies. None of them is read until get() is called.
   */
  public TaskSummaryPresenterFactory(
      c<SchedulerProvider> schedulerProvider,
      c<Logger> loggerProvider,
      c<TaskWorkflow> taskWorkflowProvider,
      c<MaterialSyncRepository> materialSyncRepositoryProvider,
      c<WorkDao> workDaoProvider,
      c<TaskMaterialRepository> taskMaterialRepositoryProvider,
      c<RouteHistoryDao> routeHistoryDaoProvider,
      c<ObjectDao> objectDaoProvider,
      c<NoteDao> noteDaoProvider,
      c<EvaluationRepository> evaluationRepositoryProvider,
      c<SettingsSingleton> settingsProvider,
      c<SignatureRequester> signatureRequesterProvider,
      c<SignatureInteractor> signatureInteractorProvider) {
    this.schedulerProvider = schedulerProvider;

    this.loggerProvider = loggerProvider;

    this.taskWorkflowProvider = taskWorkflowProvider;

    this.materialSyncRepositoryProvider = materialSyncRepositoryProvider;

    this.workDaoProvider = workDaoProvider;

    this.taskMaterialRepositoryProvider = taskMaterialRepositoryProvider;

    this.routeHistoryDaoProvider = routeHistoryDaoProvider;

    this.objectDaoProvider = objectDaoProvider;

    this.noteDaoProvider = noteDaoProvider;

    this.evaluationRepositoryProvider = evaluationRepositoryProvider;

    this.settingsProvider = settingsProvider;

    this.signatureRequesterProvider = signatureRequesterProvider;

    this.signatureInteractorProvider = signatureInteractorProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, in the same argument order.
   */
  public static TaskSummaryPresenterFactory create(
      c<SchedulerProvider> schedulerProvider,
      c<Logger> loggerProvider,
      c<TaskWorkflow> taskWorkflowProvider,
      c<MaterialSyncRepository> materialSyncRepositoryProvider,
      c<WorkDao> workDaoProvider,
      c<TaskMaterialRepository> taskMaterialRepositoryProvider,
      c<RouteHistoryDao> routeHistoryDaoProvider,
      c<ObjectDao> objectDaoProvider,
      c<NoteDao> noteDaoProvider,
      c<EvaluationRepository> evaluationRepositoryProvider,
      c<SettingsSingleton> settingsProvider,
      c<SignatureRequester> signatureRequesterProvider,
      c<SignatureInteractor> signatureInteractorProvider) {
    return new TaskSummaryPresenterFactory(schedulerProvider, loggerProvider, taskWorkflowProvider, materialSyncRepositoryProvider, workDaoProvider, taskMaterialRepositoryProvider, routeHistoryDaoProvider, objectDaoProvider, noteDaoProvider, evaluationRepositoryProvider, settingsProvider, signatureRequesterProvider, signatureInteractorProvider);
  }

  /**
   * Builds a presenter from values already resolved, without reading any stored dependency.
   */
  public static TaskSummaryPresenter newInstance(
      SchedulerProvider schedulerProvider,
      Logger logger,
      TaskWorkflow taskWorkflow,
      MaterialSyncRepository materialSyncRepository,
      WorkDao workDao,
      TaskMaterialRepository taskMaterialRepository,
      RouteHistoryDao routeHistoryDao,
      ObjectDao objectDao,
      NoteDao noteDao,
      EvaluationRepository evaluationRepository,
      SettingsSingleton settings,
      SignatureRequester signatureRequester,
      SignatureInteractor signatureInteractor) {
    // The argument order follows the TaskSummaryPresenter constructor. Adding a parameter there
    // means adding it to the field list, the constructor, create, newInstance and get.
    return new TaskSummaryPresenter(schedulerProvider, logger, taskWorkflow, materialSyncRepository, workDao, taskMaterialRepository, routeHistoryDao, objectDao, noteDao, evaluationRepository, settings, signatureRequester, signatureInteractor);
  }

  /**
   * Each call reads all thirteen dependencies, in field order, and returns a new presenter.
   */
  @Override public TaskSummaryPresenter get() {
    // This calls the constructor directly instead of going through newInstance. A signature change
    // must be repeated in both places.
    return new TaskSummaryPresenter(schedulerProvider.get(), loggerProvider.get(), taskWorkflowProvider.get(), materialSyncRepositoryProvider.get(), workDaoProvider.get(), taskMaterialRepositoryProvider.get(), routeHistoryDaoProvider.get(), objectDaoProvider.get(), noteDaoProvider.get(), evaluationRepositoryProvider.get(), settingsProvider.get(), signatureRequesterProvider.get(), signatureInteractorProvider.get());
  }
}
