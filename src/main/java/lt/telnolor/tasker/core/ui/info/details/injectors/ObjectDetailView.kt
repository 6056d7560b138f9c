/*
 * Sets out what the object-detail screen must offer its presenter, on top of BaseView.MvpView and
 * CustomFieldsView. Most text fields, such as title, serial number, address, city, apartment
 * number, coordinates and remarks, come as a set of four methods: a setter that fills the field,
 * an observe method that returns its text as an RxJava Observable, a show...Validation method that
 * takes a ValidationResult, and a clear...Error method. The two NFC codes have only a setter and
 * an observe method. The remaining methods cover screen-wide state (loading, enabled fields, save
 * button, edit mode), messages for client, location, permission and duplicate errors, attachments
 * and the file picker, and finishing through a result guid and closeActivity.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

import android.os.Bundle
import io.reactivex.Observable
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.validators.results.ValidationResult

interface ObjectDetailView: BaseView.MvpView, CustomFieldsView {

    fun setLatitude(latitude: String?)

    fun showNoClientError()

    fun setSerialNumber(serialNumber: String?)

    fun showAddressValidation(result: ValidationResult)

    fun setLongitude(longitude: String?)

    fun setTitle(title: String?)

    fun setEndNfcCode(code: String?)

    fun clearLatitudeError()

    /**
     * Coordinates arrive here as raw String text, not as parsed numbers.
     */
    fun observeLatitude(): Observable<String>

    fun setAddress(address: String?)

    fun observeSerialNumber(): Observable<String>

    fun showCityValidation(result: ValidationResult)

    fun showBadLocationError()

    fun setCity(city: String?)

    fun clearAddressError()

    fun clearSerialNumberError()

    fun observeApartmentNumber(): Observable<String>

    fun showAttachments(attachments: List<FileAddResult>)

    fun observeAddress(): Observable<String>

    fun setSaveEnabled(enabled: Boolean)

    fun showMessage(messageRes: Int)

    fun clearApartmentNumberError()

    fun observeCity(): Observable<String>

    fun clearCityError()

    fun showEditMode()

    fun showRemarksValidation(error: ValidationResult)

    fun showSerialNumberValidation(error: ValidationResult)

    fun showError(throwable: Throwable)

    /**
     * Each item is a SavedFileViewModel, imported under the alias FileViewModel.
     */
    fun showClientItems(items: List<FileViewModel>)

    fun showNoLocationPermissionsError()

    fun showDuplicateObjectError()

    fun setResultGuid(guid: String)

    fun setFieldsEnabled(enabled: Boolean)

    fun showClient(client: ClientEntity)

    fun setStartNfcCode(code: String?)

    fun setRemarks(remarks: String?)

    fun setApartmentNumber(apartmentNumber: String?)

    fun setLoading(loading: Boolean)

    fun openFilePicker()

    fun closeActivity()

    fun showCantGetLocationError()

    fun showApartmentNumberValidation(error: ValidationResult)

    fun clearLongitudeError()

    fun showLocationNotFoundError()

    /**
     * Takes a mutable HashSet of chips, so duplicate chips by equality appear once.
     */
    fun showResponsiblePersons(persons: HashSet<FragmentChipItem>)

    fun showTitleValidation(result: ValidationResult)

    fun clearTitleError()

    /**
     * Takes a Bundle of saved state that the view puts back into its fields.
     */
    fun restoreState(state: Bundle)

    fun setClientViewModel(clientViewModel: ClientViewModel?)

    fun observeLongitude(): Observable<String>

    fun observeRemarks(): Observable<String>

    fun setResponsiblePersons(persons: HashSet<FragmentChipItem>)

    fun showLongitudeValidation(result: ValidationResult)

    fun showLatitudeValidation(result: ValidationResult)

    fun observeStartNfcCode(): Observable<String>

    fun observeTitle(): Observable<String>

    fun observeEndNfcCode(): Observable<String>

    fun clearRemarksError()
}
