/*
 * Hosts the screen for creating or editing a task as a passive view. The injected
 * TaskEditPresenter drives it through the CreateTaskView callbacks. In the other direction, the
 * activity sends clicks, bottom menu actions, activity results and Rx streams of title,
 * description, date and custom-field edits back to the presenter. Most views are looked up by id
 * on each call, while the date inputs, the custom-field rows and the start menu item are built
 * lazily on first use. The presenter gets this activity as its view in onResume and null in
 * onPause. The task view model survives recreation through the saved-instance bundle and is handed
 * to loadTask on the next resume.
 */
package lt.telnolor.tasker.core.ui.task

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import lt.telnolor.tasker.demo.R.id as ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import javax.inject.Inject
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.database2.exceptions.ClientNotFoundException
import lt.telnolor.tasker.core.database2.exceptions.ObjectNotFoundException
import lt.telnolor.tasker.core.database2.exceptions.TaskTypeNotFoundException
import lt.telnolor.tasker.core.i0.d.base.ComponentBase
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.models.customfields.CustomFieldType
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldView
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldViewFactory
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipLayout
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipHandler
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem
import lt.telnolor.tasker.core.ui.commons.elements.selection.ClientLabelledView
import lt.telnolor.tasker.core.ui.commons.elements.selection.DateTimeInput
import lt.telnolor.tasker.core.ui.commons.elements.selection.ObjectLabelledView
import lt.telnolor.tasker.core.ui.commons.elements.selection.TaskTypeLabelledView
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.scan.ScannerRequest
import lt.telnolor.tasker.core.ui.commons.scan.ScannerType
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.ui.EditTextHelper as ClientActions
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.core.validators.results.ValidationResult
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.model.TaskTypeViewModel
import lt.telnolor.tasker.demo.R
import org.threeten.bp.LocalDateTime

/**
 * Subclasses fix the Component type passed to BaseActivity. The class takes clicks on the client,
 * object and task type fields itself through View.OnClickListener.
 */
