/*
 * Data-access contract for ImageEntity records. It adds an existence check by guid, listings by
 * task guid or note guid, and a bulk removal of the images that belong to notes.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.ImageEntity
import lt.telnolor.tasker.core.models.NoteEntity

interface ImageDao: BaseRepository<ImageEntity> {
    fun hasImageForGuid(guid: String): Boolean

    fun findImagesByTask(taskGuid: String): List<ImageEntity>
    fun findImagesByNote(noteGuid: String): List<ImageEntity>
    /**
     * Unlike the lookups above, this takes whole NoteEntity objects rather than guid strings.
     */
    fun removeNoteImages(notes: List<NoteEntity>)
}
