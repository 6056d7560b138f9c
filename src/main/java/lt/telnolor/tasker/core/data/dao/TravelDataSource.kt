/*
 * Looks up the travel record for a task GUID and emits it as an Optional in a single-item
 * Observable.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.TravelDao as TravelRepository
import lt.telnolor.tasker.core.dao.TravelDao
import lt.telnolor.tasker.core.models.TravelEntity

class TravelDataSource(
    private val dao: TravelDao
) : ObservableDaoWrapper<TravelEntity>(dao), TravelRepository {

    override fun getTravels(taskGuid: String): Observable<Optional<TravelEntity>> {
        return Observable.create {
            // A null lookup becomes an empty Optional, so subscribers still receive one item
            // before completion.
            it.onNext(Optional.ofNullable(dao.findTravelByGuid(taskGuid)))
            it.onComplete()
        }
    }

}
