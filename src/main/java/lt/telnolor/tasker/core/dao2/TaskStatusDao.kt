/*
 * Binds the task status entity to the shared repository base and to the task status DAO interface,
 * adding no queries of its own.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.models.TaskStatusEntity
import app.logging.Logger

class TaskStatusDao(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<TaskStatusEntity>(
    logger, TaskStatusEntity::class.java,
    resolver, handler
), lt.telnolor.tasker.core.dao.TaskStatusDao
