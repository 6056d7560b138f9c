@file:JvmName("AnswerCountChecks")

package lt.telnolor.tasker.core.data.dao

import lt.telnolor.tasker.core.models.EvaluationAnswerCount

// Utility checks to validate answer counts for evaluation questions.

/**
 * Validates that all questions marked as required have answers.
 *
 * @param evaluationAnswerCount the list of counts per question
 * @return true if all required questions are answered
 */
fun allValid(evaluationAnswerCount: ArrayList<EvaluationAnswerCount>): Boolean {
    return evaluationAnswerCount.all { isValid(it) }
}

/**
 * An optional question always passes; a required one passes only with at least one answer. An
 * empty list makes allValid return true.
 */
fun isValid(answerCount: EvaluationAnswerCount): Boolean {
    return if (!answerCount.questionRequired) true else answerCount.answersCount > 0
}
