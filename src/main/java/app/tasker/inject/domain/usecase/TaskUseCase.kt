/*
 * Builds RxJava pipelines that read a task or its references from local DAOs, change the
 * TaskEntity in place, write it back, record a status row and publish a sync request for its guid.
 * Most public methods chain in that order: getByGuid, an apply step that sets fields, a save step
 * that records the status, then a doOnNext that publishes the sync. Every status change clears
 * isSynced and marks the entity modified before the update is written. Mates are reconciled by
 * comparing the wanted guids with the stored mate rows, and custom field values are updated or
 * inserted per field. Private helpers receive the use case as an explicit parameter and reach its
 * DAOs through it.
 */
package app.tasker.inject.domain.usecase

import n.a.signature.SignatureType
import app.material.repository.TaskMaterialRepository
import lt.telnolor.tasker.core.repository.TaskRepository
import app.task.summary.TaskMaterialSum
import app.task.summary.TaskRouteHistorySum
import app.task.summary.TaskWorkSum
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import javax.inject.Inject
import lt.telnolor.sync_abs.service.AuthProvider
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.application.MemoryStore
import lt.telnolor.tasker.core.config.ClientConfiguration as Configuration
import lt.telnolor.tasker.core.repository.ClientDao
import lt.telnolor.tasker.core.repository.EvaluationRepository
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.repository.RouteHistoryDao
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao
import lt.telnolor.tasker.core.repository.TaskCustomValueDao
import lt.telnolor.tasker.core.repository.TaskMateDao
import lt.telnolor.tasker.core.repository.TaskTypeDao
import lt.telnolor.tasker.core.repository.UserDao
import lt.telnolor.tasker.core.repository.WorkDao
import lt.telnolor.tasker.core.data.time.DateTimeUtils
import lt.telnolor.tasker.core.database2.exceptions.ClientNotFoundException
import lt.telnolor.tasker.core.database2.exceptions.MissingDataReason
import lt.telnolor.tasker.core.database2.exceptions.ObjectNotFoundException
import lt.telnolor.tasker.core.database2.exceptions.TaskTypeNotFoundException
import lt.telnolor.tasker.core.fields.Agreement
import lt.telnolor.tasker.core.fields.QualityType
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.TaskMateEntity
import lt.telnolor.tasker.core.models.TaskStatusEntity
import lt.telnolor.tasker.core.models.TaskTypeEntity
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.models.customfields.CustomFieldType
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity
import lt.telnolor.tasker.core.utils.CrashReporter
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.storage.files.StoredFile as SignatureFile
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.ui.task.TaskCreateViewModel
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher as SyncInitiator
import lt.telnolor.tasker.core.usecase.TaskStatusRecorder as TaskStatusUseCase
import lt.telnolor.tasker.core.usecase.validation.TaskDataNotSynchronized
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.WhereClause as Selection
import lt.telnolor.tasker.core.utils.TaskUtils
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton as Settings
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Use case that creates tasks, changes their data and status in the local database
 * and starts their sync.
 */
