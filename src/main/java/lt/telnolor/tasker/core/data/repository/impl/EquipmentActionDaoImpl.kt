/*
 * Serves the equipment actions stored for one equipment GUID as a single-emission Observable, on
 * top of the generic behaviour inherited from ObservableDaoWrapper.
 */
package lt.telnolor.tasker.core.data.repository.impl

import app.task.repository.TaskEquipmentStore
import io.reactivex.Observable
import lt.telnolor.tasker.core.repository.EquipmentActionDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity

open class EquipmentActionDaoImpl(val dao: TaskEquipmentStore) :
    ObservableDaoWrapper<EquipmentActionEntity>(dao),
        EquipmentActionDao {

    override fun getActions(equipmentGuid: String): Observable<List<EquipmentActionEntity>> {
        return Observable.create {
            // The lookup runs when a subscriber subscribes, not when getActions is called, and it
            // runs again for every subscriber.
            it.onNext(dao.findAllByEquipment(equipmentGuid))
            it.onComplete()
        }
    }
}
