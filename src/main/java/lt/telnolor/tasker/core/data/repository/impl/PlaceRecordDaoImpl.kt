/*
 * Turns place-record repository queries into RxJava Observables; most emit once and complete, and
 * findPlaces stays live. findPlaces shares a PublishSubject for each task and object pair. It
 * registers a PlaceRecordsObserver with the repository, so each refresh pushes freshly read items
 * into that subject, and it merges in an immediate snapshot from findPlacesByWork. Disposing the
 * returned stream unregisters the listener and drops the map entry.
 */
package lt.telnolor.tasker.core.data.repository.impl

import io.reactivex.Observable
import io.reactivex.subjects.Subject
import java8.util.Optional
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.dao.PlaceRecordRepository
import lt.telnolor.tasker.core.dao2.Refreshable
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.PlaceRecordDao
import lt.telnolor.tasker.core.models.PlaceRecordEntity
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceItem
import lt.telnolor.tasker.core.usecase.validation.TabFilledResult

class PlaceRecordDaoImpl(private val dao: PlaceRecordRepository) : ObservableDaoWrapper<PlaceRecordEntity>(dao),
        PlaceRecordDao {

    /**
     * Live subjects keyed by "taskGuid:objectGuid". findPlaces adds the entries, and disposing one
     * of its streams removes them.
     */
    private val placeRecordsObservers = hashMapOf<String, Subject<List<PlaceItem>>>()

    override fun findPlaces(taskGuid: String, objectGuid: String): Observable<List<PlaceItem>> {
        // The map is keyed by task GUID and object GUID, so each object of a task gets its own
        // subject.
        val key = "$taskGuid:$objectGuid"
        // PublishSubject replays nothing, so a subscriber sees only the refreshes that happen
        // after it subscribes, plus the snapshot merged in below.
        val observable = placeRecordsObservers[key] ?: io.reactivex.subjects.PublishSubject.create<List<PlaceItem>>()
        val taskPlaceObserver = PlaceRecordsObserver(observable, this, taskGuid, objectGuid)
        // Every call registers a new listener, even when the subject was taken from the map.
        dao.addListener(taskPlaceObserver)
        placeRecordsObservers[key] = observable
        // The subject never completes, so the merged stream stays open after the one-shot snapshot
        // completes and ends only when it is disposed.
        return observable
                .doOnDispose {
                    dao.removeListener(taskPlaceObserver)
                    // Removes the subject for the task and object even if other subscribers to it
                    // are still active.
                    placeRecordsObservers.remove(key)
                }
                .mergeWith(findPlacesByWork(taskGuid, objectGuid))
    }

    override fun validatePlace(
            taskGuid: String,
            tabType: SectionKey,
            required: Boolean
    ): Observable<TabFilledResult> {
        return Observable.create<TabFilledResult> {
            // When the tab is not required, it counts as filled without a query. Otherwise the
            // result is whether the task has any place record, whatever the object.
            it.onNext(TabFilledResult(tabType, if (required) dao.hasRecord(taskGuid) else true))
            it.onComplete()
        }
    }

    override fun findPlacesByWork(taskGuid: String, objectGuid: String): Observable<List<PlaceItem>> = Observable.create<List<PlaceItem>> {
        val employees = dao.getRecordItems(taskGuid, objectGuid)
        it.onNext(employees)
        it.onComplete()
    }

    override fun observePlacesByWork(taskGuid: String, code: String): Observable<Optional<PlaceRecordEntity>> = Observable.create<Optional<PlaceRecordEntity>> {
        val record = dao.findByPlaceAndTask(taskGuid, code)
        it.onNext(Optional.ofNullable(record))
        it.onComplete()
    }

    /**
     * Refreshable listener whose refresh rereads the items for its task and object and emits them
     * to the shared subject.
     */
    class PlaceRecordsObserver(
            private val subject: Subject<List<PlaceItem>>,
            private val placeRecordDao: PlaceRecordDaoImpl,
            private val taskGuid: String,
            private val objectGuid: String
    ) :
            Refreshable {
        override fun refresh() = subject.onNext(placeRecordDao.dao.getRecordItems(taskGuid, objectGuid))
    }
}
