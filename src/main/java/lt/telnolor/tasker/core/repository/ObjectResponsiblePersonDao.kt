/*
 * Responsible-person links of objects, read for one object either as entity lists or as chip
 * items.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem

interface ObjectResponsiblePersonDao : GenericObservableDao<ObjectResponsiblePersonEntity> {
    fun getByObject(objectGuid: String): Observable<List<ObjectResponsiblePersonEntity>>
    /**
     * A HashSet drops duplicates by equals and keeps no order, so callers must not rely on chip
     * order.
     */
    fun getChipsByObject(objectGuid: String): Observable<HashSet<FragmentChipItem>>
}
