/*
 * Keeps the files attached to a task request, found by matching taskRequestGuid against the
 * request's index(). Removal deletes the disk file and then its row. Clearing and marking synced
 * both start from the same lookup.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import java.io.File
import lt.telnolor.tasker.core.models.TaskRequestEntity
import lt.telnolor.tasker.core.models.TaskRequestFileEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import app.logging.Logger

class TaskRequestFileDao(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<TaskRequestFileEntity>(
    logger, TaskRequestFileEntity::class.java,
    contentResolver, handler
), lt.telnolor.tasker.core.dao.TaskRequestFileDao {
    /**
     * File.delete returns false rather than throwing when the file is absent, so the row is
     * removed even if no disk file was deleted.
     */
    override fun removeRequestFile(model: TaskRequestFileEntity) {
        File(model.filePath).delete()
        deleteForever(model)
    }

    /**
     * Each matching row is flagged modified and written back one at a time. No file or row is
     * deleted here.
     */
    override fun clearRequestFiles(taskRequestEntity: TaskRequestEntity) {
        for (file in findRequestFiles(taskRequestEntity)) {
            file.setDataModified()
            update(file)
        }
    }

    /**
     * A null query result becomes an empty list, so the loops in the other methods then do
     * nothing.
     */
    override fun findRequestFiles(taskRequestEntity: TaskRequestEntity): List<TaskRequestFileEntity> {
        val queryBuilder = UriQueryBuilder.FACTORY.fromEntity(
            TaskRequestFileEntity::class.java
        )
        val whereClause = WhereClause.equalTo("taskRequestGuid", taskRequestEntity.index())
        return queryBuilder.where(whereClause)
            .query(this.resolver, listReader)
            ?: emptyList()
    }

    /**
     * Every matching file goes through removeRequestFile, so both the disk files and the rows are
     * deleted.
     */
    override fun markRequestFilesSynced(taskRequestEntity: TaskRequestEntity) {
        for (file in findRequestFiles(taskRequestEntity)) {
            removeRequestFile(file)
        }
    }
}
