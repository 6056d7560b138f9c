/*
 * Declares the shared reactive CRUD contract that every entity DAO here extends, with each
 * operation returning an Observable. ObservableDaoWrapper implements it by delegating each call to
 * a blocking BaseRepository.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.utils.WhereClause

interface GenericObservableDao<T> {

    fun existsDeleted(guid: String): Observable<Boolean>

    fun getAllItems(returnDeleted: Boolean): Observable<List<T>>

    fun getByGuids(guids: List<String>): Observable<List<T>>

    fun updateList(items: List<T>): Observable<List<T>>

    fun getBySelection(selection: WhereClause): Observable<List<T>>

    fun existsNotDeleted(guid: String): Observable<Boolean>

    /**
     * In ObservableDaoWrapper, delete works by guid through deleteForeverByGuid, while
     * deleteForever takes the entity itself.
     */
    fun delete(guid: String): Observable<Boolean>

    fun deleteForever(item: T): Observable<Boolean>

    fun bulkInsert(items: List<T>): Observable<List<T>>

    /**
     * In ObservableDaoWrapper, a missing row surfaces as onError with NoSuchElementException, not
     * as an empty completion.
     */
    fun getByGuid(guid: String): Observable<T>

    fun insert(item: T): Observable<T>

    fun update(item: T): Observable<T>
}
