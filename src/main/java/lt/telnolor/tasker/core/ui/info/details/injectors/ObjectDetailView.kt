package lt.telnolor.tasker.core.ui.info.details.injectors

import android.os.Bundle
import io.reactivex.Observable
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.FileViewModel
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.validators.results.ValidationResult

/**
 * Contract the object detail presenter drives; also carries the custom-field display contract.
 */
interface ObjectDetailView: BaseView.MvpView, CustomFieldsView {

    fun showGuidValidation(result: ValidationResult)

    fun showSerialNumber(serialNumber: String?)

    /**
     * The observe methods give streams of the current field text for the presenter to validate and
     * collect.
     */
    fun observeGuid(): Observable<String>

    fun showAddressValidation(result: ValidationResult)

    fun showDatePicker()

    fun setTitle(title: String?)

    fun finishScreen()

    fun showNoClient()

    fun observeLatitude(): Observable<String>

    fun setAddress(address: String?)

    fun observeSerialNumber(): Observable<String>

    fun showCityValidation(result: ValidationResult)

    fun showEmptyState()

    fun setCity(city: String?)

    fun observeNote(): Observable<String>

    fun observeClientName(): Observable<String>

    fun observeApartmentNumber(): Observable<String>

    fun showAttachments(attachments: List<FileAddResult>)

    fun observeAddress(): Observable<String>

    fun setSaveEnabled(enabled: Boolean)

    fun showMessage(messageRes: Int)

    fun navigateBack()

    fun observeCity(): Observable<String>

    fun hideEmptyState()

    fun showEditMode()

    fun setClientGuid(clientGuid: String?)

    fun setNote(note: String?)

    fun showError(throwable: Throwable)

    fun showClientItems(items: List<FileViewModel>)

    fun showUnsavedChangesDialog()

    fun showSuccessMessage()

    fun observeObjectCode(): Observable<String>

    fun showDeleteConfirmation()

    fun showClient(client: ClientEntity)

    fun observeLocation(): Observable<String>

    fun showSignatureValidation(result: ValidationResult)

    fun setApartmentNumber(apartmentNumber: String?)

    fun setLoading(loading: Boolean)

    fun setGuid(guid: String?)

    fun closeActivity()

    fun showLoading()

    fun setProgressVisible(visible: Boolean)

    fun showErrorMessage(message: String)

    fun showApartmentValidation(result: ValidationResult)

    /**
     * Chips are held in a HashSet, so duplicates collapse and display order is not fixed.
     */
    fun showResponsiblePersons(persons: HashSet<FragmentChipItem>)

    fun showTitleValidation(result: ValidationResult)

    fun showDiscardDialog()

    /**
     * Given the bundle saved under ObjectDetailKeys.KEY_SAVED_VALUE to refill fields after
     * recreation.
     */
    fun restoreState(state: Bundle)

    fun setClientViewModel(clientViewModel: ClientViewModel?)

    fun hideSaveProgress()

    fun setObjectCode(objectCode: String?)

    fun setResponsiblePersons(persons: HashSet<FragmentChipItem>)

    fun showLongitudeValidation(result: ValidationResult)

    fun showLatitudeValidation(result: ValidationResult)

    fun onSaveClicked()

    fun setSignatureCode(signatureCode: String?)

    fun clearErrors()
}
