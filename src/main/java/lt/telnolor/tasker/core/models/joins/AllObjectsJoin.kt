/*
 * Exposes objects together with their client's title and guid as one read-only joined view under
 * the ALL_OBJECTS path. appendQuery points the query builder at object LEFT JOIN client and
 * returns the projection, whose aliases are the companion constants.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity

@Table(AllObjectsJoin.TABLE)
class AllObjectsJoin(uriType : Int)
    : BaseSQLJoinEntity(uriType) {

    /**
     * Returns null for any URI type other than this instance's and leaves the builder unchanged.
     * Objects with no matching client keep their row, with the client columns null.
     */
    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (uriType == mUriType) {
            builder.tables =
                "object" + " LEFT JOIN " +
                        "client" + " ON " +
                        "object.clientGuid" + " = " +
                        "client.guid"
            return getColumns()
        }
        return null
    }

    /**
     * Always returns false, so this join never reports a change.
     */
    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean = false

    companion object {
        const val TABLE = "ALL_OBJECTS"
        private val URI = ProviderSchema.getUriForPath(TABLE)
        const val clientTitle = "clientTitle"
        const val clientGuid = "clientGuid"
        /**
         * The constant named guid holds the alias objectGuid. Reading guid from the cursor
         * therefore gives object.guid, while client.guid comes back under clientGuid.
         */
        const val guid = "objectGuid"
        const val objectTitle = "objectTitle"
        const val objectCity = "objectCity"
        const val objectAddress = "objectAddress"
        const val objectSerialNumber = "objectSerialNumber"
        private val COLUMNS = arrayOf(
            getColumn("object", "guid", guid),
            getColumn("object", "title", objectTitle),
            getColumn("object", "address", objectAddress),
            getColumn("object", "city", objectCity),
            getColumn("object", "serialNumber", objectSerialNumber),
            getColumn("client", "title", clientTitle),
            getColumn("client", "guid", clientGuid)
        )


        fun getUri() = URI
        fun getColumns() = COLUMNS
    }
}
