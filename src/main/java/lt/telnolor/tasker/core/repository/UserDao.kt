/*
 * User entities, also filtered as UserViewModel rows. Queries search by text and office, by task,
 * or by first and last name, and one returns paged chip data.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.models.note.TaskUserViewModel
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice

interface UserDao : GenericObservableDao<UserEntity>,
    FilteredDao<UserViewModel> {
    fun getUserSummaries(guid: String): Observable<List<TaskUserViewModel>>
    fun searchUsers(query: String, officeGuid: String): Observable<List<UserEntity>>
    fun getUsersByTask(taskGuid: String): Observable<List<UserEntity>>
    /**
     * Takes LoadParams and emits a PageSlice, so each call returns one page rather than the full
     * list.
     */
    fun getUserChips(
        params: LoadParams,
        taskGuid: String,
        officeGuid: String
    ): Observable<PageSlice<UserViewModel>>
    fun findUsers(firstName: String, lastName: String): Observable<List<UserEntity>>

}
