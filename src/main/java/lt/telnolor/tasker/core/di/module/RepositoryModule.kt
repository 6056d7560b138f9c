/*
 * Wires the app's data layer into the Dagger graph. Most providers take one storage-level
 * dependency, wrap it in a concrete class and expose it only under the declared return type. Two
 * sources, for unassigned tasks and object history, are built from EventBus and SchedulerProvider
 * instead. Their repositories are then built on top of those sources, so each source must exist
 * before its repository. Every provider is @Singleton, so each binding is created once per
 * component on first request and then shared. Many imports are renamed with "as", so a signature's
 * type name can differ from the real class name.
 */
package lt.telnolor.tasker.core.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.dao.CustomFieldRepository as ClientCustomFieldDao
import lt.telnolor.tasker.core.dao.CustomValueRepository as ClientCustomValueDao
import lt.telnolor.tasker.core.dao.ClientRepository as ClientDao
import lt.telnolor.tasker.core.dao.CoordinatesRepository as CoordinatesDao
import lt.telnolor.tasker.core.dao.EquipmentCustomFieldDao
import lt.telnolor.tasker.core.dao.EquipmentCustomValueDao
import lt.telnolor.tasker.core.dao.EquipmentFileDao
import lt.telnolor.tasker.core.dao.EquipmentModelDao
import lt.telnolor.tasker.core.dao.ExecutorDao
import lt.telnolor.tasker.core.dao.FileDao
import lt.telnolor.tasker.core.dao.ImageDao
import lt.telnolor.tasker.core.dao.MaterialTypeDao
import lt.telnolor.tasker.core.dao.MessageDao
import lt.telnolor.tasker.core.dao.NoteRepository as NoteDao
import lt.telnolor.tasker.core.dao.NotificationDao
import lt.telnolor.tasker.core.dao.ObjectCustomFieldDao
import lt.telnolor.tasker.core.dao.ObjectCustomValueDao
import lt.telnolor.tasker.core.dao.ObjectDao
import lt.telnolor.tasker.core.dao.ObjectFileDao
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository as ObjectResponsiblePersonDao
import lt.telnolor.tasker.core.dao.OfficeRepository as OfficeDao
import lt.telnolor.tasker.core.dao.PlaceRepository as PlaceDao
import lt.telnolor.tasker.core.dao.PlaceRecordRepository as PlaceRecordDao
import lt.telnolor.tasker.core.dao2.ResponsiblePersonDao
import lt.telnolor.tasker.core.dao.RouteHistoryDao
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomValueDao
import lt.telnolor.tasker.core.dao.StandartizedMaterialDao
import lt.telnolor.tasker.core.dao.StandartizedWorkDao
import lt.telnolor.tasker.core.dao.TabConfigurationDao
import lt.telnolor.tasker.core.dao.TaskCustomFieldDao
import lt.telnolor.tasker.core.dao.TaskCustomValueDao
import lt.telnolor.tasker.core.dao.TaskRequestDao
import lt.telnolor.tasker.core.dao.TaskRequestFileDao
import lt.telnolor.tasker.core.dao.TaskStatusDao
import lt.telnolor.tasker.core.dao.TaskTypeDao
import lt.telnolor.tasker.core.dao.TravelDao
import lt.telnolor.tasker.core.dao.UserDao
import lt.telnolor.tasker.core.dao.UserTaskTimeDao
import lt.telnolor.tasker.core.dao.WorkDao
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationEntityDao
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao
import lt.telnolor.tasker.core.repository.ClientCustomFieldDao as ClientCustomFieldRepository
import lt.telnolor.tasker.core.repository.ClientCustomValueDao as ClientCustomValueRepository
import lt.telnolor.tasker.core.repository.ClientDao as ClientRepository
import lt.telnolor.tasker.core.repository.CoordinatesDao as CoordinatesRepository
import lt.telnolor.tasker.core.repository.EquipmentCustomFieldDao as EquipmentCustomFieldRepository
import lt.telnolor.tasker.core.repository.EquipmentCustomValueDao as EquipmentCustomValueRepository
import lt.telnolor.tasker.core.repository.EquipmentFileDao as EquipmentFileRepository
import lt.telnolor.tasker.core.repository.EquipmentModelRepository
import lt.telnolor.tasker.core.repository.EvaluationFormRepository
import lt.telnolor.tasker.core.repository.EvaluationNoteRepository
import lt.telnolor.tasker.core.repository.EvaluationQuestionRepository
import lt.telnolor.tasker.core.repository.EvaluationRepository
import lt.telnolor.tasker.core.repository.ExecutorRepository
import lt.telnolor.tasker.core.repository.FileRepository
import lt.telnolor.tasker.core.repository.ImageDao as ImageRepository
import lt.telnolor.tasker.core.repository.MaterialTypeDao as MaterialTypeRepository
import lt.telnolor.tasker.core.repository.MessageDao as MessageRepository
import lt.telnolor.tasker.core.repository.NoteDao as NoteRepository
import lt.telnolor.tasker.core.repository.NotificationDao as NotificationRepository
import lt.telnolor.tasker.core.repository.ObjectCustomFieldDao as ObjectCustomFieldRepository
import lt.telnolor.tasker.core.repository.ObjectCustomValueDao as ObjectCustomValueRepository
import lt.telnolor.tasker.core.repository.ObjectFileDao as ObjectFileRepository
import lt.telnolor.tasker.core.repository.ObjectHistoryDao as ObjectHistoryRepository
import lt.telnolor.tasker.core.repository.ObjectDao as ObjectRepository
import lt.telnolor.tasker.core.repository.ObjectResponsiblePersonDao as ObjectResponsiblePersonRepository
import lt.telnolor.tasker.core.repository.OfficeDao as OfficeRepository
import lt.telnolor.tasker.core.repository.PlaceRecordDao as PlaceRecordRepository
import lt.telnolor.tasker.core.repository.PlaceDao as PlaceRepository
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao as ResponsiblePersonRepository
import lt.telnolor.tasker.core.repository.RouteHistoryDao as RouteHistoryRepository
import lt.telnolor.tasker.core.repository.StandardizedMaterialCustomFieldRepository
import lt.telnolor.tasker.core.repository.StandardizedMaterialCustomValueRepository
import lt.telnolor.tasker.core.repository.StandartizedMaterialRepository as StandardizedMaterialRepository
import lt.telnolor.tasker.core.repository.StandardizedWorkCustomFieldRepository
import lt.telnolor.tasker.core.repository.StandardizedWorkCustomValueRepository
import lt.telnolor.tasker.core.repository.StandartizedWorkRepository as StandardizedWorkRepository
import lt.telnolor.tasker.core.repository.TabConfigurationRepository
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao as TaskCustomFieldRepository
import lt.telnolor.tasker.core.repository.TaskCustomValueDao as TaskCustomValueRepository
import lt.telnolor.tasker.core.repository.TaskMateDao as TaskMateRepository
import lt.telnolor.tasker.core.repository.TaskRequestFileDao as TaskRequestFileRepository
import lt.telnolor.tasker.core.repository.TaskRequestDao as TaskRequestRepository
import lt.telnolor.tasker.core.repository.TaskStatusDao as TaskStatusRepository
import lt.telnolor.tasker.core.repository.TaskTypeDao as TaskTypeRepository
import lt.telnolor.tasker.core.repository.TravelDao as TravelRepository
import lt.telnolor.tasker.core.repository.UnassignedTaskDao as UnassignedTaskRepository
import lt.telnolor.tasker.core.repository.UserDao as UserRepository
import lt.telnolor.tasker.core.repository.UserTaskTimeDao as UserTaskTimeRepository
import lt.telnolor.tasker.core.repository.WorkDao as WorkRepository
import lt.telnolor.tasker.core.data.dao.ClientCustomFieldRepository as ClientCustomFieldRepositoryImpl
import lt.telnolor.tasker.core.data.dao.ClientCustomValueRepository as ClientCustomValueRepositoryImpl
import lt.telnolor.tasker.core.data.dao.ClientRepository as ClientRepositoryImpl
import lt.telnolor.tasker.core.data.repository.impl.CoordinatesDaoImpl as CoordinatesRepositoryImpl
import lt.telnolor.tasker.core.data.dao.EquipmentCustomFieldRepository as EquipmentCustomFieldRepositoryImpl
import lt.telnolor.tasker.core.data.dao.EquipmentCustomValueRepository as EquipmentCustomValueRepositoryImpl
import lt.telnolor.tasker.core.data.dao.EquipmentFileRepository as EquipmentFileRepositoryImpl
import lt.telnolor.tasker.core.data.repository.impl.EquipmentModelRepositoryImpl
import lt.telnolor.tasker.core.data.dao.EvaluationFormRepositoryImpl
import lt.telnolor.tasker.core.data.dao.EvaluationNoteRepositoryImpl
import lt.telnolor.tasker.core.data.dao.EvaluationQuestionRepositoryImpl
import lt.telnolor.tasker.core.data.repository.impl.EvaluationRepositoryImpl
import lt.telnolor.tasker.core.data.dao.ExecutorRepositoryImpl
import lt.telnolor.tasker.core.data.dao.ImageRepository as ImageRepositoryImpl
import lt.telnolor.tasker.core.data.dao.MaterialTypeRepository as MaterialTypeRepositoryImpl
import lt.telnolor.tasker.core.data.dao.MessageRxRepository
import lt.telnolor.tasker.core.data.dao.RemarkRepository as NoteRepositoryImpl
import lt.telnolor.tasker.core.data.dao.NotificationRxRepository
import lt.telnolor.tasker.core.data.dao.ObjectCustomFieldRxRepository
import lt.telnolor.tasker.core.data.dao.ObjectCustomValueRxRepository
import lt.telnolor.tasker.core.data.dao.ObjectFileRxRepository
import lt.telnolor.tasker.core.data.dao.ObjectHistoryRepository as ObjectHistoryRepositoryImpl
import lt.telnolor.tasker.core.data.dao.ObjectRepositoryImpl
import lt.telnolor.tasker.core.data.dao.ResponsiblePersonRepository as ObjectResponsiblePersonRepositoryImpl
import lt.telnolor.tasker.core.data.repository.impl.OfficeDaoImpl as OfficeRepositoryImpl
import lt.telnolor.tasker.core.data.repository.impl.PlaceRecordDaoImpl as PlaceRecordRepositoryImpl
import lt.telnolor.tasker.core.data.dao.PlaceRepository as PlaceRepositoryImpl
import lt.telnolor.tasker.core.data.dao.ResponsiblePersonRxRepository as ResponsiblePersonRepositoryImpl
import lt.telnolor.tasker.core.data.repository.impl.RouteHistoryRepositoryImpl
import lt.telnolor.tasker.core.data.dao.StandardizedMaterialCustomFieldRepositoryImpl
import lt.telnolor.tasker.core.data.dao.StandardizedMaterialCustomValueRepositoryImpl
import lt.telnolor.tasker.core.data.dao.StandardizedMaterialRepository as StandardizedMaterialRepositoryImpl
import lt.telnolor.tasker.core.data.dao.StandardizedWorkCustomFieldRepositoryImpl
import lt.telnolor.tasker.core.data.dao.StandardizedWorkCustomValueRepositoryImpl
import lt.telnolor.tasker.core.data.dao.StandardizedWorkRepository as StandardizedWorkRepositoryImpl
import lt.telnolor.tasker.core.data.dao.TabConfigurationRepositoryImpl
import lt.telnolor.tasker.core.data.dao.TaskCustomFieldRepository as TaskCustomFieldRepositoryImpl
import lt.telnolor.tasker.core.data.dao.TaskCustomValueRxRepository
import lt.telnolor.tasker.core.data.dao.TaskFilesRepository
import lt.telnolor.tasker.core.data.dao.TaskMateRxRepository
import lt.telnolor.tasker.core.data.dao.TaskRequestFileRxRepository
import lt.telnolor.tasker.core.data.dao.TaskRequestRxRepository
import lt.telnolor.tasker.core.data.dao.TaskStatusRxRepository
import lt.telnolor.tasker.core.data.dao.TaskTypePageSource
import lt.telnolor.tasker.core.data.dao.TravelDataSource
import lt.telnolor.tasker.core.data.dao.UnassignedTaskRepository as UnassignedTaskRepositoryImpl
import lt.telnolor.tasker.core.data.dao.UserRepository as UserRepositoryImpl
import lt.telnolor.tasker.core.data.dao.UserTaskTimeRepository as UserTaskTimeRepositoryImpl
import lt.telnolor.tasker.core.data.repository.impl.WorkDaoImpl as WorkRepositoryImpl
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.history.ObjectHistorySource
import lt.telnolor.tasker.core.sync2.history.ObjectHistoryRepository as ObjectHistorySourceImpl
import lt.telnolor.tasker.core.sync2.unassigned.UnassignedRepository
import lt.telnolor.tasker.core.sync2.unassigned.UnassignedTaskSource
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import app.task.repository.TaskEquipmentStore as MaterialDao
import app.task.repository.MaterialBase as MaterialSyncDao
import app.task.repository.TaskEquipmentRepository as MaterialTabDao
import app.task.repository.MateRepository as TaskMateDao
import app.task.repository.MaterialRepository as TaskMaterialDao
import app.material.repository.MaterialRepository
import app.material.repository.MaterialSyncRepository
import app.material.repository.MaterialTabRepository
import app.material.repository.TaskMaterialRepository
import app.material.repository.impl.MaterialRepositoryImpl
import app.material.repository.impl.MaterialSyncRepositoryImpl
import app.material.repository.impl.MaterialTabRepositoryImpl
import app.material.repository.impl.TaskMaterialRepositoryImpl
import lt.telnolor.tasker.core.di2.AppModule
import lt.telnolor.tasker.core.di2.DaoModule
import lt.telnolor.tasker.core.di2.LoggingModule

