/*
 * Wraps the work repository in RxJava Observables for a task's works, summary, items and tab
 * validation. Most queries run once per subscription, emit a single value and complete.
 * getByClient and getWorkItemsByDate stay live. Each keeps a PublishSubject per task GUID and
 * registers a Refreshable listener that rereads and emits on every refresh. Each also merges in an
 * immediate snapshot, and on disposal it unregisters the listener and removes the map entry.
 */
package lt.telnolor.tasker.core.data.repository.impl

import app.task.summary.TaskWorkSum
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import java8.util.Optional
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.dao.WorkDao as WorkRepository
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.WorkDao
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.ui.work2.WorkViewModel
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

class WorkDaoImpl(private val dao: WorkRepository) : ObservableDaoWrapper<WorkEntity>(dao),
        WorkDao {

    private val taskWorksObservers = hashMapOf<String, Subject<List<WorkEntity>>>()
    /**
     * Live subjects for getWorkItemsByDate are keyed by task GUID only, so calls for the same task
     * with different currencies share one subject.
     */
    private val taskWorksWithUserObservers = hashMapOf<String, Subject<List<WorkViewModel>>>()

    override fun getSummary(taskGuid: String): Observable<TaskWorkSum> = Observable.create<TaskWorkSum> {
        it.onNext(dao.getWorkSummary(taskGuid))
        it.onComplete()
    }

    /**
     * Each call adds another listener to the repository, even when it reuses an existing subject.
     * The merged findByName snapshot gives the first value, and later refreshes follow until the
     * stream is disposed.
     */
    override fun getByClient(taskGuid: String): Observable<List<WorkEntity>> {
        val observable = taskWorksObservers.get(taskGuid) ?: io.reactivex.subjects.PublishSubject.create<List<WorkEntity>>()
        val taskWorkObserver = WorkObserver(observable, this, taskGuid)
        dao.addListener(taskWorkObserver)
        taskWorksObservers[taskGuid] = observable
        return observable
                .doOnDispose {
                    dao.removeListener(taskWorkObserver)
                    // Removes the task's subject even if other streams for the same task still use
                    // it.
                    taskWorksObservers.remove(taskGuid)
                }
                .mergeWith(findByName(taskGuid))
    }

    override fun findByName(taskGuid: String): Observable<List<WorkEntity>> = Observable.create<List<WorkEntity>> {
        val employees = dao.findWorksByTask(taskGuid)
        it.onNext(employees)
        it.onComplete()
    }

    override fun getWorkItemsByClient(taskGuid: String, currency: String): Observable<List<WorkViewModel>> = Observable.create<List<WorkViewModel>> {
        val employees = dao.findWorkTaskItems(taskGuid, currency)
        it.onNext(employees)
        it.onComplete()
    }

    override fun existsByGuid(taskGuid: String): Observable<Boolean> {
        return Observable.create<Boolean> {
            // Emits the repository's isWorkCompleted answer for the task.
            val taskExists = dao.isWorkCompleted(taskGuid)
            it.onNext(taskExists)
            it.onComplete()
        }
    }

    override fun validateWork(
            taskGuid: String,
            tabType: SectionKey,
            required: Boolean
    ): Observable<TabFilledResult> {
        return Observable.create<TabFilledResult> {
            // Trace: not billed gives false whatever required is; billed and not required gives
            // true; billed and required gives isWorkCompleted's answer.
            var completed = true
            val billed = dao.isWorkBilled(taskGuid)
            if (required && billed) {
                // Need at least a work item
                completed = dao.isWorkCompleted(taskGuid)

            }
            it.onNext(TabFilledResult(tabType, billed && completed))
            it.onComplete()
        }
    }

    /**
     * A null lookup becomes an empty Optional, so the stream emits exactly once either way.
     */
    override fun observeWorks(taskGuid: String): Observable<Optional<WorkEntity>> = Observable.create<Optional<WorkEntity>> {
        val work = dao.findWorkByGuid(taskGuid)
        it.onNext(Optional.ofNullable(work))
        it.onComplete()
    }

    override fun getWorkItemsByDate(taskGuid: String, currency: String): Observable<List<WorkViewModel>> {
        val observable = taskWorksWithUserObservers.get(taskGuid)
                ?: io.reactivex.subjects.PublishSubject.create<List<WorkViewModel>>()
        // The listener keeps this call's currency and rereads the items with it on each refresh.
        val taskWorkObserver = WorkWithUserObserver(observable, this, taskGuid, currency)
        dao.addListener(taskWorkObserver)
        taskWorksWithUserObservers[taskGuid] = observable
        return observable
                .doOnDispose {
                    dao.removeListener(taskWorkObserver)
                    taskWorksWithUserObservers.remove(taskGuid)
                }
                .mergeWith(getWorkItemsByClient(taskGuid, currency))
    }

    class WorkObserver(
            private val subject: Subject<List<WorkEntity>>,
            private val workDao: WorkDaoImpl,
            private val taskGuid: String) :
            Refreshable {
        /**
         * Rereads all works of the task and pushes them to the shared subject on each refresh.
         */
        override fun refresh() = subject.onNext(workDao.dao.findWorksByTask(taskGuid))
    }

    class WorkWithUserObserver(
            private val subject: Subject<List<WorkViewModel>>,
            private val workDao: WorkDaoImpl,
            private val taskGuid: String,
            private val currency: String
    ) :
            Refreshable {
        /**
         * Rereads the task's items in the captured currency and pushes them to the subject shared
         * by that task's getWorkItemsByDate streams.
         */
        override fun refresh() = subject.onNext(workDao.dao.findWorkTaskItems(taskGuid, currency))
    }
}
