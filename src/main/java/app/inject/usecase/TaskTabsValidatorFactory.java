/*
 * Supplies TaskTabsValidator to Dagger and, unlike the module-backed factories, builds the object
 * itself with new. It stores twelve Providers, and each get() resolves them in field order and
 * passes the values to the static newInstance, which calls the TaskTabsValidator constructor.
 * Because construction is a plain new, the result needs no null check and every call returns a
 * separate validator. create is a static route to the same constructor, and no field changes after
 * construction.
 */
package app.inject.usecase;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import app.material.repository.TaskMaterialRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.repository.FileRepository;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.repository.PlaceRecordDao;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase;
import lt.telnolor.tasker.core.usecase.validation.TaskTabsValidator;

/**
 * Builds a new TaskTabsValidator from twelve dependencies on every call to get().
 */
public final class TaskTabsValidatorFactory implements Factory<TaskTabsValidator> {
  /**
   * This is resolved first in get(), so a failing logger provider stops the build before any
   * repository is asked for.
   */
  private final Provider<Logger> loggerProvider;
  /**
   * It comes second in every list, just before the two types written with full package names.
   */
  private final Provider<MaterialSyncRepository> materialSyncRepositoryProvider;
  /**
   * TaskTypeDao and TabConfigurationRepository are written with their full package names
   * throughout this file. Keep them that way, or add imports, when the types are touched.
   */
  private final Provider<lt.telnolor.tasker.core.repository.TaskTypeDao> taskTypeDaoProvider;
  /**
   * This is fourth in the constructor, create, newInstance and get, so moving it means editing all
   * four.
   */
  private final Provider<lt.telnolor.tasker.core.repository.TabConfigurationRepository> tabConfigurationRepositoryProvider;
  /**
   * From here on the types are imported, and workDao through placeRecordDao are passed straight
   * through to the validator.
   */
  private final Provider<WorkDao> workDaoProvider;
  /**
   * TaskMaterialRepository is imported from app.material.repository, while most other dependencies
   * come from the core repository package.
   */
  private final Provider<TaskMaterialRepository> taskMaterialRepositoryProvider;
  private final Provider<NoteDao> noteDaoProvider;
  private final Provider<FileRepository> fileRepositoryProvider;
  /**
   * Whether this RouteHistoryDao is shared with other users is decided by its provider, and this
   * class passes on whatever get() returns.
   */
  private final Provider<RouteHistoryDao> routeHistoryDaoProvider;
  private final Provider<EvaluationRepository> evaluationRepositoryProvider;
  private final Provider<PlaceRecordDao> placeRecordDaoProvider;
  /**
   * This is resolved last in get(), and the use case is handed to the validator next to the
   * repositories.
   */
  private final Provider<EquipmentTaskUseCase> equipmentTaskUseCaseProvider;

  /**
   * Only keeps the twelve dependencies. None of them is read until get() is called.
   */
  public TaskTabsValidatorFactory(
      Provider<Logger> loggerProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<lt.telnolor.tasker.core.repository.TaskTypeDao> taskTypeDaoProvider,
      Provider<lt.telnolor.tasker.core.repository.TabConfigurationRepository> tabConfigurationRepositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<NoteDao> noteDaoProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider,
      Provider<EvaluationRepository> evaluationRepositoryProvider,
      Provider<PlaceRecordDao> placeRecordDaoProvider,
      Provider<EquipmentTaskUseCase> equipmentTaskUseCaseProvider) {
    // These are plain assignments without null checks, so a null provider fails only at the first
    // get().
    this.loggerProvider = loggerProvider;
    this.materialSyncRepositoryProvider = materialSyncRepositoryProvider;
    this.taskTypeDaoProvider = taskTypeDaoProvider;
    this.tabConfigurationRepositoryProvider = tabConfigurationRepositoryProvider;
    this.workDaoProvider = workDaoProvider;
    this.taskMaterialRepositoryProvider = taskMaterialRepositoryProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.routeHistoryDaoProvider = routeHistoryDaoProvider;
    this.evaluationRepositoryProvider = evaluationRepositoryProvider;
    this.placeRecordDaoProvider = placeRecordDaoProvider;
    // After this the object holds no mutable state, so one factory can serve any number of get()
    // calls.
    this.equipmentTaskUseCaseProvider = equipmentTaskUseCaseProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, in the same argument order.
   */
  public static TaskTabsValidatorFactory create(
      Provider<Logger> loggerProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<lt.telnolor.tasker.core.repository.TaskTypeDao> taskTypeDaoProvider,
      Provider<lt.telnolor.tasker.core.repository.TabConfigurationRepository> tabConfigurationRepositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<NoteDao> noteDaoProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider,
      Provider<EvaluationRepository> evaluationRepositoryProvider,
      Provider<PlaceRecordDao> placeRecordDaoProvider,
      Provider<EquipmentTaskUseCase> equipmentTaskUseCaseProvider) {
    // Passes the providers through without wrapping them, so any reuse of dependencies comes only
    // from the providers themselves.
    return new TaskTabsValidatorFactory(loggerProvider, materialSyncRepositoryProvider, taskTypeDaoProvider, tabConfigurationRepositoryProvider, workDaoProvider, taskMaterialRepositoryProvider, noteDaoProvider, fileRepositoryProvider, routeHistoryDaoProvider, evaluationRepositoryProvider, placeRecordDaoProvider, equipmentTaskUseCaseProvider);
  }

  /**
   * Builds a use case from values already resolved. get() also goes through here, so the
   * constructor call exists in one place only.
   */
  public static TaskTabsValidator newInstance(
      Logger logger,
      MaterialSyncRepository materialSyncRepository,
      lt.telnolor.tasker.core.repository.TaskTypeDao taskTypeDao,
      lt.telnolor.tasker.core.repository.TabConfigurationRepository tabConfigurationRepository,
      WorkDao workDao,
      TaskMaterialRepository taskMaterialRepository,
      NoteDao noteDao,
      FileRepository fileRepository,
      RouteHistoryDao routeHistoryDao,
      EvaluationRepository evaluationRepository,
      PlaceRecordDao placeRecordDao,
      EquipmentTaskUseCase equipmentTaskUseCase) {
    // The argument order follows the TaskTabsValidator constructor. All twelve types differ, so a
    // misordered argument fails to compile.
    return new TaskTabsValidator(logger, materialSyncRepository, taskTypeDao, tabConfigurationRepository, workDao, taskMaterialRepository, noteDao, fileRepository, routeHistoryDao, evaluationRepository, placeRecordDao, equipmentTaskUseCase);
  }

  /**
   * Each call reads the twelve dependencies in field order and returns a new use case.
   */
  @Override public TaskTabsValidator get() {
    // If one provider throws, the providers after it are not called and no validator is built; for
    // example, a failure in noteDaoProvider, the seventh, skips the remaining five.
    return newInstance(loggerProvider.get(), materialSyncRepositoryProvider.get(), taskTypeDaoProvider.get(), tabConfigurationRepositoryProvider.get(), workDaoProvider.get(), taskMaterialRepositoryProvider.get(), noteDaoProvider.get(), fileRepositoryProvider.get(), routeHistoryDaoProvider.get(), evaluationRepositoryProvider.get(), placeRecordDaoProvider.get(), equipmentTaskUseCaseProvider.get());
  }
}
