/*
 * Contract for a request-editing screen in the MVP setup. It exposes title and description input
 * as Observables and takes back validation errors, loading state, attachments, the chosen object
 * and client, and navigation commands.
 */
package lt.telnolor.tasker.core.ui.request

import android.os.Bundle
import io.reactivex.Observable
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.validators.results.ValidationResult

interface RequestView : BaseView.MvpView {
    /**
     * Supplies the title text as a stream; showTitleError receives the ValidationResult produced
     * for it.
     */
    fun titleValidation(): Observable<CharSequence>
    fun descriptionValidation(): Observable<CharSequence>
    fun showTitleError(vr: ValidationResult)
    fun showDescriptionError(vr: ValidationResult)
    fun clearErrors()
    fun showClientNotFilledError()
    fun hideLoading()
    fun setProgressVisible(visible: Boolean)
    fun hideKeyboard()
    fun showAttachments(attachments: List<FileAddResult?>)
    fun showSelectedItem(`object`: ObjectViewModel?)
    fun showTask(task: ClientViewModel?)
    fun showError(e: Exception)
    fun showSaved()
    fun closeActivity()
    fun showObjectNotFilledError()
    fun restoreState(savedInstanceState: Bundle)
    fun showInfo()
    fun showNotFound()
    /**
     * Hands the view a WhereClause plus an extras Bundle to open a task screen with.
     */
    fun openTask(wc: WhereClause, extras: Bundle)
    fun showMessage(res: Int)
}
