/*
 * Drives a work-entry form for a task. It acts as the view side of WorkEditPresenter: widget edits
 * become Rx streams that the presenter subscribes to, and the presenter fills labels, errors and
 * pickers through the setters. Dagger injects the presenter and helpers in setupFragmentComponent.
 * onResume attaches the fragment with setView(this) and calls openWork with the arguments and any
 * state restored in onViewCreated; onPause detaches it. Selection results from other screens
 * arrive in onActivityResult and go both to the presenter and into a BehaviorSubject that
 * actionClicks returns.
 */
package lt.telnolor.tasker.core.ui.work.contract

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.IdRes
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.itemClickEvents
import io.reactivex.Observable
import java.math.BigDecimal
import javax.inject.Inject
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import lt.telnolor.tasker.core.ui.commons.SuffixedTextInputEditText
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWorkLabelledView
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.auth2.AccountSession
import lt.telnolor.tasker.core.di.work.WorkComponent
import lt.telnolor.tasker.core.models.WorkHoursType
import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.base.BaseFragment
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.calculatePriceToCents
import lt.telnolor.tasker.core.ui.commons.toMinutes as calculateWorkTimeToMinutes
import lt.telnolor.tasker.core.ui.commons.formatMinutes
import lt.telnolor.tasker.core.ui.commons.formatSignedMinutes
import lt.telnolor.tasker.core.ui.commons.formatTime
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldView
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldViewFactory
import lt.telnolor.tasker.core.ui.commons.elements.DecimalInputFilter
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipLayout
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipSelectionProvider
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.WorkChipHandler
import lt.telnolor.tasker.core.ui.commons.elements.selection.SelectionView
import lt.telnolor.tasker.core.ui.commons.inputs.setLabelText
import lt.telnolor.tasker.core.ui.commons.inputs.setRequiredHint
import lt.telnolor.tasker.core.ui.commons.scan.InfoSelectionResult
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.spinner.setDropDownOpenOnClick
import lt.telnolor.tasker.core.ui.commons.spinner.setTextFromItem
import lt.telnolor.tasker.core.ui.commons.text.afterTextChanges as createAfterTextChangeObservable
import lt.telnolor.tasker.core.ui.work.SetTimeDialog
import lt.telnolor.tasker.core.ui.work.WorkActivity
import lt.telnolor.tasker.core.ui.work.WorkTimeAdapter
import lt.telnolor.tasker.core.ui.work.WorkTimeTypeItem
import lt.telnolor.tasker.core.ui.work.WorkTypeAdapter
import lt.telnolor.tasker.core.ui.work.WorkTypeItem
import lt.telnolor.tasker.core.ui.work.WorkViewModel
import lt.telnolor.tasker.core.utils.ClientActions
import android.text.TextUtils
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.demo.R
import app.di.chipdata.WorkInputFragmentComponent
import app.di.chipdata.WorkInputFragmentModule

/**
 * Implements WorkDetailsView for the presenter, receives picked times from SetTimeDialog through
 * onTimeSet, and handles clicks on the equipment field through onClick.
 */
