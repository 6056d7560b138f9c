package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import k.b.k0
import lt.telnolor.tasker.core.models.PlaceEntity

interface PlaceDao: GenericObservableDao<PlaceEntity> {

    /**
     * Emits k0 collections of places for one work and city.
     */
    fun observePlacesByCity(workGuid: String, city: String): Observable<k0<PlaceEntity>>

    fun observePlacesByGuid(guid: String): Observable<k0<PlaceEntity>>
}
