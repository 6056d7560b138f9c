/*
 * Data-access contract for FileEntity records. It adds an existence check and a removal, each
 * keyed by a guid, and a listing of files by task guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.file.FileEntity

interface FileDao: BaseRepository<FileEntity> {
    fun hasFileForGuid(guid: String): Boolean
    fun removeFileByGuid(guid: String)
    fun findFilesByTask(taskGuid: String): List<FileEntity>

}