class TaskUseCase @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val accountant: AuthProvider,
    private val userRepository: UserDao,
    private val taskTypeRepository: TaskTypeDao,
    private val clientRepository: ClientDao,
    private val objectRepository: ObjectDao,
    private val taskRepository: TaskRepository,
    private val workRepository: WorkDao,
    private val evaluationRepository: EvaluationRepository,
    private val materialRepository: TaskMaterialRepository,
    private val routeHistoryRepository: RouteHistoryDao,
    private val taskMateRepository: TaskMateDao,
    private val taskCustomFieldRepository: TaskCustomFieldDao,
    private val taskCustomValueRepository: TaskCustomValueDao,
    private val taskStatusUseCase: TaskStatusUseCase,
    private val configuration: Configuration,
    private val settings: Settings,
    private val syncInitiator: SyncInitiator,
    private val eventLogger: DelegatingLogger,
    private val memoryStore: MemoryStore
) {
    /**
     * Computed on first use and shared by every log call in this class; for example it yields
     * "TaskUseCase/" as the tag for the stop warnings.
     */
    private val logTag: String by lazy { TaskUseCase::class.java.simpleName + "/" }

    /**
     * Use this method to update simple task data fields: Description, planned start and end times, client, object, task type, etc.
     */
    fun updateTask(
        taskGuid: String,
        createViewModel: TaskCreateViewModel,
        matesToBeInTask: ArrayList<String>
    ): Observable<TaskEntity> {
        // The mate and custom field steps run only after the task row is updated, because flatMap
        // subscribes to them per emitted task. The sync is published last, once all three writes
        // have emitted.
        return taskRepository.getByGuid(taskGuid)
            .flatMap { task -> applyEditedFields(createViewModel, this, task) }
            .flatMap { task -> syncMatesForTask(this, matesToBeInTask, task) }
            .flatMap { task -> saveCustomFieldsForEdit(this, createViewModel, task) }
            .doOnNext { task -> startSyncAfterEdit(this, task) }
    }

    /**
     * Marks the task done with the client's PNG signature.
     */
    fun completeTaskWithSignature(
        taskGuid: String,
        clientNameSurname: String,
        clientEmail: String,
        agreement: Agreement,
        remark: String,
        qualityType: QualityType,
        signatureFile: SignatureFile
    ): Observable<TaskEntity> {
        // The status row is recorded only after the signed fields are stored, so the status
        // recorder sees the task already marked DONE or DONE_WITH_NOTES.
        return taskRepository.getByGuid(taskGuid)
            .flatMap { task ->
                applyCompletedSignature(
                    clientNameSurname,
                    clientEmail,
                    agreement,
                    qualityType,
                    remark,
                    signatureFile,
                    this,
                    task
                )
            }
            .flatMap { task -> saveSignedStatus(this, task) }
            .doOnNext { task -> startSyncAfterSignature(this, task) }
    }

    /**
     * Marks the task done, signed with a code.
     */
    fun completeTaskWithCode(taskGuid: String): Observable<TaskEntity> {
        // Unlike the other completion paths this one takes no client name, remark or agreement; it
        // sets only the status, signature type, times and user.
        return taskRepository.getByGuid(taskGuid)
            .flatMap { task -> applyCodeSignature(this, task) }
            .flatMap { task -> saveCodeSignedStatus(this, task) }
            .doOnNext { task -> startSyncAfterCodeSign(this, task) }
    }

    /**
     * Method to mark task done (with no signing of any kind).
     */
    fun completeTaskWithoutSignature(
        taskGuid: String,
        clientNameSurname: String,
        clientEmail: String,
        agreement: Agreement,
        remark: String
    ): Observable<TaskEntity> {
        // Follows the same order as the signature path but stores SIGNATURE_NOT_REQUIRED and no
        // signature file.
        return taskRepository.getByGuid(taskGuid)
            .flatMap { task -> applyNoSignature(clientNameSurname, clientEmail, agreement, remark, this, task) }
            .flatMap { task -> saveNoSignatureStatus(this, task) }
            .doOnNext { task -> startSyncAfterNoSignature(this, task) }
    }

    /**
     * Sets the task to CONFIRMED, records the status through recordStatus, and then publishes a
     * sync for the task.
     */
    fun confirmTask(taskGuid: String): Observable<TaskEntity> {
        return taskRepository.getByGuid(taskGuid)
            .flatMap { task -> applyConfirmStatus(this, task) }
            .flatMap { task -> saveConfirmStatus(this, task) }
            .doOnNext { task -> startSyncAfterConfirm(this, task) }
    }

    /**
     * Puts the task in progress; recordStatusChange runs after the update, so the recorded status
     * is IN_PROGRESS.
     */
    fun startTask(taskGuid: String): Observable<TaskEntity> {
        return taskRepository.getByGuid(taskGuid)
            .flatMap { task -> applyBeginTask(this, task) }
            .flatMap { task -> saveBeginStatus(this, task) }
            .doOnNext { task -> startSyncAfterBegin(this, task) }
    }

    /**
     * Creates task in local DB.
     *
     * @param taskTypeGuid UUID of task type. Used to bind task to this type.
     * @param clientGuid UUID of client. Used to bind task to this client.
     * @param objectGuid UUID of object. Used to bind task to this object.
     * @param title Task title input by the user.
     * @param description Task description input by the user.
     * @param mates Users who work on this task. Can be empty.
     *
     * @return Observable of the created TaskEntity.
     */
    fun createTask(
            taskTypeGuid: String,
            clientGuid: String,
            objectGuid: String,
            title: String,
            description: String,
            plannedStartTime: LocalDateTime,
            plannedEndTime: LocalDateTime,
            mates: HashSet<TaskChipItem>,
            customFields: HashMap<String, String>
    ): Observable<TaskEntity> {

        // Taken once so that the task's created and updated times, its generated code and the mate
        // rows' timestamps all share one instant.
        val createdEmpty = OffsetDateTime.now()

        // zip waits for one item from each of the four sources before building the entity; if any
        // source emits nothing, no task is created. The user is loaded only after observeLoggedIn
        // emits, and userIdOrThrow is read at that moment.
        return Observable.zip(
            accountant.observeLoggedIn().flatMap { loadUserByGuid(this, accountant.userIdOrThrow) },
            taskTypeRepository.getByGuid(taskTypeGuid),
            clientRepository.getByGuid(clientGuid),
            objectRepository.getByGuid(objectGuid),
            Function4<UserEntity, TaskTypeEntity, ClientEntity, ObjectEntity, TaskEntity> { taskUser, taskType, client, objectEntity ->
                buildTaskEntity(title, createdEmpty, plannedStartTime, plannedEndTime, description, this, taskUser, taskType, client, objectEntity)
            })
            .compose(schedulerProvider.applySchedulers())
            .flatMap { task -> insertTaskWithMates(this, mates, taskTypeGuid, createdEmpty, task) }
            .flatMap { task -> saveCustomFieldsAfterCreate(this, customFields, task) }
            .doOnNext { task -> startSyncAfterCreate(this, task) }
    }

    /**
     * Stops task.
     *
     * @param taskGuid The task UUID.
     *
     * @return TaskEntity
     */
    fun stopTask(taskGuid: String, stopReason: String): Observable<TaskEntity> {
        // The stop reason is stored on the task before the stop status row is recorded.
        return taskRepository.getByGuid(taskGuid)
            .flatMap { task -> applyStopTask(this, stopReason, task) }
            .flatMap { task -> saveStopStatus(this, task) }
            .doOnNext { task -> startSyncAfterStop(this, task) }
    }

    /**
     * Marks the task unsigned and stores its work, material and route totals.
     *
     * @param taskGuid The task UUID.
     *
     * @return Observable of updated TaskEntity object
     */
    fun finishTask(taskGuid: String): Observable<TaskEntity> {
        // Each emission of observeSyncEnabled starts a new totals and status pass for the task;
        // the emitted flag is passed on but not read by buildUnsignedTask.
        return accountant.observeSyncEnabled()
            .flatMap { buildUnsignedTask(this, taskGuid, it) }
    }

    /**
     * Returns the task. If it is not synced, starts its sync and fails with TaskDataNotSynchronized.
     */
    fun getSyncedTask(
        taskGuid: String
    ): Observable<TaskEntity> {
        // Throwing inside doOnNext turns the emission into an onError, so callers receive
        // TaskDataNotSynchronized instead of an unsynced task.
        return taskRepository.getByGuid(taskGuid).doOnNext { task ->
            ensureTaskSynced(this, task)
        }
    }

    /**
     * Checks the client, object and task type against the existing and the deleted records
     * and fails with the matching not found exception.
     */
    fun checkTaskDataExists(clientGuid: String, objectGuid: String, taskTypeGuid: String): Observable<Boolean> {
        // All six lookups must emit before validateReferences runs. The existence checks come
        // first, so a missing client is reported before a missing object or task type.
        return Observable.zip(
            clientRepository.existsNotDeleted(clientGuid),
            objectRepository.existsNotDeleted(objectGuid),
            taskTypeRepository.existsNotDeleted(taskTypeGuid),
            clientRepository.existsDeleted(clientGuid),
            objectRepository.existsDeleted(objectGuid),
            taskTypeRepository.existsDeleted(taskTypeGuid),
            { clientExists, objectExists, taskTypeExists, clientArchived, objectArchived, taskTypeArchived ->
                validateReferences(clientExists, objectExists, taskTypeExists, clientArchived, objectArchived, taskTypeArchived)
            }
        )
    }

    /**
     * Stores whether the task has files.
     *
     * @param isFilesExists Does the files exists?
     *  */
    fun updateFilesExists(taskGuid: String, isFilesExists: Boolean): Observable<TaskEntity> {
        // Only writes when the stored flag differs. It neither clears isSynced nor publishes a
        // sync, unlike the status changes.
        return taskRepository.getByGuid(taskGuid)
            .flatMap { task ->
                applyFilesExists(isFilesExists, this, task)
            }
    }

    /**
     * Loads every custom field definition and the task's non-deleted values, then runs one insert
     * or update per field and collects the results. toList emits only after all the inner writes
     * complete, and the task itself is returned unchanged.
     */
    private fun saveCustomFields2(
        task: TaskEntity,
        customFields: HashMap<String, String>
    ): Observable<TaskEntity> {
        // combineLatest emits again whenever either source emits, which would start another full
        // round of writes for the same task.
        return Observable.combineLatest(
                taskCustomFieldRepository.getAll(),
                taskCustomValueRepository.getBySelection(
                    Selection.and(Selection.equalTo("taskGuid", task.index()), Selection.equalTo("deleted", 0))
                ),
                BiFunction<List<TaskCustomFieldEntity>, List<TaskCustomValueEntity>, List<Observable<TaskCustomValueEntity>>> { customFieldEntities, oldCustomValueEntities ->
                    buildCustomValueObservables(customFields, this, task, customFieldEntities, oldCustomValueEntities)
                })
            .flatMapIterable { objects -> objects }
            .flatMap { taskEntityObservable -> taskEntityObservable }
            .toList()
            .toObservable()
            .map { keepTaskAfterMates(task, it) }
    }

    /**
     * Fields are matched to existing values by the field entity's guid, but the new value is read
     * from the map by its fieldGuid. The same timestamp is used for created and updated on every
     * row in one pass.
     */
    private fun buildCustomValueObservables(
        customFields: HashMap<String, String>,
        useCase: TaskUseCase,
        task: TaskEntity,
        customFieldEntities: List<TaskCustomFieldEntity>,
        oldCustomValueEntities: List<TaskCustomValueEntity>
    ): List<Observable<TaskCustomValueEntity>> {
        val list = ArrayList<Observable<TaskCustomValueEntity>>()
        // One timestamp for the whole pass, so every value written together gets the same updated
        // time.
        val newDate = DateTimeUtils.getUTCTimeOffset()
        for (customFieldEntity in customFieldEntities) {
            // Relies on the enum ordering: only field types whose value is below HTML get a stored
            // value; HTML and anything ordered after it are skipped.
            if (customFieldEntity.type.value < CustomFieldType.HTML.value) {
                // At most one stored value per field is used; if several match, firstOrNull takes
                // the first and the rest are left untouched.
                val customValueEntity = oldCustomValueEntities.firstOrNull { it.customFieldGuid == customFieldEntity.guid }

                if (customValueEntity != null) {
                    customValueEntity.setDataModified()
                    customValueEntity.updated = newDate
                    // A field missing from the map is written as null, so omitting a key clears
                    // its stored value instead of keeping it.
                    customValueEntity.value = customFields[customFieldEntity.fieldGuid]
                    list.add(useCase.taskCustomValueRepository.update(customValueEntity))
                } else {
                    // New value rows get a fresh random guid and are linked to the task through
                    // task.index(), the same key used in the query for old values.
                    val customValueEntity2 = TaskCustomValueEntity()
                    customValueEntity2.created = newDate
                    customValueEntity2.setDataCreated()
                    customValueEntity2.guid = AppUtils.randomUuid()
                    customValueEntity2.taskGuid = task.index()
                    customValueEntity2.customFieldGuid = customFieldEntity.guid
                    customValueEntity2.updated = newDate
                    customValueEntity2.value = customFields[customFieldEntity.fieldGuid]
                    list.add(useCase.taskCustomValueRepository.insert(customValueEntity2))
                }
            }
        }

        return list
    }

    /**
     * Overwrites every editable field from the view model, even unchanged ones, and always marks
     * the task unsynced and modified.
     */
    private fun applyEditedFields(
        createViewModel: TaskCreateViewModel,
        useCase: TaskUseCase,
        task: TaskEntity
    ): ObservableSource<TaskEntity> {
        task.title = createViewModel.title
        task.updated = OffsetDateTime.now()
        // The local date times from the form are combined with the device's current zone offset,
        // so the stored offset depends on when and where the edit runs.
        task.plannedTime = OffsetDateTime.of(createViewModel.plannedStartTime, DateTimeUtils.currentZoneOffset())
        task.plannedEndTime = OffsetDateTime.of(createViewModel.plannedEndTime, DateTimeUtils.currentZoneOffset())
        task.description = createViewModel.description
        task.clientGuid = createViewModel.clientGuid
        task.objectGuid = createViewModel.objectGuid
        task.taskTypeGuid = createViewModel.taskTypeGuid
        // Cleared so that getSyncedTask refuses the task until it is synced again.
        task.isSynced = false
        task.setDataModified()

        return useCase.taskRepository.update(task)
    }

    /**
     * A single modifiedDate is shared by all mate rows added, restored or removed in this edit.
     */
    private fun syncMatesForTask(
        useCase: TaskUseCase,
        matesToBeInTask: ArrayList<String>,
        task: TaskEntity
    ): ObservableSource<TaskEntity> {
        val modifiedDate = OffsetDateTime.now()
        val taskGuid = task.guid

        // groupMates2 splits the wanted guids into lists to add, to restore and to remove before
        // any row is written.
        return useCase.groupMates2(taskGuid, matesToBeInTask)
            .flatMap { mates -> persistMateChanges(task, useCase, modifiedDate, mates) }
    }

    /**
     * Runs the three mate writes side by side and waits for all of them. Each write emits an empty
     * list immediately when its guid list is empty, so zip never stalls on an empty group.
     */
    private fun persistMateChanges(
        task: TaskEntity,
        useCase: TaskUseCase,
        modifiedDate: OffsetDateTime,
        mates: SortedMates
    ): ObservableSource<TaskEntity> {
        val taskObservable = Observable.just(task)
        // The updated list holds mates already on the task whose rows are flagged deleted; passing
        // false clears that flag.
        val addMates = useCase.addMates2(mates.matesToBeAdded, task.guid, modifiedDate)
        // The deleted list holds guids stored on the task but absent from the wanted list; passing
        // true flags their rows deleted.
        val disableMates = useCase.updateMates2(mates.matesToBeUpdated, false, task.guid, modifiedDate)
        val undeleteMates = useCase.updateMates2(mates.matesToBeDeleted, true, task.guid, modifiedDate)

        // Only the task is passed on; the mate lists are dropped once all three writes have
        // emitted.
        return Observable.zip(
            taskObservable,
            addMates,
            disableMates,
            undeleteMates,
            { taskEntity, taskMateEntities, disabledMates, undeletedMates ->
                keepTaskAfterZip(
                    taskEntity,
                    taskMateEntities,
                    disabledMates,
                    undeletedMates
                )
            }
        )
    }

    /**
     * Saves the view model's custom field map and passes the task through unchanged.
     */
    private fun saveCustomFieldsForEdit(
        useCase: TaskUseCase,
        createViewModel: TaskCreateViewModel,
        it: TaskEntity
    ): ObservableSource<TaskEntity> {
        return useCase.saveCustomFields2(it, createViewModel.customFields)
            .map { passTask(it) }
    }

    /**
     * Publishes the guid of the task as emitted after all edit steps.
     */
    private fun startSyncAfterEdit(useCase: TaskUseCase, entity: TaskEntity) {
        useCase.syncInitiator.publishTaskSync(entity.guid)
    }

    /**
     * The remark decides the final status: an empty or null remark gives DONE, anything else gives
     * DONE_WITH_NOTES. The signature is stored as a file path with _signatureUploaded set to
     * false.
     */
    private fun applyCompletedSignature(
        clientNameSurname: String,
        clientEmail: String,
        agreement: Agreement,
        qualityType: QualityType,
        remark: String,
        signatureFile: SignatureFile,
        useCase: TaskUseCase,
        task: TaskEntity
    ): ObservableSource<TaskEntity> {
        val currentDateTime = OffsetDateTime.now()

        task.clientName = clientNameSurname
        task.clientEmail = clientEmail
        task.agreement = agreement
        task.rating = qualityType
        // Example: remark "" gives DONE, remark "late arrival" gives DONE_WITH_NOTES.
        task.status = if (remark.isNullOrEmpty()) TaskStatus.DONE else TaskStatus.DONE_WITH_NOTES
        task.clientNote = remark
        task.signatureType = SignatureType.SIGNATURE_PNG
        // Only the path is stored; the file itself is not read or copied here.
        task._signatureFile = signatureFile.absolutePath
        task._signatureUploaded = false
        task.ended = currentDateTime
        task.updated = currentDateTime
        // Throws if no user is logged in, which fails the stream before the update is written.
        task.userGuid = useCase.accountant.userIdOrThrow
        task.setDataModified()
        task.isSynced = false

        return useCase.taskRepository.update(task)
    }

    /**
     * The emitted status row is dropped and the same task object is passed on.
     */
    private fun saveSignedStatus(useCase: TaskUseCase, task: TaskEntity): ObservableSource<TaskEntity> {
        return useCase.taskStatusUseCase.recordStatusUpdate(task)
            .map { taskAfterSignStatus(task, it) }
    }

    private fun startSyncAfterSignature(useCase: TaskUseCase, task: TaskEntity) {
        useCase.syncInitiator.publishTaskSync(task.guid)
    }

    /**
     * Marks the task DONE unconditionally; the code path never produces DONE_WITH_NOTES.
     */
    private fun applyCodeSignature(useCase: TaskUseCase, task: TaskEntity): ObservableSource<TaskEntity> {
        val currentDateTime = OffsetDateTime.now()

        task.status = TaskStatus.DONE
        task.signatureType = SignatureType.SIGNATURE_CODE
        task.ended = currentDateTime
        task.updated = currentDateTime
        task.userGuid = useCase.accountant.userIdOrThrow
        task.setDataModified()
        task.isSynced = false

        return useCase.taskRepository.update(task)
    }

    /**
     * Uses recordStatusUpdate, the same recorder call as the other completion paths.
     */
    private fun saveCodeSignedStatus(useCase: TaskUseCase, task: TaskEntity): ObservableSource<TaskEntity> {
        return useCase.taskStatusUseCase.recordStatusUpdate(task)
            .map { taskAfterCodeStatus(task, it) }
    }

    private fun startSyncAfterCodeSign(useCase: TaskUseCase, task: TaskEntity) {
        useCase.syncInitiator.publishTaskSync(task.guid)
    }

    /**
     * Same field set as the signature path except rating, signature file and upload flag, which
     * are left as they were.
     */
    private fun applyNoSignature(
        clientNameSurname: String,
        clientEmail: String,
        agreement: Agreement,
        remark: String,
        useCase: TaskUseCase,
        task: TaskEntity
    ): ObservableSource<TaskEntity> {
        val currentDateTime = OffsetDateTime.now()

        task.clientName = clientNameSurname
        task.clientEmail = clientEmail
        task.agreement = agreement
        task.status = if (remark.isNullOrEmpty()) TaskStatus.DONE else TaskStatus.DONE_WITH_NOTES
        task.clientNote = remark
        // Recorded so that the completion can be told apart from PNG and code signatures.
        task.signatureType = SignatureType.SIGNATURE_NOT_REQUIRED
        task.ended = currentDateTime
        task.updated = currentDateTime
        task.userGuid = useCase.accountant.userIdOrThrow
        task.setDataModified()
        task.isSynced = false

        return useCase.taskRepository.update(task)
    }

    /**
     * Records the completion status and then passes the task on.
     */
    private fun saveNoSignatureStatus(
        useCase: TaskUseCase,
        task: TaskEntity
    ): ObservableSource<TaskEntity> {
        return useCase.taskStatusUseCase.recordStatusUpdate(task)
            .map { taskAfterNoSignature(task, it) }
    }

    private fun startSyncAfterNoSignature(useCase: TaskUseCase, task: TaskEntity) {
        useCase.syncInitiator.publishTaskSync(task.guid)
    }

    /**
     * Does not touch userGuid, unlike start, stop and the completion paths.
     */
    private fun applyConfirmStatus(useCase: TaskUseCase, task: TaskEntity): ObservableSource<TaskEntity> {
        task.status = TaskStatus.CONFIRMED
        task.updated = OffsetDateTime.now()

        // With the setting on, the executor guid is taken from the in-memory store; if no executor
        // is held there, null is written over any previous value.
        if (useCase.settings.guardModuleStatus) {
            task.executorGuid = useCase.memoryStore.executor?.guid
        }

        task.setDataModified()
        task.isSynced = false

        return useCase.taskRepository.update(task)
    }

    /**
     * Uses recordStatus, unlike begin and completion, which use recordStatusChange and
     * recordStatusUpdate.
     */
    private fun saveConfirmStatus(useCase: TaskUseCase, task: TaskEntity): ObservableSource<TaskEntity> {
        return useCase.taskStatusUseCase.recordStatus(task).map { taskAfterConfirm(task, it) }
    }

    private fun startSyncAfterConfirm(useCase: TaskUseCase, task: TaskEntity) {
        useCase.syncInitiator.publishTaskSync(task.guid)
    }

    /**
     * Keeps the task and drops the status row so the chain emits a TaskEntity.
     */
    private fun taskAfterConfirm(task: TaskEntity, it: TaskStatusEntity): TaskEntity {
        return task
    }

    /**
     * Records the IN_PROGRESS status after the task row has been updated.
     */
    private fun saveBeginStatus(useCase: TaskUseCase, task: TaskEntity): ObservableSource<TaskEntity> {
        return useCase.taskStatusUseCase.recordStatusChange(task)
            .map { taskAfterBegin(task, it) }
    }

    private fun taskAfterBegin(task: TaskEntity, it: TaskStatusEntity): TaskEntity {
        return task
    }

    private fun startSyncAfterBegin(useCase: TaskUseCase, task: TaskEntity) {
        useCase.syncInitiator.publishTaskSync(task.guid)
    }

    /**
     * The first start time is set once and kept across restarts, while lastStartTime is refreshed
     * on every start.
     */
    private fun applyBeginTask(useCase: TaskUseCase, task: TaskEntity): ObservableSource<TaskEntity> {
        val attemptDatetime = OffsetDateTime.now()

        // Runs only when time is null, so a stopped and restarted task keeps its original start.
        task.time ?: let {
            task.time = attemptDatetime
        }

        val millis = System.currentTimeMillis()

        // A zero value would later be read as "never started" by applyStopTask, so it is rejected
        // here by failing the stream.
        if (millis == 0L) throw RuntimeException("System.currentTimeMillis() returned 0 when starting the task")

        // Stored as epoch milliseconds, not as an OffsetDateTime like the other times.
        task.lastStartTime = millis
        task.status = TaskStatus.IN_PROGRESS
        task.updated = attemptDatetime
        task.userGuid = useCase.accountant.userIdOrThrow

        if (useCase.settings.guardModuleStatus) {
            task.executorGuid = useCase.memoryStore.executor?.guid
        }

        task.isSynced = false
        task.setDataModified()

        return useCase.taskRepository.update(task)
    }

    /**
     * Loads the logged-in user who becomes both the owner and the creator of a new task.
     */
    private fun loadUserByGuid(useCase: TaskUseCase, it: String): ObservableSource<UserEntity> {
        return useCase.userRepository.getByGuid(it)
    }

    /**
     * Builds an unsaved TaskEntity; nothing is written to the database here. The status depends on
     * configuration and the signing requirements are copied from the task type.
     */
    private fun buildTaskEntity(
        title: String,
        createdEmpty: OffsetDateTime,
        plannedStartTime: LocalDateTime,
        plannedEndTime: LocalDateTime,
        description: String,
        useCase: TaskUseCase,
        taskUser: UserEntity,
        taskType: TaskTypeEntity,
        client: ClientEntity,
        objectEntity: ObjectEntity
    ): TaskEntity {
        val task = TaskEntity()
        task.guid = AppUtils.randomUuid()
        task.title = title
        task.created = createdEmpty
        task.updated = createdEmpty
        task.userGuid = taskUser.getGuid()
        task.createdByGuid = taskUser.getGuid()
        task.plannedTime = OffsetDateTime.of(plannedStartTime, DateTimeUtils.currentZoneOffset())
        task.plannedEndTime = OffsetDateTime.of(plannedEndTime, DateTimeUtils.currentZoneOffset())
        task.description = description
        task.clientGuid = client.guid
        task.objectGuid = objectEntity.guid
        task.taskTypeGuid = taskType.guid
        // Derived from the creating user and the shared creation instant.
        task.code = TaskUtils.generateTaskCode(taskUser, createdEmpty)
        task.fetched = true
        task.setFilesExists(false)
        task.isSynced = false
        task.setDataCreated()

        // When the confirm status is in use a new task starts CONFIRMED and skips the confirm
        // step; otherwise it starts INACTIVE.
        task.status = if (useCase.configuration.isConfirmStatusUsed()) TaskStatus.CONFIRMED else TaskStatus.INACTIVE
        task.vat = useCase.settings.getVat()
        task.setPastDue(false)

        // Copied at creation, so later changes to the task type do not reach existing tasks.
        task.requireObjectCode = taskType.requireObjectCode
        task.requireSignatureCode = taskType.requireSignatureCode
        return task
    }

    /**
     * A missing or zero lastStartTime is only logged; the task is still stopped.
     */
    private fun applyStopTask(
        useCase: TaskUseCase,
        stopReason: String,
        task: TaskEntity
    ): ObservableSource<TaskEntity> {
        // Example: a task that was never started has lastStartTime null, so a debug line and a
        // crash report message are written with its guid and status.
        if (task.lastStartTime == null || task.lastStartTime == 0L) {
            val ex = "task.lastStartTime=${task.lastStartTime} of task: ${task.guid} with " +
                    "status ${task.status} has lastStartTime = null or = 0"

            useCase.eventLogger.debug(useCase.logTag, ex)
            CrashReporter.logMessage(null, useCase.logTag, ex)
        }

        // The stop reason text is stored as given, including an empty string.
        task.status = TaskStatus.STOPPED
        task.updated = OffsetDateTime.now()
        task.stopStatusMessage = stopReason
        task.userGuid = useCase.accountant.userIdOrThrow
        task.setDataModified()
        task.isSynced = false

        return useCase.taskRepository.update(task)
    }

    /**
     * Records the STOPPED status through recordStopStatus after the task row is stored.
     */
    private fun saveStopStatus(useCase: TaskUseCase, task: TaskEntity): ObservableSource<TaskEntity> {
        return useCase.taskStatusUseCase.recordStopStatus(task)
            .map { taskAfterStop(task, it) }
    }

    private fun taskAfterStop(task: TaskEntity, it: TaskStatusEntity): TaskEntity {
        return task
    }

    /**
     * Inserts the task, records its first status, creates mate rows and looks up evaluations side
     * by side, then emits the task once all four have emitted.
     */
    private fun insertTaskWithMates(
        useCase: TaskUseCase,
        mates: HashSet<TaskChipItem>,
        taskTypeGuid: String,
        createdEmpty: OffsetDateTime,
        task: TaskEntity
    ): Observable<TaskEntity> {
        // These sources are built here but only subscribed by zip below, so the inserts start at
        // the same time.
        val taskObservable = useCase.taskRepository.insert(task)
        val taskStatusObservable = useCase.taskStatusUseCase.recordStatusChange(task)
        // an empty selection would return all users, so no query without mates
        val taskMateObservable: Observable<List<TaskMateEntity>> = if (mates.isEmpty()) {
            Observable.just(ArrayList())
        } else {
            useCase.userRepository.getBySelection(useCase.chipsSelection(mates))
                .flatMap { buildMatesForTask(createdEmpty, task, useCase, it) }
        }
        // Looked up for the new task's guid and type; the result is discarded by
        // keepTaskAfterCreate.
        val backgroundTask = useCase.evaluationRepository.findEvaluations(task.guid, taskTypeGuid)

        // If any of the four sources fails, the whole creation stream fails, even though earlier
        // writes may already have been stored.
        return Observable.zip(
            taskObservable,
            taskStatusObservable,
            taskMateObservable,
            backgroundTask,
            { t, status, taskMates, evaluations ->
                keepTaskAfterCreate(t, status, taskMates, evaluations)
            }
        )
    }

    /**
     * One mate row per user returned by the query, each with its own random guid and the task's
     * creation time.
     */
    private fun buildMatesForTask(
        createdEmpty: OffsetDateTime,
        task: TaskEntity,
        useCase: TaskUseCase,
        taskMateUsers: List<UserEntity>
    ): ObservableSource<List<TaskMateEntity>> {
        val taskMates = ArrayList<TaskMateEntity>(taskMateUsers.size)

        taskMateUsers.forEach { user ->
            val taskMate = TaskMateEntity()
            taskMate.mateGuid = user.getGuid()
            taskMate.created = createdEmpty
            taskMate.updated = createdEmpty
            taskMate.guid = AppUtils.randomUuid()
            taskMate.taskGuid = task.guid
            taskMate.setDataCreated()
            taskMates.add(taskMate)
        }
        return useCase.taskMateRepository.bulkInsert(taskMates)
    }

    /**
     * Keeps the created task and discards the status, mate and evaluation results.
     */
    private fun keepTaskAfterCreate(
        t: TaskEntity,
        noName1: TaskStatusEntity,
        noName2: List<*>,
        noName3: List<*>
    ): TaskEntity {
        return t
    }

    private fun startSyncAfterStop(useCase: TaskUseCase, task: TaskEntity) {
        useCase.syncInitiator.publishTaskSync(task.guid)
    }

    /**
     * Stores the create form's custom values for the newly inserted task.
     */
    private fun saveCustomFieldsAfterCreate(
        useCase: TaskUseCase,
        customFields: HashMap<String, String>,
        it: TaskEntity
    ): ObservableSource<TaskEntity> {
        return useCase.saveCustomFields2(it, customFields)
            .map { passTaskAfterSave(it) }
    }

    private fun startSyncAfterCreate(useCase: TaskUseCase, task: TaskEntity) {
        useCase.syncInitiator.publishTaskSync(task.guid)
    }

    /**
     * Reads the work, material and route summaries and the task together, applies the totals,
     * updates the task, records the UNSIGNED status and publishes a sync.
     */
    private fun buildUnsignedTask(
        useCase: TaskUseCase,
        taskGuid: String,
        it: Boolean
    ): ObservableSource<TaskEntity> {
        // The task is reloaded here rather than taken from the caller, so the totals are applied
        // to the stored copy.
        return Observable.zip(
            useCase.workRepository.getSummary(taskGuid),
            useCase.materialRepository.getTaskMaterialsSum(taskGuid),
            useCase.routeHistoryRepository.getRouteSummary(taskGuid),
            useCase.taskRepository.getByGuid(taskGuid),
            Function4<TaskWorkSum, TaskMaterialSum, TaskRouteHistorySum, TaskEntity, TaskEntity> { taskWorkSum, taskMaterialSum, taskRouteHistorySum, task ->
                applyTaskTotals(useCase, taskWorkSum, taskMaterialSum, taskRouteHistorySum, task)
            }
        )
            .flatMap { updateTaskEntity(useCase, it) }
            .flatMap { saveUnsignedStatus(useCase, it) }
            .doOnNext { startSyncAfterUnsigned(useCase, it) }
    }

    /**
     * Copies the three summaries onto the task and derives the final prices from them. The !!
     * operators throw if any of the three prices, with or without VAT, is null, which fails the
     * finish stream.
     */
    private fun applyTaskTotals(
        useCase: TaskUseCase,
        taskWorkSum: TaskWorkSum,
        taskMaterialSum: TaskMaterialSum,
        taskRouteHistorySum: TaskRouteHistorySum,
        task: TaskEntity
    ): TaskEntity {
        // VAT is refreshed from settings at finish time, so a changed rate replaces the one stored
        // at creation.
        task.vat = useCase.settings.getVat()
        task.status = TaskStatus.UNSIGNED
        task.updated = OffsetDateTime.now()
        task.userGuid = useCase.accountant.userIdOrThrow
        task.setDataModified()
        task.isSynced = false

        // work sums
        task.workPrice = taskWorkSum.price
        task.workPriceWithVat = taskWorkSum.priceWithVat
        task.durationFull = taskWorkSum.duration
        task.totalWorkUnits = taskWorkSum.unit
        // Converted to Int when copied from the work summary.
        task.summaryDuration = taskWorkSum.summaryDuration.toInt()

        // material sums
        task.materialPrice = taskMaterialSum.price
        task.materialPriceWithVat = taskMaterialSum.priceWithVat

        // route sums
        task.routePrice = taskRouteHistorySum.price
        task.routePriceWithVat = taskRouteHistorySum.priceWithVat
        task.distance = taskRouteHistorySum.distance

        // calculated values
        task.finalPrice = task.workPrice!! + task.materialPrice!! + task.routePrice!!
        // Example: work 10, material 5 and route 2 give finalPrice 17; the VAT totals are summed
        // the same way from the with-VAT fields.
        task.finalPriceWithVat = task.workPriceWithVat!! + task.materialPriceWithVat!! + task.routePriceWithVat!!
        // The end time is set when the totals are computed, not when the task is later signed.
        task.ended = OffsetDateTime.now()
        return task
    }

    /**
     * Builds an "in" query on user guid from the chip items; callers skip the query when the set
     * is empty.
     */
    private fun chipsSelection(mates: HashSet<TaskChipItem>): Selection {
        val guids = ArrayList<String>(mates.size)

        mates.forEach { mate ->
            guids.add(mate.guid)
        }

        // An empty set gives Selection.empty(), which the create path avoids because it would
        // match every user.
        return if (guids.size == 0) Selection.empty()
        else Selection.inList(
            "guid",
            guids.toTypedArray()
        )
    }

    /**
     * Writes the task with its totals before the UNSIGNED status row is recorded.
     */
    private fun updateTaskEntity(useCase: TaskUseCase, it: TaskEntity): ObservableSource<TaskEntity> {
        return useCase.taskRepository.update(it)
    }

    /**
     * Same shape as chipsSelection but for plain guid strings; addMates2 calls it only with a
     * non-empty list.
     */
    private fun guidSelection(mates: ArrayList<String>): Selection {
        val guids = ArrayList<String>(mates.size)

        mates.forEach { mate ->
            guids.add(mate)
        }

        return if (guids.size == 0) Selection.empty()
        else Selection.inList(
            "guid",
            guids.toTypedArray()
        )
    }

    /**
     * Records the UNSIGNED status and passes on the task.
     */
    private fun saveUnsignedStatus(useCase: TaskUseCase, task: TaskEntity): ObservableSource<TaskEntity> {
        return useCase.taskStatusUseCase.recordUnsignedStatus(task)
            .map { taskAfterUnsigned(task, it) }
    }

    /**
     * Limits the match to both the given mate guids and this task, so rows of other tasks with the
     * same mates are untouched.
     */
    private fun taskMateSelection(mates: ArrayList<String>, taskGuid: String): Selection {
        val guids = ArrayList<String>(mates.size)

        mates.forEach { mate ->
            guids.add(mate)
        }

        // Example: mates ["a","b"] and task "t" select rows where mateGuid is a or b and taskGuid
        // is t.
        return if (guids.size == 0) Selection.empty()
        else Selection.and(Selection.inList("mateGuid", guids.toTypedArray()), Selection.equalTo("taskGuid", taskGuid))
    }

    /**
     * Published after the UNSIGNED status is recorded.
     */
    private fun startSyncAfterUnsigned(useCase: TaskUseCase, task: TaskEntity) {
        useCase.syncInitiator.publishTaskSync(task.guid)
    }

    /**
     * Will group mates to add, mates to undelete (ie, mark deleted = false)
     * and mates to delete (ie, mark deleted = true)
     *
     * @param taskGuid The task UUID to query mates by.
     * @param allMates list of mate GUIDs that should be in the task
     *
     * @return SortedMates
     */
    private fun groupMates2(
        taskGuid: String,
        allMates: List<String>
    ): Observable<SortedMates> {
        // New lists are made on each call and filled inside the zip function, so each returned
        // SortedMates owns its own lists.
        val matesToBeAdded = ArrayList<String>()
        val matesToBeUpdated = ArrayList<String>()
        val matesToBeDeleted = ArrayList<String>()

        // Needs both the stored mate guid set and the full mate rows, because only the rows carry
        // the deleted flag.
        return Observable.zip(
            taskMateRepository.getMateGuids(taskGuid),
            taskMateRepository.getTaskMates(taskGuid),
            BiFunction<HashSet<String>, List<TaskMateEntity>, SortedMates> { taskMatesGuids, matesEntities ->
                computeSortedMates(
                    allMates,
                    matesToBeAdded,
                    matesToBeUpdated,
                    matesToBeDeleted,
                    taskMatesGuids,
                    matesEntities
                )
            }
        )
    }

    /**
     * Looks up the users by guid and creates one mate row for each user found; guids with no user
     * row are dropped.
     */
    private fun addMates2(
        mates: ArrayList<String>,
        taskGuid: String,
        now: OffsetDateTime
    ): Observable<List<TaskMateEntity>> {
        // Empty input short-circuits so zip in persistMateChanges still gets an item.
        return if (mates.isEmpty()) {
            Observable.just(ArrayList())
        } else {
            userRepository.getBySelection(guidSelection(mates))
                .flatMap { taskMateUsers -> buildAddedMates(now, taskGuid, this, taskMateUsers) }
        }
    }

    /**
     * Each added mate gets a fresh guid and the shared edit timestamp for created and updated.
     */
    private fun buildAddedMates(
        now: OffsetDateTime,
        taskGuid: String,
        useCase: TaskUseCase,
        taskMateUsers: List<UserEntity>
    ): ObservableSource<List<TaskMateEntity>> {
        val taskMates = ArrayList<TaskMateEntity>(taskMateUsers.size)

        taskMateUsers.forEach { user ->
            val taskMate = TaskMateEntity()
            taskMate.mateGuid = user.getGuid()
            taskMate.created = now
            taskMate.updated = now
            taskMate.guid = AppUtils.randomUuid()
            taskMate.taskGuid = taskGuid
            taskMate.setDataCreated()
            taskMates.add(taskMate)
        }
        return useCase.taskMateRepository.bulkInsert(taskMates)
    }

    /**
     * Sets the deleted flag to the given value on this task's mate rows for the listed guids.
     */
    private fun updateMates2(
        mates: ArrayList<String>,
        deleted: Boolean,
        taskGuid: String,
        now: OffsetDateTime
    ): Observable<List<TaskMateEntity>> {
        // Empty input emits an empty list without querying.
        return if (mates.isEmpty()) {
            Observable.just(ArrayList())
        } else {
            // Only rows of this task whose mateGuid is in the list are changed.
            taskMateRepository.getBySelection(taskMateSelection(mates, taskGuid))
                .flatMap { mateEntities -> applyMateDeletion(this, deleted, now, mateEntities) }
        }
    }

    /**
     * Three guid lists from groupMates2: mates to insert, stored rows to restore, and stored mates
     * to remove.
     */
    private class SortedMates(
        val matesToBeAdded: ArrayList<String>,
        val matesToBeUpdated: ArrayList<String>,
        val matesToBeDeleted: ArrayList<String>
    )

    /**
     * Classifies each wanted guid and each stored guid. Example: wanted [a,b,c], stored {b,c,d},
     * row c flagged deleted: a is added, c goes to the updated list, and d goes to the deleted
     * list.
     */
    private fun computeSortedMates(
        allMates: List<String>,
        matesToBeAdded: ArrayList<String>,
        matesToBeUpdated: ArrayList<String>,
        matesToBeDeleted: ArrayList<String>,
        taskMatesGuids: HashSet<String>,
        matesEntities: List<TaskMateEntity>
    ): SortedMates {
        /**
         * A guid not yet stored is only added and skips the deleted-row check.
         */
        allMates.forEach { guid ->
            if (!taskMatesGuids.contains(guid)) {
                matesToBeAdded.add(guid)
                return@forEach
            }

            // A stored guid goes to the updated list only when one of its rows is flagged deleted;
            // if several such rows exist it is listed once per row.
            matesEntities.forEach { entity ->
                if (entity.mateGuid == guid && entity.deleted == true) {
                    matesToBeUpdated.add(guid)
                }
            }
        }

        /**
         * Any stored guid missing from the wanted list is marked for deletion, including rows
         * already flagged deleted.
         */
        taskMatesGuids.forEach { guid ->
            if (!allMates.contains(guid)) {
                matesToBeDeleted.add(guid)
            }
        }
        return SortedMates(matesToBeAdded, matesToBeUpdated, matesToBeDeleted)
    }

    /**
     * Applies the flag and timestamp to every fetched row and writes them in one list update.
     */
    private fun applyMateDeletion(
        useCase: TaskUseCase,
        deleted: Boolean,
        now: OffsetDateTime,
        mateEntities: List<TaskMateEntity>
    ): ObservableSource<List<TaskMateEntity>> {
        val mates = ArrayList<TaskMateEntity>()
        // Every row gets the same flag, timestamp and modified marker before the batch write.
        mateEntities.forEach { mate ->
            mate.setDeleted(deleted)
            mate.updated = now
            mate.setDataModified()
            mates.add(mate)
        }
        // The rows are changed in place and then written together in one updateList call.
        return useCase.taskMateRepository.updateList(mates)
    }

    /**
     * Requests a sync before throwing, so a retry after the sync has finished can succeed.
     */
    private fun ensureTaskSynced(useCase: TaskUseCase, task: TaskEntity) {
        if (!task.isSynced) {
            useCase.syncInitiator.publishTaskSync(task.guid)
            // Thrown from doOnNext, so it reaches the subscriber as onError.
            throw TaskDataNotSynchronized()
        }
    }

    /**
     * Called by checkTaskDataExists with the six lookups. Each failed check throws the exception
     * for that reference with a reason, and true is returned only when none throws.
     */
    private fun validateReferences(
        clientExists: Boolean,
        objectExists: Boolean,
        taskTypeExists: Boolean,
        clientArchived: Boolean,
        objectArchived: Boolean,
        taskTypeArchived: Boolean
    ): Boolean {
        // The not-in-database checks run first, in the order client, object, task type.
        if (!clientExists) {
            throw ClientNotFoundException(MissingDataReason.NOT_IN_DATABASE)
        }

        if (!objectExists) {
            throw ObjectNotFoundException(MissingDataReason.NOT_IN_DATABASE)
        }

        if (!taskTypeExists) {
            throw TaskTypeNotFoundException(MissingDataReason.NOT_IN_DATABASE)
        }

        if (!clientArchived) {
            throw ClientNotFoundException(MissingDataReason.DELETED)
        }

        if (!objectArchived) {
            throw ObjectNotFoundException(MissingDataReason.DELETED)
        }

        if (!taskTypeArchived) {
            throw TaskTypeNotFoundException(MissingDataReason.DELETED)
        }

        return true
    }

    /**
     * Compares before writing, so calling it twice with the same value leaves the row and its
     * updated time alone.
     */
    private fun applyFilesExists(
        filesExists: Boolean,
        useCase: TaskUseCase,
        it: TaskEntity
    ): ObservableSource<TaskEntity> {
        // Example: stored false and input true updates the row; stored true and input true emits
        // the task unchanged.
        return if (it.filesExists != filesExists) {
            it.filesExists = filesExists
            it.setDataModified()
            it.updated = OffsetDateTime.now()
            useCase.taskRepository.update(it)
        } else {
            Observable.just(it)
        }
    }

    /**
     * Drops the custom value results once all writes have emitted and keeps the task.
     */
    private fun keepTaskAfterMates(
        task: TaskEntity,
        it: List<TaskCustomValueEntity?>
    ): TaskEntity {
        return task
    }

    /**
     * Drops the three mate results so persistMateChanges emits the task.
     */
    private fun keepTaskAfterZip(
        t: TaskEntity,
        noName1: List<TaskMateEntity>,
        noName2: List<TaskMateEntity>,
        noName3: List<TaskMateEntity>
    ): TaskEntity {
        return t
    }

    /**
     * Identity mapping after the edit's custom field save.
     */
    private fun passTask(
        it: TaskEntity
    ): TaskEntity {
        return it
    }

    private fun passTaskAfterSave(
        it: TaskEntity
    ): TaskEntity {
        return it
    }

    /**
     * Identity mapping used after the signed status is recorded.
     */
    private fun taskAfterSignStatus(
        task: TaskEntity,
        it: TaskStatusEntity
    ): TaskEntity {
        return task
    }

    private fun taskAfterCodeStatus(
        task: TaskEntity,
        it: TaskStatusEntity
    ): TaskEntity {
        return task
    }

    private fun taskAfterNoSignature(
        task: TaskEntity,
        it: TaskStatusEntity
    ): TaskEntity {
        return task
    }

    /**
     * Identity mapping used after the UNSIGNED status is recorded.
     */
    private fun taskAfterUnsigned(
        task: TaskEntity,
        it: TaskStatusEntity
    ): TaskEntity {
        return task
    }
}
