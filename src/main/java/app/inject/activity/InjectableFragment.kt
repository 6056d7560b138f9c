/*
 * The material edit form's view side. Text the user types is parsed and pushed into
 * PublishSubjects, which the presenter subscribes to through the read-only Observable properties.
 * The presenter writes values back through the setters, which go through fill so that programmatic
 * text is not echoed back as input. onViewCreated wires every listener first, then calls setView
 * and start in that order, and onDestroyView detaches the view again. Scan results return through
 * onActivityResult and are recognised by the SCAN_REQUEST marker placed in the scanner request.
 */
package app.inject.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import app.di.material.MaterialActivityComponent
import app.shared.client.core.setup.di.fragment.InjectableFragmentComponent
import app.shared.client.core.setup.di.fragment.InjectableFragmentModule
import app.task.material.MaterialItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import javax.inject.Inject
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterialLabelledView
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.ui.base.BaseFragment
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.materials.MaterialActivity
import lt.telnolor.tasker.demo.R

/**
 * The material input form of the material screen. MaterialFragmentOpener puts the task, material
 * and equipment guids in its arguments; a material picked on the search screen arrives through
 * onItemClick.
 */
class InjectableFragment :
    BaseFragment<MaterialActivityComponent, InjectableFragmentComponent, MaterialActivity>(), MaterialEditView {

    /**
     * SCAN_REQUEST_ID travels in the scanner request's additional data under "SCAN_REQUEST" and is
     * compared on return to recognise this form's scans. SCAN_REQUEST_CODE is only passed to the
     * navigator as the request code.
     */
    companion object {
        const val TAG = "MaterialInput"
        const val SCAN_REQUEST_ID = "23456"
        private const val SCAN_REQUEST_CODE = 10001
    }

    /**
     * Set by injectFragment in setupFragmentComponent, so it is usable from onViewCreated on.
     */
    @Inject
    lateinit var presenter: MaterialEditPresenter

    @Inject
    lateinit var snackBarShower: SnackBarShower

    /**
     * A plain field, not a property: a getter named getActivity would clash with Fragment's.
     */
    @Inject
    @JvmField
    var activity: MaterialActivity? = null

    /**
     * The `!!` throws a NullPointerException if injection has not set the activity yet.
     */
    private val host: MaterialActivity get() = activity!!

    /**
     * Read lazily on first use in onViewCreated, when the arguments are already present. The `!!`
     * makes a missing task guid fail at once. A null material guid means a new material, and the
     * equipment guid may be null too.
     */
    private val taskGuid by lazy { requireArguments().getString("KEY_TASK_GUID")!! }
    private val materialGuid by lazy { requireArguments().getString("MATERIAL_GUID") }
    private val equipmentGuid by lazy { requireArguments().getString("KEY_EQUIPMENT_GUID") }

    /**
     * Each lookup runs on first access, needs the view to exist because requireView throws
     * otherwise, and is cached after that.
     */
    private val materialSelectionView by lazy { requireView().findViewById<StandardizedMaterialLabelledView>(R.id.materialSelectionView) }
    private val materialTypeSpinner by lazy { requireView().findViewById<Spinner>(R.id.materialTypeSpinner) }
    private val equipmentTextView by lazy { requireView().findViewById<TextView>(R.id.equipmentTextView) }
    private val quantityEditText by lazy { requireView().findViewById<EditText>(R.id.quantityEditText) }
    private val priceEditText by lazy { requireView().findViewById<EditText>(R.id.priceEditText) }
    private val vatEditText by lazy { requireView().findViewById<EditText>(R.id.vatEditText) }
    private val serialNumberEditText by lazy { requireView().findViewById<EditText>(R.id.serialNumberEditText) }
    private val descriptionEditText by lazy { requireView().findViewById<EditText>(R.id.descriptionEditText) }
    private val scanButton by lazy { requireView().findViewById<ImageButton>(R.id.scanButton) }
    private val saveButton by lazy { requireView().findViewById<Button>(R.id.saveButton) }
    private val saveAndAddButton by lazy { requireView().findViewById<Button>(R.id.saveAndAddButton) }
    private val emptyTextView by lazy { requireView().findViewById<TextView>(R.id.notFoundTextView) }

    /**
     * PublishSubjects do not replay, so a value emitted before the presenter subscribes in start
     * is lost. That is why start runs only after all listeners are wired.
     */
    private val quantitySubject = PublishSubject.create<BigDecimal>()
    private val priceSubject = PublishSubject.create<BigDecimal>()
    private val vatSubject = PublishSubject.create<Double>()
    private val noteSubject = PublishSubject.create<String>()
    private val barcodeSubject = PublishSubject.create<String>()
    private val titleSubject = PublishSubject.create<String>()
    private val serialNumberSubject = PublishSubject.create<String>()
    private val searchTextSubject = PublishSubject.create<String>()
    private val scanResultSubject = PublishSubject.create<ScannerResult>()
    private val currentTaskSubject = PublishSubject.create<InfoSelectionResult>()

    /**
     * The list last given to showMaterials. Spinner positions index into it, and getOrNull turns
     * an out-of-range position into a null type guid.
     */
    private var materialTypes: List<MaterialItem> = emptyList()

    /**
     * Fields being filled by the presenter do not echo back to it as user edits.
     */
    private var filling = false

    /**
     * Exposed as Observable so the presenter can subscribe without being able to emit.
     */
    override val currentTask: Observable<InfoSelectionResult> get() = currentTaskSubject
    override val vat: Observable<Double> get() = vatSubject
    override val searchText: Observable<String> get() = searchTextSubject
    override val quantity: Observable<BigDecimal> get() = quantitySubject
    override val price: Observable<BigDecimal> get() = priceSubject
    override val note: Observable<String> get() = noteSubject
    override val barcode: Observable<String> get() = barcodeSubject
    override val title: Observable<String> get() = titleSubject
    override val scanResult: Observable<ScannerResult> get() = scanResultSubject
    override val serialNumber: Observable<String> get() = serialNumberSubject

    override fun setupFragmentComponent(component: MaterialActivityComponent): InjectableFragmentComponent {
        val fragmentComponent = component.createInjectableFragmentComponent(InjectableFragmentModule(this))
        fragmentComponent.injectFragment(this)
        return fragmentComponent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_material_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        materialSelectionView.setOnClickListener { host.showMaterialFragment() }
        // Unparsable text emits nothing, so the presenter keeps the last valid quantity. For
        // example, "2.5" emits 2.5, while "" or "1,5" emit nothing because quantity does not get
        // the comma replacement that price and VAT get.
        quantityEditText.afterTextChanged { text -> text.toBigDecimalOrNull()?.let { quantitySubject.onNext(it) } }
        // A decimal comma is accepted here: "12,50" becomes "12.50" and emits 12.50.
        priceEditText.afterTextChanged { text -> text.replace(',', '.').toBigDecimalOrNull()?.let { priceSubject.onNext(it) } }
        vatEditText.afterTextChanged { text -> text.replace(',', '.').toDoubleOrNull()?.let { vatSubject.onNext(it) } }
        // Serial number and description emit every change, empty text included.
        serialNumberEditText.afterTextChanged { serialNumberSubject.onNext(it) }
        descriptionEditText.afterTextChanged { noteSubject.onNext(it) }
        scanButton.setOnClickListener { startScan() }
        // save(true) closes the screen after saving, while save(false) keeps it open and empties
        // the form for the next material.
        saveButton.setOnClickListener { presenter.save(true) }
        saveAndAddButton.setOnClickListener { presenter.save(false) }
        materialTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected position is mapped to that material type's guid, or null when the
                // list has no entry at that position.
                presenter.onMaterialTypeSelected(materialTypes.getOrNull(position)?.item?.guid)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                presenter.onMaterialTypeSelected(null)
            }
        }

        // setView must come first, because start returns early when no view is attached.
        presenter.setView(this)
        presenter.start(taskGuid, materialGuid, equipmentGuid)
    }

    override fun onDestroyView() {
        // Detached before super so results arriving later find no view; the presenter only reaches
        // the view through null-checked calls.
        presenter.setView(null)
        super.onDestroyView()
    }

    override fun onItemClick(it: StandardizedMaterial) {
        presenter.onMaterialSelected(it)
    }

    private fun startScan() {
        // Opens the FILLCODE scanner with the marker that onActivityResult looks for.
        val scanRequest = ScannerRequest(ScannerType.FILLCODE, null, hashMapOf("SCAN_REQUEST" to SCAN_REQUEST_ID))
        Navigator.instance.openBarcodeScannerFromFragment(this, scanRequest, SCAN_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; only the SCAN_REQUEST marker decides. A null result or
        // a foreign marker fails the comparison and is ignored.
        val result = Navigator.instance.parseQualityResult(resultCode, data)
        if (result?.additionalData?.get("SCAN_REQUEST") == SCAN_REQUEST_ID) {
            scanResultSubject.onNext(result)
            // A scanned code also goes to barcodeSubject, which the presenter stores as the serial
            // number.
            result.code?.let { barcodeSubject.onNext(it) }
        }
    }

    override fun setPosition(position: Int) {
        materialTypeSpinner.setSelection(position)
    }

    override fun setBusy(busy: Boolean) {
        // Both save buttons stay disabled while a load or save runs.
        host.showProgress(busy)
        saveButton.isEnabled = !busy
        saveAndAddButton.isEnabled = !busy
    }

    override fun showMaterials(materials: List<MaterialItem>) {
        // Stored before the adapter is set, so the selection callback the new adapter triggers
        // indexes the new list.
        materialTypes = materials
        materialTypeSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
            materials.map { it.getDisplayName(requireContext()) })
    }

    override fun showTitle(title: String?) {
        // A material guid from the arguments means an existing material is being edited. A null
        // title is not emitted.
        host.updateTitle(materialGuid != null)
        title?.let { titleSubject.onNext(it) }
    }

    override fun showConfirmation() {
        snackBarShower.showSnackBar(R.string.msg_material_saved)
    }

    override fun closeActivity() {
        host.closeActivity()
    }

    override fun navigateBack() {
        host.onBackPressed()
    }

    override fun showQuantityUnit(quantity: Int?, unit: String?) {
        // For example, 5 and "kg" give the hint "5 kg", 5 and null give "5", and two nulls give
        // "".
        quantityEditText.hint = listOfNotNull(quantity?.toString(), unit).joinToString(" ")
    }

    override fun setVatEnabled(enabled: Boolean) {
        vatEditText.isEnabled = enabled
    }

    /**
     * Setters go through fill so the text they set does not come back as input. toPlainString
     * keeps a value like 100 from being shown as "1E+2".
     */
    override fun setPrice(price: BigDecimal?) = fill(priceEditText, price?.toPlainString())

    override fun setSerialNumber(serialNumber: String) = fill(serialNumberEditText, serialNumber)

    /**
     * A scanned barcode is written into the serial number field.
     */
    override fun setBarcode(barcode: String?) = fill(serialNumberEditText, barcode)

    override fun setVat(vat: Double?) = fill(vatEditText, vat?.toString())

    override fun setQuantity(quantity: BigDecimal?) = fill(quantityEditText, quantity?.toPlainString())

    override fun setSearchText(text: String?) {
        // A null text is ignored.
        text?.let { searchTextSubject.onNext(it) }
    }

    override fun resetFields() {
        // The VAT field is not cleared here; the presenter sets it separately through setVat.
        // Filling suppresses the "" emissions the serial and description watchers would otherwise
        // send.
        filling = true
        listOf(quantityEditText, priceEditText, serialNumberEditText, descriptionEditText).forEach { it.setText("") }
        filling = false
    }

    override fun setEditable(editable: Boolean) {
        listOf(quantityEditText, priceEditText, vatEditText, serialNumberEditText, descriptionEditText)
            .forEach { it.isEnabled = editable }
        materialSelectionView.isEnabled = editable
    }

    override fun setSaveEnabled(enabled: Boolean) {
        saveButton.isEnabled = enabled
        saveAndAddButton.isEnabled = enabled
    }

    override fun setSaveVisible(visible: Boolean) {
        // show takes several views at once, while hide is called on each view.
        if (visible) show(saveButton, saveAndAddButton) else { saveButton.hide(); saveAndAddButton.hide() }
    }

    override fun showSuccess() {
        snackBarShower.showSnackBar(R.string.msg_material_saved)
    }

    override fun showError(throwable: Throwable) {
        // Falls back to a fixed message when the throwable carries none.
        snackBarShower.showSnackBar(throwable.message ?: getString(R.string.err_material_not_saved))
    }

    override fun showEmptyState() = emptyTextView.show()

    override fun hideEmptyState() = emptyTextView.hide()

    override fun showLoading() = host.showProgress(true)

    override fun hideProgress() = host.showProgress(false)

    override fun clearSearch() {
        // Clearing the search emits an empty string rather than nothing.
        searchTextSubject.onNext("")
    }

    override fun showNotFound() {
        snackBarShower.showSnackBar(R.string.err_select_material)
    }

    override fun showMappingUpdated() {
        snackBarShower.showSnackBar(R.string.msg_material_saved)
    }

    override fun showMessage(message: String) {
        snackBarShower.showSnackBar(message)
    }

    override fun clearErrors() {
        // Clears error markers only on the numeric fields.
        listOf(quantityEditText, priceEditText, vatEditText).forEach { it.error = null }
    }

    override fun showSelection() = materialSelectionView.show()

    override fun hideSelection() = materialSelectionView.hide()

    override fun showMaterialItem(item: StandardizedMaterial?) {
        materialSelectionView.setData(item)
    }

    override fun setSelectedPosition(position: Int) {
        materialTypeSpinner.setSelection(position)
    }

    override fun showTaskContent(equipment: Equipment?) {
        equipmentTextView.text = equipment?.title.orEmpty()
        // With no equipment, the line is emptied and hidden.
        if (equipment == null) equipmentTextView.hide() else equipmentTextView.show()
    }

    /**
     * Looked up on each call; the details container is not cached.
     */
    override fun showDetail() = requireView().findViewById<View>(R.id.detailsContainer).show()

    override fun hideDetail() = requireView().findViewById<View>(R.id.detailsContainer).hide()

    override fun setRefreshing(refreshing: Boolean) = host.showProgress(refreshing)

    /**
     * setText runs the text watchers synchronously, so while filling is true afterTextChanged
     * drops the change. For example, setPrice(12.5) writes "12.5" and nothing is emitted on
     * priceSubject.
     */
    private fun fill(editText: EditText, text: String?) {
        filling = true
        editText.setText(text.orEmpty())
        filling = false
    }

    /**
     * Only the after-change callback is used. A null Editable reaches onChanged as "", and nothing
     * is passed on while filling is set.
     */
    private fun EditText.afterTextChanged(onChanged: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!filling) onChanged(s?.toString().orEmpty())
            }
        })
    }
}
