/*
 * Defines the screen operations the evaluation form presenter calls to render a loaded form,
 * toggle progress while a request runs and close the screen.
 */
package lt.telnolor.tasker.core.ui.evaluations.form

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.evaluations.form.model.QuestionEvaluationModel

interface EvaluationFormView : BaseView.MvpView {
    fun setTitle(name: String)
    fun setRequiredIndicator(required: Boolean)
    fun showProgress(show: Boolean)
    fun showQuestions(questions: MutableList<QuestionEvaluationModel>)
    fun setAutoSelected(autoSelected: Boolean)
    fun showAnswerCount(answered: Int, total: Int)
    fun close()
}
