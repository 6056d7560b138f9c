/*
 * Reads and writes task rows through a ContentResolver, on top of BaseRepository's insert and
 * update. Every query method follows one path: a companion helper or inline code builds a
 * WhereClause, UriQueryBuilder aims it at the task entity URI or at one of the join URIs,
 * optionally narrows columns, grouping and sort order, and a cursor reader maps the result. The
 * resolver, logger, tableName, entityClass and the shared readers come from the base class, so the
 * methods keep no state of their own. Many selections add a table-qualified deleted = 0 condition.
 * A null query result becomes an empty list, false or 0 in some methods, while others use !! and
 * throw instead.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.DatabaseUtils
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.dao.TaskDao
import lt.telnolor.tasker.core.data.dao.mapper.BooleanCursorReader
import lt.telnolor.tasker.core.data.dao.mapper.EntityListReader
import lt.telnolor.tasker.core.data.dao.mapper.EntityReader
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.TaskTypeEntity
import lt.telnolor.tasker.core.models.core.TaskLastTaskStatusJoin
import lt.telnolor.tasker.core.models.joins.TaskTaskStatusJoin
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.Preconditions
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.prefs.PastDueType
import lt.telnolor.tasker.core.utils.factory.TaskFilter
import lt.telnolor.tasker.core.utils.factory.TaskFilterGroup
import org.threeten.bp.OffsetDateTime

/**
 * Implements TaskDao; the logger, resolver and handler are passed straight to BaseRepository.
 */
open class SqliteTaskRepository(logger: Logger, resolver: ContentResolver, handler: Handler) : BaseRepository<TaskEntity>(logger, TaskEntity::class.java, resolver, handler), TaskDao {

    /**
     * build a selection from a hashmap of [TaskFilterGroup] and their [TaskFilter]
     */
    private fun buildFilterSelection(filters: HashMap<TaskFilterGroup, ArrayList<TaskFilter>>, userGuid: String): WhereClause {
        // Each filter group becomes one clause whose chips are ORed by combineChipSelections, and
        // the groups are then ANDed below, so a task must match at least one chip from every
        // group. Example: {status: [open, done], type: [visit]} gives (open OR done) AND visit.
        val chipSelections = filters.entries.map { filter ->
            combineChipSelections(filter.value, userGuid)
        }
        return WhereClause.and(*chipSelections.toTypedArray())
    }

    /**
     * Get tasks for the task list, in progress and aborted priority tasks first, then by planned time
     */
    override fun groupTasksForList(
        filters: HashMap<TaskFilterGroup, ArrayList<TaskFilter>>,
        excludeDeleted: Boolean,
        userGuid: String,
        searchFilter: String?
    ): List<TaskRecyclerViewModel> {

        // The task/status join can return several rows per task; groupByColumn("task", "guid")
        // below folds them to one row per task.
        val builder = UriQueryBuilder.from(TaskTaskStatusJoin.getAllTasksUri())
        val selections: MutableList<WhereClause> = ArrayList()
        val userSelection = searchFilter?.let {
            // The executorGuid match is qualified with tableName so it names the task table's
            // column in the join; rows with no executor also pass.
            val filters = arrayOf(WhereClause.equalTo("%s.%s".format(tableName, "executorGuid"), it), WhereClause.isNull("executorGuid"))
            WhereClause.or(*filters)
        }
        userSelection?.let { selections.add(it) }
        if(!excludeDeleted) {
            selections.add(WhereClause.equalTo("%s.%s".format(tableName, "deleted"), 0))
        }
        // An empty filters map adds no filter clause at all.
        if (filters.size != 0) {
            selections.add(buildFilterSelection(filters, userGuid))
        }
        val selection = WhereClause.and(*selections.toTypedArray())
        // ORDER_CLAUSE ranks in-progress rows first, then aborted rows of priority-1 task types,
        // then everything else, each band by plannedTime ascending; a null result becomes an empty
        // list.
        return builder
            .where(selection)
            .groupByColumn("task", "guid")
            .sortOrder(ORDER_CLAUSE)
            .query(resolver, TaskListCursorMapper()) ?: emptyList()
    }

