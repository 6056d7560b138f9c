/*
 * Contract for reading one task's materials as RxJava Observables, on top of the generic
 * observable DAO for MaterialEntity. Every query is keyed by a task GUID, and each result comes
 * back as an Observable.
 */
package app.material.repository

import io.reactivex.Observable
import app.task.summary.TaskMaterialSum
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.models.MaterialEntity
import lt.telnolor.tasker.core.repository.GenericObservableDao
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

interface TaskMaterialRepository : GenericObservableDao<MaterialEntity> {
    fun getTaskMaterials(taskGuid: String): Observable<List<MaterialViewModel>>
    fun checkTabFilled(taskGuid: String, tabType: SectionKey, required: Boolean): Observable<TabFilledResult>
    fun ifExistsByTask(taskGuid: String): Observable<Boolean>
    fun getTaskMaterialsSum(taskGuid: String): Observable<TaskMaterialSum>
    /**
     * Unlike getTaskMaterials, the implementation keeps this stream open and emits a fresh list
     * whenever the DAO reports a change.
     */
    fun observeTaskMaterials(taskGuid: String): Observable<List<MaterialViewModel>>
}
