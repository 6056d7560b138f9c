/*
 * Declares the view side of the screen that shows and edits one client record. The presenter
 * pushes into it the button enable states, the field values, the per-field validation results and
 * the dialog and navigation commands. It reads hint and label text back as Observable streams
 * rather than plain strings. Implementations decide how each call is rendered.
 */
package lt.telnolor.tasker.core.ui.info.details.factory

import io.reactivex.Observable

import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.validators.results.ValidationResult

/**
 * Contract a details presenter drives for one client record; hint and label getters return Observable
 * streams rather than plain strings.
 */
interface DetailsView : BaseView.MvpView {

    fun setSaveEnabled(enabled: Boolean)
    fun setDeleteEnabled(enabled: Boolean)

    fun getTitleHint(): Observable<String>
    fun getSaveLabel(): Observable<String>
    fun getAddressHint(): Observable<String>
    fun getCityHint(): Observable<String>
    fun getPhoneHint(): Observable<String>
    fun getEmailHint(): Observable<String>

    fun showLoading()
    fun hideProgress()
    /**
     * The item is nullable, so an implementation has to handle null here as well as through
     * showEmpty.
     */
    fun showItem(item: ClientViewModel?)
    fun showEmpty()

    fun showSaved()
    fun dismissKeyboard()

    fun showError(throwable: Throwable?)
    fun showMessage(message:String)

    fun showSubtitle(subtitle: String?)

    fun showTitle(title: String?)
    fun showPhone(phone: String?)
    fun showAddress(address: String?)
    fun showCity(city: String?)
    fun showEmail(email: String?)

    /**
     * Each field error receives the whole ValidationResult, not a message, so the view picks what
     * to render for it.
     */
    fun clearErrors()
    fun showTitleError(result: ValidationResult)
    fun showPhoneError(result: ValidationResult)
    fun showAddressError(result: ValidationResult)
    fun showCityError(result: ValidationResult)
    fun showEmailError(result: ValidationResult)

    fun showDeleteDialog()
    fun showConfirmation()
    fun closeActivity()
    fun navigateBack()
}
