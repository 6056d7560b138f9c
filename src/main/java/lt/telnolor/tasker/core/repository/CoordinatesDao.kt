package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import k.b.k0
import lt.telnolor.tasker.core.models.core.CoordinatesEntity

interface CoordinatesDao: GenericObservableDao<CoordinatesEntity> {

    /**
     * Emits k0 collections, taking no filter arguments.
     */
    fun observeCoordinates(): Observable<k0<CoordinatesEntity>>
}
