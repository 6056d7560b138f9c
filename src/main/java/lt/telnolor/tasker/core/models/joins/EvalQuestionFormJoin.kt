/*
 * Describes a join of evaluation questions with their forms, registered under TABLE with a URI
 * from ProviderSchema. appendQuery installs the join only for the matching uri type and returns a
 * projection built once, when the companion initialises, from ProviderSchema's column list for
 * EvaluationQuestion.
 */
package lt.telnolor.tasker.core.models.joins

import android.content.ContentResolver
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import lt.telnolor.database_cp.annotations.Table
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity

@Table(EvalQuestionFormJoin.TABLE)
class EvalQuestionFormJoin : BaseSQLJoinEntity {

    val uriType: Int

    constructor(uriType: Int) : super(uriType) {
        this.uriType = uriType
    }

    override fun appendQuery(uriType: Int, builder: SQLiteQueryBuilder): Array<String>? {
        if (mUriType == uriType) {
            val questionFormCol = String.format("%s.%s", "evaluationQuestion", "evaluationFormGuid")
            val formGuidCol = String.format("%s.%s", "evaluationForm", "guid")
            // The LEFT JOIN keeps questions that have no matching form, while the projection holds
            // only evaluationQuestion columns.
            builder.tables = "evaluationQuestion" + " LEFT JOIN " + "evaluationForm" + " ON " + questionFormCol + " = " + formGuidCol
            return COLUMNS
        }
        return null
    }

    override fun notifyChange(uriType: Int, resolver: ContentResolver?): Boolean {
        return false
    }

    companion object {
        private val URI = ProviderSchema.getUriForPath(TABLE)
        val columns: Array<String>
            get() = COLUMNS
        val uri: Uri
            get() = URI

        const val TABLE = "EvalQuestionFormJoin"
        private val COLUMNS = buildColumns()

        private fun buildColumns(): Array<String> {
            // Every question column is qualified with the evaluationQuestion table and keeps its
            // own name as the output name, because evaluationForm also has a guid column and a
            // bare name would be ambiguous in this join.
            return ProviderSchema.getColumns(EvaluationQuestion::class.java).map { column ->
                getColumn("evaluationQuestion", column, column)
            }.toTypedArray()
        }
    }
}
