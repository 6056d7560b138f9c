/*
 * Reads and deletes the place records that tie places to a task, through the content resolver.
 * Most lookups go through UriQueryBuilder with WhereClause trees and hand the cursor to a reader:
 * the base class's cursorReader for single entities, LongCursorReader for a count, and the nested
 * PlaceListCallback for display items. findRecord and isLinked read the all-places columns.
 * isLinked and deleteForTask call the resolver directly with hand-written selections.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.dao.PlaceRecordRepository as PlaceRecordDao
import lt.telnolor.tasker.core.mappers.cursor.PlaceRowMapper
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.PlaceEntity
import lt.telnolor.tasker.core.models.PlaceRecordEntity
import lt.telnolor.tasker.core.models.core.AllPlaces
import lt.telnolor.tasker.core.models.joins.PlacesTaskPlaceRecordsJoin
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceItem
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import java.util.ArrayList
import java.util.Locale

class PlaceRecordRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<PlaceRecordEntity>(logger, PlaceRecordEntity::class.java, resolver, handler), PlaceRecordDao {


    /**
     * Returns the raw all-places cursor filtered to one task through a bound argument; the caller
     * owns the cursor and must close it.
     */
    private fun queryAllPlacesCursor(taskGuid : String): Cursor? {
        return this.resolver.query(
            ProviderSchema.getUriForPath("all_places"),
            AllPlaces.ALL_PLACES_COLUMNS,
            "${PlaceRecordEntity.TASKGUID}=? ",
            arrayOf(taskGuid),
            null
        )
    }

    /**
     * Picks the record of a non-deleted place whose scan code equals code within the task; names
     * are table-qualified because the joined tables share column names such as the deleted flag.
     */
    override fun findByPlaceAndTask(taskGuid: String, code: String): PlaceRecordEntity? {
        val uri = UriQueryBuilder.FACTORY
            .from(PlacesTaskPlaceRecordsJoin.getUri())
            .columns(*PlacesTaskPlaceRecordsJoin.getPlaceRecordColumns())

        return uri.where(
            WhereClause.and(
                // empty column: only supplies the task guid argument of the join query
                WhereClause("", taskGuid),
                WhereClause.equalTo(String.format("%s.%s", PlaceEntity.TABLE, PlaceEntity.DELETED), 0),
                WhereClause.equalTo(String.format("%s.%s", PlaceRecordEntity.TABLE, PlaceRecordEntity.TASKGUID), taskGuid),
                WhereClause.equalTo(String.format("%s.%s", PlaceEntity.TABLE, PlaceEntity.SCANCODE), code)
            )
        ).query(resolver, cursorReader)
    }

    // true when the task has no deleted-free place record left unscanned
    override fun hasRecord(taskGuid: String): Boolean {
        // Counts matching rows with COUNT(guid) and compares to 0L; e.g. a task with one scanned
        // record (isScanned 1) and one with isScanned null counts 1, so the result is false.
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .columns("COUNT(guid)")
            .where(buildTaskSelection(taskGuid))
            .query(resolver, LongCursorReader()) == 0L

    }

    /**
     * Columns are qualified with the placeRecord alias of the all-places source, matching both the
     * place guid and the task guid.
     */
    override fun findRecord(placeGuid: String, taskGuid: String): PlaceRecordEntity? {
        return UriQueryBuilder.FACTORY
            .from(AllPlaces.URI)
            .columns(*AllPlaces.ALL_PLACES_COLUMNS)
            .where(
                WhereClause.and(
                    WhereClause.equalTo("placeRecord." + PlaceRecordEntity.PLACEGUID, placeGuid),
                    WhereClause.equalTo("placeRecord." + PlaceRecordEntity.TASKGUID, taskGuid)
                )
            )
            .query(resolver, cursorReader)
    }

    /**
     * Walks every place row of the task in memory and compares scanCode exactly, case-sensitive;
     * the cursor is closed on both the match and the no-match paths.
     */
    override fun isLinked(taskGuid: String, scannedCode: String): Boolean {
        val cursor = queryAllPlacesCursor(taskGuid)!!
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val code = cursor.getString(cursor.getColumnIndex("scanCode"))
                if (code != null && code == scannedCode) {
                    cursor.close()
                    return true
                }
            }
        }
        cursor.close()
        return false
    }

    /**
     * Removes every place record of the task in one resolver delete, whatever its deleted flag.
     */
    override fun deleteForTask(taskGuid: String) {

        resolver.delete(
            ProviderSchema.getContentUri(PlaceRecordEntity::class.java),
            PlaceRecordEntity.TASKGUID + " = ?",
            arrayOf(taskGuid)
        )

    }

    /**
     * Selects the task's records that are not deleted and not yet scanned, treating a null
     * isScanned the same as 0; hasRecord counts with it.
     */
    fun buildTaskSelection(taskGuid: String): WhereClause {
        return WhereClause.and(
            WhereClause.equalTo(PlaceRecordEntity.TASKGUID, taskGuid),
            WhereClause.equalTo(PlaceRecordEntity.TABLE + "." + PlaceRecordEntity.DELETED, 0),
            WhereClause.or(
                WhereClause.isNull(PlaceRecordEntity.TABLE + "." + PlaceRecordEntity.ISSCANNED),
                WhereClause.equalTo(PlaceRecordEntity.TABLE + "." + PlaceRecordEntity.ISSCANNED, 0),
            )
        )
    }

    /**
     * Returns display items for the non-deleted places of one object within the task's join,
     * sorted by title ascending.
     */
    override fun getRecordItems(taskGuid: String, objectGuid: String): List<PlaceItem> {

        return UriQueryBuilder.FACTORY.from(
            PlacesTaskPlaceRecordsJoin.getUri()
        ).columns(
            *PlacesTaskPlaceRecordsJoin.getViewModelColumns()
        ).where(
            WhereClause.and(
                // empty column: only supplies the task guid argument of the join query
                WhereClause("", taskGuid),
                WhereClause.equalTo(String.format("%s.%s", PlaceEntity.TABLE, PlaceEntity.DELETED), 0),
                WhereClause.equalTo(String.format("%s.%s", PlaceEntity.TABLE, PlaceEntity.OBJECTGUID), objectGuid)
            )
        ).sortOrder(
            String.format(
                Locale.US,
                "%s ASC",
                "title"
            )
        ).query(resolver, PlaceListCallback())!!

    }


    /**
     * Maps each cursor row to a PlaceItem through PlaceRowMapper, keeping cursor order; an empty
     * cursor gives an empty list.
     */
    class PlaceListCallback : UriQueryBuilder.Processor<List<PlaceItem>> {

        override fun call(cursor: Cursor?): List<PlaceItem> {

            if (cursor == null) {
                throw IllegalArgumentException("cursor is null")
            }

            // Capacity is set to the row count so the list does not grow while filling.
            val result = ArrayList<PlaceItem>(cursor.count)
            val reader = CursorColumnReader(cursor)
            // moveToFirst returns false if the cursor is empty
            if (cursor.moveToFirst()) {
                do {
                    result.add(PlaceRowMapper.mapPlace(reader))
                } while (cursor.moveToNext())
            }

            return result

        }
    }

}
