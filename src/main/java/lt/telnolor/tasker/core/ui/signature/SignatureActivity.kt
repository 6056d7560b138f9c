/*
 * The activity collects a signature for either an employee or a client, based on the signature
 * quality type in the launching intent. onCreate builds the layout, connects the bottom
 * navigation's confirm and erase items, and sets the title and rating views from settings. Confirm
 * checks for a required quality rating and a non-empty pad. It then saves the transparent bitmap
 * on an IO thread and, back on the main thread, either shows a snackbar or returns RESULT_OK with
 * the file and selected rating. Views are resolved lazily, so none may be touched before
 * setContentView.
 */
package lt.telnolor.tasker.core.ui.signature

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import app.di.component.AppComponent
import app.di.signature.SignatureModule
import app.di.signature.SignatureComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import javax.inject.Inject
import java8.util.Optional
import lt.telnolor.signaturepad.SignatureContainer
import lt.telnolor.signaturepad.SignaturePad
import lt.telnolor.tasker.core.fields.QualityType
import lt.telnolor.tasker.core.storage.files.BitmapFileSaver
import lt.telnolor.tasker.core.storage.local.Storage
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType.CLIENT_SIGNATURE_REQUIRED
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType.USER_SIGNATURE
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton
import lt.telnolor.tasker.demo.R

class SignatureActivity : BaseActivity<SignatureComponent>(), SignatureScreen {

    companion object {

        /**
         * @return intent what opens this screen.
         */
        fun newIntent(context: Context, signatureQualityType: SignatureQualityType): Intent =
            Intent(context, SignatureActivity::class.java).apply {
                // The key must match the one that qualityType reads, and the enum travels as a
                // Serializable extra.
                putExtra("REQUIRE_QUALITY", signatureQualityType)
            }
    }

    @Inject
    lateinit var storage: Storage

    @Inject
    lateinit var settings: SettingsSingleton

    override fun setupActivityComponent(appComponent: AppComponent): SignatureComponent =
        appComponent.buildSignatureSubcomponent(SignatureModule(this)).also {
            it.injectSignature(this)
        }

    override fun onInjectionReady() {
    }

    override val snackBarView: View
        get() = container

    private val TAG: String by lazy {
        SignatureActivity::class.java.simpleName
    }

    /**
     * Read once, on first access. If the extra is missing, the cast of null to a non-null type
     * throws.
     */
    val qualityType: SignatureQualityType by lazy {
        intent.getSerializableExtra("REQUIRE_QUALITY") as SignatureQualityType
    }

    /**
     * All lazy view lookups depend on setContentView in onCreate having run first.
     */
    private val signatureContainer: SignatureContainer by lazy {
        findViewById<SignatureContainer>(R.id.signature_container)
    }
    /**
     * Looks up the same view id as smileSelectionRadioGroup. Validation and rating lookup read it
     * through this property.
     */
    private val smileRadioGroup: RadioGroup by lazy {
        findViewById<RadioGroup>(R.id.smileSelectionRadioGroup)
    }

    /**
     * The pad is taken from the container, not looked up by id.
     */
    private val signaturePad: SignaturePad by lazy {
        signatureContainer.getSignaturePad()
    }

