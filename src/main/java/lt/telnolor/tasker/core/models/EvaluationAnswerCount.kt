/*
 * Holds an evaluation's answer count together with its form's identity, title and required flags.
 */
package lt.telnolor.tasker.core.models

data class EvaluationAnswerCount(val evaluationsFormGuid: String, val evaluationsFormTitle: String,
                                 val formRequired: Boolean, val questionRequired: Boolean,
                                 val evaluationGuid: String, val answersCount: Int)
