/*
 * Exposes the standardized material custom field DAO as observable queries, adding one list query
 * on top of the inherited wrapper methods.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable

import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.StandardizedMaterialCustomFieldRepository
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomFieldEntity

class StandardizedMaterialCustomFieldRepositoryImpl(
    val dao: StandardizedMaterialCustomFieldDao
) : ObservableDaoWrapper<StandardizedMaterialCustomFieldEntity>(dao),
    StandardizedMaterialCustomFieldRepository {

    override fun getNotDeleted(): Observable<List<StandardizedMaterialCustomFieldEntity>> {
        // On subscription this runs dao.getAll(), emits its list as one item and completes. It
        // adds no condition of its own to that query.
        return Observable.create { emitter ->
            emitter.onNext(dao.getAll())
            emitter.onComplete()
        }

    }
}