@Module(includes = [AppModule::class, DaoModule::class, LoggingModule::class])
class RepositoryModule {

    /**
     * Callers injecting ObjectRepository, which is the alias for core.repository.ObjectDao, get an
     * ObjectRepositoryImpl over the injected ObjectDao. The concrete class is not bound by this
     * method, so injecting ObjectRepositoryImpl by its own type would need another binding.
     */
    @Provides
    @Singleton
    fun provideObjectRepository(dao: ObjectDao): ObjectRepository = ObjectRepositoryImpl(dao)

    /**
     * The parameter is core.dao.ObjectResponsiblePersonRepository and the result is
     * core.data.dao.ResponsiblePersonRepository. These are separate types from the core.dao2
     * ResponsiblePersonDao used two providers below.
     */
    @Provides
    @Singleton
    fun provideObjectResponsiblePersonRepository(dao: ObjectResponsiblePersonDao): ObjectResponsiblePersonRepository =
        ObjectResponsiblePersonRepositoryImpl(dao)

    /**
     * Wraps core.dao.OfficeRepository, aliased OfficeDao, in OfficeDaoImpl from
     * core.data.repository.impl, and exposes it only as core.repository.OfficeDao.
     */
    @Provides
    @Singleton
    fun provideOfficeRepository(dao: OfficeDao): OfficeRepository = OfficeRepositoryImpl(dao)

