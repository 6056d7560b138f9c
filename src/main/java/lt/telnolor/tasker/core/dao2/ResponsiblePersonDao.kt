/*
 * Queries responsible persons through a content resolver, either on their own table, through the
 * object link join, or through the person-client-object join. The companion builds the two clauses
 * those queries share: one by client and one by object, and each excludes soft-deleted rows.
 * buildFilter runs the object query first and uses its result to choose between the two clauses.
 * getInfoItems maps joined rows into list items. The counting methods read one COUNT value from
 * the first cursor row.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.responsibleperson.ResponsiblePersonQueries
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.models.joins.ObjectResponsiblePersonJoin
import lt.telnolor.tasker.core.models.joins.ResponsiblePersonClientObjectJoin
import lt.telnolor.tasker.core.ui.info.list.responsibleperson.ResponsiblePersonInfoItem
import lt.telnolor.tasker.core.utils.Preconditions
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

class ResponsiblePersonDao(logger: Logger,
                           resolver: ContentResolver,
                           handler: Handler
) : BaseRepository<ResponsiblePersonEntity>(logger, ResponsiblePersonEntity::class.java, resolver, handler),

    lt.telnolor.tasker.core.dao.ResponsiblePersonRepository {

    companion object {
        var TAG = ResponsiblePersonDao::class.java.simpleName

        /**
         * Qualifies deleted with the responsiblePerson table so the clause stays unambiguous when
         * a query joins other tables that also have a deleted column, as the client join in
         * getInfoItems does.
         */
        fun clientSelection(clientGuid: String): WhereClause {
            val deleted: String = String.format(
                "%s.%s", "responsiblePerson",
                "deleted"
            )
            return WhereClause.and(
                WhereClause.equalTo("clientGuid", clientGuid),
                WhereClause.equalTo(deleted, 0)
            )
        }

        /**
         * Matches the object on the link table and requires both the link row and the person row
         * to be undeleted; the single value 0 feeds both deleted checks.
         */
        fun objectSelection(objectGuid: String): WhereClause {
            val byObjectGuid: WhereClause = WhereClause.equalTo("objectResponsiblePeople.objectGuid", objectGuid)
            val deleted = 0
            val objectDeleted: String = String.format(
                "%s.%s",
                "responsiblePerson",
                "deleted"
            )
            return WhereClause.and(
                byObjectGuid,
                WhereClause.equalTo(
                    "objectResponsiblePeople.deleted", deleted),
                    WhereClause.equalTo(objectDeleted, deleted)
            )
        }
    }

    /**
     * Counts the rows that match the raw selection, with the guids as its arguments, so the Long
     * returned is a count and not an id; a nullable result is passed through unchanged.
     */
    override fun findIdByGuids(selection: String, guids: Array<String>): Long? {
        return UriQueryBuilder.fromEntity(entityClass)
            .columns("COUNT(guid)")
            .selection(selection, *guids)
            .query(resolver, LongCursorReader())
    }

    override fun countByName(clientGuid: String): Int {
        // The selection and its arguments come from ResponsiblePersonQueries for the client.
        // COUNT(*) returns exactly one row, so column 0 of the first row holds the total, which is
        // narrowed to Int on return.
        val query = ResponsiblePersonQueries.responsiblePersonQuery(clientGuid)
        val columns = arrayOf("COUNT(*)")
        val cursor = resolver.query(ProviderSchema.getContentUri(ResponsiblePersonEntity::class.java), columns, query.selection, query.selectionArgs, null)
        var count = 0L
        try {
            cursor!!.moveToFirst()
            count = cursor.getLong(0)
        } finally {
            cursor!!.close()
        }
        return count.toInt()
    }

    override fun findByFields(
        columnMap: java.util.HashMap<String, Any>,
        imageGuid: String?
    ): ResponsiblePersonEntity? {
        // The selection is built from the column-value map and the image guid, and the result is
        // read with the inherited single-entity cursorReader.
        return UriQueryBuilder.fromEntity(
            ResponsiblePersonEntity::class.java
        )
            .where(SelectionBuilders.buildColumnSelection(columnMap, imageGuid))
            .query(resolver, cursorReader)
    }

    /**
     * Matches by object guid: it reads the person columns from the object link join filtered by
     * objectSelection, and a null result becomes an empty list.
     */
    override fun findAllByName(objectGuid: String): List<ResponsiblePersonEntity> {
        return UriQueryBuilder.from(ObjectResponsiblePersonJoin.URI)
            .columns(*ObjectResponsiblePersonJoin.RESPONSIBLE_PERSON_JOIN_COLUMNS)
            .where(objectSelection(objectGuid))
            .query(resolver, listReader)
            ?: emptyList()
    }

    /**
     * Filters the person table by clientSelection, projecting the same person columns that the
     * object join uses; a null result becomes an empty list.
     */
    override fun findAllByGuid(clientGuid: String): List<ResponsiblePersonEntity> {
        return UriQueryBuilder.fromEntity(entityClass)
            .columns(*ObjectResponsiblePersonJoin.RESPONSIBLE_PERSON_JOIN_COLUMNS)
            .where(clientSelection(clientGuid))
            .query(resolver, listReader)
            ?: emptyList()
    }

    // Falls back to the client's responsible persons when none are linked to the object
    override fun buildFilter(objectGuid: String, clientGuid: String): WhereClause {
        val byObject: WhereClause = objectSelection(objectGuid)
        // The whole object query runs only to test whether it is empty. For example, an object
        // with no undeleted links gives an empty list, so the client clause is returned instead.
        val result: List<ResponsiblePersonEntity> = findAllByName(objectGuid)
        return when (result.isEmpty()) {
            true -> clientSelection(clientGuid)
            false -> byObject
        }
    }

    /**
     * Turns every cursor row, starting from the first, into a ResponsiblePersonInfoItem. It never
     * returns null, which the non-null assertion in getInfoItems relies on; an empty cursor gives
     * an empty list.
     */
    class ListItemMapper : UriQueryBuilder.Processor<List<ResponsiblePersonInfoItem>> {
        override fun call(cursor: Cursor?): List<ResponsiblePersonInfoItem>? {
            cursor ?: throw IllegalArgumentException("cursor is null")

            val resp = mutableListOf<ResponsiblePersonInfoItem>()
            if (cursor.moveToFirst()) {
                do {
                    resp += ResponsiblePersonInfoItem.fromCursor(cursor)
                } while (cursor.moveToNext())
            }
            return resp
        }
    }

    /**
     * Adds undeleted checks for both the person and the client to the caller's selection. The
     * checks are qualified by table because both joined tables have a deleted column. Results are
     * sorted by client title, then by first name ascending.
     */
    override fun getInfoItems(selection: WhereClause): List<ResponsiblePersonInfoItem> {
        return UriQueryBuilder.from(ResponsiblePersonClientObjectJoin.getUri())
            .columns(*ResponsiblePersonClientObjectJoin.getProjection())
            .where(WhereClause.and(selection,
                WhereClause.equalTo("responsiblePerson.deleted", 0),
                WhereClause.equalTo("client.deleted", 0))
            )
            .sortOrder("client.title, responsiblePerson.firstName ASC")
            .query(this.resolver, ListItemMapper())!!
    }

    override fun countByTask(objectGuid: String): Long {
        val selection = objectSelection(objectGuid)
        // ContentResolver takes string arguments, so each argument of the clause is converted with
        // toString; the count comes from the first row of the object join.
        val cursor = resolver.query(ObjectResponsiblePersonJoin.URI, arrayOf("COUNT(*)"), selection.selection, selection.getArgs().map { it.toString() }.toTypedArray(), null)
        Preconditions.checkNotNull(cursor)
        var count = 0L
        try {
            cursor!!.moveToFirst()
            count = cursor.getLong(0)
        } finally {
            cursor!!.close()
        }
        return count
    }

}
