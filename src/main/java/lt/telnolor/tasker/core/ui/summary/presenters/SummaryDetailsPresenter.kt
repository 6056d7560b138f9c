/*
 * Presenter contract: view attachment comes from BaseView, and loadDetails asks for one task's
 * details.
 */
package lt.telnolor.tasker.core.ui.summary.presenters

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface SummaryDetailsPresenter: BaseView<SummaryView> {
    fun loadDetails(taskGuid: String)
}
