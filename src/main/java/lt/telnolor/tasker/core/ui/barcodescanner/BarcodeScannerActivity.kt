/*
 * Activity that reads a code from the camera scanner, a typed-in dialog or an NFC tag, and passes
 * it to BarcodeScanPresenter. The presenter is attached as view in onResume and detached in
 * onPause. It calls back through BarcodeScanView to stop or resume the preview, show messages, or
 * return the code. A returned code goes back with RESULT_OK as a ScannerResult carrying the
 * request's additionalInfo. CameraFlashController keeps the flash state across recreation through
 * the saved instance Bundle.
 */
package lt.telnolor.tasker.core.ui.barcodescanner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import javax.inject.Inject
import lt.telnolor.tasker.demo.R.id as ViewIds
import app.di.component.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerComponent
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerModule
import lt.telnolor.tasker.core.nfc.NfcController
import lt.telnolor.tasker.core.reports.CrashReporter
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.dialogs.ResultListener
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult
import lt.telnolor.tasker.core.views.QRScannerView
import lt.telnolor.tasker.core.views.SelectionListener
import me.dm7.barcodescanner.zbar.Result
import lt.telnolor.tasker.demo.R

class BarcodeScannerActivity: BaseActivity<BarcodeScannerComponent>(),
        SelectionListener, BarcodeScanView,
        ResultListener {

    companion object {
        private val TAG = BarcodeScannerActivity::class.java.simpleName

        init {
            // Loading runs once, when the class is initialized. A failure is swallowed, so the
            // activity still starts.
            runCatching { System.loadLibrary("iconv") }
        }
    }

    @Inject lateinit var nfcController: NfcController
    @Inject lateinit var presenter: BarcodeScanPresenter
    @Inject lateinit var rxPermissionWrapper: RxPermissionWrapper
    @Inject lateinit var codeInputDialogController: ManualCodeInputDialog
    private lateinit var cameraFlashController: CameraFlashController
    /**
     * Read on first access from the launching intent. The !! throws if the intent carries no
     * ScannerRequest.
     */
    private val scanData by lazy { ScannerRequest.fromIntent(intent)!! }
    private val additionalInfo: HashMap<String, String> get() {
        return scanData.additionalInfo
    }

    /**
     * Holds an NFC tag id from onNewIntent until onResume forwards it. onPause resets it to null.
     */
    var pendingCode: String? = ""

    override val scanSettings: ScannerRequest get() {
        return scanData
    }

    override val snackBarView: View get() {
        return findViewById<CoordinatorLayout>(ViewIds.container)!!
    }

    override fun onInjectionReady() {

    }

    override fun setupActivityComponent(appComponent: AppComponent)
            = appComponent.buildBarcodeScannerSubcomponent(BarcodeScannerModule(this)).also {
        it.inject(this@BarcodeScannerActivity)
    }

    /**
     * Returning true marks the bottom navigation item as handled and selected. Any other id
     * returns false.
     */
    private fun handleMenuItem(itemId: Int): Boolean {
        return when(itemId) {
            R.id.flashButton -> {
                cameraFlashController.toggleFlash()
                true
            }

            R.id.enterCodeButton -> {
                showCodeInputDialog()
                true
            }
            else -> false
        }
    }

    private fun showCodeInputDialog() {
        val title = activity.resources.getString(R.string.btn_enter_barcode)
        val hint = activity.resources.getString(R.string.hnt_barcode)

        codeInputDialogController.show(title, hint, "", null)
    }

    @SuppressLint("CheckResult")
    private fun subscribeToCameraPermission() {
        // Requested on every onResume, because onPause stops the camera. Denial shows a message
        // and closes the activity; stream errors go to CrashReporter.
        rxPermissionWrapper.requestCameraPermission().subscribe({ granted ->
            if (granted) {
                findViewById<QRScannerView>(ViewIds.qrScannerView)!!.also {
                    it.startCamera()
                    // Decoded results arrive in onItemSelected once this handler is set.
                    it.setResultHandler(this)

                    // restore the flash state after a short delay
                    Handler(Looper.getMainLooper()).postDelayed(
                            { cameraFlashController.restoreFlash() },
                            800
                    )

                    logger.debug(TAG, "Starting qr scan")
                }
            } else {
                showMessage(R.string.no_camera_permissions)
                finish()
            }
        }, { e -> CrashReporter.reportException(e) })
    }

    override fun onItemSelected(rawResult: Result) {
        val code = rawResult.contents
        val barcodeFormat = rawResult.barcodeFormat.id
        // The preview is stopped only when handleScan returns true. showPlaceScanError resumes it
        // for another attempt.
        if (presenter.handleScan(barcodeFormat, code)) {
            findViewById<QRScannerView>(ViewIds.qrScannerView)!!.stopCameraPreview()
        }
    }

    override fun showProgress() = finish()
    override fun hideProgress() = this.showMessage(R.string.msg_place_scanned)
    override fun showCodeResult(code: String) {
        // The caller receives the code plus the request's additionalInfo map, then the activity
        // closes.
        setResult(Activity.RESULT_OK, ScannerResult.putInto(
                Intent(),
                ScannerResult(code, additionalInfo)

        ))

        finish()
    }

    override fun showPlaceScanError() {
        findViewById<QRScannerView>(ViewIds.qrScannerView)!!.resumeCameraPreview(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scanner)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.hnt_barcode)
        }

        findViewById<QRScannerView>(ViewIds.qrScannerView)!!.apply {
            setLaserEnabled(false)
            setBorderLineLength(0)
            setMaskColor(Color.TRANSPARENT)
        }

        findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)!!.setOnNavigationItemSelectedListener {
            handleMenuItem(it.itemId)
        }

        val flashMenuItem = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)!!.menu.findItem(R.id.flashButton)
        val scannerView = findViewById<QRScannerView>(ViewIds.qrScannerView)
        // Created after setContentView so the menu item and scanner view exist.
        // onRestoreInstanceState runs after onCreate and can rely on it.
        cameraFlashController = CameraFlashController(this, flashMenuItem, scannerView)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            // Android delivers a new intent while the activity is paused and calls onResume
            // afterwards, which processes this id.
            pendingCode = nfcController.getTagId(intent)
        }
    }

    override fun onPause() {
        // presenter.view stays null until the next onResume.
        presenter.view = null
        findViewById<QRScannerView>(ViewIds.qrScannerView)!!.stopCamera()
        pendingCode = null
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cameraFlashController.restoreState(savedInstanceState)
        codeInputDialogController.restoreState(savedInstanceState)
    }

    override fun onResume() {
        // The view is attached before any pending code is processed, so presenter callbacks for
        // that code reach this activity.
        presenter.view = this
        super.onResume()

        if (pendingCode != null) {
            onResult(pendingCode!!, Bundle())
        }

        subscribeToCameraPermission()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so it is part of the Bundle later given to onRestoreInstanceState.
        cameraFlashController.saveState(outState)
        codeInputDialogController.saveState(outState)
        super.onSaveInstanceState(outState)
    }
    fun showMessage(@StringRes stringResId: Int) {
        showSnackBar(getString(stringResId), findViewById<BottomNavigationView>(ViewIds.bottomNavigationView))
    }

    /**
     * The Bundle is ignored and only the text reaches the presenter, the same path an NFC tag id
     * takes from onResume.
     */
    override fun onResult(text: String, additionalInfo: Bundle) {
        presenter.processCode(text)
    }

    override fun closeScanner() {
        showMessage(R.string.msg_scan_code_valid_for_client)
    }

    override fun showPlaceNotFoundMessage() {
        showMessage(R.string.msg_scan_code_not_valid_for_client)
    }
}
