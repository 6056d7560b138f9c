/*
 * Extends generic observable data access for equipment custom value entities with getByEquipment,
 * a list lookup that takes one guid string.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomValueEntity

interface EquipmentCustomValueDao: GenericObservableDao<EquipmentCustomValueEntity> {

    fun getByEquipment(guid: String): Observable<List<EquipmentCustomValueEntity>>
}
