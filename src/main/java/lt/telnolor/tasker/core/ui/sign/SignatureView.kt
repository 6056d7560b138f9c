/*
 * Defines a view contract for a signature screen that extends the MVP base view. Its observe
 * methods return RxJava streams of settings, signature results, signer and worker names and a
 * title, so a caller can react to input from the screen. The other methods are one-way commands
 * that change loading and progress indicators, show or clear errors and messages, render a request
 * state, set the signature type and close or leave the screen.
 */
package lt.telnolor.tasker.core.ui.sign

import io.reactivex.Observable
import lt.telnolor.tasker.core.fields.Agreement
import lt.telnolor.tasker.core.ui.commons.model2.EmailViewModel
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType
import lt.telnolor.tasker.core.ui.signature.SignatureResult

interface SignatureView: BaseView.MvpView {

    /**
     * Emits the agreement settings that the screen works with.
     */
    fun observeSettings(): Observable<Agreement>

    fun setLoading(loading: Boolean)

    fun showProgress()

    fun hideProgress()

    fun showTitleAndMessage(title:String?, msg:String?)

    fun closeScreen()

    fun observeSignatureResults(): Observable<SignatureResult>

    fun clearSignature()

    fun setSaveEnabled(enabled: Boolean)

    fun showQualityOptions(items: List<EmailViewModel>)

    fun showQualityRequired()

    fun showSaveError()

    fun showError(error: Throwable)

    fun hideError()

    fun showSignatureSaved()

    fun renderState(state: SignatureRequest)

    fun observeSignerName(): Observable<String>

    fun observeWorkerName(): Observable<String>

    fun observeSignatureTitle(): Observable<String>

    fun showMessage(msg: String)

    fun navigateNext()

    fun dismissDialog()

    fun setSignatureType(qualityType: SignatureQualityType)

    fun setRateVisible(visible: Boolean)
}
