package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.models.core.CoordinatesEntity

interface CoordinatesDao: GenericObservableDao<CoordinatesEntity> {

    /**
     * Emits Optional collections, taking no filter arguments.
     */
    fun observeCoordinates(): Observable<Optional<CoordinatesEntity>>
}
