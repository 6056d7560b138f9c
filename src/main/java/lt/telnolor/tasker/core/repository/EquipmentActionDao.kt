/*
 * Extends generic observable data access for equipment action entities with a list lookup that
 * takes one guid string.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity

interface EquipmentActionDao: GenericObservableDao<EquipmentActionEntity> {

    fun getActions(guid: String): Observable<List<EquipmentActionEntity>>
}
