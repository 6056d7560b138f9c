/*
 * Adapts the equipment custom field dao to the Observable-based repository interface, with the
 * other operations inherited from ObservableDaoWrapper.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomFieldEntity
import lt.telnolor.tasker.core.repository.EquipmentCustomFieldDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper

class EquipmentCustomFieldRepository(
        val dao: lt.telnolor.tasker.core.dao.EquipmentCustomFieldDao
): ObservableDaoWrapper<EquipmentCustomFieldEntity>(dao), EquipmentCustomFieldDao {

    override fun getAll(): Observable<List<EquipmentCustomFieldEntity>> {
        // The dao query runs on each subscription, on the subscriber's thread, and emits one list
        // before completing.
        return Observable.create {
            it.onNext(dao.getAll())
            it.onComplete()
        }
    }
}
