/*
 * Note repository whose extra queries are all keyed by task guid. For one task it lists notes as
 * entities, remark item models or legacy notes with images. It also reports attachment counts,
 * counts notes and deletes all of the task's notes.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.NoteEntity
import lt.telnolor.tasker.core.models.RemarkImageCount
import lt.telnolor.tasker.core.models.note.NoteWithImages
import lt.telnolor.tasker.core.ui.model.RemarkItemModel

interface NoteRepository : BaseRepository<NoteEntity> {

    fun hasAttachments(taskGuid: String): Boolean

    fun findNotesByTask(taskGuid: String): List<NoteEntity>

    fun getNoteItemsByTask(taskGuid: String): List<RemarkItemModel>

    @Deprecated(message = "old note fragment implementation")
    fun getLegacyNotes(taskGuid: String): List<NoteWithImages>

    /**
     * Returns a mutable ArrayList, unlike the List results of the other queries.
     */
    fun getAttachments(taskGuid: String): ArrayList<RemarkImageCount>

    fun deleteByTask(taskGuid: String)

    fun countNotes(taskGuid: String): Long

    fun hasNotes(taskGuid: String): Boolean

    fun getRemarkItemsByTask(taskGuid: String): List<RemarkItemModel>
}
