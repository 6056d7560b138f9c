/*
 * Declares standardized material custom value storage, adding a query for all values of one
 * material identified by its guid.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomValueEntity

interface StandardizedMaterialCustomValueRepository
    : GenericObservableDao<StandardizedMaterialCustomValueEntity> {

    fun getValuesByMaterial(standMatGuid: String): Observable<List<StandardizedMaterialCustomValueEntity>>
}
