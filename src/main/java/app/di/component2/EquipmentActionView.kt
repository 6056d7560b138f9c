/*
 * Contract the equipment editing screen implements for its presenter, on top of the base MVP view
 * and the custom-fields view. The show and hide methods push values, loading state and validation
 * results into the screen. The methods returning Observable stream title, serial number, date and
 * remark edits, loading and save availability back out. Title, serial number and the three dates
 * each have a show and hide error pair, so an error can be cleared once the field passes.
 */
package app.di.component2

import io.reactivex.Observable
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.validators.results.ValidationResult
import org.threeten.bp.LocalDate

interface EquipmentActionView : BaseView.MvpView, CustomFieldsView {
    //showers
    fun showTitle(title: String?)
    fun showTitleError(validationResult: ValidationResult)
    fun showSerialNumber(serialNumber: String?)
    fun serialNumberChanges(): Observable<String>
    fun showSerialNumberError(validationResult: ValidationResult)
    fun showEquipmentModel(equipmentModelViewModel: EquipmentModelViewModel?)
    fun showObject(objectViewModel: ObjectViewModel?)
    fun showInstallDate(installDate: LocalDate?)
    fun warrantyDateChanges(): Observable<LocalDate>
    fun showWarrantyDate(warrantyDate: LocalDate?)
    fun showWarrantyExpirationDateError(error: ValidationResult)
    fun hideWarrantyExpirationDateError()
    fun showNextMaintenanceDate(maintenanceDate: LocalDate?)
    fun nextMaintenanceDateChanges(): Observable<LocalDate>
    fun showComment(comment: String?)
    fun showInstallDateError(validationResult: ValidationResult)
    fun hideInstallDateError()
    /**
     * Takes saved-file models, imported under the FileViewModel alias.
     */
    fun showFiles(actions: List<FileViewModel>)
    fun hideTitleError()
    fun showFileErrors(files: List<FileAddResult>)

    //actions
    fun observeSaveEnabled(): Observable<Boolean>
    fun showDatePicker()
    fun hideSerialNumberError()
    fun installDateChanges(): Observable<LocalDate>
    /**
     * Takes EquipmentActionItem rows, the item type EquipmentActionAdapter binds.
     */
    fun showEquipmentActions(item: List<EquipmentActionItem>)

    //basic view
    fun onLoadingStarted()
    fun onLoadingFinished()
    fun showLoading(isVisible: Boolean)
    fun titleChanges(): Observable<String>
    fun observeRemarks(): Observable<String>
    fun onDataSaved()
    fun onDataLoaded()
    fun observeLoading(): Observable<Boolean>
    fun showError(error: Throwable)
    fun showNextMaintenanceDateError(validationResult: ValidationResult)
    fun hideNextMaintenanceDateError()
    fun showMessageRes(messageRes: Int)
    fun closeActivity()
    /**
     * The object and equipment model errors have no matching hide method, unlike the text and date
     * fields.
     */
    fun showObjectNotProvidedError()
    fun showEquipmentModelNotProvidedError()


}
