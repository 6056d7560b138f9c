/*
 * Flat record combining criterion, answer, evaluation, question and form fields in one row; only
 * answerSelected and evaluationNote can be reassigned after construction, and the answer fields
 * may be null.
 */
package lt.telnolor.tasker.core.ui.evaluations.form.model

data class EvaluationsRAWModel(
        val criteriaTitle:String,
        val criteriaCustomAnswer:Boolean,
        val criteriaGuid:String,
        val answerGuid:String?,
        val answerCustom:String?,
        var answerSelected:String?,
        val evaluationGuid:String,
        var evaluationNote:String?,
        val questionGuid:String,
        val questionTitle:String,
        val questionRequired: Boolean,
        val isQuestionMultiple: Boolean,
        val formGuid:String,
        val formTitle:String,
        val formRequired: Boolean)
