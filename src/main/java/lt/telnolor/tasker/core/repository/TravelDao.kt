package lt.telnolor.tasker.core.repository

import j.b.b0
import k.b.k0
import lt.telnolor.tasker.core.models.TravelEntity

/**
 * Travel records.
 */
interface TravelDao : GenericObservableDao<TravelEntity> {
    /**
     * Emits travels for one task in the k0 result type rather than a List.
     */
    fun getTravels(taskGuid: String): b0<k0<TravelEntity>>
}
