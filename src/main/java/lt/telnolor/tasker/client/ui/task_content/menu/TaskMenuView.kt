/*
 * Contract that the task menu presenter drives: flags and values it reads before finishing a task,
 * plus callbacks for signature capture, login, errors, validation messages and navigation.
 */
package lt.telnolor.tasker.client.ui.task_content.menu

import androidx.annotation.StringRes
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.usecase.validation.DataNotFilledException

interface TaskMenuView : BaseView.MvpView {
    val isSignatureNeeded: Boolean
    val hasSignature: Boolean
    val isWarrantyCheckNeeded: Boolean
    val isLoggedIn: Boolean
    /**
     * signatureFilePath and signerName both reach stopTask as the signature string, the first when
     * a signature is needed.
     */
    val signatureFilePath: String
    val signerName: String

    fun showSignaturePad(showDisclaimer: Boolean)
    fun showLoading()
    fun showText(text: CharSequence)
    fun showMessageResource(@StringRes resId: Int)
    fun showError(throwable: Throwable)
    fun showSuccess()
    fun showNoSignatureError()
    fun showWarrantyNotFilled(tasksWarrantyIndicator: Double?)
    fun showDataNotFilled(throwable: DataNotFilledException)
    fun requestLogin()
    fun navigateToTask(newTaskGuid: String)
}
