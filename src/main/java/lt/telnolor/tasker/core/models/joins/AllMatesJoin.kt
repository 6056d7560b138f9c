/*
 * Describes a read-only joined view of task mates and their users, served under its own provider
 * path. appendQuery sets the builder's FROM clause to taskMate LEFT JOIN user on the mate guid and
 * returns the fixed projection. The companion supplies the URI built from TABLE and the alias
 * constants callers use to read cursor columns.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity

@Table(AllMatesJoin.TABLE)
class AllMatesJoin(uriType : Int)
    : BaseSQLJoinEntity(uriType) {

    /**
     * Only the URI type this instance was built with is answered; any other type gets null and
     * leaves the builder untouched. Because this is a LEFT JOIN, a mate whose mateGuid matches no
     * user row still appears, with every user column null.
     */
    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (uriType == mUriType) {
            builder.tables =
                "taskMate" + " LEFT JOIN " +
                        "user" + " ON " +
                        "taskMate.mateGuid" + " = " +
                        "user.guid"
            return getColumns()
        }
        return null
    }

    /**
     * Always returns false, so this join never reports a change.
     */
    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean = false

    companion object {
        const val TABLE = "ALL_MATES_JOIN"
        /**
         * TABLE is also the provider path, so renaming it changes this URI as well as the
         * annotated table name.
         */
        private val URI = ProviderSchema.getUriForPath(TABLE)
        /**
         * Both tables have a guid column. taskMate.guid is exposed as guid1, and user.guid keeps
         * the name guid, so the two identifiers are easy to mix up.
         */
        const val guid = "guid"
        const val guid1 = "guid1"
        const val mateCreated = "mateCreated"
        const val mateDeleted = "mateDeleted"
        const val mateGuid = "mateGuid"
        const val mateUpdated = "mateUpdated"
        const val taskGuid = "taskGuid"

        const val userCreated = "userCreated"
        const val userDeleted = "userDeleted"
        const val userEmail = "userEmail"
        const val userName = "userName"
        const val userPhone = "userPhone"
        const val userRole = "userRole"
        const val userSurname = "userSurname"
        const val userUpdated = "userUpdated"
        /**
         * Each entry pairs a table column with one of the alias constants above. The same array
         * comes back for every matching query.
         */
        private val COLUMNS = arrayOf(
            getColumn("taskMate", "guid", guid1),
            getColumn("taskMate", "created", mateCreated),
            getColumn("taskMate", "updated", mateUpdated),
            getColumn("taskMate", "deleted", mateDeleted),
            getColumn("taskMate", "mateGuid", mateGuid),
            getColumn("taskMate", "taskGuid", taskGuid),

            getColumn("user", "guid", guid),
            getColumn("user", "name", userName),
            getColumn("user", "surname", userSurname),
            getColumn("user", "created", userCreated),
            getColumn("user", "updated", userUpdated),
            getColumn("user", "deleted", userDeleted),
            getColumn("user", "role", userRole),
            getColumn("user", "email", userEmail),
            getColumn("user", "phone", userPhone)
            )

        fun getUri() = URI
        fun getColumns() = COLUMNS
    }
}
