package app.task.material

import j.b.b0
import java.math.BigDecimal
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

/**
 * Commands are functions. User inputs are read through the b0-typed properties rather than pushed
 * by the view.
 */
interface TaskMaterialView : BaseView.MvpView {
    fun hideList()
    fun setEditable(b: Boolean)
    fun clearSelection()
    fun finishEditing()
    fun setVisible(b: Boolean)
    fun setButtonEnabled(b: Boolean)
    /**
     * Setters taking nullable values accept null from the caller. Each implementation decides how
     * to show it.
     */
    fun setSerialNumber(serialNumber: String?)
    fun showDatePicker()
    fun setHint(hint: String?)
    fun refreshList()
    fun setRefreshing(b: Boolean)
    val unitName: b0<String>
    val standardizedMaterial: b0<StandartizedMaterialEntity>
    fun setSaveEnabled(enabled: Boolean)
    fun setCompleteEnabled(enabled: Boolean)
    /**
     * Standardized materials are shown two-line, with title and serial number, through
     * TwoLineAdapter.
     */
    fun showTaskItems(all: List<StandardizedMaterialItem>)
    fun openScanner()
    val totalAmount: b0<BigDecimal>
    val price: b0<BigDecimal>
    val standardCode: b0<String>
    val materialName: b0<String>
    fun showConfirmation()
    val description: b0<String>
    fun setBusy(b: Boolean)
    fun setNote(note: String)
    fun hideDialog()
    fun dismissDialog()
    fun setStatus(status: Int)
    fun setBarcode(barcode: String?)
    fun showSelectedUnit(equipment: Equipment?)
    fun showMessage(message: String?)
    fun setAmount(amount: BigDecimal?)
    fun showEmptyState()
    fun setPriceValue(price: BigDecimal?)
    fun showToast(message: String)
    fun showLoading()
    fun resetForm()
    fun hideLoading()
    fun showError(throwable: Throwable)
    fun clearInputs()
    val quantityText: b0<String>
    fun setCount(count: Int)
    fun setWeight(weight: Double?)
    fun navigateBack()
    fun closeActivity()
    fun confirmDelete()
    /**
     * Material types are shown one-line, by title only, through OneLineAdapter.
     */
    fun showMaterialItems(all: List<MaterialItem>)
    val serialNumber: b0<String>
    val weight: b0<Double>
    /**
     * Both requestCode and message are nullable, so implementations must handle either being
     * absent.
     */
    fun showResult(requestCode: Int?, message: String?)
}