class WorkInputFragment :
    BaseFragment<WorkComponent, WorkInputFragmentComponent, WorkActivity>(),
    WorkDetailsView, SetTimeDialog.OnTimePickerButtonsListener, View.OnClickListener {
    /**
     * Every widget getter below calls requireView() and findViewById on each access, so none of
     * them may be read before onCreateView returns or after the view is destroyed, or requireView
     * throws.
     */
    private val amountEditText: EditText
        get() = requireView().findViewById<EditText>(R.id.amountEditText)

    private val amountInputLayout: TextInputLayout
        get() = requireView().findViewById<TextInputLayout>(R.id.amountInputLayout)

    private val bottomNavigationView: BottomNavigationView
        get() = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    private val customContainer: LinearLayout
        get() = requireView().findViewById<LinearLayout>(R.id.customContainer)

    private val descriptionEditText: EditText
        get() = requireView().findViewById<EditText>(R.id.descriptionEditText)

    private val descriptionInputLayout: TextInputLayout
        get() = requireView().findViewById<TextInputLayout>(R.id.descriptionInputLayout)

    private val durationEditText: EditText
        get() = requireView().findViewById<EditText>(R.id.durationEditText)

    private val durationInputLayout: TextInputLayout
        get() = requireView().findViewById<TextInputLayout>(R.id.durationInputLayout)

    private val durationLeftTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.durationLeftTextView)

    private val workView: StandardizedWorkLabelledView
        get() = requireView().findViewById<StandardizedWorkLabelledView>(R.id.workView)

    private val durationLeftValueTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.durationLeftValueTextView)

    private val enteredMoreTimeTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.enteredMoreTimeTextView)

    private val equipmentWorkInputLayout: TextInputLayout
        get() = requireView().findViewById<TextInputLayout>(R.id.equipmentWorkInputLayout)

    private val priceIncVatValueTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.priceIncVatValueTextView)

    private val priceInclVatTitleTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.priceInclVatTitleTextView)

    private val priceTitleTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.priceTitleTextView)

    private val priceValueTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.priceValueTextView)

    private val rateEditText: SuffixedTextInputEditText
        get() = requireView().findViewById<SuffixedTextInputEditText>(R.id.rateEditText)

    private val rateInputLayout: TextInputLayout
        get() = requireView().findViewById<TextInputLayout>(R.id.rateInputLayout)

    private val totalDurationTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.totalDurationTextView)

    private val totalDurationValueTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.totalDurationValueTextView)

    private val userEditText: EditText
        get() = requireView().findViewById<EditText>(R.id.userEditText)

    private val userInputLayout: TextInputLayout
        get() = requireView().findViewById<TextInputLayout>(R.id.userInputLayout)

    private val workTimeTypeAutoComplete: MaterialAutoCompleteTextView
        get() = requireView().findViewById<MaterialAutoCompleteTextView>(R.id.workTimeTypeAutoComplete)

    private val workTimeTypeAutoCompleteInputLayout: TextInputLayout
        get() = requireView().findViewById<TextInputLayout>(R.id.workTimeTypeAutoCompleteInputLayout)

    private val workTypeAutoComplete: MaterialAutoCompleteTextView
        get() = requireView().findViewById<MaterialAutoCompleteTextView>(R.id.workTypeAutoComplete)

    /**
     * Stays null unless something outside the shown code assigns it, so setChecked may only record
     * the flag.
     */
    private var menuItem: MenuItem? = null
    private var menuVisible: Boolean = false
    /**
     * Presenter state restored from the saved instance bundle in onViewCreated and handed to
     * openWork in onResume; it is null on a fresh start.
     */
    private var savedSelection: WorkViewModel? = null
    @Inject
    lateinit var presenter: WorkEditPresenter
    @Inject
    lateinit var snackBar: SnackBarShower
    @Inject
    lateinit var workActivity: WorkActivity
    @Inject
    lateinit var accountant: AccountSession
    /**
     * A BehaviorSubject replays its latest result to each new subscriber, so a subscriber that
     * attaches after a result was pushed still receives it.
     */
    private val resultSubject = io.reactivex.subjects.BehaviorSubject.create<InfoSelectionResult>()
    /**
     * Required argument; a missing "KEY_TASK_GUID" makes the !! throw on first access.
     */
    private val taskGuid by lazy { requireArguments().getString("KEY_TASK_GUID")!! }
    private val workGuid by lazy { requireArguments().getString("WORK_GUID") }
    private val passedTime by lazy { requireArguments().getLong("WORK_PASSED_TIME") }
    private val predefinedEquipment by lazy {
        requireArguments().getString(
            "PREDEFINED_EQUIPMENT"
        )
    }
    private val isEditingMode by lazy { requireArguments().getBoolean("EDITING_MODE") }
    private val selectedValuesKey = "selected_values_object"
    // View tag key under which the chosen work time type item is kept
    private val selectedWorkTimeTypeTagKey = 1287462387

    /**
     * Created lazily so that the injected accountant and presenter are set before it is built. The
     * selection provider limits the chips to rows whose taskMate.taskGuid equals this fragment's
     * task.
     */
    private val chipsController by lazy {
        WorkChipHandler(this, accountant.userIdOrThrow, presenter,
            object : ChipSelectionProvider {
                override fun getSelection(): WhereClause? {
                    return WhereClause.equalTo("taskMate.taskGuid", taskGuid)
                }
            })
    }
    /**
     * Looked up on first use and then cached for the life of the fragment instance, unlike the
     * getters above.
     */
    private val equipmentSelectionView: SelectionView<Equipment> by lazy {
        requireView().findViewById<SelectionView<Equipment>>(R.id.equipmentWorkInputLayout)
    }
    private val equipmentEditText: EditText by lazy {
        equipmentSelectionView.findViewById(R.id.equipmentEditText)
    }

    private val workTypeAdapter: WorkTypeAdapter by lazy {
        WorkTypeAdapter(requireContext())
    }

    private val workTimeTypeAdapter: WorkTimeAdapter by lazy {
        WorkTimeAdapter(requireContext())
    }

    private val chipLayout: ChipLayout<TaskChipItem> by lazy {
        requireView().findViewById<ChipLayout<TaskChipItem>>(
            R.id.chipLayout
        )
    }

    /**
     * Each custom field from the presenter gets a view built against customContainer.
     * onViewCreated then detaches each view from any parent and adds it to the container.
     */
    private val customFields by lazy {
        presenter.getCustomFields().map {
            CustomFieldView(
                it,
                CustomFieldViewFactory.createView(
                    customContainer,
                    it
                ),
                requireActivity().supportFragmentManager
            )
        }
    }

    /**
     * Read on every access, so onResume pushes the same equipment result again on each resume
     * while the argument is present.
     */
    private val equipmentGuidArgument: String?
        get() {
            return arguments?.getString("KEY_EQUIPMENT_GUID")
        }

    fun onWorkSelected(item: StandardizedWork) {
        presenter.selectStandardizedWork(item)
    }

    /**
     * Text without a colon gives an empty list, which categoryClicks maps to 0 minutes; "1:2:3"
     * gives three parts, of which only the first two are used.
     */
    private fun splitByColon(s: String): List<String> {
        return if (s.contains(":")) s.split(":") else listOf()
    }

    /**
     * On an empty list all() returns true, so callers must check for emptiness first, as
     * categoryClicks does.
     */
    fun areAllDigits(separatedText: List<String>): Boolean {
        return separatedText.all { isNumeric(it) }
    }

    /**
     * Accepts any text that parses as a Kotlin Int, so a sign such as "-5" counts as numeric,
     * while blanks and "" do not.
     */
    fun isNumeric(text: String): Boolean {
        return text.toIntOrNull() != null
    }

    override fun showEmpty() {
        finishActivity()
    }

    override fun setFormEnabled(enabled: Boolean) {
        setRequiredHint(!enabled, descriptionInputLayout)
    }

    override fun showWorks(types: ArrayList<WorkTypeItem>) {
        workTypeAdapter.setItems(types)
    }

    /**
     * Only positive values produce a helper line. For example, 5 becomes "label: 5 " with a
     * trailing space; null, zero or negative values clear the helper.
     */
    override fun setPriority(priority: Int?) {
        if (priority != null && priority > 0) {
            setHelperFormatted(
                amountInputLayout,
                resources.getString(R.string.lbl_suggested_time), "%s ".format(priority)
            )
        } else {
            amountInputLayout.helperText = ""
        }
    }

    override fun finishScreen() {
        descriptionInputLayout.error = resources.getString(R.string.err_fill_up_description)
    }

    override fun setEditable(editable: Boolean) {
        if (editable) {
            equipmentSelectionView.show()
        } else {
            equipmentSelectionView.hide()
        }
    }

    /**
     * Emits minutes for each change of the duration text. "01:30" splits into ["01","30"], both
     * parse, and the hours and minutes go to toMinutes. "90" has no colon and "1:" has an empty
     * second part, so both emit 0.
     */
    override fun categoryClicks(): Observable<Int> {
        return createAfterTextChangeObservable(durationEditText)
            .map { text -> splitByColon(text) }
            .map { separatedText ->
                if (separatedText.isNotEmpty() && areAllDigits(separatedText)) {
                    return@map calculateWorkTimeToMinutes(
                        separatedText[0].toInt(),
                        separatedText[1].toInt()
                    )
                } else {
                    return@map 0
                }
            }
    }

    /**
     * The text is set only when the adapter already holds an item with this work type. It is
     * written once for each match, using a new WorkTypeItem built from the type.
     */
    override fun showFilter(workType: WorkType?) {
        if (workType == null) {
            return
        }
        workTypeAdapter.items
            .filter { i -> i.workType == workType }
            .forEach {
                workTypeAutoComplete.setTextFromItem(WorkTypeItem(workType))
            }
    }

    override fun showError() {
        workView.showValueNotSelectedError(R.string.err_empty_field)
    }

    override fun setBusy(busy: Boolean) {
        workTypeAutoComplete.isEnabled = busy
    }

    /**
     * Each picked item clears any error on the layout and is stored under the tag key, so
     * showSummaries can restore the choice after the list is replaced.
     */
    override fun workSelections(): Observable<WorkTimeTypeItem> {
        return workTimeTypeAutoComplete.itemClickEvents()
            .map { i -> workTimeTypeAdapter.getItem(i.position) }
            .doOnNext { item: WorkTimeTypeItem ->
                val workTypeInputLayout = workTimeTypeAutoCompleteInputLayout
                if (workTypeInputLayout.error != "") {
                    workTypeInputLayout.error = ""
                }
                workTimeTypeAutoComplete.setTag(
                    selectedWorkTimeTypeTagKey,
                    item
                )
            }
    }

    /**
     * Opens equipment selection filtered to the given object; the result comes back through
     * onActivityResult.
     */
    override fun showError(objectGuid: String) {
        Navigator.openEquipmentForSelection(
            this, WhereClause.and(
                WhereClause.equalTo("equipments.objectGuid", objectGuid)
            )
        )
    }

    /**
     * The flag is kept even when there is no menu item to update.
     */
    override fun setChecked(checked: Boolean) {
        val item = menuItem
        menuVisible = checked
        item?.isVisible = checked
    }

    override fun hideKeyboard() {
        descriptionEditText.requestFocus()
    }

    /**
     * Writing this text fires the afterTextChanges stream, so categoryClicks subscribers receive
     * the new minutes too.
     */
    override fun setDueHour(durationHours: Int?) {
        durationEditText.setText(formatMinutes(durationHours))
    }

    override fun detailClicks(): Observable<WorkTypeItem> {
        return workTypeAutoComplete
            .itemClickEvents()
            .map { i -> workTypeAdapter.getItem(i.position) }
    }

    override fun setRefreshing(refreshing: Boolean) {
        val v = userInputLayout
        if (refreshing) {
            v.show()
        } else {
            v.hide()
        }
    }

    override fun showNoNetwork() {
        enteredMoreTimeTextView.visibility = View.VISIBLE
    }

    /**
     * The tag is read before setItems replaces the list, and the choice is then reapplied. If the
     * new list has no item of that type, showWork matches nothing and the text and tag stay as
     * they were.
     */
    override fun showSummaries(summaries: ArrayList<WorkTimeTypeItem>) {
        val selectedItem = workTimeTypeAutoComplete
            .getTag(selectedWorkTimeTypeTagKey) as WorkTimeTypeItem?
        workTimeTypeAdapter.setItems(summaries)
        if (selectedItem != null) {
            showWork(selectedItem.workTimeType)
        }
    }

    override fun clearForm() {
        snackBar.showSnackBar(R.string.err_could_not_create_work)
    }

    override fun showProgress() {
        snackBar.showSnackBar(R.string.err_could_not_calculate_value)
    }

    override fun setVisible(visible: Boolean) {
        chipsController.enabled = visible
    }

    /**
     * Emits on every tap of the duration field, not on a save button.
     */
    override fun saveClicks(): Observable<Unit> {
        return durationEditText.clicks()
    }

    override fun showDiscardDialog() {
        snackBar.showSnackBar(R.string.err_could_not_update_work)
    }

    override fun setStartHour(startHour: Int?) {
        totalDurationValueTextView.text = formatMinutes(startHour)
    }

    /**
     * setText puts the cursor at the start, so a focused field has it moved back to the end to let
     * typing continue; null clears the field.
     */
    override fun setEndHour(endHour: Int?) {
        amountEditText.setText(endHour?.toString() ?: "")
        if (amountEditText.hasFocus()) {
            amountEditText.setSelection(
                amountEditText.text?.length ?: 0
            )
        }
    }

    override fun setAmount(amount: BigDecimal) {
        priceValueTextView.text = amount.toString()
    }

    /**
     * Sets the text and the tag for every adapter item whose time type equals the argument; null
     * matches only items whose type is null.
     */
    override fun showWork(selectedWorkTimeType: WorkHoursType?) {
        workTimeTypeAdapter.items
            .filter { i -> i.workTimeType == selectedWorkTimeType }
            .forEach {
                workTimeTypeAutoComplete.setTextFromItem(it)
                workTimeTypeAutoComplete.setTag(
                    selectedWorkTimeTypeTagKey,
                    it
                )
            }
    }

    override fun actionClicks(): Observable<InfoSelectionResult> {
        return resultSubject
    }

    override fun setCheckedState(state: Boolean) {
        amountInputLayout.visibility = (if (state) View.VISIBLE else View.GONE)
    }

    override fun showSaving() {
        snackBar.showSnackBar(R.string.lbl_work_saved)
    }

    override fun close() {
        chipsController.clearSelection()
    }

    override fun setTitle(title: String) {
        descriptionEditText.setText(title)
    }

    override fun setLocked(locked: Boolean) {
        chipLayout.visibility = (if (locked) View.VISIBLE else View.GONE)
    }

    override fun showDeleteConfirm() {
        durationInputLayout.error = resources.getString(R.string.err_time_is_not_correct)
    }

    /**
     * Unlike setTags, this passes false as the second argument of updateChips.
     */
    override fun showTags(mateChips: HashSet<TaskChipItem>) {
        chipsController.updateChips(mateChips, false)
    }

    override fun setTotal(totalPrice: BigDecimal) {
        priceIncVatValueTextView.text = totalPrice.toString()
    }

    /**
     * Clears any description error on every text change before passing the text downstream.
     */
    override fun textChanges(): Observable<String> {
        return createAfterTextChangeObservable(descriptionEditText)
            .doOnNext {
                val textInputLayout = descriptionInputLayout
                if (textInputLayout.error != "") {
                    textInputLayout.error = ""
                }
            }
    }

    /**
     * TAG is passed to the dialog with the two values; a picked time returns through onTimeSet.
     */
    override fun setRange(endMinutes: Int, value: Int) {
        SetTimeDialog().newInstance(endMinutes, value, TAG)
            .show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Writing the formatted time triggers the duration text stream, so categoryClicks subscribers
     * see the change without a separate call.
     */
    override fun onTimeSet(endMinutes: Int, value: Int) {
        durationEditText.setText(formatTime(endMinutes, value))
    }

    override fun setSelectedItem(e: StandardizedWork?) {
        workView.setData(e)
    }

    override fun showMessage(user: CharSequence) {
        userEditText.isEnabled = false
        userEditText.setText(user)
    }

    /**
     * A null parse result means the result is not a selection this screen handles, and it is
     * ignored. The delete flag is read from a nested bundle and falls back to false when data, its
     * extras or the bundle is missing. The presenter is told before the subject emits.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = Navigator.parseSelectionResult(requestCode, resultCode, data)
        val deleteAll = data?.extras?.getBundle("INFO_ADDITIONAL_INFO")
            ?.getBoolean("DELETE_ALL_MATES") ?: false
        if (result != null) {
            presenter.onInfoSelectionResult(result, deleteAll)
            resultSubject.onNext(result)
        }
    }

    /**
     * Only the equipment text field is handled; clicks from any other view do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.equipmentEditText -> {
                presenter.loadTaskObjectGuid()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_work_input, container, false)
    }

    /**
     * The view is detached before the superclass call, so the presenter stops calling into it
     * while the fragment is paused.
     */
    override fun onPause() {
        presenter.setView(null)
        super.onPause()
    }

    /**
     * setView(this) must come before openWork so that the presenter has a view to fill while it
     * opens the work.
     */
    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        presenter.openWork(
            savedSelection, taskGuid, workGuid, passedTime, predefinedEquipment,
            isEditingMode
        )
        val equipmentGuid = equipmentGuidArgument
        if (equipmentGuid != null) {
            resultSubject.onNext(
                InfoSelectionResult(
                    InfoType.EQUIPMENTS,
                    arrayListOf(equipmentGuid)
                )
            )
        }
    }

    /**
     * Saves the presenter's current view model under selectedValuesKey, which onViewCreated reads
     * back, and lets the chip controller store its own state in the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(selectedValuesKey, presenter.getWorkViewModel())
        this.chipsController.saveState(outState)
    }

    /**
     * Runs before onResume, so savedSelection is set here in time for openWork.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        workView.setOnClickListener {
            workActivity.showWorkFragment()
        }
        setLabelText(priceTitleTextView, resources.getString(R.string.lbl_price))
        setLabelText(priceInclVatTitleTextView, resources.getString(R.string.hnt_price_price_vat_caption))
        setLabelText(totalDurationTextView, resources.getString(R.string.hnt_total_work_duration))
        setLabelText(durationLeftTextView, resources.getString(R.string.hnt_work_duration_left))

        workTimeTypeAutoComplete.setAdapter(workTimeTypeAdapter)
        workTypeAutoComplete.setAdapter(workTypeAdapter)
        bottomNavigationView.setOnNavigationItemSelectedListener { handleMenuAction(it.itemId) }
        workTypeAutoComplete.setDropDownOpenOnClick()
        workTimeTypeAutoComplete.setDropDownOpenOnClick()

        // The existing filters of the rate field are copied first, so adding DecimalInputFilter
        // keeps them instead of replacing them.
        val inputFilters = ArrayList<InputFilter>()
        inputFilters.addAll(rateEditText.filters)
        inputFilters.add(DecimalInputFilter(5, 2))
        rateEditText.setFilters(inputFilters.toTypedArray())

        this.savedSelection = savedInstanceState?.getParcelable(selectedValuesKey)
        equipmentSelectionView.setOnClickListener {
            presenter.loadTaskObjectGuid()
        }
        this.equipmentEditText.setOnClickListener {
            presenter.loadTaskObjectGuid()
        }
        setRequiredHint(true, equipmentWorkInputLayout)
        this.chipsController.attachTo(this.chipLayout)
        // A view that already has a parent cannot be added to another ViewGroup, since Android
        // throws an IllegalStateException. Removing it first lets the cached custom field views be
        // added again when the view is recreated.
        this.customFields.forEach { f: CustomFieldView ->
            (f.view.parent as? ViewGroup)?.removeView(f.view)
            customContainer.addView(
                f.view
            )
        }
        ClientActions.setupTextView(descriptionEditText)
    }

    override fun setTags(mateChips: HashSet<TaskChipItem>) {
        chipsController.updateChips(mateChips, true)
    }

    override fun showBack() {
        snackBar.showSnackBar(resources.getString(R.string.err_fields_required))
    }

    /**
     * The currency symbol is shown as a suffix of the rate field, while the text itself stays a
     * plain number for statusChanges to parse.
     */
    override fun setSuffix(currencySymbol: String) {
        rateEditText.setSuffix(currencySymbol)
    }

    override fun showUserError() {
        userInputLayout.error = resources.getString(R.string.err_select_user)
    }

    /**
     * Null empties the rate field; otherwise the value is written as BigDecimal.toString text,
     * which statusChanges parses back.
     */
    override fun setDiscount(discount: BigDecimal?) {
        if (discount == null) {
            rateEditText.setText(null)
        } else {
            rateEditText.setText(discount.toString())
        }
    }

    override fun showRateError() {
        rateInputLayout.error = resources.getString(R.string.err_fill_up_tariff_value)
    }

    override fun refreshForm() {
        // The picked work fills in its rate, so a missing-rate error no longer holds.
        rateInputLayout.error = ""
    }

    override fun setTaskContent(equipment: Equipment?) {
        equipmentSelectionView.setData(equipment)
    }

    override fun showRetry() {
        amountInputLayout.error = resources.getString(R.string.err_fill_up_unit_value)
    }

    /**
     * Shows a suggested duration as hours and minutes. For example, 90 minutes gives 90/60 = 1 and
     * 90%60 = 30, so "label: 01:30". Null or non-positive values clear the helper.
     */
    override fun setCategory(minutes: Int?) {
        if (minutes != null && minutes > 0) {
            setHelperFormatted(
                durationInputLayout,
                resources.getString(R.string.lbl_suggested_time),
                "%02d:%02d".format(minutes / 60, minutes % 60)
            )
        } else {
            durationInputLayout.helperText = ""
        }
    }

    /**
     * An empty amount maps to 0; any other text is parsed with toInt.
     */
    override fun priorityChanges(): Observable<Int> {
        return createAfterTextChangeObservable(amountEditText)
            .map { if (Strings.isNullOrEmpty(it)) 0 else it.toInt() }
    }

    /**
     * An empty rate maps to 0; otherwise the text becomes a BigDecimal and goes to
     * calculatePriceToCents.
     */
    override fun statusChanges(): Observable<Int> {
        return createAfterTextChangeObservable(rateEditText)
            .map { rate: String ->
                if (!TextUtils.isEmpty(rate))
                    calculatePriceToCents(BigDecimal(rate))
                else 0
            }
    }

    override fun setDueDay(durationLeft: Int?) {
        durationLeftValueTextView.text = formatSignedMinutes(durationLeft)
    }

    /**
     * Both buttons call saveWork, with true for "save and add". Returning false tells
     * BottomNavigationView not to show the tapped item as selected.
     */
    private fun handleMenuAction(@IdRes id: Int): Boolean {
        when (id) {
            R.id.saveButton -> {
                presenter.saveWork(false)
            }

            R.id.saveAndAddButton -> {
                presenter.saveWork(true)
            }
        }
        return false
    }

    override fun showFailure(e: Throwable) {}
    override fun onSetupComplete() {}

    override fun setupFragmentComponent(appComponent: WorkComponent): WorkInputFragmentComponent {
        val fragmentComponent = appComponent
            .provideWorkInputFragmentComponent(WorkInputFragmentModule(this))
        fragmentComponent.inject(this)
        return fragmentComponent
    }

    /**
     * Joins the label and value with a colon, as in "label: 01:30".
     */
    private fun setHelperFormatted(layout: TextInputLayout, s1: String, s2: String) {
        layout.helperText = "%s: %s".format(s1, s2)
    }

    companion object {
        /**
         * The simple class name, computed once and passed to SetTimeDialog.
         */
        val TAG by lazy { WorkInputFragment::class.java.simpleName }
    }
}