    /**
     * Selects tasks whose pastDue is 0 or NULL and that are overdue by plannedEndTime: either
     * still open with the planned end before now, or ended later than planned. Example: planned
     * end 10:00, now 11:00, ended NULL matches the first branch; ended 10:30 matches the second
     * regardless of now.
     */
    override fun getTasksCreatedOn(now: OffsetDateTime): List<TaskEntity> {
        // now is bound as the ISO-formatted string, not as a date value, and is compared with
        // plannedEndTime as stored.
        val sdf = DateTimeFormats.isoDateTimeFormatter()
        val plannedNotEnded = WhereClause.and(
            WhereClause.isNull("ended"),
            WhereClause("plannedEndTime < ?", sdf.format(now))
        )
        val pastDueSelection = WhereClause.and(
            WhereClause.isNotNull("ended"),
            WhereClause("plannedEndTime < ended")
        )
        // pastDue = 0 is never true for a NULL column in SQL, so rows never flagged need the
        // explicit isNull alternative.
        val selection = WhereClause.and(
            WhereClause.or(
                WhereClause.equalTo("pastDue", 0),
                WhereClause.isNull("pastDue")
            ),
            WhereClause.or(
                plannedNotEnded,
                pastDueSelection
            )
        )
        return UriQueryBuilder.fromEntity(entityClass)
            .where(selection)
            .query(resolver, listReader) ?: emptyList()
    }

    /**
     * A null result from BooleanCursorReader is reported as false.
     */
    override fun existsByGuid3(taskGuid: String): Boolean {
        val s = guidSelection(tableName, taskGuid)
        return UriQueryBuilder.fromEntity(TaskEntity::class.java)
            .columns("synced")
            .where(s).query(resolver, BooleanCursorReader()) ?: false
    }

    /**
     * Selects non-deleted traveling tasks of any user, but the sort puts rows whose userGuid
     * equals the argument first: the comparison is 1 for those rows and 0 otherwise, and DESC
     * orders 1 before 0.
     */
    override fun findTaskByGuid(userGuid: String): TaskEntity? {
        val sel = travelingSelection(tableName)
        // The argument goes through sqlEscapeString because it is concatenated into the ORDER BY
        // text; it is wrapped in single quotes with any embedded quote doubled.
        return UriQueryBuilder.fromEntity(entityClass)
            .where(sel)
            .sortOrder("userGuid = " + DatabaseUtils.sqlEscapeString(userGuid) + " DESC ")
            .query(resolver, EntityReader<TaskEntity>(logger, entityClass))
    }

    /**
     * !! throws when the query yields null, so callers must pass the guid of an existing,
     * non-deleted task.
     */
    override fun getTaskTitle(taskGuid: String): String {
        return UriQueryBuilder.fromEntity(entityClass)
            .columns("objectGuid")
            .where(guidSelection(tableName, taskGuid))
            .query(resolver, ObjectGuidReader())!!
    }

    /**
     * Counts non-deleted tasks matching one filter chip via chipSelection; yields 0 when the
     * reader returns null.
     */
    override fun saveTaskOfType(filterChipType: TaskFilter, userGuid: String): Long {
        val s = chipSelection(tableName, filterChipType, userGuid)
        return UriQueryBuilder.fromEntity(entityClass)
            .columns("COUNT(%s)".format("guid"))
            .where(s)
            .query(resolver, LongCursorReader()) ?: 0L
    }

    /**
     * Counts the user's non-deleted tasks with synced = 0; unlike saveTaskOfType, a null result
     * throws through !!.
     */
    override fun countTasksForUser(userGuid: String): Long {
        val s = unsyncedSelection(userGuid)
        return UriQueryBuilder.fromEntity(TaskEntity::class.java)
            .columns("COUNT(%s)".format("guid"))
            .where(s)
            .query(resolver, LongCursorReader())!!
    }

