package lt.telnolor.tasker.core.ui.info.details.client

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.PersonKind
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.validators.results.ValidationResult

/**
 * Contract for the client detail screen. Each editable field has a setter and an observe stream of
 * user input. Each validated field has its own error method. clearErrors resets them all.
 */
interface ClientDetailView : BaseView.MvpView, CustomFieldsView {
    fun confirmSave()
    fun finishWithResult()
    fun closeActivity()
    fun setTitleText(text: String?)
    fun observeTitle(): Observable<String>
    fun setAddressText(text: String?)
    fun observeAddress(): Observable<String>
    fun setCityText(text: String?)
    fun observeCity(): Observable<String>
    fun setCompanyCodeText(text: String?)
    fun observeCompanyCode(): Observable<String>
    fun setCompanyVatCodeText(text: String?)
    fun observeCompanyVatCode(): Observable<String>
    fun setType(type: PersonKind?)
    fun setDeleteEnabled(enabled: Boolean)
    fun setNoteText(text: String?)
    fun observeNote(): Observable<String>
    fun setEmailText(email: String?)
    fun observeEmail(): Observable<String>
    fun setPhoneText(phone: String?)
    /**
     * Emits the chosen item from the type spinner, whose entries come from showItems.
     */
    fun observeItems(): Observable<TypeItem>
    fun observeGuid(): Observable<String>
    fun showError()
    fun showMessage(message: String)
    fun navigateBack()
    fun requestSave()
    fun showProgress()
    fun hideLoading()
    fun showContent()
    fun hideKeyboard()
    /**
     * Replaces the spinner contents with the given list.
     */
    fun showItems(list: ArrayList<TypeItem>)
    fun setSaveEnabled(enabled: Boolean)
    fun clearErrors()
    fun showTitleError(validationResult: ValidationResult)
    fun showAddressError(result: ValidationResult)
    fun showCityError(result: ValidationResult)
    fun showCompanyCodeError(result: ValidationResult)
    fun showCompanyVatCodeError(result: ValidationResult)
    fun showTypeError(result: ValidationResult)
    fun showPhoneError(result: ValidationResult)
    fun showEmailError(result: ValidationResult)
    fun showNoteError(result: ValidationResult)
}