    /**
     * Same shape for place records: PlaceRecordDaoImpl over core.dao.PlaceRecordRepository, bound
     * as core.repository.PlaceRecordDao.
     */
    @Provides
    @Singleton
    fun providePlaceRecordRepository(dao: PlaceRecordDao): PlaceRecordRepository = PlaceRecordRepositoryImpl(dao)

    /**
     * The implementation is core.data.dao.PlaceRepository, built over core.dao.PlaceRepository.
     * Both share a simple name, which is why each is imported under a different alias.
     */
    @Provides
    @Singleton
    fun providePlaceRepository(dao: PlaceDao): PlaceRepository = PlaceRepositoryImpl(dao)

    /**
     * Unlike the other DAOs here, this ResponsiblePersonDao comes from the core.dao2 package.
     * ResponsiblePersonRxRepository wraps it, and the result is bound as
     * core.repository.ResponsiblePersonDao.
     */
    @Provides
    @Singleton
    fun provideResponsiblePersonRepository(dao: ResponsiblePersonDao): ResponsiblePersonRepository =
        ResponsiblePersonRepositoryImpl(dao)

    /**
     * The parameter is core.dao.RouteHistoryDao, while the return alias RouteHistoryRepository is
     * core.repository.RouteHistoryDao. These are two distinct types with the same simple name.
     */
    @Provides
    @Singleton
    fun provideRouteHistoryRepository(dao: RouteHistoryDao): RouteHistoryRepository = RouteHistoryRepositoryImpl(dao)

