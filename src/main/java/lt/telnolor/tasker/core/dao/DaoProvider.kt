/*
 * Maps each persisted entity class to the repository that stores it, so generic code can fetch a
 * repository by class instead of injecting every one. The injector supplies all repositories
 * through the constructor, and the init block files each one under its entity's Class key in a
 * single HashMap. getDao later reads that map with an unchecked cast. The map is filled once
 * during construction and afterwards only read by getDao, and the class is singleton-scoped, so
 * callers in one injection graph share the same lookup table.
 */
package lt.telnolor.tasker.core.dao

import app.task.repository.MaterialBase
import app.task.repository.MaterialRepository
import javax.inject.Inject
import javax.inject.Singleton
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote
import lt.telnolor.tasker.core.models.BaseDbEntity
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ImageEntity
import lt.telnolor.tasker.core.models.LocationProviderMonitorEventEntity
import lt.telnolor.tasker.core.models.MaterialEntity
import lt.telnolor.tasker.core.models.MaterialTypeEntity
import lt.telnolor.tasker.core.models.NoteEntity
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.ObjectFileEntity
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity
import lt.telnolor.tasker.core.models.PlaceEntity
import lt.telnolor.tasker.core.models.PlaceRecordEntity
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.models.RouteHistoryEntity
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity
import lt.telnolor.tasker.core.models.StandartizedWorkEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.TaskRequestEntity
import lt.telnolor.tasker.core.models.TaskRequestFileEntity
import lt.telnolor.tasker.core.models.TaskStatusEntity
import lt.telnolor.tasker.core.models.TaskTypeEntity
import lt.telnolor.tasker.core.models.TravelEntity
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.models.core.CoordinatesEntity
import lt.telnolor.tasker.core.models.core.MessageEntity
import lt.telnolor.tasker.core.models.core.OfficeEntity
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity
import lt.telnolor.tasker.core.models.core.WorkUserEntity
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.ClientCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomValueEntity
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity
import lt.telnolor.tasker.core.models.event.EventEntity
import lt.telnolor.tasker.core.models.file.FileEntity
import lt.telnolor.tasker.core.notifications.NotificationEntity
import lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao

/**
 * The constructor parameters are plain arguments, not properties, so the map built below holds the
 * only references to them. Adding a repository therefore needs both a parameter here and a
 * matching put in init, or getDao cannot reach it.
 */
