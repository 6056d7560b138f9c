/*
 * Describes a content-provider query that lists places together with the record, if any, that one
 * task holds for each place. The companion builds its column arrays once at class load and returns
 * those same arrays from its getters. appendQuery installs a left join for the uri type the
 * instance was made with, and notifyChange republishes the join uri when a place or place-record
 * uri type changes.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity
import lt.telnolor.tasker.core.models.PlaceEntity
import lt.telnolor.tasker.core.models.PlaceRecordEntity

@Table(PlacesTaskPlaceRecordsJoin.TABLE)
class PlacesTaskPlaceRecordsJoin(val uriType: Int) : BaseSQLJoinEntity(uriType) {

    companion object {
        const val TABLE = "PlacesTaskPlaceRecordsJoin"
        private val URI = ProviderSchema.getUriForPath(TABLE)
        @JvmField
        val TITLE = "title"
        @JvmField
        val NOTE = "note"
        @JvmField
        val PLACE_GUID = "placeGuid"
        @JvmField
        val PLACE_RECORD_GUID = "placeRecordGuid"
        @JvmField
        val IS_SCANNED = "isScanned"
        @JvmField
        val SCAN_TIME = "scanTime"

        /**
         * The builders read TITLE, PLACE_GUID and the other aliases, which are plain vals rather
         * than const, so those must stay declared above here or they would still be null when the
         * arrays are built.
         */
        private val PLACE_RECORD_VIEW_MODEL_COLUMNS = buildViewModelColumns()
        private val PLACE_RECORD_COLUMNS = buildPlaceRecordColumns()

        fun getViewModelColumns(): Array<String> {
            return PLACE_RECORD_VIEW_MODEL_COLUMNS
        }

        fun getUri(): Uri {
            return URI
        }

        /**
         * Covers every column ProviderSchema reports for PlaceRecordEntity, each passed with its
         * own name as the result name.
         */
        private fun buildPlaceRecordColumns(): Array<String> {
            return ProviderSchema.getColumns(PlaceRecordEntity::class.java)
                    .map { BaseSQLJoinEntity.getColumn(PlaceRecordEntity.TABLE, it, it) }
                    .toTypedArray()
        }

        fun getPlaceRecordColumns(): Array<String> {
            return PLACE_RECORD_COLUMNS
        }

        private fun buildViewModelColumns(): Array<String> {
            return arrayOf(
                    BaseSQLJoinEntity.getColumn(PlaceEntity.TABLE, PlaceEntity.GUID, PLACE_GUID),
                    BaseSQLJoinEntity.getColumn(PlaceEntity.TABLE, PlaceEntity.TITLE, TITLE),
                    BaseSQLJoinEntity.getColumn(PlaceEntity.TABLE, PlaceEntity.NOTE, NOTE),
                    BaseSQLJoinEntity.getColumn(PlaceRecordEntity.TABLE, PlaceRecordEntity.GUID, PLACE_RECORD_GUID),
                    BaseSQLJoinEntity.getColumn(PlaceRecordEntity.TABLE, PlaceRecordEntity.ISSCANNED, IS_SCANNED),
                    BaseSQLJoinEntity.getColumn(PlaceRecordEntity.TABLE, PlaceRecordEntity.SCANTIME, SCAN_TIME),
                    BaseSQLJoinEntity.getColumn(PlaceRecordEntity.TABLE, PlaceRecordEntity.TASKGUID, PlaceRecordEntity.TASKGUID))
        }
    }

    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (mUriType == uriType) {
            val recordPlaceGuid = String.format("%s.%s", PlaceRecordEntity.TABLE, "placeGuid")
            val placeGuid = String.format("%s.%s", PlaceEntity.TABLE, PlaceEntity.GUID)
            // The ? sits in the FROM clause, so the task guid must be the first selection
            // argument, ahead of any placeholders in the selection.
            val taskGuid = String.format("%s.%s=?", PlaceRecordEntity.TABLE, PlaceRecordEntity.TASKGUID)

            // The task test lives in ON rather than WHERE, so every place is kept, and a place
            // with no record for that task comes back once with null record columns.
            builder.tables = PlaceEntity.TABLE + " LEFT JOIN " +
                    PlaceRecordEntity.TABLE + " ON " + recordPlaceGuid + " = " + placeGuid + " AND " + taskGuid
            return PLACE_RECORD_VIEW_MODEL_COLUMNS
        }

        return null
    }

    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean {
        val placeJoinTable = ProviderSchema.getTypeCode(PlaceEntity::class.java)
        val placeRecordJoinTable = ProviderSchema.getTypeCode(PlaceRecordEntity::class.java)
        // Each entity matches on its type code and the next one, so with a place code of 10, uri
        // types 10 and 11 both notify. The result is false in every case.
        if (uriType == placeJoinTable || uriType == placeJoinTable + 1 ||
                uriType == placeRecordJoinTable || uriType == placeRecordJoinTable + 1) {
            resolver.notifyChange(URI, null)
        }
        return false
    }
}
