/*
 * Defines what the presenter can do to the summary screen: show messages, toggle the bottom
 * navigation and its signature item, show or hide the progress indicator, fill the item list, and
 * start the signature and email flows.
 */
package lt.telnolor.tasker.core.ui.summary.overview

import lt.telnolor.tasker.core.ui.commons.model2.EmailViewModel
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem

interface SummaryOverviewView : BaseView.MvpView {

    fun setBottomNavVisible(visible: Boolean)

    fun showInvalidCodeMessage()

    fun showMissingSignatureError()

    fun showSignatureRequestFailed()

    fun onSignatureDone()

    fun showError(throwable: Throwable)

    fun showSignatureRequested()

    fun showSyncMessages()

    fun setSignatureButtonVisible(visible: Boolean)

    fun setKeepScreenOn(keepOn: Boolean)

    /**
     * The editable flag is handed straight to the adapter together with the items.
     */
    fun showSummaryItems(items: ArrayList<SummaryItem>, editable: Boolean)

    fun showScanInvalidMessage()

    fun showNoInternetError()

    fun subscribeSignatures()

    fun openEmailPopUp(emails: List<EmailViewModel>, inputEmail: String = "")
}
