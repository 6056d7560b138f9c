/*
 * Leaves out GenericObservableDao. FilteredDao serves ObjectHistoryItem rows, while getHistory
 * emits raw ObjectHistoryEntity lists for one object.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryEntity
import lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryItem

interface ObjectHistoryDao : FilteredDao<ObjectHistoryItem> {
    fun getHistory(objectGuid: String): Observable<List<ObjectHistoryEntity>>
}
