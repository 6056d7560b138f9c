/*
 * Reads and removes file attachment rows tied to a task through the content provider, on top of
 * BaseRepository. Every task lookup goes through byTaskGuid, so counts, lists and removals see the
 * same set of non-deleted rows. Removal first reads that list, then deletes each file from disk
 * before its row.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.FileDao
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.models.file.FileEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo

class FileRepository(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<FileEntity>(
    logger,
    FileEntity::class.java,
    contentResolver,
    handler
), FileDao {

    /**
     * Counts rows with a non-null guid. A null result is read as 0, so the answer is true only for
     * a count of one or more.
     */
    override fun hasFileForGuid(taskGuid: String): Boolean {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .columns("COUNT(guid)")
            .where(
                byTaskGuid(taskGuid)
            )
            .query(resolver, LongCursorReader()) ?: 0L > 0L
    }

    override fun existsByName(guid: String): Boolean {
        return super.existsByName(guid)
    }

    /**
     * The file is deleted from disk before the row, while the entity still carries its path.
     */
    override fun removeFileByGuid(taskGuid: String) {
        findFilesByTask(taskGuid).forEach { fileEntity ->
            fileEntity.deleteFile()
            deleteForever(fileEntity)
        }
    }

    override fun findFilesByTask(taskGuid: String): List<FileEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(
                byTaskGuid(taskGuid)
            )
            .query(resolver, listReader) ?: listOf()
    }

    companion object {

        fun byTaskGuid(taskGuid: String): WhereClause =
            and(
                equalTo("taskGuid", taskGuid),
                and(
                    equalTo("deleted", 0)
                )
            )
    }
}
