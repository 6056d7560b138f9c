package app.di.component2

import io.reactivex.Observable
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.validators.results.ValidationResult
import org.threeten.bp.LocalDate

/**
 * Contract between the equipment action presenter and its screen: show methods push state in,
 * observe methods stream user edits back out.
 */
interface EquipmentActionView : BaseView.MvpView, CustomFieldsView {
    //showers
    fun showTitle(title: String?)
    fun showTitleError(validationResult: ValidationResult)
    fun showSerialNumber(serialNumber: String?)
    /**
     * The observe methods emit as the user edits a field; a null value stands for a cleared or
     * empty field.
     */
    fun observeSerialNumber(): Observable<String?>
    fun showSerialNumberError(validationResult: ValidationResult)
    fun showEquipmentModel(equipmentModelViewModel: EquipmentModelViewModel?)
    fun showObject(objectViewModel: ObjectViewModel?)
    fun showInstallDate(installDate: LocalDate?)
    fun observeWarrantyDate(): Observable<LocalDate?>
    fun showWarrantyDate(warrantyDate: LocalDate?)
    fun showGuidError(error: ValidationResult)
    fun showNextMaintenanceDate(maintenanceDate: LocalDate?)
    fun observeNextMaintenanceDate(): Observable<LocalDate?>
    fun showComment(comment: String?)
    fun showCommentError(validationResult: ValidationResult)
    fun showActions(actions: List<FileViewModel>)
    fun hideActions()
    fun showFiles(files: MutableList<FileAddResult>)

    //actions
    fun setSaveEnabled(isSaveEnabled: Boolean)
    /**
     * Lets the presenter react to the save state it sets through setSaveEnabled.
     */
    fun observeSaveEnabled(): Observable<Boolean>
    fun showDatePicker()
    fun hideDatePicker()
    fun observeInstallDate(): Observable<LocalDate?>
    /**
     * Takes a mutable list, so the view may hold on to the caller's list.
     */
    fun showEquipmentActions(item: MutableList<EquipmentActionItem>)

    //basic view
    fun showProgress()
    fun hideProgress()
    fun showLoading()
    /**
     * Title and remarks streams feed the form validation that shows showTitleError and
     * showRemarksError.
     */
    fun observeTitle(): Observable<String?>
    fun observeRemarks(): Observable<String?>
    fun onSaveSuccess()
    fun clearForm()
    fun observeLoading(): Observable<Boolean>
    fun showError(error: Throwable)
    fun showRemarksError(validationResult: ValidationResult)
    fun showMessageRes(messageRes: Int)
    fun closeActivity()


}
