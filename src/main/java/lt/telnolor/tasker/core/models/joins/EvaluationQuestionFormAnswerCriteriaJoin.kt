/*
 * Builds the join that lays out an evaluation with its question, that question's form, the
 * question's criteria and the answers given in that evaluation, registered under TABLE with a URI
 * from ProviderSchema. appendQuery sets the five-table join on the builder for the matching uri
 * type and returns the projection from columns, which buildColumns produces on first use and which
 * is then cached. Each output column is named by one of the companion constants, and the cursor
 * holds one row per criterion of the evaluated question.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity

@Table(EvaluationQuestionFormAnswerCriteriaJoin.TABLE)
class EvaluationQuestionFormAnswerCriteriaJoin : BaseSQLJoinEntity {

    val uriType: Int

    constructor(uriType: Int) : super(uriType) {
        this.uriType = uriType
    }

    /**
     * Only the type in mUriType is answered; any other type returns null and leaves the builder
     * unchanged.
     */
    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (mUriType == uriType) {
            val evalQuestionCol = String.format("%s.%s", "evaluation", "evaluationQuestionGuid")
            val questionGuidCol = String.format("%s.%s", "evaluationQuestion", "guid")
            val questionFormCol = String.format("%s.%s", "evaluationQuestion", "evaluationFormGuid")
            val formGuidCol = String.format("%s.%s", "evaluationForm", "guid")
            val questionCol = String.format("%s.%s", "evaluationQuestion", "guid")
            val criteriaQuestionCol = String.format("%s.%s", "evaluationCriteria", "evaluationQuestionGuid")
            val answerCriteriaCol = String.format("%s.%s", "evaluationAnswer", "evaluationCriteriaGuid")
            val criteriaGuidCol = String.format("%s.%s", "evaluationCriteria", "guid")
            val answerEvaluationCol = String.format("%s.%s", "evaluationAnswer", "evaluationGuid")
            val evaluationGuidCol = String.format("%s.%s", "evaluation", "guid")
            // The chain runs from evaluation to its question, from question to its form, from
            // question to every criterion, and then from each criterion to its answer. The answer
            // join also requires evaluationAnswer.evaluationGuid to equal the current evaluation,
            // so answers from other evaluations of the same question are not attached. For
            // example, evaluation E on question Q, with criteria C1 and C2 and one answer for C1,
            // gives two rows: C1 with its answer columns filled and C2 with them null.
            builder.tables = ("evaluation" + " LEFT JOIN " + "evaluationQuestion" + " ON " + evalQuestionCol + " = " + questionGuidCol + " LEFT JOIN " + "evaluationForm" + " ON " + questionFormCol + " = " + formGuidCol + " LEFT JOIN " + "evaluationCriteria" + " ON " + questionCol + " = " + criteriaQuestionCol
                    + " LEFT JOIN " + "evaluationAnswer" + " ON " + answerCriteriaCol + " = " + criteriaGuidCol
                    + " AND " + answerEvaluationCol + " = " + evaluationGuidCol)
            return columns
        }
        return null
    }

    override fun notifyChange(uriType: Int, resolver: ContentResolver): Boolean {
        return false
    }


    companion object {
        const val TABLE = "EvaluationQuestionFormAnswerCriteriaJoin"
        const val CRITERIA_TITLE = "CRITERIA_TITLE"
        const val CRITERIA_GUID = "CRITERIA_GUID"
        const val CRITERIA_IS_CUSTOM_ANSWER = "CRITERIA_IS_CUSTOM_ANSWER"
        const val ANSWER_GUID = "ANSWER_GUID"
        const val ANSWER_CUSTOM = "ANSWER_CUSTOM"
        const val ANSWER_IS_SELECTED = "ANSWER_IS_SELECTED"
        const val EVALUATION_GUID = "EVALUATION_GUID"
        const val EVALUATION_NOTE = "EVALUATION_NOTE"
        const val QUESTION_GUID = "QUESTION_GUID"
        const val QUESTION_TITLE = "QUESTION_TITLE"
        const val QUESTION_REQUIRED = "QUESTION_REQUIRED"
        const val QUESTION_TYPE = "QUESTION_TYPE"
        const val FORM_GUID = "FORM_GUID"
        const val FORM_TITLE = "FORM_TITLE"
        const val FORM_REQUIRED = "FORM_REQUIRED"

        /**
         * Lazy, so the array is built on the first read of columns and then reused for every
         * query.
         */
        private val EVALUATION_ANSWERS_COLUMNS by lazy { buildColumns() }
        private val URI = ProviderSchema.getUriForPath(TABLE)

        internal fun buildColumns(): Array<String> {
            // ANSWER_IS_SELECTED reads evaluationAnswer.evaluationCriteriaGuid, which is non-null
            // only when the LEFT JOIN found an answer for that criterion in this evaluation, so it
            // works as the selected flag.
            return arrayOf(
                getColumn("evaluationCriteria", "title", CRITERIA_TITLE),
                getColumn("evaluationCriteria", "customAnswer", CRITERIA_IS_CUSTOM_ANSWER),
                getColumn("evaluationCriteria", "guid", CRITERIA_GUID),
                getColumn("evaluationAnswer", "customAnswer", ANSWER_CUSTOM),
                getColumn("evaluationAnswer", "guid", ANSWER_GUID),
                getColumn("evaluationAnswer", "evaluationCriteriaGuid", ANSWER_IS_SELECTED),
                getColumn("evaluation", "guid", EVALUATION_GUID),
                getColumn("evaluation", "note", EVALUATION_NOTE),
                getColumn("evaluationQuestion", "guid", QUESTION_GUID),
                getColumn("evaluationQuestion", "title", QUESTION_TITLE),
                getColumn("evaluationQuestion", "required", QUESTION_REQUIRED),
                getColumn("evaluationQuestion", "type", QUESTION_TYPE),
                getColumn("evaluationForm", "guid", FORM_GUID),
                getColumn("evaluationForm", "title", FORM_TITLE),
                getColumn("evaluationForm", "required", FORM_REQUIRED))
        }

        val columns: Array<String>
            get() = EVALUATION_ANSWERS_COLUMNS
        val uri: Uri
            get() = URI
    }
}
