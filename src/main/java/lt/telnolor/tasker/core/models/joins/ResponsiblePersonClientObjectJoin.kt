/*
 * Exposes responsible persons joined to their client and to their object links as one
 * content-provider query. getProjection fixes the column order, and the index constants let a
 * cursor read columns by position in that order. appendQuery installs the joins for the instance's
 * uri type, and notifyChange republishes the join uri when any of the three underlying entities
 * change.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity

@Table(ResponsiblePersonClientObjectJoin.ALL_RESPONSIBLE_PERSON_CLIENT_TABLE)
class ResponsiblePersonClientObjectJoin(uriType: Int) : BaseSQLJoinEntity(uriType) {

    companion object {
        const val ALL_RESPONSIBLE_PERSON_CLIENT_TABLE = "ALL_RESPONSIBLE_PERSON_CLIENT_TABLE"
        private val URI = ProviderSchema.getUriForPath(ALL_RESPONSIBLE_PERSON_CLIENT_TABLE)

        const val OBJECT_GUID = "OBJECT_GUID"

        // KEEP THIS ORDER CORRESPONDING TO RESPONSIBLE PERSON PROJECTION ORDER!!!
        // NEW COLUMNS NEEDS TO ADD TO THE END
        const val GUID_INDEX = 0
        const val FIRST_NAME_INDEX = 1
        const val LAST_NAME_INDEX = 2
        const val EMAIL_INDEX = 3
        const val PHONE_INDEX = 4
        const val POSITION_INDEX = 5
        /**
         * Positions 6 and 7 are the two columns taken from the client table, so they are null for
         * a person with no matching client.
         */
        const val CLIENT_TITLE_INDEX = 6
        const val CLIENT_GUID_INDEX = 7

        const val CLIENT_TITLE = "CLIENT_TITLE"
        const val CLIENT_GUID = "CLIENT_GUID"


        fun getUri() = URI

        /**
         * Builds a new array on every call, and each entry names the source table, the source
         * column and the result name.
         */
        fun getProjection() = ArrayList<String>().apply {
            add(BaseSQLJoinEntity.getColumn("responsiblePerson", "guid", "guid"))
            add(BaseSQLJoinEntity.getColumn("responsiblePerson", "firstName", "firstName"))
            add(BaseSQLJoinEntity.getColumn("responsiblePerson", "lastName", "lastName"))
            add(BaseSQLJoinEntity.getColumn("responsiblePerson", "email", "email"))
            add(BaseSQLJoinEntity.getColumn("responsiblePerson", "phone", "phone"))
            add(BaseSQLJoinEntity.getColumn("responsiblePerson", "position", "position"))
            add(BaseSQLJoinEntity.getColumn("client", "title", CLIENT_TITLE))
            add(BaseSQLJoinEntity.getColumn("client", "guid", CLIENT_GUID))
        }.toTypedArray()

    }

    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (uriType == mUriType) {
            // Both joins are LEFT, so a person with no client or no object link still appears. A
            // person linked to several objects yields one row per link, each with the same
            // projected values.
            builder.tables = "responsiblePerson LEFT JOIN " +
                    "client ON " +
                    "responsiblePerson.clientGuid=" +
                    "client.guid LEFT JOIN " +
                    "objectResponsiblePeople ON " +
                    "responsiblePerson.guid = " +
                    "objectResponsiblePeople.responsiblePersonGuid"
            return getProjection()
        }

        return null
    }

    override fun notifyChange(uriType: Int, resolver: ContentResolver?): Boolean {
        // Matches each of the three entities' type code and the one after it. A null resolver
        // skips the notification, and false is returned either way.
        if (uriType == ProviderSchema.getTypeCode(ResponsiblePersonEntity::class.java) ||
                uriType == (ProviderSchema.getTypeCode(ResponsiblePersonEntity::class.java) + 1) ||
                uriType == ProviderSchema.getTypeCode(ClientEntity::class.java) ||
                uriType == (ProviderSchema.getTypeCode(ClientEntity::class.java) + 1) ||
                uriType == ProviderSchema.getTypeCode(ObjectResponsiblePersonEntity::class.java) ||
                uriType == (ProviderSchema.getTypeCode(ObjectResponsiblePersonEntity::class.java) + 1)) {
            resolver?.notifyChange(URI, null)
        }
        return false

    }
}
