/*
 * Exposes place lookups as one-shot Observables over the place dao, each emitting a single
 * Optional and then completing.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.models.PlaceEntity
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.PlaceDao

class PlaceRepository(
        private val dao: lt.telnolor.tasker.core.dao.PlaceRepository
) : ObservableDaoWrapper<PlaceEntity>(dao), PlaceDao {

    override fun observePlacesByCity(code: String, objectGuid: String): Observable<Optional<PlaceEntity>> {
        return Observable.create {
            // findByNameAndAddress receives code and objectGuid in that order; a missing row
            // becomes an empty Optional because RxJava 2 does not accept null items.
            it.onNext(Optional.ofNullable(dao.findByNameAndAddress(code, objectGuid)))
            it.onComplete()
        }
    }

    override fun observePlacesByGuid(code: String): Observable<Optional<PlaceEntity>> {
        return Observable.create {
            it.onNext(Optional.ofNullable(dao.findByCode(code)))
            it.onComplete()
        }
    }
}
