package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import k.b.k0

import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity
import lt.telnolor.tasker.core.ui.info.list.simple.SimpleItem

/**
 * Combines observable storage of equipment models with filtered lookup that yields SimpleItem
 * rows.
 */
interface EquipmentModelRepository :
    GenericObservableDao<EquipmentModelEntity>,
    FilteredDao<SimpleItem> {

    fun getEquipmentModelsByGuid(
        groupGuid: String?,
        active: Boolean
    ): Observable<k0<EquipmentModelEntity>>

}
