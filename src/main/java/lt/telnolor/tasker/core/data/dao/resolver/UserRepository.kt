package lt.telnolor.tasker.core.data.dao.resolver

import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.UserDao
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity.getColumn
import lt.telnolor.tasker.core.models.TaskMateEntity
import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.models.joins.UsersAndMatesJoin
import lt.telnolor.tasker.core.models.note.TaskUserViewModel
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * Users read through the content resolver. Task-scoped lookups go through the taskMate LEFT JOIN
 * user view, so a user belongs to a task when a live taskMate row of that task names its guid.
 */
class UserRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<UserEntity>(logger, UserEntity::class.java, resolver, handler), UserDao {

    /**
     * The user with this guid, narrowed by the name and search filters that are not empty.
     */
    override fun getUserByGuidAndSearch(
        guid: String,
        firstName: String,
        lastName: String,
        search: String
    ): List<UserEntity> {
        // Every query here turns a null result into an empty list, so callers get an empty list
        // rather than null.
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(WhereClause.and(
                WhereClause.equalTo("user.guid", guid),
                notDeletedUser(),
                nameSearch(firstName, lastName, search)))
            .sortOrder(USER_ORDER)
            .query(resolver, listReader) ?: emptyList()
    }

    /**
     * One row per live task mate of the task, with the user's columns and the mate's dates.
     */
    override fun getUserRoles(userId: String): List<TaskUserViewModel> {
        // userId is compared with taskMate.taskGuid, so it names a task here. The explicit column
        // list lets TaskUserViewModel find the mate's columns under its own aliases.
        return UriQueryBuilder.FACTORY.from(UsersAndMatesJoin.getUri())
            .columns(*TASK_USER_COLUMNS)
            .where(liveMatesOfTask(userId))
            .sortOrder(USER_ORDER)
            .query(resolver, TaskUserReader()) ?: emptyList()
    }

    /**
     * guid is matched against taskMate.taskGuid, so it names a task. The rows are users with a
     * live mate row on that task, not deleted themselves and narrowed by the search terms. Only
     * user columns are selected, and listReader reads them into UserEntity.
     */
    override fun getAllTaskMatesByGuidAndSearch(
        guid: String,
        firstName: String,
        lastName: String,
        search: String
    ): List<UserEntity> {
        return UriQueryBuilder.FACTORY.from(UsersAndMatesJoin.getUri())
            .columns(*UsersAndMatesJoin.getUserColumns())
            .where(WhereClause.and(
                liveMatesOfTask(guid),
                notDeletedUser(),
                nameSearch(firstName, lastName, search)))
            .sortOrder(USER_ORDER)
            .query(resolver, listReader) ?: emptyList()
    }

    /**
     * Guids of the users who are live mates of the task.
     */
    override fun getUserGuids(userGuid: String): List<String> {
        // Reads the taskMate table alone, so the deleted column needs no prefix, and a user
        // deleted in their own row is still listed. userGuid is compared with the task guid
        // column.
        return UriQueryBuilder.FACTORY.fromEntity(TaskMateEntity::class.java)
            .columns(TaskMateEntity.MATEGUID)
            .where(WhereClause.and(
                WhereClause.equalTo(TaskMateEntity.TASKGUID, userGuid),
                WhereClause.equalTo("deleted", 0)))
            .query(resolver, GuidListReader()) ?: emptyList()
    }

    /**
     * The filter is passed through unchanged: no deleted-user condition and no sort order are
     * added.
     */
    override fun getUsersByFilter(userFilter: WhereClause): List<UserEntity> {
        return findAllMatching(userFilter)
    }

