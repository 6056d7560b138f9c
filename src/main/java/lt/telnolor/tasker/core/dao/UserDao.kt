/*
 * Data-access contract for UserEntity records. It adds user searches by guid, name and free text,
 * task-mate searches, role rows as TaskUserViewModel, guid listing and WhereClause filtering.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.models.note.TaskUserViewModel
import lt.telnolor.tasker.core.utils.WhereClause

interface UserDao: BaseRepository<UserEntity> {
    /**
     * Name and search parameters have defaults, so a caller may pass only the guid; the same
     * pattern applies to the two search methods below.
     */
    fun getUserByGuidAndSearch(guid: String, firstName: String = "", lastName: String = "", search: String = ""): List<UserEntity>
    fun getUserRoles(userId: String): List<TaskUserViewModel>
    fun getAllTaskMatesByGuidAndSearch(guid: String, firstName: String = "", lastName: String = "", search: String = ""): List<UserEntity>
    /**
     * Takes one user guid and returns a list of guid strings.
     */
    fun getUserGuids(userGuid: String): List<String>
    fun getUsersByFilter(userFilter: WhereClause): List<UserEntity>
    fun searchUsersBy(firstName: String = "", lastName: String = "", search: String = ""): List<UserEntity>

}
