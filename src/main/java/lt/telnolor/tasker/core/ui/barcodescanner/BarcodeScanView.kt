/*
 * Screen contract the scan presenter drives: it supplies scan settings and reacts to results,
 * errors and progress changes.
 */
package lt.telnolor.tasker.core.ui.barcodescanner

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest

interface BarcodeScanView : BaseView.MvpView {

    fun showProgress()

    fun hideProgress()

    val scanSettings:ScannerRequest

    fun showCodeResult(code: String)

    fun showPlaceScanError()
    fun closeScanner()
    fun showPlaceNotFoundMessage()
}
