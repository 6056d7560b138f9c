/*
 * Contract between the client detail presenter and its screen. The presenter pushes values in with
 * the set methods, and reads user edits back from the observe streams, one per text field plus the
 * type item selection. Each validated field has a show/clear error pair, and the show call takes
 * the ValidationResult. Custom field handling comes from CustomFieldsView. The screen is also
 * driven through progress, save and delete toggles, a result guid, and closing the activity.
 */
package lt.telnolor.tasker.core.ui.info.details.client

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.PersonKind
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.validators.results.ValidationResult

interface ClientDetailView : BaseView.MvpView, CustomFieldsView {
    fun showClientDuplicationError()
    fun clearEmailError()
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
    fun clearNoteError()
    fun setDeleteEnabled(enabled: Boolean)
    fun setNoteText(text: String?)
    fun observeNote(): Observable<String>
    fun setEmailText(email: String?)
    fun observeEmail(): Observable<String>
    fun setPhoneText(phone: String?)
    /**
     * Emits the TypeItem chosen from the list given to setItems.
     */
    fun observeItems(): Observable<TypeItem>
    fun clearPhoneError()
    fun showError()
    fun clearTitleError()
    fun clearCompanyVatCodeError()
    fun clearAddressError()
    fun showProgress(show: Boolean)
    fun clearCityError()
    fun clearCompanyCodeError()
    fun observePhone(): Observable<String>
    fun setClientType(client: PersonKind?)
    fun setSaveEnabled(enabled: Boolean)
    /**
     * Passes the saved client's guid back as the activity result, ahead of closeActivity.
     */
    fun setActivityResult(guid: String)
    fun showTitleError(validationResult: ValidationResult)
    fun showAddressError(result: ValidationResult)
    fun showCityError(result: ValidationResult)
    fun showCompanyCodeError(result: ValidationResult)
    fun showCompanyVatCodeError(result: ValidationResult)
    fun showTypeError(result: ValidationResult)
    fun showPhoneError(result: ValidationResult)
    fun showEmailError(result: ValidationResult)
    fun showNoteError(result: ValidationResult)
    fun setItems(items: ArrayList<TypeItem>)
}
