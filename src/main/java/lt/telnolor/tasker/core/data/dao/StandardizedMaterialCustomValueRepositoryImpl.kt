/*
 * Exposes the standardized material custom value DAO as observable queries, adding a lookup of the
 * values that belong to one material.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable

import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.StandardizedMaterialCustomValueRepository
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomValueEntity

class StandardizedMaterialCustomValueRepositoryImpl(
    val dao: StandardizedMaterialCustomValueDao
) : ObservableDaoWrapper<StandardizedMaterialCustomValueEntity>(dao),
    StandardizedMaterialCustomValueRepository {

    override fun getValuesByMaterial(standMatGuid: String): Observable<List<StandardizedMaterialCustomValueEntity>> {
        // On subscription, whatever dao.findAllByMaterial returns for standMatGuid is emitted as a
        // single list, and then the stream completes.
        return Observable.create { emitter ->
            emitter.onNext(dao.findAllByMaterial(standMatGuid))
            emitter.onComplete()
        }
    }
}
