/*
 * Builds the joined query that pairs each evaluation with its question, that question's form and
 * the evaluation's answers, for a content provider. When the requested uri type matches mUriType,
 * appendQuery sets the FROM clause and returns a projection that the companion object builds once.
 * The projection holds evaluation and form identifiers, the form title, both required flags and a
 * count of answer guids, each under an output name. notifyChange sends nothing for any uri type.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri

import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity

@Table("EvaluationQuestionFormJoin")
class EvaluationQuestionFormJoin(val uriType: Int) : BaseSQLJoinEntity(uriType) {

    /**
     * Returns null and leaves the builder untouched for any other uri type. The LEFT JOINs keep
     * every evaluation row even when its question, form or answers are missing; those columns then
     * read as null.
     */
    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>?
    {
        if (mUriType == uriType) {
            builder.setTables("evaluation LEFT JOIN evaluationQuestion ON " +
                    "evaluation.evaluationQuestionGuid = evaluationQuestion.guid" +
                    " LEFT JOIN evaluationForm ON " +
                    "evaluationQuestion.evaluationFormGuid = evaluationForm.guid" +
                    " LEFT JOIN evaluationAnswer ON " +
                    "evaluationAnswer.evaluationGuid = evaluation.guid")

            return columns
        }
        return null
    }

    /**
     * Always returns false without touching the resolver, so no change to any table is forwarded
     * to this join's uri.
     */
    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean {
        return false
    }

    companion object {
        const val TABLE = "EvaluationQuestionFormJoin"
        private val URI = ProviderSchema.getUriForPath("EvaluationQuestionFormJoin")

        /**
         * These output names must stay above COLUMNS. The companion object initialises from top to
         * bottom, and buildColumns reads the names through the getters below.
         */
        private val EVALUATION_GUID = "EVALUATION_GUID"
        private val EVALUATIONS_FORM_GUID = "EVALUATIONS_FORM_GUID"
        private val EVALUATIONS_FORM_TITLE = "EVALUATIONS_FORM_TITLE"
        private val EVALUATION_FORM_REQUIRED = "EVALUATION_FORM_REQUIRED"
        private val EVALUATION_QUESTION_REQUIRED = "EVALUATION_QUESTION_REQUIRED"
        private val EVALUATION_ANSWERS_COUNT = "EVALUATION_ANSWERS_COUNT"

        val columns: Array<String>
            get() = COLUMNS
        private val COLUMNS = buildColumns()

        /**
         * COUNT skips the NULL answer guid on an unmatched LEFT JOIN row, so an evaluation with no
         * answers adds nothing to the count.
         */
        private fun buildColumns(): Array<String> {
            return arrayOf(
                    getColumn("evaluation", "guid", evaluationGuid),
                    getColumn("evaluationForm", "guid", evaluationsFormGuid),
                    getColumn("evaluationForm", "title", evaluationsFormTitle),
                    getColumn("evaluationForm", "required", evaluationFormRequired),
                    getColumn("evaluationQuestion", "required", evaluationQuestionRequired),
                    "COUNT(evaluationAnswer.guid) AS " + evaluationAnswersCount)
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

        val evaluationAnswersCount: String
            get() = EVALUATION_ANSWERS_COUNT

        val uri: Uri
            get() = URI
    }
}
