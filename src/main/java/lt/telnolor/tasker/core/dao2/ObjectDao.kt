/*
 * Reads object records through a ContentResolver by building UriQueryBuilder queries from
 * WhereClause filters and handing the returned cursor to a processor that turns rows into the
 * result. getAll and getByGuid pass straight to BaseRepository. The other lookups build selections
 * that join a guid, code, client or column match with a check on the deleted flag. A null query
 * result becomes an empty list or false, except in getObjectListItems and the single-entity
 * lookups.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.mappers.cursor.ObjectRowMapper
import lt.telnolor.tasker.core.data.dao.mapper.EntityReader
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.models.joins.AllObjectsJoin
import lt.telnolor.tasker.core.ui.info.list.item.InfoItem
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

internal class ObjectDao(logger: Logger, resolver: ContentResolver, handler: Handler) :
    BaseRepository<ObjectEntity>(logger, ObjectEntity::class.java, resolver, handler),
    lt.telnolor.tasker.core.dao.ObjectDao {
    private val tag by lazy { ObjectDao::class.java.simpleName }

    override fun getObjectListItems(filter: WhereClause?): List<InfoItem> {
        // A null filter leaves only notDeletedSelection; otherwise the caller's filter and
        // notDeletedSelection are joined with AND.
        val clause = if (filter != null) WhereClause.and(filter, notDeletedSelection) else notDeletedSelection

        // The `!!` throws NullPointerException if the query yields null, so callers always get a
        // list.
        return UriQueryBuilder.FACTORY.from(AllObjectsJoin.getUri()).columns(*AllObjectsJoin.getColumns())
            .where(clause).query(resolver, ObjectListMapper())!!
    }

    /**
     * Walks every row from the first, mapping each one through a single shared CursorColumnReader.
     * An empty cursor gives an empty list, and a null cursor throws IllegalArgumentException.
     */
    class ObjectListMapper() : UriQueryBuilder.Processor<List<InfoItem>> {
        override fun call(cursor: Cursor?): List<InfoItem> {
            cursor ?: throw IllegalArgumentException()
            // The list capacity is set to the cursor's row count, so adding items never grows it.
            val items = ArrayList<InfoItem>(cursor.count)
            val reader = CursorColumnReader(cursor)
            if (cursor.moveToFirst()) {
                do {
                    items.add(ObjectRowMapper.mapObjectInfo(reader))
                } while (cursor.moveToNext())
            }
            return items
        }

    }

    override fun getAll(notDeleted: Boolean): List<ObjectEntity> {
        return super.getAll(notDeleted);
    }

    override fun getByGuid(guid: String): ObjectEntity? {
        return super.getByGuid(guid);
    }

    /**
     * Matches the scanned tag against the objectCode column, not the guid, and skips deleted rows.
     */
    override fun findObjectByGuid(scannedTagId: String): ObjectEntity? {
        return UriQueryBuilder.FACTORY.fromEntity(ObjectEntity::class.java).where(byScannedTag(scannedTagId))
            .query(resolver, EntityReader(logger, entityClass))
    }

    /**
     * A null query result is turned into an empty list.
     */
    override fun findObjectsByTask(clientGuid: String): List<ObjectEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(ObjectEntity::class.java).where(byClientGuid(clientGuid))
            .query(resolver, listReader) ?: emptyList()
    }

    /**
     * Compares the objectCode column; hasObjectWithName does the same against signatureCode.
     */
    override fun isObjectLinkedToTask(objectGuid: String, code: String): Boolean {
        return matchesCode(objectGuid, "objectCode", code)
    }

    override fun hasObjectWithName(objectGuid: String, code: String): Boolean {
        return matchesCode(objectGuid, "signatureCode", code)
    }

    /**
     * Runs a query and inserts nothing: it returns a stored object whose columns equal every map
     * entry, excluding the row with the given guid when one is passed.
     */
    override fun createObject(columnMap: HashMap<String, Any>, guid: String?): ObjectEntity? {
        val clause = SelectionBuilders.buildColumnSelection(columnMap, guid)
        return UriQueryBuilder.FACTORY.fromEntity(ObjectEntity::class.java).where(clause).query(resolver, cursorReader)
    }

    // Compares the given column of the non-deleted object with the code; false when nothing is found.
    private fun matchesCode(objectGuid: String, column: String, code: String): Boolean {
        // Unlike the companion helpers, this deleted check uses the column name without a table
        // prefix.
        return UriQueryBuilder.FACTORY.fromEntity(ObjectEntity::class.java).columns(column)
            .where(WhereClause.and(WhereClause.equalTo("guid", objectGuid), WhereClause.equalTo("deleted", 0)))
            .query(resolver, BaseRepository.CodeMatcher(code)) ?: false
    }




    /**
     * Looks up by guid, not by code; when notDeleted is true, notDeletedSelection is joined with
     * AND.
     */
    override fun findObjectByCode(objectGuid: String, notDeleted: Boolean): ObjectEntity? {
        val queryBuilder = UriQueryBuilder.FACTORY.fromEntity(ObjectEntity::class.java)
        val clause = WhereClause.equalTo("guid", objectGuid)
        return (if (notDeleted) queryBuilder.where(WhereClause.and(notDeletedSelection, clause)) else queryBuilder.where(
            clause
        ))
            .query(resolver, cursorReader)
    }


    companion object {
        /**
         * For example, "c1" gives clientGuid = c1 AND object.deleted = 0, with the deleted column
         * carrying the object table prefix.
         */
        fun byClientGuid(clientGuid: String): WhereClause {
            return WhereClause.and(
                WhereClause.equalTo("clientGuid", clientGuid),
                WhereClause.equalTo(String.format("%s.%s", "object", "deleted"), 0)
            )
        }

        fun byScannedTag(scannedTagId: String): WhereClause {
            return WhereClause.and(
                WhereClause.equalTo("objectCode", scannedTagId),
                WhereClause.equalTo(String.format("%s.%s", "object", "deleted"), 0)
            )
        }
    }

}
