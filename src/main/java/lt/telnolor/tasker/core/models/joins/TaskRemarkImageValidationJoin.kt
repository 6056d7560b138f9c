/*
 * Builds a note-with-images join for the provider's query builder. appendQuery sets the FROM
 * clause and projection only for the type code this instance was created with. notifyChange
 * forwards note changes to this join's URI so its observers refresh. The companion computes the
 * projection and the URI once, when it is first used.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity
import lt.telnolor.tasker.core.models.NoteEntity

@Table(TaskRemarkImageValidationJoin.TABLE)
class TaskRemarkImageValidationJoin(val uriType: Int) : BaseSQLJoinEntity(uriType) {

    /**
     * Returns null for any other type code so another join can answer it. For the matching code
     * the FROM becomes note LEFT JOIN image, so a note with no images still yields a row, with
     * null image columns.
     */
    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (mUriType == uriType) {
            val fromColumn = String.format("%s.%s", NoteEntity.TABLE, NoteEntity.GUID)
            val toColumn = String.format("%s.%s", "image", "noteGuid")
            builder.tables = NoteEntity.TABLE + " LEFT JOIN " + "image" + " ON " + fromColumn + " = " + toColumn

            return COLUMNS
        }
        return null
    }

    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean {
        val taskNoteType = ProviderSchema.getTypeCode(NoteEntity::class.java)
        // Reacts to the NoteEntity type code and to the code right after it. The result is false
        // in every case, even when a notification was sent.
        if (uriType == taskNoteType || uriType == taskNoteType + 1) {
            resolver.notifyChange(URI, null);
        }
        return false;
    }

    companion object {
        const val TABLE = "TaskNoteImageValidationJoin"
        const val REMARK_IMAGE_COUNT = "REMARK_IMAGE_COUNT"
        const val REMARK_GUID = "REMARK_GUID"
        const val REMARK_TITLE = "REMARK_TITLE"
        const val REMARK_REQUIRE_IMAGE = "REMARK_REQUIRE_IMAGE"
        const val REMARK_TASK_GUID = "REMARK_TASK_GUID"

        private val URI = ProviderSchema.getUriForPath(TABLE)
        private val COLUMNS = getColumns()


        private fun getColumns(): Array<String> {
            // COUNT ignores nulls, so a note whose LEFT JOIN found no image counts 0, not 1; a
            // note with two images counts 2.
            return arrayOf("COUNT(image.guid) AS $REMARK_IMAGE_COUNT", getColumn(NoteEntity.TABLE, NoteEntity.GUID, REMARK_GUID), getColumn(NoteEntity.TABLE, NoteEntity.TITLE, REMARK_TITLE), getColumn(NoteEntity.TABLE, NoteEntity.REQUIRE_IMAGE, REMARK_REQUIRE_IMAGE), getColumn(NoteEntity.TABLE, NoteEntity.TASKGUID, REMARK_TASK_GUID))
        }

        fun getAllColumns(): Array<String> {
            return COLUMNS
        }

        fun getUri(): Uri {
            return URI
        }
    }
}
