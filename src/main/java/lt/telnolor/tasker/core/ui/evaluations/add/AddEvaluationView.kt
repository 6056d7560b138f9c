/*
 * Callbacks the presenter uses to show loading, list forms and close the screen.
 */
package lt.telnolor.tasker.core.ui.evaluations.add

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface AddEvaluationView : BaseView.MvpView {
    fun close()
    fun showLoading()

    fun showForms(items: List<FormViewModel>)

    fun hideLoading()

}
