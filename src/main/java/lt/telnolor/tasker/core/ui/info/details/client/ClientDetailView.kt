package lt.telnolor.tasker.core.ui.info.details.client

import j.b.b0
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
    fun observeTitle(): b0<String>
    fun setAddressText(text: String?)
    fun observeAddress(): b0<String>
    fun setCityText(text: String?)
    fun observeCity(): b0<String>
    fun setCompanyCodeText(text: String?)
    fun observeCompanyCode(): b0<String>
    fun setCompanyVatCodeText(text: String?)
    fun observeCompanyVatCode(): b0<String>
    fun setType(type: PersonKind?)
    fun setDeleteEnabled(enabled: Boolean)
    fun setNoteText(text: String?)
    fun observeNote(): b0<String>
    fun setEmailText(email: String?)
    fun observeEmail(): b0<String>
    fun setPhoneText(phone: String?)
    /**
     * Emits the chosen item from the type spinner, whose entries come from showItems.
     */
    fun observeItems(): b0<TypeItem>
    fun observeGuid(): b0<String>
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
