/*
 * Turns raw scan results into actions on the scanner view. handleScan feeds each decoded code
 * through ScanCounter and passes it on to processCode only when the resulting summary has a
 * dominant word. processCode then either looks the code up as a place on the provider's schedulers
 * or hands it straight back to the view. Both paths close the scanner and show the code on
 * success, while a failed place lookup does not close the scanner and only reports an error.
 */
package lt.telnolor.tasker.core.ui.barcodescanner

import com.google.common.base.Strings
import app.logging.Logger
import lt.telnolor.tasker.core.models.PlaceEntity
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceNotFoundException
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner
import lt.telnolor.tasker.core.utils.WordCounter
import me.dm7.barcodescanner.zbar.BarcodeFormat

class BarcodeScanPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val placesScanUserCase: PlaceScanner
) : BasePresenter<BarcodeScanView>() {

    companion object {
        private val TAG = BarcodeScanPresenter::class.java.simpleName
    }

    /**
     * The same counter is reused for every scan this presenter handles, so what it summarizes
     * depends on earlier calls as well as the current one.
     */
    private val counter = ScanCounter()

    private fun onPlaceFound(code: String, entity: PlaceEntity) {
        view?.closeScanner()
        view?.showCodeResult(code)
    }

    private fun onPlaceLookupError(throwable: Throwable) {

        // A missing place also shows the not-found message; any other failure is logged and the
        // scan error is shown so scanning can go on.
        if (throwable is PlaceNotFoundException) {
            view?.showPlaceNotFoundMessage()
            view?.showPlaceScanError()

        } else {
            logger.errorWithThrowable(TAG, "handleCodeByType", throwable)
            view?.showPlaceScanError()
        }
    }

    fun processCode(code: String) {

        // An empty code is ignored, so neither the lookup nor the view is reached.
        if (Strings.isNullOrEmpty(code)) {
            return
        }

        // With no view attached the scanner type is null and the else branch runs, where each safe
        // call on the view does nothing.
        when (view?.scanSettings?.scannerType) {
            ScannerType.PLACESCAN -> {
                // The lookup is run through the schedulers from schedulerProvider; a found place
                // goes to onPlaceFound and any error to onPlaceLookupError.
                placesScanUserCase.getPlaceByCode(code)
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe({ entity ->
                        onPlaceFound(code, entity)

                    }, { throwable ->
                        onPlaceLookupError(throwable)
                    })


            }

            // Fill-code scans and every other type skip the lookup and return the code unchanged.
            ScannerType.FILLCODE -> {
                view?.closeScanner()
                view?.showCodeResult(code)
            }

            else -> {
                view?.closeScanner()
                view?.showCodeResult(code)
            }

        }
    }

    fun handleScan(format: Int, code: String) : Boolean {
        logger.debug(TAG, "Scanned code $code")

        // Only a non-null dominant word makes this return true, and the code passed on is the
        // current scan, not the dominant word itself.
        val dominantWord = counter.scan(format, code).dominantWord
        if (dominantWord != null) {
            processCode(code)
            return true
        }

        return false
    }

    override fun onViewDetached() {

    }

    internal class ScanCounter {

        private val counter = WordCounter(5)

        /**
         * For QR codes summaryFor asks about this code without incrementing it; other formats are
         * incremented first and then the whole counter is summarized.
         */
        fun scan(format: Int, code: String): WordCounter.Summary {
            if (format == BarcodeFormat.QRCODE.id) {
                // format 64 counts as a success at once, other formats are counted first
                return counter.summaryFor(code)
            }

            counter.increment(code)
            return counter.summarize()
        }
    }
}