@Singleton
class DaoProvider @Inject constructor(
    clientDao: ClientRepository,
    coordinatesDao: CoordinatesRepository,
    eventDao: EventDao,
    fileDao: FileDao,
    imageDao: ImageDao,
    evaluationNoteDao: EvaluationNoteDao,
    locationProviderMonitorEventDao: LocationProviderMonitorEventDao,
    materialDao: MaterialRepository,
    materialTypeDao: MaterialTypeDao,
    messageDao: MessageDao,
    notificationDao: NotificationDao,
    objectDao: ObjectDao,
    objectFileDao: ObjectFileDao,
    objectResponsiblePersonDao: ObjectResponsiblePersonRepository,
    officeDao: OfficeRepository,
    placeDao: PlaceRepository,
    placeRecordDao: PlaceRecordRepository,
    remarkDao: NoteRepository,
    responsiblePersonDao: ResponsiblePersonRepository,
    routeHistoryDao: RouteHistoryDao,
    standartizedMaterialDao: StandartizedMaterialDao,
    standartizedWorkDao: StandartizedWorkDao,
    tabConfigDao: TabConfigurationDao,
    taskDao: MaterialBase,
    taskRequestDao: TaskRequestDao,
    taskRequestFileDao: TaskRequestFileDao,
    taskStatusDao: TaskStatusDao,
    taskTypeDao: TaskTypeDao,
    travelDao: TravelDao,
    userDao: UserDao,
    userTaskTimeDao: UserTaskTimeDao,
    workDao: WorkDao,
    workUserDao: WorkUserDao,
    clientCustomFieldDao: CustomFieldRepository,
    clientCustomValueDao: CustomValueRepository,
    objectCustomFieldDao: ObjectCustomFieldDao,
    objectCustomValueDao: ObjectCustomValueDao,
    taskCustomFieldDao: TaskCustomFieldDao,
    taskCustomValueDao: TaskCustomValueDao,
    standardizedMaterialCustomFieldDao: StandardizedMaterialCustomFieldDao,
    standardizedMaterialCustomValueDao: StandardizedMaterialCustomValueDao,
    standardizedWorkCustomFieldDao: StandardizedWorkCustomFieldDao,
    standardizedWorkCustomValueDao: StandardizedWorkCustomValueDao,
    equipmentCustomFieldDao: EquipmentCustomFieldDao,
    equipmentCustomValueDao: EquipmentCustomValueDao,
) {

    // Keys are exact Class objects, so looking up a subclass or superclass of a registered entity
    // finds nothing. The values are wildcard repositories, which is why getDao needs a cast to
    // read them back.
    private val daoMap: HashMap<Class<out BaseDbEntity>, BaseRepository<out BaseDbEntity>> = HashMap()

    // Each put pairs an entity class with the repository whose type argument should be that class.
    // The compiler does not check this pairing because the value type is BaseRepository<out
    // BaseDbEntity>, so a mismatched pair would only show up when a caller uses what getDao
    // returns. Putting the same class twice keeps the later repository.
    init {
        daoMap[ClientEntity::class.java] = clientDao
        daoMap[CoordinatesEntity::class.java] = coordinatesDao
        daoMap[EventEntity::class.java] = eventDao
        daoMap[FileEntity::class.java] = fileDao
        daoMap[ImageEntity::class.java] = imageDao
        daoMap[EvaluationNote::class.java] = evaluationNoteDao
        daoMap[LocationProviderMonitorEventEntity::class.java] = locationProviderMonitorEventDao
        daoMap[MaterialEntity::class.java] = materialDao
        daoMap[MaterialTypeEntity::class.java] = materialTypeDao
        daoMap[MessageEntity::class.java] = messageDao
        daoMap[NotificationEntity::class.java] = notificationDao
        daoMap[ObjectEntity::class.java] = objectDao
        daoMap[ObjectFileEntity::class.java] = objectFileDao
        daoMap[ObjectResponsiblePersonEntity::class.java] = objectResponsiblePersonDao
        daoMap[OfficeEntity::class.java] = officeDao
        daoMap[PlaceEntity::class.java] = placeDao
        daoMap[PlaceRecordEntity::class.java] = placeRecordDao
        daoMap[NoteEntity::class.java] = remarkDao
        daoMap[ResponsiblePersonEntity::class.java] = responsiblePersonDao
        daoMap[RouteHistoryEntity::class.java] = routeHistoryDao
        daoMap[StandartizedMaterialEntity::class.java] = standartizedMaterialDao
        daoMap[StandartizedWorkEntity::class.java] = standartizedWorkDao
        daoMap[TabConfigurationEntity::class.java] = tabConfigDao
        daoMap[TaskEntity::class.java] = taskDao
        daoMap[TaskRequestEntity::class.java] = taskRequestDao
        daoMap[TaskRequestFileEntity::class.java] = taskRequestFileDao
        daoMap[TaskStatusEntity::class.java] = taskStatusDao
        daoMap[TaskTypeEntity::class.java] = taskTypeDao
        daoMap[TravelEntity::class.java] = travelDao
        daoMap[UserEntity::class.java] = userDao
        daoMap[UserTaskTimeEntity::class.java] = userTaskTimeDao
        daoMap[WorkEntity::class.java] = workDao
        daoMap[WorkUserEntity::class.java] = workUserDao

        // Custom fields are registered as pairs, one definition repository and one value
        // repository for each owning kind. The six kinds are clients, objects, tasks, standardized
        // materials, standardized works and equipment.
        daoMap[ClientCustomFieldEntity::class.java] = clientCustomFieldDao
        daoMap[ClientCustomValueEntity::class.java] = clientCustomValueDao

        daoMap[ObjectCustomFieldEntity::class.java] = objectCustomFieldDao
        daoMap[ObjectCustomValueEntity::class.java] = objectCustomValueDao

        daoMap[TaskCustomFieldEntity::class.java] = taskCustomFieldDao
        daoMap[TaskCustomValueEntity::class.java] = taskCustomValueDao

        daoMap[StandardizedMaterialCustomFieldEntity::class.java] = standardizedMaterialCustomFieldDao
        daoMap[StandardizedMaterialCustomValueEntity::class.java] = standardizedMaterialCustomValueDao

        daoMap[StandardizedWorkCustomFieldEntity::class.java] = standardizedWorkCustomFieldDao
        daoMap[StandardizedWorkCustomValueEntity::class.java] = standardizedWorkCustomValueDao

        // For equipment, only the custom field and value repositories are put in this map. Lookups
        // for other equipment entity classes, such as actions, files or models, therefore hit the
        // missing-key case in getDao.
        daoMap[EquipmentCustomFieldEntity::class.java] = equipmentCustomFieldDao
        daoMap[EquipmentCustomValueEntity::class.java] = equipmentCustomValueDao
    }

    // Throws NullPointerException when no DAO is registered for the class
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseDbEntity> getDao(clazz: Class<T>): BaseRepository<out T> {
        // Example: getDao(TaskStatusEntity::class.java) returns the taskStatusDao put during init,
        // typed as BaseRepository<out TaskStatusEntity>. Because of type erasure the cast is
        // unchecked and relies on the pairing made in init. The out projection means callers can
        // read T values from the repository but cannot pass T into its consuming methods.
        return daoMap[clazz] as BaseRepository<out T>
    }
}
