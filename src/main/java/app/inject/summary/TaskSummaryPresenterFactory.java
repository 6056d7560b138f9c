/*
 * Builds TaskSummaryPresenter instances from thirteen dependencies: the scheduler, the logger, the
 * task use case, DAOs, repositories, settings and the two signature collaborators. create or the
 * constructor stores one provider for each dependency. get resolves all thirteen and constructs a
 * presenter, while newInstance constructs one from values the caller already holds. The factory
 * holds nothing but these providers and caches nothing, so each get yields a new presenter.
 */
package app.inject.summary;

import app.tasker.inject.domain.usecase.TaskUseCase;
import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import app.material.repository.TaskMaterialRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.sign.SignatureInteractor;
import lt.telnolor.tasker.core.ui.summary.SignatureRequester;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class TaskSummaryPresenterFactory implements Factory<TaskSummaryPresenter> {
  /**
   * Field order mirrors the presenter's constructor parameters, and both get and newInstance
   * depend on that order when passing values on.
   */
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<Logger> loggerProvider;
  /**
   * TaskUseCase comes in as a dependency like the others. In this package it is built by
   * TaskUseCase_Factory.
   */
  private final Provider<TaskUseCase> taskUseCaseProvider;
  private final Provider<MaterialSyncRepository> materialSyncRepositoryProvider;
  private final Provider<WorkDao> workDaoProvider;
  private final Provider<TaskMaterialRepository> taskMaterialRepositoryProvider;
  private final Provider<RouteHistoryDao> routeHistoryDaoProvider;
  private final Provider<ObjectDao> objectDaoProvider;
  private final Provider<NoteDao> noteDaoProvider;
  private final Provider<EvaluationRepository> evaluationRepositoryProvider;
  private final Provider<SettingsSingleton> settingsProvider;
  private final Provider<SignatureRequester> signatureRequesterProvider;
  private final Provider<SignatureInteractor> signatureInteractorProvider;

  /**
   * Only assigns the fields; no provider is invoked or null-checked, so a missing dependency
   * surfaces at the first get rather than here.
   */
  public TaskSummaryPresenterFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> loggerProvider,
      Provider<TaskUseCase> taskUseCaseProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider,
      Provider<ObjectDao> objectDaoProvider,
      Provider<NoteDao> noteDaoProvider,
      Provider<EvaluationRepository> evaluationRepositoryProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<SignatureRequester> signatureRequesterProvider,
      Provider<SignatureInteractor> signatureInteractorProvider) {
    this.schedulerProvider = schedulerProvider;

    this.loggerProvider = loggerProvider;

    this.taskUseCaseProvider = taskUseCaseProvider;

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
   * Equivalent to the constructor, with the same parameter order; each call returns a separate
   * factory.
   */
  public static TaskSummaryPresenterFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> loggerProvider,
      Provider<TaskUseCase> taskUseCaseProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider,
      Provider<ObjectDao> objectDaoProvider,
      Provider<NoteDao> noteDaoProvider,
      Provider<EvaluationRepository> evaluationRepositoryProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<SignatureRequester> signatureRequesterProvider,
      Provider<SignatureInteractor> signatureInteractorProvider) {
    return new TaskSummaryPresenterFactory(schedulerProvider, loggerProvider, taskUseCaseProvider, materialSyncRepositoryProvider, workDaoProvider, taskMaterialRepositoryProvider, routeHistoryDaoProvider, objectDaoProvider, noteDaoProvider, evaluationRepositoryProvider, settingsProvider, signatureRequesterProvider, signatureInteractorProvider);
  }

  /**
   * Passes the thirteen values straight into the presenter constructor in the order received,
   * without touching any provider, for callers that have already resolved them.
   */
  public static TaskSummaryPresenter newInstance(
      SchedulerProvider schedulerProvider,
      Logger logger,
      TaskUseCase taskUseCase,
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
    return new TaskSummaryPresenter(schedulerProvider, logger, taskUseCase, materialSyncRepository, workDao, taskMaterialRepository, routeHistoryDao, objectDao, noteDao, evaluationRepository, settings, signatureRequester, signatureInteractor);
  }

  /**
   * Resolves the providers left to right as Java evaluates arguments, from the scheduler to the
   * signature interactor. An exception from any get stops the rest, and no presenter is returned.
   * Because resolution happens on each call, two calls can receive different dependency instances
   * if the providers return new objects.
   */
  @Override public TaskSummaryPresenter get() {
    return new TaskSummaryPresenter(schedulerProvider.get(), loggerProvider.get(), taskUseCaseProvider.get(), materialSyncRepositoryProvider.get(), workDaoProvider.get(), taskMaterialRepositoryProvider.get(), routeHistoryDaoProvider.get(), objectDaoProvider.get(), noteDaoProvider.get(), evaluationRepositoryProvider.get(), settingsProvider.get(), signatureRequesterProvider.get(), signatureInteractorProvider.get());
  }
}
