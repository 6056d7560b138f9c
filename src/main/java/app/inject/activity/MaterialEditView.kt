/*
 * Defines the view side of the material editing screen as an MVP view contract. Implementers
 * receive state through the setter and show/hide methods, and publish user input as typed
 * Observable streams such as quantity, price, VAT, barcode and scanner results. Because it extends
 * ItemClickListener, every implementer also handles a tapped StandardizedMaterial through
 * onItemClick.
 */
package app.inject.activity

import app.task.material.MaterialItem
import java.math.BigDecimal
import io.reactivex.Observable
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult

/**
 * Screen contract for editing material: the presenter pushes state through the setters, and user
 * input arrives on the Observable streams declared below.
 */
interface MaterialEditView : BaseView.MvpView, ItemClickListener {

    fun setPosition(position: Int)
    fun setBusy(busy: Boolean)
    fun showMaterials(materials: List<MaterialItem>)
    fun showTitle(title: String?)
    fun showConfirmation()
    fun closeActivity()
    fun navigateBack()
    /**
     * Quantity arrives here as a nullable Int, while setQuantity takes a nullable BigDecimal, so
     * callers pick the method that matches the type they hold.
     */
    fun showQuantityUnit(quantity: Int?, unit: String?)
    fun setVatEnabled(enabled: Boolean)
    fun setPrice(price: BigDecimal?)
    /**
     * Unlike the other text setters, this parameter is non-null, so callers must resolve a missing
     * serial number before calling.
     */
    fun setSerialNumber(serialNumber: String)
    fun setBarcode(barcode: String?)
    fun setVat(vat: Double?)
    fun setQuantity(quantity: BigDecimal?)
    fun setSearchText(text: String?)
    fun resetFields()
    fun setEditable(editable: Boolean)
    fun setSaveEnabled(enabled: Boolean)
    fun setSaveVisible(visible: Boolean)
    fun showSuccess()
    fun showError(throwable: Throwable)
    fun showEmptyState()
    fun hideEmptyState()
    fun showLoading()
    fun hideProgress()
    fun clearSearch()
    fun showNotFound()
    fun showMappingUpdated()
    fun showMessage(message: String)
    fun clearErrors()
    fun showSelection()
    fun hideSelection()
    fun showMaterialItem(item: StandardizedMaterial?)
    fun setSelectedPosition(position: Int)
    fun showTaskContent(equipment: Equipment?)
    fun showDetail()
    fun hideDetail()
    fun setRefreshing(refreshing: Boolean)

    /**
     * RxJava 2 rejects null items, so implementers must never emit null on these streams.
     */
    val currentTask: Observable<InfoSelectionResult>
    val vat: Observable<Double>
    val searchText: Observable<String>
    val quantity: Observable<BigDecimal>
    val price: Observable<BigDecimal>
    val note: Observable<String>
    val barcode: Observable<String>
    val title: Observable<String>
    val scanResult: Observable<ScannerResult>
    val serialNumber: Observable<String>
}