    /**
     * This provider wraps no DAO: AppVersionObserver is built from SettingsSingleton, which no
     * method in this module provides, so it must be bound elsewhere in the graph. The concrete
     * class itself is the key, so consumers inject AppVersionObserver directly and all receive one
     * instance.
     */
    @Provides
    @Singleton
    fun provideAppVersionObserver(settings: SettingsSingleton): AppVersionObserver = AppVersionObserver(settings)



    /**
     * Here the imported names need no alias. The component creates one
     * StandardizedMaterialCustomFieldRepositoryImpl and hands it to every injector of the
     * repository type.
     */
    @Provides
    @Singleton
    fun provideStandardizedMaterialCustomFieldRepository(dao: StandardizedMaterialCustomFieldDao): StandardizedMaterialCustomFieldRepository =
        StandardizedMaterialCustomFieldRepositoryImpl(dao)

    /**
     * Same pattern for standardized material custom values, one shared
     * StandardizedMaterialCustomValueRepositoryImpl per component.
     */
    @Provides
    @Singleton
    fun provideStandardizedMaterialCustomValueRepository(dao: StandardizedMaterialCustomValueDao): StandardizedMaterialCustomValueRepository =
        StandardizedMaterialCustomValueRepositoryImpl(dao)


    /**
     * Three spellings name three classes here. The parameter is StandartizedMaterialDao, the
     * return is core.repository.StandartizedMaterialRepository, and the implementation is
     * core.data.dao.StandardizedMaterialRepository. Renaming any of them means updating the alias,
     * not just this signature.
     */
    @Provides
    @Singleton
    fun provideStandardizedMaterialRepository(dao: StandartizedMaterialDao): StandardizedMaterialRepository =
        StandardizedMaterialRepositoryImpl(dao)

