/*
 * Binds the task request entity to the shared repository base and to the task request DAO
 * interface, adding no queries of its own.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.models.TaskRequestEntity
import app.logging.Logger

class TaskRequestDao(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<TaskRequestEntity>(
    logger, TaskRequestEntity::class.java,
    contentResolver, handler
), lt.telnolor.tasker.core.dao.TaskRequestDao
