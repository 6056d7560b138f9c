/*
 * Moves equipment between objects and records each move as an equipment action. Assigning,
 * removing and installing each load the equipment, point its objectGuid at a new object, stamp it
 * modified and pass it to recordEquipmentAction. That method stores the equipment, publishes its
 * upload through EntitySyncPublisher and inserts a new action that holds the previous object.
 * revertAction reads that previous object back, restores it on the equipment and deletes the
 * action, but only while the action still has CREATED status. The three move methods subscribe
 * themselves and only log failures, while recordEquipmentAction and revertAction return
 * observables that do nothing until the caller subscribes.
 */
package lt.telnolor.tasker.core.usecase

import android.annotation.SuppressLint
import android.util.Log
import app.material.repository.MaterialRepository
import app.material.repository.MaterialSyncRepository
import app.material.repository.MaterialTabRepository
import io.reactivex.Observable
import javax.inject.Inject
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.equipments.EquipmentAction
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.sync2.ChangeStatus
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult
import lt.telnolor.tasker.core.utils.AppUtils
import org.threeten.bp.OffsetDateTime

class EquipmentTaskUseCase @Inject constructor(
    val taskRepository: MaterialSyncRepository,
    val equipmentRepository: MaterialTabRepository,
    val equipmentActionRepository: MaterialRepository,
    val schedulerProvider: SchedulerProvider,
    val sync: EntitySyncPublisher,
) {
    fun removeEquipmentFromTask(
        equipmentToRemoveGuid: String,
        objectWarehouseGuid: String,
        taskGuid: String,
        note: String?,
    ) {
        // The chain is subscribed here, the result is dropped and any error is only logged, so
        // callers cannot tell whether the removal was stored.
        equipmentRepository.getByGuid(equipmentToRemoveGuid)
            .flatMap { equipment ->
                val task = equipment.objectGuid
                // task keeps the object held before this assignment, so it must be read first; it
                // is stored as the action's previous object, which revertAction later restores.
                equipment.objectGuid = objectWarehouseGuid
                equipment.updated = OffsetDateTime.now()
                equipment.setDataModified()
                recordEquipmentAction(
                    equipment,
                    taskGuid,
                    EquipmentAction.REMOVE,
                    task,
                    note,
                )
            }
            .subscribe({ }, { Log.e("EquipmentTaskUseCase", "Equipment removal failed", it) })
    }

    /**
     * Builds the action in memory only, with a fresh random guid, created status and created and
     * updated sharing one instant; insertEquipmentAction stores it.
     */
    private fun createEquipmentAction(
        taskGuid: String,
        equipmentAction: EquipmentAction,
        previousObjectGuid: String?,
        note: String?,
        equipment: EquipmentEntity,
    ): EquipmentActionEntity {
        val now = OffsetDateTime.now()
        val action = EquipmentActionEntity()
        action.guid = AppUtils.randomUuid()
        action.setDataCreated()
        action.created = now
        action.updated = now
        action.task = taskGuid
        action.equipment = equipment.guid
        action.action = equipmentAction
        // This may be null, and revertAction then fails with CanNotRevertActionException.
        action._previousObjectGuid = previousObjectGuid
        action.note = note

        return action
    }

    private fun insertEquipmentAction(action: EquipmentActionEntity) =
        equipmentActionRepository.insert(action)

    private fun uploadEquipment(updatedEquipment: EquipmentEntity) {
        sync.publishEntityUpload(updatedEquipment)
    }

    /**
     * Follows the same flow as removeEquipmentFromTask but with ASSIGN; like it, and unlike
     * installEquipment, it applies no scheduler here.
     */
    fun assignEquipment(
        equipmentToChangeGuid: String,
        objectGuid: String,
        taskGuid: String,
        note: String?,
    ) {
        equipmentRepository.getByGuid(equipmentToChangeGuid)
            .flatMap { equipment ->
                val previousObjectGuid = equipment.objectGuid
                equipment.objectGuid = objectGuid
                equipment.updated = OffsetDateTime.now()
                equipment.setDataModified()
                recordEquipmentAction(
                    equipment,
                    taskGuid,
                    EquipmentAction.ASSIGN,
                    previousObjectGuid,
                    note,
                )
            }
            .subscribe({ }, { Log.e("EquipmentTaskUseCase", "Equipment assignment failed", it) })
    }

    /**
     * For each emission of update, the entity emitted by the repository is published for upload,
     * then turned into an action and inserted. The returned observable emits the inserted action,
     * and nothing runs until it is subscribed.
     */
    @SuppressLint("CheckResult")
    fun recordEquipmentAction(
        equipment: EquipmentEntity,
        taskGuid: String,
        equipmentAction: EquipmentAction,
        previousObjectGuid: String?,
        note: String?,
    ): Observable<EquipmentActionEntity> = equipmentRepository.update(equipment)
        .doOnNext(::uploadEquipment)
        .map { createEquipmentAction(taskGuid, equipmentAction, previousObjectGuid, note, it) }
        .flatMap {
            insertEquipmentAction(it)
        }

    @SuppressLint("CheckResult")
    fun revertAction(actionGuid: String): Observable<Boolean> {
        // Exceptions thrown inside this flatMap reach the subscriber as onError, so an action that
        // is no longer CREATED, or one without a previous object, yields
        // CanNotRevertActionException.
        return equipmentActionRepository.getByGuid(actionGuid)
            .flatMap { action ->
                if (action.dataStatus != ChangeStatus.CREATED) {
                    // we can revert only if it's not synced
                    throw CanNotRevertActionException()
                }
                val previousObjectGuid =
                    action._previousObjectGuid ?: throw CanNotRevertActionException()
                // A null equipment guid on the action ends the stream with an error. Unlike
                // recordEquipmentAction, this path does not publish the reverted equipment for
                // upload.
                val revertEquipmentUpdate = equipmentRepository.getByGuid(action.equipment!!)
                    .flatMap { equipment ->
                        equipment.objectGuid = previousObjectGuid
                        equipment.updated = OffsetDateTime.now()
                        equipment.setDataModified()
                        equipmentRepository.update(equipment)
                    }

                val deleteActionRecord = equipmentActionRepository.deleteForever(action)

                // Emits only once both the equipment update and the permanent delete have emitted.
                // The result is the delete's flag, the equipment value is ignored, and no order
                // between the two is imposed here.
                Observable.combineLatest(
                    revertEquipmentUpdate,
                    deleteActionRecord,
                    { equipment: EquipmentEntity, success: Boolean -> success })
            }
    }

    @SuppressLint("CheckResult")
    fun installEquipment(taskGuid: String, equipmentGuid: String, note: String?) {
        // The task's objectGuid is where the equipment is installed: for a task on object A,
        // equipment in warehouse W moves to A and W is recorded as the previous object.
        val getObjectGuidForTask =
            taskRepository.getByGuid(taskGuid).map { it.objectGuid }
        val getEquipment = equipmentRepository.getByGuid(equipmentGuid)

        // The combiner returns an Observable, which the flatMap below flattens; each new emission
        // from either source runs the combiner again and records another action.
        Observable.combineLatest(
            getObjectGuidForTask,
            getEquipment,
            { objectGuid: String, equipment: EquipmentEntity ->
                val previousObjectGuid = equipment.objectGuid
                equipment.objectGuid = objectGuid
                equipment.updated = OffsetDateTime.now()
                equipment.setDataModified()
                recordEquipmentAction(
                    equipment,
                    taskGuid,
                    EquipmentAction.INSTALL,
                    previousObjectGuid,
                    note,
                )
            }
        )
            .flatMap { it }
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ }, { Log.e("EquipmentTaskUseCase", "Equipment installation failed", it) })
    }

    /**
     * Always emits one TabFilledResult marked filled for the given tab and then completes; the
     * result does not depend on taskGuid.
     */
    fun checkTabFilled(
        taskGuid: String,
        tabType: SectionKey,
    ): Observable<TabFilledResult> {
        return Observable.create { emitter ->
            emitter.onNext(TabFilledResult(tabType, true))
            emitter.onComplete()
        }
    }
}
