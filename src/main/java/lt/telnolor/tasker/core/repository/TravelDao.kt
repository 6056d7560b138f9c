package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.models.TravelEntity

/**
 * Travel records.
 */
interface TravelDao : GenericObservableDao<TravelEntity> {
    /**
     * Emits travels for one task in the Optional result type rather than a List.
     */
    fun getTravels(taskGuid: String): Observable<Optional<TravelEntity>>
}
