/*
 * Declares standardized work custom value storage, adding a query for all values of one work
 * identified by its guid.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable

import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomValueEntity

interface StandardizedWorkCustomValueRepository
    : GenericObservableDao<StandardizedWorkCustomValueEntity> {

    fun getValuesByWork(workGuid: String): Observable<List<StandardizedWorkCustomValueEntity>>
}
