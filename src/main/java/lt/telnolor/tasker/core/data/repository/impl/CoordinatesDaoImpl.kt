/*
 * Exposes the coordinates repository's last known entry as an Observable; all other DAO behaviour
 * is inherited from ObservableDaoWrapper over the same repository.
 */
package lt.telnolor.tasker.core.data.repository.impl

import io.reactivex.Observable
import java8.util.Optional
import lt.telnolor.tasker.core.dao.CoordinatesRepository
import lt.telnolor.tasker.core.repository.CoordinatesDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.core.CoordinatesEntity

class CoordinatesDaoImpl(private val dao: CoordinatesRepository) :
        ObservableDaoWrapper<CoordinatesEntity>(dao),
        CoordinatesDao {

    /**
     * Each subscription runs the query again, emits once and completes. A null result becomes an
     * empty Optional rather than a null emission.
     */
    override fun observeCoordinates(): Observable<Optional<CoordinatesEntity>> = Observable.create<Optional<CoordinatesEntity>> {
        val office = dao.getLastKnown()
        it.onNext(Optional.ofNullable(office))
        it.onComplete()
    }
}
