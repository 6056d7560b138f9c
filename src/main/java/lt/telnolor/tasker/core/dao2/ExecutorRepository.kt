/*
 * Looks up executor records through the content provider by adding one query to the generic
 * BaseRepository, which supplies the resolver and the cursor reader that turns the result into an
 * ExecutorEntity.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.ExecutorDao
import lt.telnolor.tasker.core.models.ExecutorEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo

class ExecutorRepository(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<ExecutorEntity>(
    logger,
    ExecutorEntity::class.java,
    contentResolver,
    handler
), ExecutorDao {

    /**
     * Matches the pin against the pinCode column and leaves out rows whose deleted flag is set.
     * Returns null when the query result is null.
     */
    override fun findExecutorByGuid(pin: String): ExecutorEntity? {
        return UriQueryBuilder.FACTORY.fromEntity(ExecutorEntity::class.java)
            .where(
                and(
                    equalTo("pinCode", pin),
                    equalTo("deleted", 0)
                )
            )
            .query(resolver, cursorReader)
    }


}