    /**
     * Goes through the task/last-status join, which is why taskGuidSelection writes the guid
     * condition as task.guid.
     */
    override fun findTaskById(guid: String): TaskEntity? {
        val sel = taskGuidSelection(tableName, guid)
        return UriQueryBuilder.from(TaskLastTaskStatusJoin.TASK_LAST_TASK_URI)
            .where(sel)
            .query(resolver, cursorReader)
    }

    /**
     * Runs the user's non-deleted rows from the last-status join through CompletedReader; a null
     * result throws via !!.
     */
    override fun isTaskCompleted(userGuid: String): Boolean {
        val sel = userSelection(tableName, userGuid)
        return UriQueryBuilder.from(TaskLastTaskStatusJoin.TASK_LAST_TASK_URI)
            .where(sel)
            .query(resolver, CompletedReader())!!
    }

    /**
     * Returns the full entities for the same rows that countTasksForUser counts.
     */
    override fun findTasksByUser(userGuid: String): List<TaskEntity> {
        val s = unsyncedSelection(userGuid)
        return UriQueryBuilder.fromEntity(TaskEntity::class.java)
            .where(s)
            .query(resolver, EntityListReader<TaskEntity>(logger, entityClass)) ?: emptyList()
    }

    /**
     * A null reader result is reported as false.
     */
    override fun isTaskDeleted(taskGuid: String): Boolean {
        val s = guidSelection(tableName, taskGuid)
        return UriQueryBuilder.fromEntity(entityClass)
            .columns("traveling")
            .where(s).query(resolver, BooleanCursorReader())
            ?: false
    }

    override fun findTasksByTypesBetween(
        taskTypes: List<TaskTypeEntity>,
        from: OffsetDateTime,
        to: OffsetDateTime,
    ): List<TaskEntity> {
        // checkPositive rejects an empty taskTypes list, so callers must pass at least one type.
        Preconditions.checkPositive(taskTypes.size.toLong())
        val sdf = DateTimeFormats.isoDateTimeFormatter()
        // Above 500 types a crash report message is sent, but the query still runs with every type
        // in the IN list.
        if (taskTypes.size > 500) {
            CrashReporter.sendMessage("need to add support for 1000 limit in SQLite")
        }
        // from and to are bound, in that order, to the two placeholders of
        // plannedBetweenSelection.
        val times = arrayOf(sdf.format(from), sdf.format(to))
        val sel = plannedBetweenSelection(tableName, times, taskTypes)
        return UriQueryBuilder.fromEntity(entityClass)
            .where(sel)
            .query(resolver, listReader) ?: emptyList()
    }


    public override fun insert(entity: TaskEntity): TaskEntity {
        // super.insert runs first, so the logged task is the one the base class returned, not the
        // raw argument.
        val task = super.insert(entity)
        AppUtils.logUnfinishedTask(task, "task repo: insert: ")
        return task
    }

    /**
     * Same shape as getTasksCreatedOn but on plannedTime versus time, and only for rows whose
     * ended is NULL. Example: plannedTime 09:00, time NULL, now 09:30 matches; time 08:50, earlier
     * than planned, does not.
     */
    override fun findTasksDueOn(now: OffsetDateTime): List<TaskEntity> {
        val sdf = DateTimeFormats.isoDateTimeFormatter()
        val plannedNotEnded = WhereClause.and(
            WhereClause.isNull("time"),
            WhereClause("plannedTime < ?", sdf.format(now))
        )
        val pastDueSelection = WhereClause.and(
            WhereClause.isNotNull("time"),
            WhereClause("plannedTime < time")
        )
        val selection = WhereClause.and(
            WhereClause.or(
                WhereClause.equalTo("pastDue", 0),
                WhereClause.isNull("pastDue")
            ),
            WhereClause.isNull("ended"),
            WhereClause.or(
                plannedNotEnded,
                pastDueSelection
            )
        )
        return UriQueryBuilder.fromEntity(entityClass)
            .where(selection)
            .query(resolver, listReader) ?: emptyList()
    }