    private val rateTaskQualityTextView: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.rateTaskQualityTextView)
    }

    private val container: View by lazy {
        findViewById<View>(R.id.container)
    }

    private val bottomNavigationView: BottomNavigationView by lazy {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
    }

    private val errorMessageView: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.errorMessageView)
    }

    private val smileSelectionRadioGroup: RadioGroup by lazy {
        findViewById<RadioGroup>(R.id.smileSelectionRadioGroup)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The non-null assertion relies on the toolbar being installed on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The listener returns onOptionSelected's Boolean. True marks the item as handled.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener {
            onOptionSelected(it.itemId)
        }
        // Runs last because it touches lazily resolved views and injected settings.
        updateTitleAndVisibility(qualityType)
    }



    private fun finishWithResult(file: StoredFile) {
        // The rating is read from the radio group at the moment of finishing, not when the pad is
        // confirmed.
        setResult(RESULT_OK, Navigator.instance.createSignatureResultIntent(file, getSelectedQualityType()))
        finish()
    }

    private fun getSelectedQualityType(): QualityType {
        // When no button is checked the id is -1, which maps to UNKNOWN.
        return when (smileRadioGroup.checkedRadioButtonId) {
            R.id.radio_good -> QualityType.GOOD
            R.id.radio_moderate -> QualityType.MODERATE
            R.id.radio_bad -> QualityType.BAD
            else -> QualityType.UNKNOWN
        }
    }

    private fun onOptionSelected(optionId: Int): Boolean {
        when (optionId) {
            R.id.confirmButton -> {
                submit()
            }
            R.id.eraseButton -> {
                signaturePad.clear()
            }
            else -> return false
        }
        return true
    }

    private fun saveSignatureToFile(bitmap: Bitmap): StoredFile? {
        return try {
            // Each save uses a fresh random UUID as the file name.
            BitmapFileSaver(storage).save(bitmap, AppUtils.randomUuid())
        } catch (error: IOException) {
            // An IOException is logged and turned into null, which submit reports as a save error.
            // Other exceptions reach the subscriber's error callback.
            logger.errorWithThrowable(TAG, "saveSignatureToFile", error)
            null
        }
    }

    private fun showSaveError() {
        Snackbar.make(
            container,
            R.string.err_creating_signature_file_failed,
            Snackbar.LENGTH_LONG
        ).apply {
            // Anchoring keeps the snackbar above the bottom navigation instead of over it.
            setAnchorView(bottomNavigationView)
            show()
        }
    }

    private fun showQualityError(isVisible: Boolean) {
        // Text is written only when it differs, and the empty string clears the message.
        // Visibility is set separately in updateTitleAndVisibility.
        if (!isVisible && errorMessageView.text != "") {
            errorMessageView.text = ""
        }
        if (isVisible && errorMessageView.text != getString(R.string.err_no_quality_selected)) {
            errorMessageView.text = getString(R.string.err_no_quality_selected)
        }
    }


    private fun showMissingSignatureError() {
        // Employee signatures get their own message, and both client types share the generic one.
        @StringRes val errorId = if (USER_SIGNATURE == qualityType) {
            R.string.err_missing_worker_signature
        } else {
            R.string.err_missing_signature
        }
        Snackbar.make(
            container,
            errorId,
            Snackbar.LENGTH_LONG
        ).apply {
            setAnchorView(bottomNavigationView)
            show()
        }
    }

    private fun updateTitleAndVisibility(type: SignatureQualityType) {
        val titleResource =
            if (type != USER_SIGNATURE) R.string.lbl_client_signature else R.string.lbl_signature_employee
        val titleText = getString(titleResource)
        title = titleText
        signatureContainer.setText(titleText)
        // With rating enabled, the rating views and error line show only for client types. With it
        // disabled, the rating views are hidden and the error line keeps its layout visibility.
        if (settings.satisfactoryTaskRatingStatus) {
            val visibility = if (type != USER_SIGNATURE) View.VISIBLE else View.GONE
            rateTaskQualityTextView.visibility = visibility
            smileSelectionRadioGroup.visibility = visibility
            errorMessageView.visibility = visibility
        } else {
            rateTaskQualityTextView.visibility = View.GONE
            smileSelectionRadioGroup.visibility = View.GONE
        }
    }

    @SuppressLint("CheckResult")
    private fun submit() {
        // The rating check comes first and applies only to CLIENT_SIGNATURE_REQUIRED with rating
        // enabled. For example, CLIENT_SIGNATURE_NOT_REQUIRED with nothing selected passes and
        // later yields UNKNOWN.
        if (qualityType == CLIENT_SIGNATURE_REQUIRED
            && settings.satisfactoryTaskRatingStatus
            && smileRadioGroup.checkedRadioButtonId == -1
        ) {
            showQualityError(true)
            return
        }
        if (signaturePad.isEmpty) {
            showMissingSignatureError()
            return
        }
        // Clears any earlier rating error once both checks pass.
        showQualityError(false)
        // The bitmap is taken on the main thread, before the save moves to the IO scheduler.
        val signature = signaturePad.transparentSignatureBitmap
        // The save runs on the IO scheduler and its result is handled on the main thread. An
        // absent Optional or an error both lead to showSaveError, and only a present file finishes
        // the screen.
        Observable.create<Optional<StoredFile>> { emitter ->
            emitter.onNext(Optional.ofNullable(saveSignatureToFile(signature)))
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ savedSignatureFile ->
                if (!savedSignatureFile.isPresent) {
                    showSaveError()
                } else {
                    finishWithResult(savedSignatureFile.get())
                }
            }, { showSaveError() })
    }
}
