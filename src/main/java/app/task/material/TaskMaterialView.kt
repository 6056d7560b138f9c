/*
 * Declares the contract of the task material screen. Its operations change what the screen shows.
 * Its Observable properties carry the values the user enters, and a caller subscribes to them.
 * Amounts and prices travel as BigDecimal, weight as Double, and text fields as String.
 */
package app.task.material

import io.reactivex.Observable
import java.math.BigDecimal
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

/**
 * Commands are functions. User inputs are read through the Observable-typed properties rather than pushed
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
     * setSerialNumber and setBarcode accept null strings, while setNote needs a non-null one.
     */
    fun setSerialNumber(serialNumber: String?)
    fun showDatePicker()
    fun setHint(hint: String?)
    fun refreshList()
    fun setRefreshing(b: Boolean)
    val unitName: Observable<String>
    val standardizedMaterial: Observable<StandartizedMaterialEntity>
    fun setSaveEnabled(enabled: Boolean)
    fun setCompleteEnabled(enabled: Boolean)
    /**
     * Takes items of the type that TwoLineAdapter lists; each row shows a title and a serial
     * number.
     */
    fun showTaskItems(all: List<StandardizedMaterialItem>)
    fun openScanner()
    val totalAmount: Observable<BigDecimal>
    val price: Observable<BigDecimal>
    val standardCode: Observable<String>
    val materialName: Observable<String>
    fun showConfirmation()
    val description: Observable<String>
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
    val quantityText: Observable<String>
    fun setCount(count: Int)
    fun setWeight(weight: Double?)
    fun navigateBack()
    fun closeActivity()
    fun confirmDelete()
    /**
     * Takes items of the type that OneLineAdapter lists; each row shows the material type's title.
     */
    fun showMaterialItems(all: List<MaterialItem>)
    val serialNumber: Observable<String>
    val weight: Observable<Double>
    /**
     * Both the request code and the message may be null.
     */
    fun showResult(requestCode: Int?, message: String?)
}
