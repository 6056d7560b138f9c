/*
 * Parcelable form state built around a mutable list of question evaluations. The companion's
 * mergeAnswers extension combines a freshly loaded model with another model's answers, matching
 * questions by evaluationGuid.
 */
package lt.telnolor.tasker.core.ui.evaluations.form.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EvaluationFormFillModel(
    val taskGuid: String,
    val formGuid: String,
    val title: String,
    val required: Boolean,
    var answerCount: Int = 0,
    val questionEvaluations: MutableList<QuestionEvaluationModel> = arrayListOf()
) : Parcelable{
    companion object{
        // Copies the criteria answers and notes of answerReference into the matching questions of this model
        fun EvaluationFormFillModel.mergeAnswers(answerReference: EvaluationFormFillModel): EvaluationFormFillModel {
            // The result reuses the receiver's question list itself, so the receiver's questions
            // change too; answerCount is taken from the reference.
            return EvaluationFormFillModel(
                taskGuid,
                formGuid,
                title,
                required,
                answerReference.answerCount,
                questionEvaluations
            ).apply {
                // Reference questions with no matching guid are skipped, and only the first match
                // is updated.
                answerReference.questionEvaluations.forEach { questionEvaluationModel->
                    questionEvaluations.firstOrNull { it.evaluationGuid == questionEvaluationModel.evaluationGuid }?.also { qe ->
                        qe.criteriaAnswers.clear()
                        // Adds the same answer objects, not copies, so later edits through either
                        // model show in both.
                        qe.criteriaAnswers.addAll(questionEvaluationModel.criteriaAnswers)
                        qe.note = questionEvaluationModel.note
                    }
                }
            }
        }
    }
}
