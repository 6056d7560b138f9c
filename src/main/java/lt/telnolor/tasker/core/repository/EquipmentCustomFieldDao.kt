/*
 * Extends generic observable data access for equipment custom field entities with a parameterless
 * getter that returns a list.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomFieldEntity

interface EquipmentCustomFieldDao: GenericObservableDao<EquipmentCustomFieldEntity> {

    fun getAll(): Observable<List<EquipmentCustomFieldEntity>>
}
