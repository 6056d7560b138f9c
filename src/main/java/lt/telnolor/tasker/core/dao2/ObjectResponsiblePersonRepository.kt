/*
 * Looks up links between objects and responsible persons through the content resolver, by object
 * guid or by responsible person guid, and builds chip items from a joined query. Every filter
 * comes from the Selections companion, and each of its functions also requires the deleted column
 * to equal 0. The resulting cursor is handed to a reader: the list or single-row reader inherited
 * from BaseRepository, or ChipSetCallback for the join. ChipSetCallback walks every row and
 * collects the mapped chips into a set.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository as ObjectResponsiblePersonDao
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity
import lt.telnolor.tasker.core.models.joins.ObjectResponsiblePersonJoin
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipItemFactory as ChipCursorMapper
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

class ObjectResponsiblePersonRepository(logger: Logger, resolver: ContentResolver, handler: Handler) : BaseRepository<ObjectResponsiblePersonEntity>(logger, ObjectResponsiblePersonEntity::class.java, resolver, handler), ObjectResponsiblePersonDao {

    override fun findAll(guid: String): List<ObjectResponsiblePersonEntity> {
        return UriQueryBuilder.fromEntity(entityClass)
                .where(Selections.byObjectGuid(guid))
                .query(resolver, listReader) ?: emptyList()
    }

    /**
     * Matches on the responsible person guid, not on a name. It returns whatever cursorReader
     * yields, which may be null.
     */
    override fun findByName(responsiblePersonGuid: String): ObjectResponsiblePersonEntity? {
        return UriQueryBuilder.fromEntity(entityClass)
                .where(Selections.byResponsiblePersonGuid(responsiblePersonGuid))
                .query(resolver, cursorReader)
    }

    /**
     * Queries ObjectResponsiblePersonJoin.URI with its own column list. The !! throws a
     * NullPointerException if the query returns null, while ChipSetCallback itself returns a set,
     * possibly empty.
     */
    override fun getChips(objectGuid: String): HashSet<FragmentChipItem> {
        return UriQueryBuilder
                .from(ObjectResponsiblePersonJoin.URI)
                .columns(*ObjectResponsiblePersonJoin.OBJECT_RESPONSIBLE_PERSON_JOIN_COLUMNS)
                .where(Selections.byObjectGuid(objectGuid))
                .query(resolver, ChipSetCallback())!!
    }

    /**
     * Named Selections, so the queries above call it as Selections.byObjectGuid and so on.
     */
    companion object Selections {

        /**
         * When exceptGuids is empty the guid filter is left out, since an empty NOT IN list is
         * not valid SQL.
         */
        fun byObjectGuidExcept(objectGuid: String, exceptGuids: MutableList<String>): WhereClause {
            // The deleted column is qualified with ObjectResponsiblePersonEntity.TABLE, while the
            // guid in the NOT IN clause below is not.
            var selection = WhereClause.and(
                    WhereClause.equalTo(ObjectResponsiblePersonEntity.OBJECTGUID, objectGuid),
                    WhereClause.equalTo(ObjectResponsiblePersonEntity.TABLE + ".deleted", 0))

            if (!exceptGuids.isEmpty()) {
                // The added clause leaves out the listed guids, for example ["a","b"] drops those
                // two rows from the result.
                selection = WhereClause.and(
                        selection,
                        WhereClause.notInList("guid", exceptGuids.toTypedArray()))
            }

            return selection
        }

        /**
         * Used both by findAll on the entity table and by getChips on the join, so both queries
         * share the same two conditions.
         */
        fun byObjectGuid(objectGuid: String): WhereClause {
            return WhereClause.and(
                    WhereClause.equalTo(ObjectResponsiblePersonEntity.OBJECTGUID, objectGuid),
                    WhereClause.equalTo(ObjectResponsiblePersonEntity.TABLE + ".deleted", 0))
        }

        fun byResponsiblePersonGuid(responsiblePersonGuid: String): WhereClause {
            return WhereClause.and(
                    WhereClause.equalTo(ObjectResponsiblePersonEntity.RESPONSIBLEPERSONGUID, responsiblePersonGuid),
                    WhereClause.equalTo(ObjectResponsiblePersonEntity.TABLE + ".deleted", 0))
        }
    }

    /**
     * Turns every row of the join cursor into a FragmentChipItem. Being a HashSet, it collapses
     * items that FragmentChipItem's equals and hashCode treat as equal.
     */
    class ChipSetCallback() : UriQueryBuilder.Processor<HashSet<FragmentChipItem>> {
        override fun call(cursor: Cursor?): HashSet<FragmentChipItem> {
            // A null cursor throws an IllegalArgumentException with this message rather than
            // returning an empty set.
            requireNotNull(cursor) { "cursor is null" }

            val data = HashSet<FragmentChipItem>()
            val reader = CursorColumnReader(cursor)
            // moveToFirst returns false on an empty cursor, so no rows give an empty set. The
            // do-while reads the current row before each moveToNext.
            if (cursor.moveToFirst()) {
                do {
                    // The reader was built over this same cursor before the loop, so each call
                    // maps the row the cursor currently sits on.
                    val item = ChipCursorMapper.fromParser(reader)
                    data.add(item)
                } while (cursor.moveToNext())
            }
            return data
        }
    }
}
