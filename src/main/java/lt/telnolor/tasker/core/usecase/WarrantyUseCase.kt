/*
 * Sets a warranty indicator on a task and on the object looked up by guid, stamps both as updated
 * and modified, and saves both, emitting the saved pair.
 */
package lt.telnolor.tasker.core.usecase

import android.annotation.SuppressLint
import javax.inject.Inject
import app.material.repository.MaterialSyncRepository
import io.reactivex.Observable
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.repository.ObjectDao
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import org.threeten.bp.OffsetDateTime

class WarrantyUseCase @Inject constructor(
    private val taskRepository: MaterialSyncRepository,
    private val objectRepository: ObjectDao,
    private val schedulerProvider: SchedulerProvider
) {
    @SuppressLint("CheckResult")
    fun setWarrantyAndUpdate(task: TaskEntity, objectGuid: String, warranty: Double): Observable<Pair<TaskEntity, ObjectEntity>> {
        // combineLatest waits until the object lookup emits; each later emission repeats the whole
        // update with the same task.
        return Observable.combineLatest(
            Observable.just(task),
            objectRepository.getByGuid(objectGuid),
            { t, obj ->
                Pair(t, obj)
            }
        ).flatMap {
            // The passed task and the looked-up object are mutated in place; each gets its own
            // OffsetDateTime.now(), so the two timestamps can differ slightly.
            it.first.warrantyIndicator = warranty;
            it.first.updated = OffsetDateTime.now()
            it.first.setDataModified();

            it.second.warrantyIndicator = warranty;
            it.second.updated = OffsetDateTime.now()
            it.second.setDataModified();

            Observable.combineLatest(
                taskRepository.update(it.first),
                objectRepository.update(it.second),
                { task, obj ->
                    Pair(task, obj)
                }
            )
        }
    }
}