    override fun update(entity: TaskEntity) {
        // Logs after the base update has run, using the argument entity since update returns
        // nothing.
        super.update(entity)
        AppUtils.logUnfinishedTask(entity, "task repo: update: ")
    }

    override fun isTaskSynced(taskGuid: String): Boolean {
        // A null reader result is reported as false.
        val s = guidSelection(tableName, taskGuid)
        return UriQueryBuilder.fromEntity(entityClass)
            .columns("filesExists").where(s).query(resolver, BooleanCursorReader()) ?: false
    }

    override fun findTasksByStatusOn(pastDueType: PastDueType, now: OffsetDateTime): List<TaskEntity> {
        // Combines TaskStatus.getActiveFilter, pastDue != 1 and the column named by
        // pastDueType.label being before now.
        val selection = WhereClause.and(
            TaskStatus.getActiveFilter(),
            WhereClause.notEqualTo("pastDue", 1), pastDueSelection(pastDueType, now)
        )
        return UriQueryBuilder.fromEntity(entityClass)
            .where(selection)
            .query(resolver, listReader) ?: emptyList()
    }

    override fun findCurrentTask(): TaskEntity? {
        val sel = WhereClause.and(WhereClause.equalTo("task.deleted", 0))
        // First query: the latest updated value among non-deleted tasks; with none, the method
        // returns null before the second query.
        val lastUpdated = UriQueryBuilder.fromEntity(entityClass)
            .columns("MAX(updated)")
            .where(sel)
            .query(resolver, MaxUpdatedReader())
                ?: return null
        // Second query loads the non-deleted rows with exactly that updated value; if several
        // tasks share it, all of them match.
        val s = WhereClause.and(
            WhereClause.equalTo("task.deleted", 0),
            WhereClause.equalTo("task.updated", lastUpdated)
        )

        return UriQueryBuilder.fromEntity(entityClass)
            .where(s)
            .query(resolver, cursorReader)
    }

    /**
     * Filter a list of guids that currently exist in the database
     * @param guids - list of guids
     * @return - list of guids that exist in the database
     */
    override fun filterExistingGuids(guids: List<String>): List<String> {
        // WhereClause.inList takes an Array<String>, hence the conversion.
        val idsInStringArray: Array<String> = guids.toTypedArray<String>()
        val s = WhereClause.inList("guid", idsInStringArray)
        // !! throws if GuidListReader yields null.
        return UriQueryBuilder.fromEntity(entityClass)
            .columns("guid").where(s).query(resolver, GuidListReader())!!
    }

    override fun findTaskByExternalId(loggedInUser: String): TaskEntity? {
        val sel = userNotDeletedSelection(tableName, loggedInUser)

        // Loads every non-deleted row for the user from the last-status join; a null result is
        // treated as no rows.
        val tasks = UriQueryBuilder.from(TaskLastTaskStatusJoin.TASK_LAST_TASK_URI).where(sel)
            .query(resolver, listReader) ?: emptyList()

        // Returns the first row, in query order, whose status is IN_PROGRESS; null when none is in
        // progress.
        for (task in tasks) {
            if(task.status == TaskStatus.IN_PROGRESS) {
                return task
            }
        }

        return null
    }

    override fun isTaskArchived(guid: String): Boolean {
        // Selects the non-deleted traveling tasks other than guid, reading only their guid column,
        // and hands them to ArchivedReader; a null result throws via !!.
        val sel = otherTravelingSelection(tableName, guid)
        return UriQueryBuilder.fromEntity(entityClass)
            .columns("guid")
            .where(sel)
            .query(resolver, ArchivedReader())!!
    }

    override fun getTaskCountByGuid(userGuid: String): Long {
        // Counts the user's non-deleted IN_PROGRESS tasks; isStartAllowed relies on this count.
        val sel = inProgressSelection(tableName, userGuid)
        return UriQueryBuilder.fromEntity(TaskEntity::class.java)
            .columns("COUNT(%s)".format("guid"))
            .where(sel)
            .query(resolver, LongCursorReader())!!
    }

