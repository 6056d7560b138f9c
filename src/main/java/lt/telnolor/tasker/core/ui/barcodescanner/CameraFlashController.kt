/*
 * Keeps the scanner view's camera flash and its menu icon in step, and remembers whether the flash
 * is on so it can be saved to a Bundle and reapplied later. When the device has no flash, the menu
 * item is hidden and each public method returns at once. Camera errors whose message contains
 * "getParameters failed" are logged instead of thrown.
 */
package lt.telnolor.tasker.core.ui.barcodescanner

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import lt.telnolor.tasker.core.android.AndroidSettings
import lt.telnolor.tasker.core.utils.CrashReporter
import lt.telnolor.tasker.core.views.QRScannerView
import lt.telnolor.tasker.demo.R

class CameraFlashController(
        private val context: Context,
        private val flashMenuItem: MenuItem,
        private val scannerView: QRScannerView) {

    companion object {
        private val FLASH_ON_KEY = "FLASH_ON"
    }

    private var flashOn = false
    private val flashSupported = AndroidSettings.hasCameraFlash(context)

    init {
        flashMenuItem.let {
            it.isVisible = flashSupported
        }
    }

    fun toggleFlash() {
        if (!flashSupported) return

        // The icon shows the next action. For example, flash false becomes true, the icon switches
        // to ic_flash_off_black_24dp and flashOn becomes true.
        val flash = scannerView.flash
        try {
            scannerView.flash = flash.not()
            flashMenuItem.setIcon(if (flash) R.drawable.ic_flash_on_black_24dp else R.drawable.ic_flash_off_black_24dp)
            flashOn = flash.not()

        } catch (e: RuntimeException) {
            if (e.message.orEmpty().contains("getParameters failed").not()) {
                throw e
            } else {
                CrashReporter.logException(e)
            }
        }
    }

    fun restoreFlash() {
        if (flashSupported.not()) return

        try {
            scannerView.flash = flashOn
        } catch (e: RuntimeException){
            // A RuntimeException with no message is rethrown, the same outcome as in toggleFlash.
            if ((e.message ?: throw e).contains("getParameters failed").not()) {
                throw e
            } else {
                CrashReporter.logException(e)
            }
        }
    }

    fun restoreState(outState: Bundle) {
        if (flashSupported.not()) return

        // Only the field and icon change here; the camera gets the value when restoreFlash runs.
        flashOn = outState.getBoolean(FLASH_ON_KEY, false)
        flashMenuItem.setIcon(if (flashOn.not()) R.drawable.ic_flash_on_black_24dp else R.drawable.ic_flash_off_black_24dp)
    }

    fun saveState(savedInstanceState: Bundle) {
        if (flashSupported.not()) return
        savedInstanceState.putBoolean(FLASH_ON_KEY, flashOn)
    }
}
