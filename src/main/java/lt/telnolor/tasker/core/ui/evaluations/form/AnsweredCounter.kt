/*
 * Counts the questions that have at least one selected criteria answer; an empty list gives 0, and
 * each question counts once however many answers are selected.
 */
package lt.telnolor.tasker.core.ui.evaluations.form

import lt.telnolor.tasker.core.ui.evaluations.form.model.QuestionEvaluationModel

fun countAnswered(questionEvaluationModels: MutableList<QuestionEvaluationModel>): Int {
        val questionsSelected = questionEvaluationModels.filter { it.criteriaAnswers.count { it.isSelected } > 0 }
        return questionsSelected.size
}
