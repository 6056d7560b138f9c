package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.models.PlaceEntity

interface PlaceDao: GenericObservableDao<PlaceEntity> {

    /**
     * Emits Optional collections of places for one work and city.
     */
    fun observePlacesByCity(workGuid: String, city: String): Observable<Optional<PlaceEntity>>

    fun observePlacesByGuid(guid: String): Observable<Optional<PlaceEntity>>
}
