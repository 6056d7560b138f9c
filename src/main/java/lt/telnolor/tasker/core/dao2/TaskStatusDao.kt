package lt.telnolor.tasker.core.dao2

import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.models.TaskStatusEntity
import app.logging.e

/**
 * All TaskStatusEntity operations come from BaseRepository.
 */
class TaskStatusDao(
    logger: e,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<TaskStatusEntity?>(
    logger, TaskStatusEntity::class.java,
    resolver, handler
), lt.telnolor.tasker.core.data.dao.TaskStatusDao
