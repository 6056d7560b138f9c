/*
 * Reads and deletes task-mate rows through the content resolver, building each query with
 * UriQueryBuilder plus a WhereClause and a row processor. The companion object holds the
 * where-clauses. The nested mappers turn cursors into sets of guids or chip items, and listReader
 * or EntityReader from the base class produce entities. Some methods filter on deleted = 0 and
 * others do not, so callers must choose between them.
 */
package app.task.repository.impl

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import app.task.repository.MateRepository
import app.logging.Logger
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository as BaseRepositoryImpl
import lt.telnolor.tasker.core.data.dao.impl.TaskMateSelections
import lt.telnolor.tasker.core.data.dao.mapper.EntityReader
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.TaskMateEntity
import lt.telnolor.tasker.core.models.core.AllMates
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * TaskMate repository class
 */
class MateRepositoryImpl(
    logger: Logger,
    contentResolver: ContentResolver,
    dataWorkHandler: Handler
) : BaseRepositoryImpl<TaskMateEntity> (logger, TaskMateEntity::class.java, contentResolver, dataWorkHandler), MateRepository {
    /**
     * Get queries selection
     */
    companion object Selections {
        /**
         * The single equality is wrapped in and(). There is no deleted filter, so deleted mates
         * are matched too.
         */
        fun selectionByGuid(mateGuid: String): WhereClause {
            return WhereClause.and(
                WhereClause.equalTo("guid", mateGuid)
            )
        }

        /**
         * TaskMate selection by task guid and deleted status
         */
        fun selectionByTaskNotDeleted(taskGuid: String): WhereClause {
            // This clause is shared by getMateGuids and getMates, so those two return only mates
            // not flagged as deleted.
            return WhereClause.and(
                WhereClause.equalTo("taskGuid", taskGuid),
                WhereClause.equalTo("deleted", 0)
            )
        }
    }

    /**
     * It reads only column 0, so the query must list the wanted column first. A null cursor throws
     * IllegalArgumentException, and otherwise it returns a set, never null.
     */
    class MateGuidSetMapper : UriQueryBuilder.Processor<HashSet<String>> {
        override fun call(cursor: Cursor?): HashSet<String>? {
            requireNotNull(cursor) { "cursor is null" }
            val set: HashSet<String> = HashSet(cursor.count)
            if (cursor.moveToFirst()) {
                do {
                    set.add(cursor.getString(0))
                } while (cursor.moveToNext())
            }
            return set
        }
    }

    /**
     * Its body is identical to MateGuidSetMapper's. getMateGuidsByTask uses it with the mateGuid
     * column, so it collects mate guids, not task guids.
     */
    class TaskGuidSetMapper : UriQueryBuilder.Processor<HashSet<String>> {
        override fun call(cursor: Cursor?): HashSet<String>? {
            requireNotNull(cursor) { "cursor is null" }
            val set: HashSet<String> = HashSet(cursor.count)
            if (cursor.moveToFirst()) {
                do {
                    set.add(cursor.getString(0))
                } while (cursor.moveToNext())
            }
            return set
        }
    }

    /**
     * Columns are looked up by name ("guid", "name", "surname"), so they must be among the columns
     * the query selects.
     */
    class MateUserSetMapper : UriQueryBuilder.Processor<HashSet<TaskChipItem>> {
        override fun call(cursor: Cursor?): HashSet<TaskChipItem>? {
            requireNotNull(cursor) { "cursor is null" }
            val set: HashSet<TaskChipItem> = HashSet(cursor.count)
            val reader: CursorColumnReader = CursorColumnReader(cursor)
            if (cursor.moveToFirst()) {
                do {
                    val id: String = reader.readString("guid")
                    val firstName: String = reader.readString("name")
                    val lastName: String = reader.readString("surname")
                    set.add(TaskChipItem(id, firstName, lastName))
                } while (cursor.moveToNext())
            }
            return set
        }
    }

    /**
     * Duplicate mateGuid values collapse into one entry of the set. The non-null assertion relies
     * on the query result not being null.
     */
    override fun getMateGuids(taskGuid: String): HashSet<String> {
        return UriQueryBuilder.FACTORY.fromEntity(TaskMateEntity::class.java)
            .columns("mateGuid")
            .where(Selections.selectionByTaskNotDeleted(taskGuid))
            .query(resolver, MateGuidSetMapper())!!
    }

    /**
     * This queries the all_mates path instead of the entity table, selecting every AllMates
     * column, so the name and surname columns the mapper needs are present.
     */
    override fun getMateUsers(taskGuid: String): HashSet<TaskChipItem> {
        return UriQueryBuilder.FACTORY.from(ProviderSchema.getUriForPath("all_mates"))
            .columns(*AllMates.ALL_COLUMNS)
            .where(TaskMateSelections.selectionByTask(taskGuid))
            .query(resolver, MateUserSetMapper())!!
    }

    // Get the task's non-deleted mates from database
    override fun getMates(taskGuid: String): List<TaskMateEntity> {
        // Deleted rows are excluded. A null query result becomes an empty list.
        val uri: Uri = ProviderSchema.getContentUri(TaskMateEntity::class.java)
        return UriQueryBuilder.FACTORY.from(uri).
        where(Selections.selectionByTaskNotDeleted(taskGuid)).
        query(resolver, listReader) ?: listOf()
    }

    // Delete all mates of the task from database
    override fun deleteByTask(taskGuid: String) {
        // This removes every row for the task, including those already flagged as deleted, rather
        // than setting the flag.
        resolver.delete(
            ProviderSchema.getContentUri(TaskMateEntity::class.java),
            "taskGuid = ? ",
            arrayOf(taskGuid)
        )
    }

    /**
     * Unlike getMates, there is no deleted filter, so flagged mates are returned too.
     */
    override fun getMatesByTask(taskGuid: String): List<TaskMateEntity> {
        val uri: Uri = ProviderSchema.getContentUri(TaskMateEntity::class.java)
        return UriQueryBuilder.FACTORY.from(uri).
        where(WhereClause.equalTo("taskGuid", taskGuid)).
        query(resolver, listReader) ?: listOf()
    }

    /**
     * This matches by guid alone, so a mate flagged as deleted is still found.
     */
    override fun findMateByGuid(mateGuid: String): TaskMateEntity? {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass).
        where(
            Selections.selectionByGuid(mateGuid)
        ).query(resolver, EntityReader(logger, entityClass))
    }

    /**
     * Unlike getMateGuids, deleted rows are included.
     */
    override fun getMateGuidsByTask(taskGuid: String): HashSet<String> {
        return UriQueryBuilder.FACTORY.fromEntity(TaskMateEntity::class.java)
            .columns("mateGuid")
            .where(WhereClause.equalTo("taskGuid", taskGuid))
            .query(resolver, TaskGuidSetMapper())!!
    }
}
