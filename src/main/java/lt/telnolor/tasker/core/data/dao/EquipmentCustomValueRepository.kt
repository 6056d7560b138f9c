/*
 * Exposes the custom values stored for one piece of equipment as an Observable over the equipment
 * custom value dao, with the shared wrapper behaviour inherited from ObservableDaoWrapper.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomValueEntity
import lt.telnolor.tasker.core.repository.EquipmentCustomValueDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper

class EquipmentCustomValueRepository(
        val dao: lt.telnolor.tasker.core.dao.EquipmentCustomValueDao
) : ObservableDaoWrapper<EquipmentCustomValueEntity>(dao), EquipmentCustomValueDao {

    override fun getByEquipment(equipmentGuid: String): Observable<List<EquipmentCustomValueEntity>> {
        // Nothing is read until subscription, and each subscriber triggers its own
        // findAllByEquipment query followed by completion.
        return Observable.create {
            it.onNext(dao.findAllByEquipment(equipmentGuid))
            it.onComplete()
        }
    }

}
