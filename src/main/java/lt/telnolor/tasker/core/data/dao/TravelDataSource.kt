package lt.telnolor.tasker.core.data.dao

import j.b.Observable
import k.b.Optional
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.data.dao.TravelRepository
import lt.telnolor.tasker.core.data.db.TravelDao
import lt.telnolor.tasker.core.models.TravelEntity

class TravelDataSource(
    private val dao: TravelDao
) : ObservableDaoWrapper<TravelEntity>(dao), TravelRepository {

    /**
     * Emits one Optional, empty when no travel matches the GUID, then completes. The lookup runs
     * on subscription.
     */
    override fun getTravels(taskGuid: String): Observable<Optional<TravelEntity>> {
        return Observable.create {
            it.onNext(Optional.ofNullable(dao.findTravelByGuid(taskGuid)))
            it.onComplete()
        }
    }

}
