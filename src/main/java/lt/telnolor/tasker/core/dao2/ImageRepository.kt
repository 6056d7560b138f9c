/*
 * Queries and deletes image rows through the content provider, with BaseRepository supplying the
 * resolver, list reader and not-deleted filter. Images are looked up by the note they belong to.
 * Two methods keep only non-deleted rows, findImagesByNote selects rows by change status instead,
 * and removeNoteImages deletes every image of a batch of notes in one provider call.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.ImageDao
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.ImageEntity
import lt.telnolor.tasker.core.models.NoteEntity
import lt.telnolor.tasker.core.sync2.ChangeStatus
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo
import lt.telnolor.tasker.core.utils.WhereClause.inList
import lt.telnolor.tasker.core.utils.WhereClause.or

class ImageRepository(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<ImageEntity>(
    logger,
    ImageEntity::class.java,
    contentResolver,
    handler
), ImageDao {

    /**
     * Asks the provider for COUNT(*) over the same filter findImagesByTask uses. A null count
     * counts as zero.
     */
    override fun hasImageForGuid(noteGuid: String): Boolean {
        return (UriQueryBuilder
            .FACTORY
            .fromEntity(entityClass)
            .where(
                and(
                    notDeletedSelection,
                    equalTo("noteGuid", noteGuid)
                )
            )
            .columns("COUNT(*)")
            .query(resolver, LongCursorReader()) ?: 0L) > 0L
    }

    /**
     * Filters on noteGuid and the not-deleted flag. An absent result becomes an empty list.
     */
    override fun findImagesByTask(noteGuid: String): List<ImageEntity> {
        return UriQueryBuilder
            .FACTORY
            .fromEntity(entityClass)
            .where(
                and(
                    notDeletedSelection,
                    equalTo("noteGuid", noteGuid)
                )
            )
            .query(resolver, listReader) ?: listOf()
    }

    /**
     * Selects the note's images whose _dataStatus is CREATED or MODIFIED, whatever their deleted
     * flag, so rows in any other change status are left out.
     */
    override fun findImagesByNote(noteGuid: String): List<ImageEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(
                and(
                    or(
                        equalTo("_dataStatus", ChangeStatus.CREATED),
                        equalTo("_dataStatus", ChangeStatus.MODIFIED)
                    ),
                    equalTo("noteGuid", noteGuid)
                )
            )
            .query(resolver, listReader) ?: listOf()
    }

    override fun removeNoteImages(notes: List<NoteEntity>) {
        // An empty list returns before any clause is built, so no IN clause with zero values
        // reaches the provider.
        if (notes.isEmpty()) return
        // Qualified with the image table name so the column is unambiguous; note guids are matched
        // against the images' note reference.
        val whereClause = inList(
            String.format("%s.%s", "image", "noteGuid"),
            notes.map { it.guid }.toTypedArray()
        )
        resolver.delete(
            ProviderSchema.getContentUri(ImageEntity::class.java),
            whereClause.selection,
            UriQueryBuilder.toStringArray(whereClause.args)
        )
    }

}