    /**
     * Standardized work custom fields follow the material ones: one shared impl over the matching
     * DAO.
     */
    @Provides
    @Singleton
    fun provideStandardizedWorkCustomFieldRepository(dao: StandardizedWorkCustomFieldDao): StandardizedWorkCustomFieldRepository =
        StandardizedWorkCustomFieldRepositoryImpl(dao)

    /**
     * Standardized work custom values, one shared StandardizedWorkCustomValueRepositoryImpl per
     * component.
     */
    @Provides
    @Singleton
    fun provideStandardizedWorkCustomValueRepository(dao: StandardizedWorkCustomValueDao): StandardizedWorkCustomValueRepository =
        StandardizedWorkCustomValueRepositoryImpl(dao)

    /**
     * Mirrors the material case. StandartizedWorkDao feeds
     * core.data.dao.StandardizedWorkRepository, which is bound as
     * core.repository.StandartizedWorkRepository.
     */
    @Provides
    @Singleton
    fun provideStandardizedWorkRepository(dao: StandartizedWorkDao): StandardizedWorkRepository =
        StandardizedWorkRepositoryImpl(dao)

    /**
     * Tab configuration has no aliases: TabConfigurationRepositoryImpl over TabConfigurationDao,
     * bound as TabConfigurationRepository.
     */
    @Provides
    @Singleton
    fun provideTabConfigurationRepository(dao: TabConfigurationDao): TabConfigurationRepository =
        TabConfigurationRepositoryImpl(dao)

    /**
     * The return alias TaskCustomFieldRepository is core.repository.TaskCustomFieldDao. The
     * implementation is core.data.dao.TaskCustomFieldRepository over core.dao.TaskCustomFieldDao.
     */
    @Provides
    @Singleton
    fun provideTaskCustomFieldRepository(dao: TaskCustomFieldDao): TaskCustomFieldRepository =
        TaskCustomFieldRepositoryImpl(dao)

    /**
     * Task custom values are served by TaskCustomValueRxRepository, bound as
     * core.repository.TaskCustomValueDao.
     */
    @Provides
    @Singleton
    fun provideTaskCustomValueRepository(dao: TaskCustomValueDao): TaskCustomValueRepository =
        TaskCustomValueRxRepository(dao)

    /**
     * The parameter TaskMateDao is app.task.repository.MateRepository, from a different package
     * tree than the core DAOs. The result, TaskMateRxRepository, is bound as
     * core.repository.TaskMateDao.
     */
    @Provides
    @Singleton
    fun provideTaskMateRepository(dao: TaskMateDao): TaskMateRepository = TaskMateRxRepository(dao)

