/*
 * Reads and deletes task notes (remarks) through the content resolver, building each query with
 * UriQueryBuilder and WhereClause and decoding rows with the inherited listReader, a
 * LongCursorReader or the nested RemarkCursorMapper. Most queries filter on taskGuid plus a
 * not-deleted condition; the item and legacy lists also sort by day prefix, visibility and
 * creation time. For each listed note the injected imageDao is queried once more, so building a
 * list issues one image lookup per note. hasAttachments likewise calls imageDao once per note that
 * requires an image.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.ImageDao
import lt.telnolor.tasker.core.dao.NoteRepository
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.model.EntityMapper
import lt.telnolor.tasker.core.models.NoteEntity
import lt.telnolor.tasker.core.models.RemarkImageCount
import lt.telnolor.tasker.core.models.joins.NoteAndEvaluationNoteJoin
import lt.telnolor.tasker.core.models.joins.TaskRemarkImageValidationJoin
import lt.telnolor.tasker.core.models.note.NoteWithImages
import lt.telnolor.tasker.core.ui.model.RemarkItemModel
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import java.util.Locale

class NoteDao(
        logger: Logger,
        resolver: ContentResolver,
        private val imageDao: ImageDao,
        handler: Handler) :

        BaseRepository<NoteEntity>(logger, NoteEntity::class.java, resolver, handler), NoteRepository {

    /**
     * Turns each grouped row of the remark/image join into a RemarkImageCount, walking the cursor
     * from first to last; an empty cursor yields an empty list and a null cursor throws.
     */
    class RemarkCursorMapper : UriQueryBuilder.Processor<ArrayList<RemarkImageCount>> {
        override fun call(cursor: Cursor?): ArrayList<RemarkImageCount>? {
            if (cursor == null) {
                throw IllegalArgumentException("cursor is null")
            }

            val result = ArrayList<RemarkImageCount>()

            if (cursor.moveToFirst()) {
                do {
                    val remarkIndex = cursor.getString(cursor.getColumnIndex("REMARK_GUID"))
                    val imageCount = cursor.getInt(cursor.getColumnIndex("REMARK_IMAGE_COUNT"))
                    // A null title is replaced by an empty string; requireImage below is true only
                    // for the stored value 1, so any other value reads as false.
                    val title = cursor.getString(cursor.getColumnIndex("REMARK_TITLE")) ?: ""
                    val requireImage = cursor.getInt(cursor.getColumnIndex("REMARK_REQUIRE_IMAGE")) == 1
                    result.add(RemarkImageCount(remarkIndex, imageCount, title, requireImage))
                } while (cursor.moveToNext())
            }
            return result
        }
    }

    private fun visibleSelection(): WhereClause {
        // Qualifies the column with the note table name, giving the filter note.visible = 1.
        return WhereClause.equalTo(String.format("%s.%s", "note", "visible"), 1)
    }

    override fun deleteByTask(taskGuid: String) {
        // Removes every note row whose taskGuid matches, binding the guid as a selection argument;
        // no deleted or visible filter applies here.
        resolver.delete(ProviderSchema.getContentUri(NoteEntity::class.java), String.format(Locale.US, " %s=? ", "taskGuid"), arrayOf(taskGuid))
    }

    /**
     * Matches notes of one task whose note.deleted column is 0; hasNotes uses this instead of the
     * inherited notDeletedSelection.
     */
    fun taskNotDeletedSelection(taskGuid: String): WhereClause {
        return WhereClause.and(
                WhereClause.equalTo("taskGuid", taskGuid),
                WhereClause.equalTo("note.deleted", 0)
        )
    }

    /**
     * Rows are grouped by note.guid, so each not-deleted note of the task gives one
     * RemarkImageCount row.
     */
    override fun getAttachments(taskGuid: String): ArrayList<RemarkImageCount> {
        val selection = UriQueryBuilder.FACTORY
                .from(TaskRemarkImageValidationJoin.getUri())
                .columns(*TaskRemarkImageValidationJoin.getAllColumns())
                .where(
                        WhereClause.and(
                                WhereClause.equalTo("note.taskGuid", taskGuid),
                                WhereClause.equalTo("note.deleted", 0),
                                // remarks without any image are kept as well
                                WhereClause.or(
                                        WhereClause.equalTo("image.deleted", 0),
                                        WhereClause.isNull("image.deleted")
                                )
                        )
                )
                .groupByColumn("note", "guid")

        // The !! turns a null query result into a NullPointerException rather than an empty list.
        return selection.query(resolver, RemarkCursorMapper())!!
    }

    override fun getRemarkItemsByTask(taskGuid: String): List<RemarkItemModel> {

        val result = ArrayList<RemarkItemModel>()

        // In SQLite, substr with start 0 and length 11 yields the first ten characters of created;
        // within equal prefixes visible notes come first, then newer ones.
        val items = UriQueryBuilder.FACTORY
                .fromEntity(NoteEntity::class.java)
                .where(
                        WhereClause.and(
                                WhereClause.equalTo("taskGuid", taskGuid),
                                notDeletedSelection,
                                visibleSelection()
                        )
                )
                .sortOrder("substr(note.created,0,11) DESC, visible DESC, created DESC")
                .query(resolver, listReader)

        // Each note triggers its own image query, keyed by the note's index(), and the images are
        // mapped to UI models.
        for (i in items.orEmpty()) {
            result.add(RemarkItemModel(
                    i.guid,
                    i.title,
                    i.created,
                    i.visible,
                    i.requireImage ?: false,
                    imageDao.findImagesByTask(i.index()).map { image -> EntityMapper.mapImage(image) }
            ))
        }

        return result
    }

    /**
     * A null count from the reader becomes 0, so a missing result reads as no notes.
     */
    override fun countNotes(taskGuid: String): Long {
        return UriQueryBuilder.FACTORY
                .fromEntity(NoteEntity::class.java)
                .where(WhereClause.and(
                        WhereClause.equalTo("taskGuid", taskGuid),
                        notDeletedSelection
                ))
                .columns("COUNT(*)")
                .query(resolver, LongCursorReader()) ?: 0
    }

    override fun hasAttachments(taskGuid: String): Boolean {
        // check if notes required Has Image
        val notes = UriQueryBuilder.FACTORY
                .fromEntity(NoteEntity::class.java)
                .where(WhereClause.and(
                    WhereClause.equalTo("taskGuid",taskGuid),
                    WhereClause.equalTo("requireImage",1),
                    WhereClause.equalTo(String.format("%s.%s","note","deleted"),0)
                ))
                .query(resolver, listReader).orEmpty()
        // With no note requiring an image, the task counts as satisfied.
        if (notes.isEmpty()) {
            return true
        } else {
            // True only if every image-requiring note has an image; for example, two such notes
            // where the second lacks one make any() true, so the result is false.
            return !notes.map { it.guid }.any { !imageDao.hasImageForGuid(it) }
        }
    }

    override fun hasNotes(taskGuid: String): Boolean {
        // Counts guids with the task and deleted filter and reports whether the count is above 0;
        // a null count reads as 0, giving false.
        return (UriQueryBuilder.FACTORY
                .fromEntity(entityClass)
                .columns("COUNT(guid)")
                .where(taskNotDeletedSelection(taskGuid))
                .query(resolver, LongCursorReader()) ?: 0) > 0
    }

    override fun findNotesByTask(taskGuid: String): List<NoteEntity> {
        return UriQueryBuilder.FACTORY
                .fromEntity(NoteEntity::class.java)
                .where(
                        WhereClause.and(
                                WhereClause.equalTo("taskGuid", taskGuid),
                                notDeletedSelection
                        )
                )
                .query(resolver, listReader).orEmpty()
    }

    override fun getNoteItemsByTask(taskGuid: String): List<RemarkItemModel> {
        // only notes that are not linked to an evaluation note

        val result = ArrayList<RemarkItemModel>()

        // Reads joined rows with listReader, so each row is mapped as a NoteEntity; the sort order
        // matches getRemarkItemsByTask.
        val items = UriQueryBuilder.FACTORY
                .from(NoteAndEvaluationNoteJoin.uri)
                .columns(*NoteAndEvaluationNoteJoin.columns)
                .where(
                        WhereClause.and(
                                WhereClause.equalTo("note.taskGuid", taskGuid),
                                WhereClause.isNull("evaluationNote.noteGuid"),
                                notDeletedSelection
                        )
                )
                .sortOrder("substr(note.created,0,11) DESC, visible DESC, created DESC")
                .query(resolver, listReader)

        for (i in items.orEmpty()) {
            result.add(RemarkItemModel(
                    i.guid,
                    i.title,
                    i.created,
                    i.visible,
                    i.requireImage ?: false,
                    imageDao.findImagesByTask(i.index()).map { image -> EntityMapper.mapImage(image) }
            ))
        }

        return result
    }

    /**
     * Builds NoteWithImages entries whose flags depend on the previous note in the sorted list, so
     * the order from sortOrder drives the grouping.
     */
    override fun getLegacyNotes(taskGuid: String): List<NoteWithImages> {

        val notes = UriQueryBuilder.FACTORY
                .fromEntity(NoteEntity::class.java)
                .where(
                        WhereClause.and(
                                WhereClause.equalTo("taskGuid", taskGuid),
                                notDeletedSelection
                        )
                )
                .sortOrder("substr(note.created,0,11) DESC, visible DESC, created DESC")
                .query(resolver, listReader).orEmpty()

        val result = ArrayList<NoteWithImages>()
        for (i in notes.indices) {
            val current = notes[i]
            var isVisible = true
            var isNoteGroupCaptionVisible = true
            // The first note always shows both caption and note flag; each later note compares
            // only with its predecessor.
            if (i != 0) {
                val prevNote = notes[i - 1]
                // Notes whose toLocalDate() keys match share a group, so only the first of the group shows
                // the caption.
                if (current.created.toLocalDate() == prevNote.created.toLocalDate()) {
                    // we are in the same group
                    isNoteGroupCaptionVisible = false
                    // Example: three same-day notes whose visible values are X, X, Y get caption
                    // flags true, false, false and isVisible true, false, true.
                    if (current.visible == prevNote.visible) {
                        isVisible = false
                    }
                }
            }
            // Images are fetched per note with the note's index(), as in the item lists.
            val images = imageDao.findImagesByTask(current.index())
            result.add(NoteWithImages(isNoteGroupCaptionVisible, isVisible, current, images))
        }
        return result
    }
}
