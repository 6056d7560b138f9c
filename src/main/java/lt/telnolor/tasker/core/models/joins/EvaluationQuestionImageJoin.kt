/*
 * Builds the joined query that links each evaluation to its question, that question's form, the
 * evaluation's notes and the images attached to those notes, for a content provider. appendQuery
 * acts only when the requested uri type equals mUriType. It then sets the FROM clause and returns
 * the projection that the companion object builds once from the output names declared there. The
 * companion object also holds the uri for this join's path. notifyChange never sends a
 * notification.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity

@Table("EvaluationQuestionImageJoin")
class EvaluationQuestionImageJoin(val uriType: Int) : BaseSQLJoinEntity(uriType) {

    /**
     * Each LEFT JOIN can multiply the rows. An evaluation with two notes, where the first has
     * three images and the second has none, yields four rows: three with image data and one with
     * null image columns. An evaluation with no notes still yields one row, with null note and
     * image columns.
     */
    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>?
    {
        if (mUriType == uriType) {
            builder.setTables("evaluation LEFT JOIN evaluationQuestion ON " +
                    "evaluation.evaluationQuestionGuid = evaluationQuestion.guid" +
                    " LEFT JOIN evaluationForm ON " +
                    "evaluationQuestion.evaluationFormGuid = evaluationForm.guid" +
                    " LEFT JOIN evaluationNote ON " +
                    "evaluationNote.evaluationGuid = evaluation.guid" +
                    " LEFT JOIN image ON " +
                    "image.noteGuid = evaluationNote.noteGuid")

            return columns
        }
        return null
    }

    /**
     * Always returns false and never notifies the resolver, whatever the uri type.
     */
    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean {
        return false
    }

    companion object {
        const val TABLE = "EvaluationQuestionImageJoin"
        private val URI = ProviderSchema.getUriForPath("EvaluationQuestionImageJoin")

        /**
         * The image and note names are public compile-time constants, so callers can look up
         * cursor columns by them directly. The evaluation and form names below are private and are
         * reached through the getters.
         */
        const val IMAGE_GUID = "IMAGE_GUID"
        const val IMAGE_PATH = "IMAGE_PATH"
        const val IMAGE_PATH_TO_FILE = "IMAGE_PATH_TO_FILE"
        const val IMAGE_CHECKSUM = "IMAGE_CHECKSUM"
        const val IMAGE_CONTENT_LENGTH = "IMAGE_CONTENT_LENGTH"
        const val NOTE_GUID = "NOTE_GUID"
        /**
         * These private names have to be declared above COLUMNS. buildColumns runs while the
         * companion object is being initialised, and it reads the names through getters.
         */
        private val EVALUATION_GUID = "EVALUATION_GUID"
        private val EVALUATIONS_FORM_GUID = "EVALUATIONS_FORM_GUID"
        private val EVALUATIONS_FORM_TITLE = "EVALUATIONS_FORM_TITLE"
        private val EVALUATION_FORM_REQUIRED = "EVALUATION_FORM_REQUIRED"
        private val EVALUATION_QUESTION_REQUIRED = "EVALUATION_QUESTION_REQUIRED"

        val columns: Array<String>
            get() = COLUMNS
        private val COLUMNS = buildColumns()

        /**
         * Evaluation and form fields repeat on every image row of the same evaluation. The note
         * guid and the image fields come from the LEFT JOINed tables, so they are null wherever no
         * note or image matched.
         */
        private fun buildColumns(): Array<String> {
            return arrayOf(
                    getColumn("evaluation", "guid", evaluationGuid),
                    getColumn("evaluationForm", "guid", evaluationsFormGuid),
                    getColumn("evaluationForm", "title", evaluationsFormTitle),
                    getColumn("evaluationForm", "required", evaluationFormRequired),
                    getColumn("evaluationQuestion", "required", evaluationQuestionRequired),
                    getColumn("evaluationNote", "noteGuid", NOTE_GUID),
                    getColumn("image", "guid", IMAGE_GUID),
                    getColumn("image", "path", IMAGE_PATH),
                    getColumn("image", "pathToFile", IMAGE_PATH_TO_FILE),
                    getColumn("image", "checksum", IMAGE_CHECKSUM),
                    getColumn("image", "contentLength", IMAGE_CONTENT_LENGTH))
        }
        val evaluationGuid: String
            get() = EVALUATION_GUID

        val evaluationsFormGuid: String
            get() = EVALUATIONS_FORM_GUID

        val evaluationsFormTitle: String
            get() = EVALUATIONS_FORM_TITLE

        val evaluationFormRequired: String
            get() = EVALUATION_FORM_REQUIRED

        val evaluationQuestionRequired: String
            get() = EVALUATION_QUESTION_REQUIRED

        val uri: Uri
            get() = URI
    }
}
