/*
 * Joins notes to their evaluation notes for a content provider, while returning only the note's
 * own columns under their plain names. appendQuery sets the FROM clause and returns the fixed
 * projection only when the uri type matches mUriType. notifyChange forwards changes to the note or
 * evaluation types to this join's uri, so observers of the joined view are told when either of
 * those changes.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity
import lt.telnolor.tasker.core.models.NoteEntity

@Table("note_eval_table")
class NoteAndEvaluationNoteJoin(val uriType: Int) : BaseSQLJoinEntity(uriType) {

    /**
     * LEFT JOIN keeps every note, including notes with no evaluation note. A note matched by two
     * evaluationNote rows appears twice, because no evaluationNote columns are projected to tell
     * the copies apart.
     */
    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (mUriType == uriType) {
            builder.tables = "note LEFT JOIN evaluationNote ON note.guid=evaluationNote.noteGuid"
            return columns
        }
        return null
    }

    /**
     * Returns true after notifying URI only when uriType equals the type code of NoteEntity or
     * EvaluationEntity. Any other type returns false with no notification.
     */
    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean {
        if (uriType == ProviderSchema.getTypeCode(NoteEntity::class.java) ||
                uriType == ProviderSchema.getTypeCode(EvaluationEntity::class.java)) {
            resolver.notifyChange(URI, null)
            return true
        }
        return false
    }

    companion object {
        const val NOTE_EVAL_TABLE = "note_eval_table"
        private val URI = ProviderSchema.getUriForPath(NOTE_EVAL_TABLE)

        val columns: Array<String>
            get() = COLUMNS
        private val COLUMNS = buildColumns()

        /**
         * Each entry takes a column from note and gives it the same output name, so cursors from
         * this join read like plain note rows.
         */
        private fun buildColumns(): Array<String> {
            return arrayOf(getColumn("note", "objectGuid", "objectGuid"),
                    getColumn("note", "requireImage", "requireImage"),
                    getColumn("note", "taskGuid", "taskGuid"),
                    getColumn("note", "title", "title"),
                    getColumn("note", "userGuid", "userGuid"),
                    getColumn("note", "visible", "visible"),
                    getColumn("note", "created", "created"),
                    getColumn("note", "_dataStatus", "_dataStatus"),
                    getColumn("note", "deleted", "deleted"),
                    getColumn("note", "guid", "guid"),
                    getColumn("note", "updated", "updated"),
                    getColumn("note", "version", "version"))
        }

        val uri: Uri
            get() = URI
    }
}
