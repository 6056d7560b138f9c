/*
 * Adds one list query, getAllOrderByCreatedDate, to GenericObservableDao, emitted as an
 * Observable.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.core.MessageEntity

interface MessageDao : GenericObservableDao<MessageEntity> {
    fun getAllOrderByCreatedDate(): Observable<List<MessageEntity>>
}
