/*
 * Declares equipment model access: generic observable DAO methods, filtered queries that yield
 * SimpleItem rows, and a lookup by a nullable group guid and an active flag that emits Optional
 * values.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import java8.util.Optional

import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity
import lt.telnolor.tasker.core.ui.info.list.simple.SimpleItem

interface EquipmentModelRepository :
    GenericObservableDao<EquipmentModelEntity>,
    FilteredDao<SimpleItem> {

    fun getEquipmentModelsByGuid(
        groupGuid: String?,
        active: Boolean
    ): Observable<Optional<EquipmentModelEntity>>

}