    override fun getTaskNote(guid: String): String? {
        // Queries the resolver directly rather than through UriQueryBuilder; a null cursor raises
        // IllegalArgumentException.
        val cursor = resolver.query(ProviderSchema.getContentUri(TaskEntity::class.java), arrayOf("taskTypeGuid"), "guid = ?", arrayOf(guid), null)
            ?: throw IllegalArgumentException("Required value was null.")
        val title: String?
        cursor.use {
            // Gives the first row's single column, or null when there is no row or the value is
            // SQL NULL.
            if (it.moveToFirst() && !it.isNull(0)) {
                title = it.getString(0)
            } else {
                title = null
            }
        }
        return title
    }

    override fun getTaskTypeName(taskTypeGuid: String): String? {
        // Reuses ObjectGuidReader on the task type table's TITLE column matched by guid; a null
        // result passes through to the caller.
        return UriQueryBuilder.fromEntity(TaskTypeEntity::class.java)
            .columns(TaskTypeEntity.TITLE)
            .where(WhereClause.equalTo("guid", taskTypeGuid))
            .query(resolver, ObjectGuidReader())
    }

    override fun isStartAllowed(userGuid: String): Boolean {
        // Only one task may be in progress at a time: starting is allowed when the user has none.
        return getTaskCountByGuid(userGuid) == 0L
    }

