/*
 * Serves user queries for tasks, chip pickers and paged lists by wrapping UserDao calls in
 * Observables that run when subscribed, emit one result and complete. The two paged searches build
 * a list of WhereClause conditions, AND them together, and pass them to searchPageable. They also
 * pass the user content URI, a sort on user.name and an ItemPageReader that maps each row through
 * ListViewModelFactory.mapUser. The conditions are built when the method is called, but the query
 * itself runs only when the returned Observable is subscribed.
 */
package lt.telnolor.tasker.core.data.dao

import android.net.Uri
import io.reactivex.Observable
import lt.telnolor.tasker.core.dao.UserDao
import lt.telnolor.tasker.core.mappers.cursor.ClientRowMapper as ListViewModelFactory
import lt.telnolor.tasker.core.data.dao.mapper.ItemPageReader
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.UserDao as UserDataSource
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.models.note.TaskUserViewModel
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.utils.WhereClause

class UserRepository(private val dao: UserDao) : ObservableDaoWrapper<UserEntity>(dao),
        UserDataSource {
    override fun getUserSummaries(taskGuid: String): Observable<List<TaskUserViewModel>> {
        return Observable.create { emitter ->
            emitter.onNext(dao.getUserRoles(taskGuid))
            emitter.onComplete()
        }
    }

    override fun getUserChips(
        loadParams: LoadParams,
        search: String,
        currentUserGuidNotToInclude: String
    ): Observable<PageSlice<UserViewModel>> {
        // All four conditions must hold: the user is not deleted, the name or surname matches
        // search, the guid differs from the current user's guid, and the role is one of the five
        // listed roles.
        val conditions = ArrayList<WhereClause>()

        // Exclude soft-deleted users
        conditions.add(WhereClause.equalTo("user.deleted", 0))
        conditions.add(WhereClause.or(
            WhereClause.like("name", search),
            WhereClause.like("surname", search)
        ))
        // Exclude own user
        conditions.add(WhereClause.notEqualTo("user.guid", currentUserGuidNotToInclude))
        // Include only Admin, Backend, Accounting, Manager and Device roles
        conditions.add(
            WhereClause.or(
                WhereClause.equalTo("role", "ROLE_ADMIN"),
                WhereClause.equalTo("role", "ROLE_BACKEND"),
                WhereClause.equalTo("role", "ROLE_ACCOUNTING"),
                WhereClause.equalTo("role", "ROLE_MANAGER"),
                WhereClause.equalTo("role", "ROLE_DEVICE")
            )
        )

        return Observable.create { emitter ->
            val defaultContentUri: Uri = ProviderSchema.getContentUri(UserEntity::class.java)
            // The spread operator passes the list to WhereClause.and as varargs, so a row is
            // returned only if every condition added above holds.
            emitter.onNext(dao.searchPageable(defaultContentUri, loadParams, WhereClause.and(*conditions.toTypedArray()),
                    "user.name", ItemPageReader(loadParams) { parser -> ListViewModelFactory.mapUser(parser) }))

            emitter.onComplete()
        }
    }

    override fun searchUsers(userGuid: String, searchValue: String): Observable<List<UserEntity>> {
        return Observable.create { emitter ->
            emitter.onNext(
                    dao.getUserByGuidAndSearch(userGuid, searchValue, searchValue, searchValue))
            emitter.onComplete()
        }
    }

    override fun getUsersByTask(searchValue: String): Observable<List<UserEntity>> {
        return Observable.create { emitter ->
            emitter.onNext(dao.searchUsersBy(searchValue,
                    searchValue,
                    searchValue))
            emitter.onComplete()
        }
    }

    override fun findUsers(taskGuid: String, searchValue: String): Observable<List<UserEntity>> {
        return Observable.create { emitter ->
            emitter.onNext(dao.getAllTaskMatesByGuidAndSearch(taskGuid,
                    searchValue,
                    searchValue,
                    searchValue))
            emitter.onComplete()
        }
    }

    override fun searchPaged(
        infoSetup: InfoSetup,
        loadParams: LoadParams,
        search: String
    ): Observable<PageSlice<UserViewModel>> {
        val conditions = ArrayList<WhereClause>()
        // An optional filter from infoSetup is added first when present. When filterValue is null
        // the query has three conditions, otherwise four.
        val filter = infoSetup.filterValue
        if (filter != null) {
            conditions.add(filter)
        }
        conditions.add(WhereClause.equalTo("deleted", 0))
        // Unlike getUserChips, this listing keeps only ROLE_MATE and ROLE_DEVICE users and does
        // not exclude the current user.
        conditions.add(WhereClause.or(
                WhereClause.equalTo("role", "ROLE_MATE"),
                WhereClause.equalTo("role", "ROLE_DEVICE")))
        conditions.add(WhereClause.or(WhereClause.like("name", search), WhereClause.like("surname", search)))

        return Observable.create { emitter ->
            val defaultContentUri: Uri = ProviderSchema.getContentUri(UserEntity::class.java)
            emitter.onNext(
                    dao.searchPageable(defaultContentUri, loadParams, WhereClause.and(*conditions.toTypedArray()),
                            "user.name", ItemPageReader(loadParams) { parser -> ListViewModelFactory.mapUser(parser) }))
            emitter.onComplete()
        }
    }
}