    /**
     * MaterialSyncRepositoryImpl receives the DAO, app.task.repository.MaterialBase, followed by
     * the SchedulerProvider. The same SchedulerProvider binding also feeds the unassigned-task and
     * object-history sources below.
     */
    @Provides
    @Singleton
    fun provideMaterialSyncRepository(
        dao: MaterialSyncDao,
        provider: SchedulerProvider
    ): MaterialSyncRepository  =
        MaterialSyncRepositoryImpl(
            dao,
            provider
        )

    /**
     * Task request files are exposed through TaskRequestFileRxRepository under
     * core.repository.TaskRequestFileDao.
     */
    @Provides
    @Singleton
    fun provideTaskRequestFileRepository(dao: TaskRequestFileDao): TaskRequestFileRepository =
        TaskRequestFileRxRepository(dao)

    /**
     * Task requests are exposed through TaskRequestRxRepository under
     * core.repository.TaskRequestDao.
     */
    @Provides
    @Singleton
    fun provideTaskRequestRepository(dao: TaskRequestDao): TaskRequestRepository = TaskRequestRxRepository(dao)

    /**
     * Task statuses are exposed through TaskStatusRxRepository under
     * core.repository.TaskStatusDao.
     */
    @Provides
    @Singleton
    fun provideTaskStatusRepository(dao: TaskStatusDao): TaskStatusRepository = TaskStatusRxRepository(dao)

    /**
     * Task types are served by TaskTypePageSource, not a class named as a repository. Callers see
     * only the core.repository.TaskTypeDao type.
     */
    @Provides
    @Singleton
    fun provideTaskTypeRepository(dao: TaskTypeDao): TaskTypeRepository = TaskTypePageSource(dao)


    /**
     * Travel data is served by TravelDataSource and bound as core.repository.TravelDao.
     */
    @Provides
    @Singleton
    fun provideTravelRepository(dao: TravelDao): TravelRepository = TravelDataSource(dao)

    @Provides
    @Singleton
    fun provideUnassignedTaskSource(rx: EventBus, schedulerProvider: SchedulerProvider): UnassignedTaskSource =
        UnassignedRepository(rx, schedulerProvider)


    /**
     * Executors: one ExecutorRepositoryImpl over ExecutorDao, injected by the ExecutorRepository
     * type.
     */
    @Provides
    @Singleton
    fun provideExecutorRepository(dao: ExecutorDao): ExecutorRepository = ExecutorRepositoryImpl(dao)

    /**
     * This is a second layer: it takes the UnassignedTaskSource binding instead of a DAO, so
     * Dagger builds or reuses that source first. Dagger orders this by dependency, not by where
     * methods sit in the file. The result is core.data.dao.UnassignedTaskRepository, bound as
     * core.repository.UnassignedTaskDao.
     */
    @Provides
    @Singleton
    fun provideUnassignedTaskRepository(source: UnassignedTaskSource): UnassignedTaskRepository =
        UnassignedTaskRepositoryImpl(source)

    /**
     * ClientCustomFieldDao is core.dao.CustomFieldRepository. Dagger keys bindings by the real
     * type, not the import alias, so any other provider returning
     * core.repository.ClientCustomFieldDao would be a duplicate.
     */
    @Provides
    @Singleton
    fun provideClientCustomFieldRepository(dao: ClientCustomFieldDao): ClientCustomFieldRepository =
        ClientCustomFieldRepositoryImpl(dao)

    /**
     * Users: core.data.dao.UserRepository over core.dao.UserDao, bound as core.repository.UserDao.
     */
    @Provides
    @Singleton
    fun provideUserRepository(dao: UserDao): UserRepository = UserRepositoryImpl(dao)

    /**
     * ClientCustomValueDao is core.dao.CustomValueRepository, wrapped by
     * core.data.dao.ClientCustomValueRepository.
     */
    @Provides
    @Singleton
    fun provideClientCustomValueRepository(dao: ClientCustomValueDao): ClientCustomValueRepository =
        ClientCustomValueRepositoryImpl(dao)