abstract class CreateTaskActivity<Component : ComponentBase> : BaseActivity<Component>(), CreateTaskView,
        View.OnClickListener {

    /**
     * Resolved on first access. onCreate first touches it when attaching the chip handler, after
     * setContentView, so the lookup can find the view.
     */
    private val chipLayoutLazy = lazy { findViewById<ChipLayout<TaskChipItem>>(R.id.chipLayout) }
    val chipLayout: ChipLayout<TaskChipItem> by chipLayoutLazy

    @Inject
    lateinit var matesChipController: TaskChipHandler

    /**
     * Built on first access, which happens in onCreate after setContentView. It makes one
     * CustomFieldView per field the presenter returns, each created by CustomFieldViewFactory with
     * customContainer as parent but not yet added to it. The list is fixed from then on, so later
     * calls to getCustomFields are not reflected here.
     */
    private val customFieldRowsLazy = lazy {
        presenter
            .getCustomFields()
            .map { customField ->
                val layout = findViewById<LinearLayout>(ViewIds.customContainer)
                val view = CustomFieldViewFactory
                    .createView<ViewGroup>(layout, customField)

                CustomFieldView(customField, view, supportFragmentManager, true)
            }
    }
    private val customFieldRows by customFieldRowsLazy

    /**
     * Planned start input, pairing the date and time TextInputLayouts with their EditTexts and
     * using the fragment manager for its pickers.
     */
    private val plannedDateSelectionLazy = lazy {
        DateTimeInput(
            supportFragmentManager,
            findViewById(ViewIds.plannedDateInputLayout),
            findViewById(ViewIds.plannedDateEditText),
            findViewById(ViewIds.plannedTimeInputLayout),
            findViewById(ViewIds.plannedTimeEditText)
        )
    }
    private val plannedDateSelection by plannedDateSelectionLazy

    /**
     * Same construction as the planned start input but for the planned end;
     * setMinPlannedEndDateTime bounds this input only.
     */
    private val plannedEndDateSelectionLazy = lazy {
        DateTimeInput(
            supportFragmentManager,
            findViewById(ViewIds.plannedEndDateInputLayout),
            findViewById(ViewIds.plannedEndDateEditText),
            findViewById(ViewIds.plannedEndTimeInputLayout),
            findViewById(ViewIds.plannedEndTimeEditText)
        )
    }
    private val plannedEndDateSelection by plannedEndDateSelectionLazy

    /**
     * Top offsets, relative to each view's parent, of fields that showed a validation error.
     * showTitleError is the only writer; scrollToFirstError reads the first entry and empties the
     * list, and onPause empties it too.
     */
    private val itemViewPositions = ArrayList<Int>()

    /**
     * Returns the same list object, not a copy, so callers see and can change the live positions.
     */
    val itemViews: ArrayList<Int>
        get() = itemViewPositions

    @Inject
    lateinit var presenter: TaskEditPresenter

    /**
     * Looked up from the bottom navigation menu on first use; later calls reuse the cached
     * MenuItem.
     */
    private val startButtonLazy = lazy {
        val bottomNavigation = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)!!
        bottomNavigation.menu.findItem(R.id.startButton)
    }

    private val startButton: MenuItem by startButtonLazy

    /**
     * Task view model waiting to be handed to loadTask. It is set from the restored bundle in
     * onCreate or from the presenter in onSaveInstanceState, then consumed and nulled in onResume,
     * so a later resume without a new save passes null.
     */
    private var viewModelState: TaskCreateViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_task)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)

        // Maps pager position to page view id; positions 0 and 1 are the ones showFirstPage and
        // showSecondPage select.
        val pagerAdapter = TaskPagerAdapter(HashMap<Int, Int>().apply {
            this[0] = R.id.page_one
            this[1] = R.id.page_two
        })

        val viewPager = findViewById<ViewPager>(ViewIds.viewPager)!!
        viewPager.adapter = pagerAdapter
        // Pager and tabs are linked both ways: swiping moves the tab indicator and tapping a tab
        // changes the page.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById(ViewIds.tabs)))

        findViewById<TabLayout>(ViewIds.tabs)!!
            .addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))

        findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)!!
            .setOnNavigationItemSelectedListener { handleMenuAction(it.itemId) }

        findViewById<ClientLabelledView>(ViewIds.clientLabelField)!!.setOnClickListener(this)
        findViewById<ObjectLabelledView>(ViewIds.objectLabelField)!!.setOnClickListener(this)
        findViewById<TaskTypeLabelledView>(ViewIds.taskTypeLabelField)!!.setOnClickListener(this)

        // Must come after setContentView, because chipLayout resolves its view by id on first
        // access.
        matesChipController.attachTo(chipLayout)

        // This is the first access to customFieldRows, so the rows are built here and attached in
        // the order the presenter returned the fields.
        customFieldRows.forEach {
            findViewById<LinearLayout>(ViewIds.customContainer)!!
                .addView(it.view)
        }

        // Null on a fresh start; otherwise it is the model saved under KEY_SAVE_STATE_VIEW_MODEL,
        // which is kept until onResume passes it to loadTask.
        viewModelState =
                savedInstanceState?.getParcelable(KEY_SAVE_STATE_VIEW_MODEL)

        // Mates are requested with the task guid from the launching intent. This activity calls
        // setView on the presenter only later, in onResume.
        presenter
            .loadMates(
                Navigator
                    .getTaskGuid(intent)
            )

        ClientActions
            .apply(findViewById(ViewIds.titleEditText))

        ClientActions.apply(findViewById(ViewIds.descriptionEditText))
    }

    /**
     * Returns true for the three handled ids so the bottom navigation treats the selection as
     * consumed, and false for any other id. Save and start both call saveTask with the intent's
     * task guid and differ only in the boolean: false for save, true for start. The scanner opens
     * with a FILLCODE request and request code 10000.
     */
    private fun handleMenuAction(@IdRes menuId: Int): Boolean {
        when (menuId) {
            R.id.saveButton -> presenter.saveTask(
                Navigator.getTaskGuid(intent), false
            )

            R.id.startButton -> presenter.saveTask(
                Navigator.getTaskGuid(intent), true
            )

            R.id.scannerButton -> Navigator
                .openBarcodeScanner(
                    this, ScannerRequest(ScannerType.FILLCODE, null), 10000
                )

            else -> return false
        }
        return true
    }

    /**
     * Runs after onCreate, so the chip handler is already attached to chipLayout when its saved
     * state is restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        matesChipController.restoreState(savedInstanceState)
    }

    /**
     * The view is attached before loadTask so the presenter can call back into this activity
     * during the load. A saved model, if there is one, is given once and then dropped.
     */
    override fun onResume() {
        super.onResume()
        presenter.setView(this)
        presenter.loadTask(
            Navigator
                .getTaskGuid(intent), viewModelState
        )
        viewModelState = null
    }

    /**
     * Stores the presenter's current model twice: in the bundle for recreation, and in
     * viewModelState for a resume of this same instance. Either can be null when
     * getTaskViewModelOrNull has nothing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModelState =
                presenter.getTaskViewModelOrNull()

        outState.putParcelable(KEY_SAVE_STATE_VIEW_MODEL, presenter.getTaskViewModelOrNull())
        matesChipController.saveState(outState)
    }

    /**
     * Clears pending error offsets and gives the presenter a null view before super.onPause runs.
     */
    override fun onPause() {
        itemViewPositions.clear()
        presenter.setView(null)
        super.onPause()
    }

    /**
     * A null view exits early through the elvis return; ids other than the three label fields fall
     * through the when and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.clientLabelField -> presenter.selectClient()
            R.id.objectLabelField -> presenter.selectObject()
            R.id.taskTypeLabelField -> presenter.selectTaskType()
        }
    }

    /**
     * updateMateChips and setMateChips pass the same set but give updateChips a different boolean;
     * clearMates passes an empty set with false.
     */
    override fun updateMateChips(mateChips: HashSet<TaskChipItem>) {
        matesChipController.updateChips(mateChips, true)
    }

    override fun clearMates() {
        matesChipController.updateChips(HashSet(), false)
    }

    override fun setMateChips(mateChips: HashSet<TaskChipItem>) {
        matesChipController.updateChips(mateChips, false)
    }

    override fun setMatesEnabled(enabled: Boolean) {
        matesChipController.enabled = enabled
    }

    //region actionbar
    override fun setActionBarTitle(code: String) {
        supportActionBar?.title = code
    }
    //endregion

    override fun setClientEnabled(enabled: Boolean) {
        findViewById<ClientLabelledView>(ViewIds.clientLabelField)!!.setEnabled(enabled)
    }

    override fun setObjectEnabled(enabled: Boolean) {
        findViewById<ObjectLabelledView>(ViewIds.objectLabelField)!!.setEnabled(enabled)
    }

    override fun setTaskTypeEnabled(enabled: Boolean) {
        findViewById<TaskTypeLabelledView>(ViewIds.taskTypeLabelField)!!.setEnabled(enabled)
    }

    override fun setDescriptionEnabled(enabled: Boolean) {
        findViewById<TextInputEditText>(ViewIds.descriptionEditText)!!.setEnabled(enabled)
    }

    override fun setTitleEnabled(enabled: Boolean) {
        findViewById<TextInputEditText>(ViewIds.titleEditText)!!.setEnabled(enabled)
    }

    override fun setPlannedDateEnabled(plannedDateEnabled: Boolean) {
        this.plannedDateSelection.setEnabled(plannedDateEnabled)
    }

    override fun setPlannedEndDateEnabled(plannedEndDateEnabled: Boolean) {
        this.plannedEndDateSelection.setEnabled(plannedEndDateEnabled)
    }

    /**
     * Scan results take priority. When parseQualityResult yields a value, it goes to onScanResult
     * and the method returns before any selection parsing. Otherwise the selection result, if any,
     * is forwarded along with a DELETE_ALL_MATES flag read from the INFO_ADDITIONAL_INFO bundle.
     * That flag falls back to false when data, its extras or that bundle is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val navigator = Navigator
        navigator.parseQualityResult(resultCode, data)
            ?.let {
                presenter.onScanResult(it)
                return
            }

        val selUpdaterRequest = navigator.parseSelectionResult(requestCode, resultCode, data)

        val additionalInfo = data?.extras?.getBundle("INFO_ADDITIONAL_INFO")
        val deleteAllMates =
            additionalInfo?.getBoolean("DELETE_ALL_MATES") ?: false

        selUpdaterRequest
            ?.let {
                presenter.setInfoSelectionResult(it, deleteAllMates)
            }
    }

    override fun setPlannedDateTime(plannedTime: LocalDateTime) {
        plannedDateSelection.setDateTime(plannedTime)
    }

    override fun setPlannedEndDateTime(plannedEndTime: LocalDateTime) {
        plannedEndDateSelection.setDateTime(plannedEndTime)
    }

    /**
     * Only the end input receives a minimum; the start input is given none here.
     */
    override fun setMinPlannedEndDateTime(minPlannedEndTime: LocalDateTime) {
        plannedEndDateSelection.setMinDateTime(minPlannedEndTime)
    }

    override fun clearTitleError() {
        findViewById<TextInputLayout>(ViewIds.titleInputLayout)!!
            .error = ""
    }

    override fun clearDescriptionError() {
        findViewById<TextInputLayout>(ViewIds.descriptionInputLayout)!!
            .error = ""
    }

    override fun clearClientError() {
        findViewById<ClientLabelledView>(ViewIds.clientLabelField)!!.clearError()
    }

    override fun clearObjectError() {
        findViewById<ObjectLabelledView>(ViewIds.objectLabelField)!!.clearError()
    }

    override fun clearTaskTypeError() {
        findViewById<TaskTypeLabelledView>(ViewIds.taskTypeLabelField)!!.clearError()
    }

    /**
     * Records the title layout's current top offset before setting the message, so
     * scrollToFirstError can bring the title into view.
     */
    override fun showTitleError(result: ValidationResult) {
        val titleInputLayout = ViewIds.titleInputLayout
        itemViewPositions.add(findViewById<TextInputLayout>(titleInputLayout)!!.top)

        findViewById<TextInputLayout>(titleInputLayout)!!
            .error = result.resolveToMessage(this)
    }

    override fun showDescriptionError(result: ValidationResult) {
        findViewById<TextInputLayout>(ViewIds.descriptionInputLayout)!!
            .error = result.resolveToMessage(this)
    }

    override fun showClientNotProvided() {
        findViewById<ClientLabelledView>(ViewIds.clientLabelField)!!
            .showValueNotSelectedError(R.string.err_client_not_provided)
    }

    override fun showTaskTypeNotProvided() {
        findViewById<TaskTypeLabelledView>(ViewIds.taskTypeLabelField)!!
            .showValueNotSelectedError(R.string.err_task_type_not_provided)
    }

    override fun showObjectNotProvided() {
        findViewById<ObjectLabelledView>(ViewIds.objectLabelField)!!
            .showValueNotSelectedError(R.string.err_object_not_provided)
    }

    override fun showPlannedStartErrors() {
        plannedDateSelection.showErrors(
            R.string.err_planned_start_date_not_filled,
            R.string.err_planned_start_time_not_filled
        )
    }

    override fun showPlannedEndErrors() {
        plannedEndDateSelection.showErrors(
            R.string.err_planned_end_date_not_filled,
            R.string.err_planned_end_time_not_filled
        )
    }

    /**
     * Finds the row by fieldGuid; a result for a field with no row is dropped.
     */
    override fun showValidationError(validationResult: ValidationResultCustomFields) {
        val field = customFieldRows
            .find { it.customField.fieldGuid == validationResult.customField.fieldGuid }
        field?.showValidationResult(validationResult)
    }

    /**
     * Clears the errors on the row whose fieldGuid matches the pair's field; a pair with no
     * matching row does nothing.
     */
    override fun showFieldValue(pair: Pair<CustomField, String>) {
        val field = customFieldRows
            .find { it.customField.fieldGuid == pair.first.fieldGuid }
        field?.clearErrors()
    }

    /**
     * Only the three not-found exceptions produce a snackbar; any other Throwable leaves the
     * screen unchanged.
     */
    override fun showError(exception: Throwable) {
        when (exception) {
            is ClientNotFoundException -> showSnackBar(R.string.err_client_not_found)
            is ObjectNotFoundException -> showSnackBar(R.string.err_object_not_found)
            is TaskTypeNotFoundException -> showSnackBar(R.string.err_task_type_not_found)
        }
    }

    override fun showFirstPage() {
        findViewById<ViewPager>(ViewIds.viewPager)!!.setCurrentItem(0)
    }

    override fun showSecondPage() {
        findViewById<ViewPager>(ViewIds.viewPager)!!.setCurrentItem(1)
    }

    override fun setStartButtonVisible(visible: Boolean) {
        startButton.isVisible = visible
    }

    /**
     * Save is looked up in the menu on each call, while start uses the cached startButton item.
     */
    override fun setSaveEnabled(enabled: Boolean) {
        findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)!!
            .menu.findItem(R.id.saveButton).isEnabled = enabled
    }

    /**
     * Parent view for snackbars: the CoordinatorLayout with id container.
     */
    override val snackBarView: View
        get() = findViewById<CoordinatorLayout>(ViewIds.container)!!

    override fun openClientSelection(bundle: Bundle) {
        Navigator.openClientSelection(this, bundle)
    }

    override fun plannedDateChanges(): Observable<LocalDateTime> {
        return plannedDateSelection.getDateTimeChanges()
    }

    override fun plannedEndDateChanges(): Observable<LocalDateTime> {
        return plannedEndDateSelection.getDateTimeChanges()
    }

    override fun setClient(client: ClientViewModel?) {
        findViewById<ClientLabelledView>(ViewIds.clientLabelField)!!
            .setData(client)
    }

    override fun setObject(obj: ObjectViewModel?) {
        findViewById<ObjectLabelledView>(ViewIds.objectLabelField)!!
            .setData(obj)
    }

    override fun setTaskType(taskType: TaskTypeViewModel?) {
        findViewById<TaskTypeLabelledView>(ViewIds.taskTypeLabelField)!!
            .setData(taskType)
    }

    override fun setTitleText(title: String) {
        findViewById<TextInputEditText>(ViewIds.titleEditText)!!
            .setText(title)
    }

    /**
     * The description passes through AppUtils.fromHtml before display, while the title is set as
     * given.
     */
    override fun setDescription(description: String) {
        findViewById<TextInputEditText>(ViewIds.descriptionEditText)!!
            .setText(AppUtils.fromHtml(description))
    }

    /**
     * skipInitialValue drops the current text that textChanges emits on subscription. The stream
     * therefore carries later changes only, including those made by setTitleText.
     */
    override fun titleChanges(): Observable<CharSequence> {
        return findViewById<TextInputEditText>(ViewIds.titleEditText)!!.textChanges()
            .skipInitialValue()
    }

    override fun descriptionChanges(): Observable<CharSequence> {
        return findViewById<TextInputEditText>(ViewIds.descriptionEditText)!!.textChanges()
            .skipInitialValue()
    }

    override fun openObjectSelection(selection: WhereClause, bundle: Bundle) {
        Navigator.openObjectSelection(this, selection, bundle)
    }

    override fun openTaskTypeSelection() {
        Navigator.openTaskTypeForSelection(this)
    }

    override fun closeActivity() {
        finish()
    }

    /**
     * Merges each row's change stream into one Observable. With no custom fields the merged stream
     * completes without emitting.
     */
    override fun valueChanges(): Observable<Pair<CustomField, String>> {
        return customFieldRows
            .map { it.changes() }
            .let {
                Observable.merge(it)
            }
    }

    override fun openTaskInfo(guid: String) {
        Navigator.openTaskContent(this, guid, SectionKey.KEY_INFO)
    }

    /**
     * Writes each value into the row whose fieldGuid equals the key; keys without a matching row
     * are skipped.
     */
    override fun saveFieldValues(customFields: HashMap<String, String>) {
        customFields.forEach {
            val field = customFieldRows.find { f -> f.customField.fieldGuid == it.key }

            field?.setValue(it.value)
        }
    }

    /**
     * Scrolls the first page's NestedScrollView to the first recorded offset. For example,
     * positions [240, 610] scroll to y 240. The list is then emptied whether or not anything was
     * recorded.
     */
    override fun scrollToFirstError() {
        if (itemViewPositions.any()) {
            runOnUiThread {
                val scrollView = findViewById<NestedScrollView>(ViewIds.page_one)!!

                scrollView.scrollTo(0, itemViews[0])
            }
        }

        itemViewPositions.clear()
    }

    /**
     * Picks rows whose field type value is at or above CustomFieldType.HTML's. It then removes
     * from customContainer each such row whose entry in customFields is missing or empty. For
     * example, an HTML-level row mapped to "" is removed, one mapped to "<b>x</b>" stays, and rows
     * below HTML stay whatever the map holds.
     */
    override fun showFieldValues(customFields: HashMap<String, String>) {
        val rows = ArrayList<CustomFieldView>()

        customFieldRows.forEach {
            if (it.customField.fieldType.value >= CustomFieldType.HTML.value) {
                rows.add(it)
            }
        }

        rows
            .forEach { row ->
                val text = customFields[row.customField.fieldGuid]

                if (text.isNullOrEmpty()) {
                    findViewById<LinearLayout>(ViewIds.customContainer)!!.removeView(row.view)
                }
            }
    }

    override fun onTaskLoaded() {
    }

    companion object {
        /**
         * Bundle key for the parcelable task view model, written in onSaveInstanceState and read
         * back in onCreate.
         */
        private const val KEY_SAVE_STATE_VIEW_MODEL = "KEY_SAVE_STATE_VIEW_MODEL"
    }
}
