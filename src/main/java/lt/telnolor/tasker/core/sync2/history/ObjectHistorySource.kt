/*
 * Abstracts the stream of history entries for one object, identified by its GUID.
 */
package lt.telnolor.tasker.core.sync2.history

import io.reactivex.Observable
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryEntity

interface ObjectHistorySource {
    fun observeObjectHistory(objectGuid: String): Observable<List<ObjectHistoryEntity>>
}