    /**
     * User task time: core.data.dao.UserTaskTimeRepository over core.dao.UserTaskTimeDao, bound as
     * core.repository.UserTaskTimeDao.
     */
    @Provides
    @Singleton
    fun provideUserTaskTimeRepository(dao: UserTaskTimeDao): UserTaskTimeRepository = UserTaskTimeRepositoryImpl(dao)

    /**
     * ClientDao is core.dao.ClientRepository, and the implementation is
     * core.data.dao.ClientRepository. These two classes share a simple name but live in different
     * packages.
     */
    @Provides
    @Singleton
    fun provideClientRepository(dao: ClientDao): ClientRepository = ClientRepositoryImpl(dao)

    /**
     * Work: WorkDaoImpl from core.data.repository.impl over core.dao.WorkDao, bound as
     * core.repository.WorkDao.
     */
    @Provides
    @Singleton
    fun provideWorkRepository(dao: WorkDao): WorkRepository = WorkRepositoryImpl(dao)

    /**
     * CoordinatesDao is core.dao.CoordinatesRepository, wrapped by CoordinatesDaoImpl and bound as
     * core.repository.CoordinatesDao.
     */
    @Provides
    @Singleton
    fun provideCoordinatesRepository(dao: CoordinatesDao): CoordinatesRepository = CoordinatesRepositoryImpl(dao)

    /**
     * MaterialDao is app.task.repository.TaskEquipmentStore. The result is bound under
     * app.material.repository.MaterialRepository, which is imported without an alias.
     */
    @Provides
    @Singleton
    fun provideMaterialRepository(dao: MaterialDao): MaterialRepository =
        MaterialRepositoryImpl(dao)

    /**
     * Equipment custom fields: core.data.dao.EquipmentCustomFieldRepository, bound as
     * core.repository.EquipmentCustomFieldDao.
     */
    @Provides
    @Singleton
    fun provideEquipmentCustomFieldRepository(dao: EquipmentCustomFieldDao): EquipmentCustomFieldRepository =
        EquipmentCustomFieldRepositoryImpl(dao)

    /**
     * Equipment custom values: core.data.dao.EquipmentCustomValueRepository, bound as
     * core.repository.EquipmentCustomValueDao.
     */
    @Provides
    @Singleton
    fun provideEquipmentCustomValueRepository(dao: EquipmentCustomValueDao): EquipmentCustomValueRepository =
        EquipmentCustomValueRepositoryImpl(dao)

    /**
     * Equipment files: core.data.dao.EquipmentFileRepository, bound as
     * core.repository.EquipmentFileDao.
     */
    @Provides
    @Singleton
    fun provideEquipmentFileRepository(dao: EquipmentFileDao): EquipmentFileRepository = EquipmentFileRepositoryImpl(dao)

    /**
     * EquipmentModelRepositoryImpl, from core.data.repository.impl, wraps EquipmentModelDao.
     */
    @Provides
    @Singleton
    fun provideEquipmentModelRepository(dao: EquipmentModelDao): EquipmentModelRepository =
        EquipmentModelRepositoryImpl(dao)

    /**
     * MaterialTabDao is app.task.repository.TaskEquipmentRepository. It is wrapped by
     * MaterialTabRepositoryImpl and bound as app.material.repository.MaterialTabRepository.
     */
    @Provides
    @Singleton
    fun provideMaterialTabRepository(dao: MaterialTabDao): MaterialTabRepository =
        MaterialTabRepositoryImpl(dao)

    /**
     * The evaluation DAOs come from the core.v.b.evaluation package. The form one is wrapped by
     * EvaluationFormRepositoryImpl.
     */
    @Provides
    @Singleton
    fun provideEvaluationFormRepository(dao: EvaluationFormDao): EvaluationFormRepository =
        EvaluationFormRepositoryImpl(dao)

    /**
     * Evaluation notes: EvaluationNoteRepositoryImpl over EvaluationNoteDao.
     */
    @Provides
    @Singleton
    fun provideEvaluationNoteRepository(dao: EvaluationNoteDao): EvaluationNoteRepository =
        EvaluationNoteRepositoryImpl(dao)

    /**
     * Evaluation questions: EvaluationQuestionRepositoryImpl over EvaluationQuestionDao.
     */
    @Provides
    @Singleton
    fun provideEvaluationQuestionRepository(dao: EvaluationQuestionDao): EvaluationQuestionRepository =
        EvaluationQuestionRepositoryImpl(dao)

