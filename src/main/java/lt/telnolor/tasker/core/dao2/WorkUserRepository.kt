/*
 * Removes the links between works and users held in the work user table. detachWorkUsers returns
 * early on null or empty input. Otherwise it builds one IN clause over the workGuid column from
 * each work's toString() value and deletes all matching rows in a single resolver call.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.WorkUserDao
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.models.core.WorkUserEntity
import lt.telnolor.tasker.core.utils.WhereClause

class WorkUserRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<WorkUserEntity>(logger, WorkUserEntity::class.java, resolver, handler), WorkUserDao {


    override fun detachWorkUsers(works: List<WorkEntity>?) {

        if(works == null ){
            return
        }

        // Returning here means no delete is issued with an IN clause that has no values.
        if(works.size == 0){
            return
        }

        val clause = WhereClause.inList(
            "workGuid",
            works.map { it.toString() }.toTypedArray()
        )

        this.resolver.delete(
            ProviderSchema.getContentUri(WorkUserEntity::class.java),
            clause.getSelection(),
            clause.getArgs() as Array<String>
        )
    }
}
