/*
 * Joins task mates with the user rows they point to, and notifies one URI whenever either
 * underlying table changes.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity
import lt.telnolor.tasker.core.models.TaskMateEntity
import lt.telnolor.tasker.core.models.core.users.UserEntity

@Table(UsersAndMatesJoin.ALL_MATES_TABLE)
class UsersAndMatesJoin(uriType: Int) : BaseSQLJoinEntity(uriType) {

    /**
     * Each mate row gives one row of user columns. A mate whose mateGuid matches no user still
     * appears, with every user column null, and no taskMate column is projected.
     */
    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (uriType == mUriType) {
            builder.tables = "taskMate" + " LEFT JOIN " + "user" + " ON " +
                    String.format("%s.%s=%s.%s", "taskMate", "mateGuid", "user", "guid");
            return getUserColumns()
        }
        return null;
    }

    /**
     * Matches only the exact type codes, never code plus one. It tolerates a null resolver and
     * returns true whenever a code matched.
     */
    override fun notifyChange(uriType: Int, resolver: ContentResolver?): Boolean {
        val mateTable = ProviderSchema.getTypeCode(TaskMateEntity::class.java)
        val useTable = ProviderSchema.getTypeCode(UserEntity::class.java)
        if (uriType == useTable || uriType == mateTable) {
            resolver?.notifyChange(URI, null)
            return true
        }
        return false
    }

    companion object {
        const val ALL_MATES_TABLE = "all_mates_table"
        private val URI = ProviderSchema.getUriForPath(ALL_MATES_TABLE)

        fun getUri(): Uri {
            return URI
        }

        /**
         * Prefixes each UserEntity column with "user." so every name resolves to the user table
         * even though taskMate is also in the FROM clause.
         */
        fun getUserColumns() = ProviderSchema.getColumns(UserEntity::class.java).map { "user.$it" }.toTypedArray()
    }
}