    companion object {
        private val IN_PROGRESS_ORDER =
            "task.status = " + TaskStatus.IN_PROGRESS.value + " THEN 2 "
        private val ABORTED_ORDER =
            "taskTypePriority = 1 AND task.status = " + TaskStatus.ABORTED.value + " THEN 1 "
        /**
         * Example: an in-progress task planned at 10:00 ranks 2, an aborted priority-1 task at
         * 08:00 ranks 1, a pending task at 07:00 ranks 0, so the order is 10:00, 08:00, 07:00. An
         * aborted task whose type priority is not 1 ranks 0 with the rest.
         */
        private val ORDER_CLAUSE =
            "CASE WHEN " + IN_PROGRESS_ORDER + " WHEN " + ABORTED_ORDER + " ELSE 0 END DESC, plannedTime ASC"

        private fun toIndexStrings(list: List<TaskTypeEntity>): Array<String> {
            // Builds the taskTypeGuid IN-list values from each type's index(), keeping list order.
            return Array(list.size) { i -> list[i].index().toString() }
        }

        /**
         * Combines multiple selections into one selection
         */
        fun combineChipSelections(filterChipTypes: List<TaskFilter>, userGuid: String): WhereClause {
            // Each chip builds its own clause for the user before they are combined.
            val selections = filterChipTypes.map { filter -> filter.buildSelection(userGuid) }
            return if (selections.isEmpty()) {
                WhereClause.empty()
            } else if (selections.size == 1) {
                selections[0]
            } else {
                val first = selections[0]
                WhereClause.or(first, *selections.toTypedArray<WhereClause>())
            }
        }

        /**
         * Get tasks past due on a date selection
         */
        fun pastDueSelection(pastDueType: PastDueType, date: OffsetDateTime?): WhereClause? {
            // The compared column comes from pastDueType.label, concatenated into the SQL text, so
            // the label must be a valid column name; the date is bound as an ISO string.
            val sdf = DateTimeFormats.isoDateTimeFormatter()
            return WhereClause(pastDueType.label + " < ?", sdf.format(date))
        }

        /**
         * Get tasks for a chip type selection
         */
        fun chipSelection(table: String, filterChipType: TaskFilter, userGuid: String): WhereClause {
            // deleted is qualified with the given table name, as in the helpers below, so it names
            // that table's column when the query runs over a join.
            return WhereClause.and(
                filterChipType.buildSelection(userGuid),
                WhereClause.equalTo("%s.%s".format(table, "deleted"), 0)
            )
        }

        /**
         * Get unsynced tasks for a logged in user
         */
        fun unsyncedSelection(userGuid: String): WhereClause {
            // Uses unqualified column names; its callers query the task entity URI only.
            return WhereClause.and(
                WhereClause.equalTo("synced", 0),
                WhereClause.equalTo("userGuid", userGuid),
                WhereClause.equalTo("deleted", 0)
            )
        }

        /**
         * Returns all traveling tasks except for the selected task
         */
        fun otherTravelingSelection(table: String, guid: String): WhereClause {
            // Excluding the given guid means only the other traveling tasks are seen.
            return WhereClause.and(
                WhereClause.equalTo("traveling", 1),
                WhereClause.notEqualTo("guid", guid),
                WhereClause.equalTo("%s.%s".format(table, "deleted"), 0)
            )
        }

        /**
         * Get a task by their guid (id)
         */
        fun guidSelection(table: String, guid: String): WhereClause {
            // Deleted rows count as absent for single-task lookups by guid.
            return WhereClause.and(
                WhereClause.equalTo("guid", guid),
                WhereClause.equalTo("%s.%s".format(table, "deleted"), 0)
            )
        }

        /**
         * Get in progress tasks for logged in user
         */
        fun inProgressSelection(table: String, userGuid: String): WhereClause {
            // status is compared with TaskStatus.IN_PROGRESS.value, the stored form of that
            // status.
            return WhereClause.and(
                WhereClause.equalTo("status", TaskStatus.IN_PROGRESS.value),
                WhereClause.equalTo("userGuid", userGuid),
                WhereClause.equalTo("%s.%s".format(table, "deleted"), 0)
            )
        }

        /**
         * Get tasks for user
         */
        fun userSelection(table: String, userGuid: String): WhereClause {
            // Used by isTaskCompleted over the last-status join.
            return WhereClause.and(
                WhereClause.equalTo("userGuid", userGuid),
                WhereClause.equalTo("%s.%s".format(table, "deleted"), 0)
            )
        }

        /**
         * Get tasks between two dates and a list of task types
         */
        fun plannedBetweenSelection(
            table: String,
            args: Array<String>,
            taskTypes: List<TaskTypeEntity>
        ): WhereClause {
            // Both bounds are exclusive: with from 08:00 and to 12:00, a task planned at 09:00
            // matches but one planned at exactly 08:00 does not.
            return WhereClause.and(
                WhereClause(
                    "plannedTime > ? AND plannedTime < ?",
                    *args
                ),
                WhereClause.inList("taskTypeGuid", toIndexStrings(taskTypes)),
                WhereClause.equalTo("%s.%s".format(table, "deleted"), 0)
            )
        }

        /**
         * Get the traveling task selection
         */
        fun travelingSelection(table: String): WhereClause {
            // Has no user condition: every user's traveling tasks match, and findTaskByGuid orders
            // them.
            return WhereClause.and(
                WhereClause.equalTo("traveling", 1),
                WhereClause.equalTo("%s.%s".format(table, "deleted"), 0)
            )
        }

        /**
         * Get the tasks by the task guid
         */
        fun taskGuidSelection(table: String, taskGuid: String): WhereClause {
            // Qualifies guid as task.guid so the condition stays unambiguous on the last-status
            // join used by findTaskById.
            return WhereClause.and(
                WhereClause.equalTo("%s.%s".format("task", "guid"), taskGuid),
                WhereClause.equalTo("%s.%s".format(table, "deleted"), 0)
            )
        }

        /**
         * Same conditions as userSelection; used by findTaskByExternalId.
         */
        fun userNotDeletedSelection(table: String, loggedInUser: String): WhereClause {
            return WhereClause.and(
                WhereClause.equalTo("userGuid", loggedInUser),
                WhereClause.equalTo("%s.%s".format(table, "deleted"), 0)
            )
        }
    }
}