    /**
     * EvaluationRepository is fed by EvaluationEntityDao, and its implementation comes from
     * core.data.repository.impl rather than core.data.dao.
     */
    @Provides
    @Singleton
    fun provideEvaluationRepository(dao: EvaluationEntityDao): EvaluationRepository = EvaluationRepositoryImpl(dao)

    /**
     * FileRepository is served by TaskFilesRepository over core.dao.FileDao.
     */
    @Provides
    @Singleton
    fun provideFileRepository(dao: FileDao): FileRepository = TaskFilesRepository(dao)

    /**
     * This binds ObjectHistorySource. Dagger matches bindings by return type, not by method name.
     * Only one binding for ObjectHistorySource may exist in the graph, or Dagger reports
     * a duplicate binding.
     */
    @Provides
    @Singleton
    fun provideObjectHistorySource(rx: EventBus, schedulerProvider: SchedulerProvider): ObjectHistorySource =
        ObjectHistorySourceImpl(rx, schedulerProvider)

    /**
     * Images: core.data.dao.ImageRepository over core.dao.ImageDao, bound as
     * core.repository.ImageDao.
     */
    @Provides
    @Singleton
    fun provideImageRepository(dao: ImageDao): ImageRepository = ImageRepositoryImpl(dao)

    /**
     * TaskMaterialDao is app.task.repository.MaterialRepository. It is a different type from the
     * app.material.repository.MaterialRepository bound by provideMaterialRepository.
     */
    @Provides
    @Singleton
    fun provideTaskMaterialRepository(dao: TaskMaterialDao): TaskMaterialRepository =
        TaskMaterialRepositoryImpl(dao)

    /**
     * Material types: core.data.dao.MaterialTypeRepository, bound as
     * core.repository.MaterialTypeDao.
     */
    @Provides
    @Singleton
    fun provideMaterialTypeRepository(dao: MaterialTypeDao): MaterialTypeRepository = MaterialTypeRepositoryImpl(dao)

    /**
     * Messages are exposed through MessageRxRepository under core.repository.MessageDao.
     */
    @Provides
    @Singleton
    fun provideMessageRepository(dao: MessageDao): MessageRepository = MessageRxRepository(dao)

    /**
     * NoteDao is core.dao.NoteRepository, wrapped by core.data.dao.RemarkRepository and bound as
     * core.repository.NoteDao.
     */
    @Provides
    @Singleton
    fun provideNoteRepository(dao: NoteDao): NoteRepository = NoteRepositoryImpl(dao)

    /**
     * Notifications are exposed through NotificationRxRepository under
     * core.repository.NotificationDao.
     */
    @Provides
    @Singleton
    fun provideNotificationRepository(dao: NotificationDao): NotificationRepository = NotificationRxRepository(dao)

    /**
     * Object custom fields are exposed through ObjectCustomFieldRxRepository under
     * core.repository.ObjectCustomFieldDao.
     */
    @Provides
    @Singleton
    fun provideObjectCustomFieldRepository(dao: ObjectCustomFieldDao): ObjectCustomFieldRepository =
        ObjectCustomFieldRxRepository(dao)

    /**
     * Object custom values are exposed through ObjectCustomValueRxRepository under
     * core.repository.ObjectCustomValueDao.
     */
    @Provides
    @Singleton
    fun provideObjectCustomValueRepository(dao: ObjectCustomValueDao): ObjectCustomValueRepository =
        ObjectCustomValueRxRepository(dao)

    /**
     * Object files are exposed through ObjectFileRxRepository under core.repository.ObjectFileDao.
     */
    @Provides
    @Singleton
    fun provideObjectFileRepository(dao: ObjectFileDao): ObjectFileRepository = ObjectFileRxRepository(dao)


    /**
     * This is the second layer over the singleton ObjectHistorySource, not over a DAO. The result,
     * core.data.dao.ObjectHistoryRepository, is bound as core.repository.ObjectHistoryDao. It is
     * not the sync2.history class of the same simple name, which is aliased
     * ObjectHistorySourceImpl.
     */
    @Provides
    @Singleton
    fun provideHistoryRepository(historySource: ObjectHistorySource): ObjectHistoryRepository =
        ObjectHistoryRepositoryImpl(historySource)
}
