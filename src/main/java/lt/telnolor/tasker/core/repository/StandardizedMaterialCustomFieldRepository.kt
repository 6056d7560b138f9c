/*
 * Declares standardized material custom field storage with one extra query that returns the
 * not-deleted fields as a single list.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomFieldEntity

interface StandardizedMaterialCustomFieldRepository
    : GenericObservableDao<StandardizedMaterialCustomFieldEntity> {

    fun getNotDeleted(): Observable<List<StandardizedMaterialCustomFieldEntity>>
}
