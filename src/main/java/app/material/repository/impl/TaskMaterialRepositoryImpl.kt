/*
 * Implements TaskMaterialRepository by wrapping task-material DAO calls in RxJava Observables, and
 * inherits the generic entity operations from ObservableDaoWrapper. Most queries emit one value
 * per subscription and then complete. observeTaskMaterials works differently: it links a per-task
 * PublishSubject to a DAO change listener. Each DAO refresh then re-reads the task's materials and
 * pushes them to subscribers, until disposal removes the listener.
 */
package app.material.repository.impl

import app.task.repository.MaterialRepository as TaskMaterialDao
import app.material.repository.TaskMaterialRepository
import app.task.summary.TaskMaterialSum
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.models.MaterialEntity
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

class TaskMaterialRepositoryImpl(private val dao: TaskMaterialDao) :
    ObservableDaoWrapper<MaterialEntity>(dao), TaskMaterialRepository {

    /**
     * Maps each task GUID to the subject that the task's change listeners feed. Entries are added
     * in observeTaskMaterials and removed when one of its streams is disposed.
     */
    private val taskMaterialObservers = HashMap<String, Subject<List<MaterialViewModel>>>()

    override fun getTaskMaterials(taskGuid: String): Observable<List<MaterialViewModel>> {
        // Observable.create defers the DAO query until subscription, so each subscriber runs its
        // own query and gets one list followed by completion. No scheduler is chosen here, so the
        // query runs on the subscribing thread.
        return Observable.create { emitter ->
            emitter.onNext(dao.getMaterialsByTask(taskGuid))
            emitter.onComplete()
        }
    }

    override fun checkTabFilled(
        taskGuid: String,
        tabType: SectionKey,
        required: Boolean
    ): Observable<TabFilledResult> {

        return Observable.create { emitter ->
            emitter.onNext(
                TabFilledResult(
                    tabType,
                    dao.hasNoMaterials(taskGuid) && if (required) dao.hasMaterials(taskGuid) else true
                )
            )
            emitter.onComplete()
        }
    }

    override fun ifExistsByTask(taskGuid: String): Observable<Boolean> {
        return Observable.create { emitter ->
            emitter.onNext(dao.hasMaterials(taskGuid))
            emitter.onComplete()
        }
    }

    override fun getTaskMaterialsSum(taskGuid: String): Observable<TaskMaterialSum> {
        return Observable.create { emitter ->
            emitter.onNext(dao.getMaterialTotals(taskGuid))
            emitter.onComplete()
        }
    }

    // Emits the current list first, then a fresh list each time the DAO reports a change
    override fun observeTaskMaterials(taskGuid: String): Observable<List<MaterialViewModel>> {
        // An existing subject for the same task is reused, so observers of one task share a
        // subject, though each call still registers its own listener.
        var publisher = taskMaterialObservers[taskGuid]
        if (publisher == null) {
            publisher = PublishSubject.create<List<MaterialViewModel>>()
        }
        val listener = TaskMaterialChangeObserver(publisher, taskGuid)
        dao.addListener(listener)
        taskMaterialObservers[taskGuid] = publisher
        // The subject is subscribed before the one-shot query runs. The query completes after one
        // list, but a PublishSubject never completes here, so the merged stream stays open until
        // it is disposed.
        return publisher
            .doOnDispose {
                // Disposal unregisters only this call's listener and drops the map entry, so a
                // later call creates a fresh subject.
                dao.removeListener(listener)
                taskMaterialObservers.remove(taskGuid)
            }
            .mergeWith(getTaskMaterials(taskGuid))
    }

    /**
     * DAO listener for one task. Being an inner class, it uses the outer dao to re-query the full
     * list on every refresh and pushes that list into the subject.
     */
    private inner class TaskMaterialChangeObserver(
        private val publisher: Subject<List<MaterialViewModel>>,
        private val taskGuid: String
    ) : Refreshable {
        override fun refresh() {
            publisher.onNext(dao.getMaterialsByTask(taskGuid))
        }
    }
}
