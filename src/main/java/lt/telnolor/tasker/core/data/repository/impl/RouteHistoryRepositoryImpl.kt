/*
 * Wraps the route history DAO in RxJava observables keyed by task guid. Most methods run their DAO
 * call on subscription, emit once and complete. getRoutesByClient instead gives a live stream. It
 * keeps a PublishSubject per guid in taskRoutesObservers and registers a
 * RouteHistoryChangeObserver with the DAO, so each refresh pushes a reloaded list into that
 * subject. Disposing the stream unregisters the listener and drops the map entry.
 */
package lt.telnolor.tasker.core.data.repository.impl

import app.task.summary.TaskRouteHistorySum
import java8.util.Optional
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.dao.RouteHistoryDao
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.RouteHistoryDao as RouteHistoryRepository
import lt.telnolor.tasker.core.models.RouteHistoryEntity
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

internal class RouteHistoryRepositoryImpl(
    private val dao: RouteHistoryDao
) : ObservableDaoWrapper<RouteHistoryEntity>(dao),
    RouteHistoryRepository {

    override fun getRouteSummary(taskGuid: String): Observable<TaskRouteHistorySum> {
        return Observable.create<TaskRouteHistorySum> {
            it.onNext(dao.findByGuid(taskGuid))
            it.onComplete()
        }
    }

    override fun getRoutesByWork(taskGuid: String): Observable<List<RouteHistoryEntity>> {
        return Observable.create<List<RouteHistoryEntity>> {
            it.onNext(dao.findAllByParentGuid(taskGuid))
            it.onComplete()
        }
    }

    override fun existsByGuid(taskGuid: String): Observable<Boolean> {
        return Observable.create<Boolean> {
            it.onNext(dao.existsByTaskGuid(taskGuid))
            it.onComplete()
        }
    }

    /**
     * Emits one snapshot of the latest row and completes, with no change listener attached. A
     * missing row becomes an empty Optional.
     */
    override fun observeRoutes(): Observable<Optional<RouteHistoryEntity>> {
        return Observable.create<Optional<RouteHistoryEntity>> {
            it.onNext(Optional.ofNullable(dao.findLatest()))
            it.onComplete()
        }
    }

    override fun validateRoute(taskGuid: String, tabType: SectionKey, required: Boolean): Observable<TabFilledResult> {
        return Observable.create<TabFilledResult> {
            it.onNext(
                TabFilledResult(
                    tabType,
                    if (required) dao.existsByCode(taskGuid) && dao.existsByTaskGuid(taskGuid) else true
                )
            )
            it.onComplete()
        }
    }

    override fun getRoutesByClient(taskGuid: String): Observable<List<RouteHistoryEntity>> {
        // An existing subject for the guid is reused, so several subscribers can share it, but
        // each call still adds its own listener.
        return (taskRoutesObservers[taskGuid] ?: PublishSubject.create<List<RouteHistoryEntity>>())
            .run {
                // Re-emits the task's routes into the subject whenever the DAO reports a change
                val changeObserver = RouteHistoryChangeObserver(this@run, this@RouteHistoryRepositoryImpl, taskGuid)
                dao.addListener(changeObserver)
                taskRoutesObservers[taskGuid] = this@run
                this@run
                    .doOnDispose {
                        // Removes only the listener added by this call, then removes the guid's
                        // map entry.
                        dao.removeListener(changeObserver)
                        taskRoutesObservers.remove(taskGuid)
                    }
                    .mergeWith(getRoutesByWork(taskGuid))
            }
    }

    /**
     * DAO change callback. Each refresh re-queries every route for the task and pushes the full
     * list into the subject.
     */
    class RouteHistoryChangeObserver(
        private val subject: Subject<List<RouteHistoryEntity>>,
        private val repository: RouteHistoryRepositoryImpl,
        private val taskGuid: String
    ) : Refreshable {
        override fun refresh() {
            subject.onNext(repository.dao.findAllByParentGuid(taskGuid))
        }
    }

    /**
     * Holds the live subject for each task guid currently streamed through getRoutesByClient.
     */
    private val taskRoutesObservers = HashMap<String, Subject<List<RouteHistoryEntity>>>()
}
