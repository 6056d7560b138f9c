package app.di.component2

import j.b.b0
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldsView
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.FileViewModel
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.validators.results.ValidationResult
import org.threeten.bp.f_2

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
    fun observeSerialNumber(): b0<String?>
    fun showSerialNumberError(validationResult: ValidationResult)
    fun showEquipmentModel(equipmentModelViewModel: EquipmentModel?)
    fun showObject(objectViewModel: ObjectViewModel?)
    fun showInstallDate(installDate: f_2?)
    fun observeWarrantyDate(): b0<f_2?>
    fun showWarrantyDate(warrantyDate: f_2?)
    fun showGuidError(error: ValidationResult)
    fun showNextMaintenanceDate(maintenanceDate: f_2?)
    fun observeNextMaintenanceDate(): b0<f_2?>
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
    fun observeSaveEnabled(): b0<Boolean>
    fun showDatePicker()
    fun hideDatePicker()
    fun observeInstallDate(): b0<f_2?>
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
    fun observeTitle(): b0<String?>
    fun observeRemarks(): b0<String?>
    fun onSaveSuccess()
    fun clearForm()
    fun observeLoading(): b0<Boolean>
    fun showError(error: Throwable)
    fun showRemarksError(validationResult: ValidationResult)
    fun showMessageRes(messageRes: Int)
    fun closeActivity()


}