    override fun searchUsersBy(firstName: String, lastName: String, search: String): List<UserEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(WhereClause.and(notDeletedUser(), nameSearch(firstName, lastName, search)))
            .sortOrder(USER_ORDER)
            .query(resolver, listReader) ?: emptyList()
    }

    /**
     * Qualified because the join queries carry a deleted column from both user and taskMate.
     */
    private fun notDeletedUser(): WhereClause = WhereClause.equalTo("user.deleted", 0)

    private fun liveMatesOfTask(taskGuid: String): WhereClause {
        return WhereClause.and(
            WhereClause.equalTo("taskMate.taskGuid", taskGuid),
            WhereClause.equalTo("taskMate.deleted", 0))
    }

    /**
     * A user matches when any given term matches: first name, last name, or the search text in
     * name, surname or email. Empty terms are left out; with none the clause is empty.
     */
    private fun nameSearch(firstName: String, lastName: String, search: String): WhereClause {
        val terms = ArrayList<WhereClause>()
        if (firstName.isNotEmpty()) {
            terms.add(WhereClause.like("user.name", firstName))
        }
        if (lastName.isNotEmpty()) {
            terms.add(WhereClause.like("user.surname", lastName))
        }
        if (search.isNotEmpty()) {
            terms.add(WhereClause.or(
                WhereClause.like("user.name", search),
                WhereClause.like("user.surname", search),
                WhereClause.like("user.email", search)))
        }
        // Terms are ORed, so each extra term widens the match. For example, firstName Ann and
        // lastName Lee return users matching Ann by name or Lee by surname, not only Ann Lee.
        return WhereClause.or(*terms.toTypedArray())
    }

    /**
     * Column 0 of each row.
     */
    class GuidListReader : UriQueryBuilder.Processor<List<String>> {
        override fun call(cursor: Cursor?): List<String> {
            // A null cursor throws IllegalArgumentException instead of giving an empty list.
            requireNotNull(cursor) { "cursor is null" }
            // The list is sized from cursor.count. Rows are read from the first until moveToNext
            // fails, so an empty cursor gives an empty list.
            val guids = ArrayList<String>(cursor.count)
            if (cursor.moveToFirst()) {
                do {
                    guids.add(cursor.getString(0))
                } while (cursor.moveToNext())
            }
            return guids
        }
    }

    /**
     * Builds one TaskUserViewModel per row, each from the cursor at that row. The query must
     * select TASK_USER_COLUMNS.
     */
    class TaskUserReader : UriQueryBuilder.Processor<List<TaskUserViewModel>> {
        override fun call(cursor: Cursor?): List<TaskUserViewModel> {
            requireNotNull(cursor) { "cursor is null" }
            val users = ArrayList<TaskUserViewModel>(cursor.count)
            if (cursor.moveToFirst()) {
                do {
                    users.add(TaskUserViewModel(cursor))
                } while (cursor.moveToNext())
            }
            return users
        }
    }

    /**
     * TASK_USER_COLUMNS aliases each user column to its bare name, e.g. user.name AS name, and is
     * built once, on first use.
     */
    companion object {
        /**
         * Qualified with user, so the same order works on the user table and on the join.
         */
        private const val USER_ORDER = "user.name"

        /**
         * Every column TaskUserViewModel reads: the user's own, then the mate's under the model's
         * aliases.
         */
        private val TASK_USER_COLUMNS: Array<String> by lazy {
            (ProviderSchema.getColumns(UserEntity::class.java).map { "user.$it AS $it" } + listOf(
                getColumn(TaskMateEntity.TABLE, TaskMateEntity.TASKGUID, TaskMateEntity.TASKGUID),
                getColumn(TaskMateEntity.TABLE, "guid", TaskUserViewModel.MATE_GUID_COLUMN),
                getColumn(TaskMateEntity.TABLE, "created", TaskUserViewModel.TASK_MATE_CREATED_DATE_COLUMN),
                getColumn(TaskMateEntity.TABLE, "updated", TaskUserViewModel.TASK_MATE_UPDATED_DATE_COLUMN),
                getColumn(TaskMateEntity.TABLE, "deleted", TaskUserViewModel.MATE_DELETED_COLUMN)
            )).toTypedArray()
        }
    }
}
