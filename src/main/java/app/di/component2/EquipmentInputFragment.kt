/*
 * Runs an Android screen for entering or editing equipment, split into three pager pages: main
 * fields with custom fields, files, and actions. Its tabs and progress bar are placed in the host
 * activity's app bar. The injected presenter holds the logic: the fragment attaches itself in
 * onResume and detaches in onPause. The presenter pushes values and errors through the show/hide
 * methods and pulls input through the Observable-returning methods. Selection and file-picker
 * results return through onActivityResult, and the presenter's state is saved in
 * onSaveInstanceState and handed back on the next resume.
 */
package app.di.component2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import butterknife.ButterKnife
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.io.IOException
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.media.Md5Verifier
import lt.telnolor.tasker.core.model.ObjectViewModel
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.models.customfields.CustomFieldType
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.ui.base.GuidFragment
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.clearError
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldView
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldViewFactory
import lt.telnolor.tasker.core.ui.commons.elements.selection.DatePickerField
import lt.telnolor.tasker.core.ui.commons.elements.selection.SelectionView
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.inputs.setRequiredHint
import lt.telnolor.tasker.core.ui.commons.makeInvisible
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.commons.showError
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.list.listener.ItemListener
import lt.telnolor.tasker.core.ui.filelist.FileListAdapter
import lt.telnolor.tasker.core.ui.filelist.FileListCallback
import lt.telnolor.tasker.core.ui.filelist.MultiSelectActionCallback
import lt.telnolor.tasker.core.ui.filelist.SelectionCountListener
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.task.TaskPagerAdapter
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.utils.ClientActions
import lt.telnolor.tasker.core.utils.files.FileAddController
import lt.telnolor.tasker.core.utils.files.FileAddDialog
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.utils.files.FileOwnerType
import lt.telnolor.tasker.core.validators.results.ValidationResult
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.demo.R
import di.infodetails.component.InfoDetailsComponent
import app.di.info.FragmentModule
import app.di.info.InfoDetailsSubcomponent
import org.threeten.bp.LocalDate

/**
 * Acts as the presenter's view contract and as the file list's listener. Clicks, long clicks and
 * selection counts from the files tab come back into this class, as do the results of the
 * multi-select action mode.
 */
class EquipmentInputFragment : GuidFragment(),
    EquipmentActionView,
    SelectionCountListener,
    TabClickListener<AbstractFileViewModel>,
    FileListCallback,
    TabSelectionListener {

    private val TAG: String by lazy { EquipmentInputFragment::class.java.simpleName }

    @Inject
    lateinit var snackBarShower: SnackBarShower

    @Inject
    lateinit var fileAddController: FileAddController

    @Inject
    lateinit var scheduler: SchedulerProvider

    /**
     * Handed to the FileListAdapter when filesAdapter is first built.
     */
    @Inject
    lateinit var md5Validator: Md5Verifier

    /**
     * Holds the edited equipment model. It may call back into this fragment only between onResume
     * and onPause, while it holds the view reference.
     */
    @Inject
    lateinit var presenter: EquipmentDetailPresenter

    /**
     * Resolved through requireView(), so it throws if first read before the view exists. After the
     * first read the found view is cached for the life of the fragment instance.
     */
    val objectView: SelectionView<ObjectViewModel> by lazy {
        requireView().findViewById<SelectionView<ObjectViewModel>>(R.id.objectInputLayout)
    }

    val equipmentModelViewModelView: SelectionView<EquipmentModelViewModel> by lazy {
        requireView().findViewById<SelectionView<EquipmentModelViewModel>>(R.id.equipmentModelInputLayout)
    }

    /**
     * Used only to report per-file outcomes in showFileErrors.
     */
    private val fileAdapter: FileAddDialog by lazy {
        FileAddDialog(requireContext())
    }

    /**
     * Assigned in createView. The inflate call there attaches to the app bar, so this holds the
     * AppBarLayout itself, and progressBar is searched across the whole bar.
     */
    private lateinit var progressBarContainer: View

    /**
     * Action mode object to be active
     */
    private var actionMode: ActionMode? = null

    /**
     * Callback object instance. Must be used in [actionMode] only.
     */
    private var actionModeCallback: MultiSelectActionCallback? = null

    /**
     * Model read from the saved bundle in onViewCreated. It is null on a first start and is passed
     * to the presenter on every onResume.
     */
    private var pendingState: EquipmentDetailViewModel? = null

    /**
     * Builds the component with a FragmentModule bound to this fragment and returns it. The also
     * block injects the fields only after the component has been created.
     */
    override fun setupFragmentComponent(appComponent: InfoDetailsSubcomponent): InfoDetailsComponent = appComponent
        .createInfoDetailsComponent(FragmentModule(this))
        .also {
            appComponent.injectEquipmentInputFragment(this)
        }

    override fun showTitle(s: String?) {
        titleEditText.setText(s)
    }

    /**
     * The size argument is formatted into the error string, so a size of 2 yields the message text
     * with 2 in it.
     */
    override fun showMessageRes(size: Int) {
        val errorString = requireActivity().resources.getString(R.string.err_files_can_not_be_deleted, size)
        snackBarShower.showSnackBar(errorString)
    }

    /**
     * The error stays on the layout until showObject sets a value, which clears it.
     */
    override fun showObjectNotProvidedError() {
        objectInputLayout.error = getText(R.string.err_object_not_provided)
    }

    override fun showEquipmentModelNotProvidedError() {
        equipmentModelInputLayout.error = getText(R.string.err_equipment_model_not_provided)
    }

    override fun onLoadingStarted() {

    }

    override fun onLoadingFinished() {

    }

    /**
     * Launches the file picker intent from fileAddController with its request code. The result is
     * handled in onActivityResult: it fails the selection parse there and reaches the URI
     * extraction branch.
     */
    override fun showDatePicker() {
        startActivityForResult(fileAddController.createPickerIntent(), fileAddController.FILEPICKER_REQUEST_CODE)
    }

    /**
     * Setting new data also clears any earlier "not provided" error, so a selection made after a
     * failed save removes the message.
     */
    override fun showObject(viewModel: ObjectViewModel?) {
        objectView.setData(viewModel)
        objectInputLayout.error = null
    }

    override fun showEquipmentModel(viewModel: EquipmentModelViewModel?) {
        equipmentModelViewModelView.setData(viewModel)
        equipmentModelInputLayout.error = null
    }

    /**
     * The result intent carries the saved-message resource id as an int extra, so the calling
     * screen can show it in a snackbar. setResult has to run before finish for the result to be
     * delivered.
     */
    override fun closeActivity() {
        val activity = requireActivity()
        val data = Intent("lt.telnolor.tasker.core.ui.commons.navigation.callback.action.SNACK_BAR")
        data.putExtra("SNACK_BAR_MESSAGE", R.string.lbl_equipment_saved)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /**
     * Each failed add result is shown on its own through the file add dialog, one after another.
     */
    override fun showFileErrors(items: List<FileAddResult>) {
        items.forEach { result ->
            fileAdapter.showResult(result)
        }
    }

    override fun showError(e: Throwable) {

    }

    override fun showLoading(isVisible: Boolean) {
        if (isVisible) show(progressBar)
        else hide(progressBar)
    }

    override fun hideTitleError() {
        titleInputLayout.clearError()
    }

    override fun showTitleError(error: ValidationResult) {
        titleInputLayout.showError(error)
    }

    /**
     * Splits the deletion set by type. Temporary URI items were never stored, so they are only
     * removed from the adapter, while saved files go to the presenter to delete. Items of any
     * other type are ignored.
     */
    override fun submitItems(filesToDelete: List<AbstractFileViewModel>) {
        filesAdapter
            .removeTempFiles(filesToDelete.filterIsInstance<TempUriFileViewModel>())
        presenter.deleteFiles(filesToDelete.filterIsInstance<FileViewModel>())
    }

    override fun showSerialNumber(guid: String?) {
        serialNumberEditText.setText(guid)
    }

    override fun showInstallDate(date: LocalDate?) {
        installDatePicker.setSelectedDate(date)
    }

    override fun showWarrantyDate(date: LocalDate?) {
        warrantyDatePicker.setSelectedDate(date)
    }

    override fun showNextMaintenanceDate(date: LocalDate?) {
        nextMaintenanceDatePicker.setSelectedDate(date)
    }

    override fun observeLoading(): Observable<Boolean> = objectView
        .clearSubject

    override fun observeSaveEnabled(): Observable<Boolean> = equipmentModelViewModelView
        .clearSubject

    override fun onDataLoaded() {

    }

    /**
     * Date streams come straight from the picker fields. Each picker is created on first use, so
     * its edit text and layout must already be resolvable.
     */
    override fun installDateChanges(): Observable<LocalDate> = installDatePicker
        .getDateChanges()

    override fun warrantyDateChanges(): Observable<LocalDate> = warrantyDatePicker
        .getDateChanges()

    override fun nextMaintenanceDateChanges(): Observable<LocalDate> = nextMaintenanceDatePicker
        .getDateChanges()

    override fun showSerialNumberError(error: ValidationResult) {
        serialNumberInputLayout.showError(error)
    }

    override fun showWarrantyExpirationDateError(error: ValidationResult) {
        warrantyDateInputLayout.showError(error)
    }

    override fun showInstallDateError(error: ValidationResult) {
        installDateInputLayout.showError(error)
    }

    override fun showNextMaintenanceDateError(error: ValidationResult) {
        nextMaintenanceDateInputLayout.showError(error)
    }

    override fun hideWarrantyExpirationDateError() {
        warrantyDateInputLayout.clearError()
    }

    override fun hideInstallDateError() {
        installDateInputLayout.clearError()
    }

    override fun hideNextMaintenanceDateError() {
        nextMaintenanceDateInputLayout.clearError()
    }

    override fun onDataSaved() {

    }

    /**
     * skipInitialValue drops the text emitted at subscription, so only later changes are emitted.
     * Programmatic setText calls such as showSerialNumber still count as changes.
     */
    override fun serialNumberChanges(): Observable<String> = serialNumberEditText.textChanges()
        .skipInitialValue()
        .map { it.toString() }

    override fun showComment(guid: String?) {
        remarksEditText.setText(guid)
    }

    /**
     * Drops both references so the next long click in the files list starts a fresh action mode.
     * onSelectionCountChanged then does nothing until that happens.
     */
    override fun onListRefreshed() {
        actionModeCallback = null
        actionMode = null
    }

    override fun observeRemarks(): Observable<String> =
        remarksEditText.textChanges()
            .skipInitialValue()
            .map { it.toString() }

    override fun titleChanges(): Observable<String> = titleEditText.textChanges()
        .skipInitialValue()
        .map { it.toString() }

    override fun hideSerialNumberError() {
        serialNumberInputLayout.clearError()
    }

    /**
     * Finds the custom field whose fieldGuid matches the pair's field and clears its errors. If no
     * field matches, nothing happens.
     */
    override fun showFieldValue(customFieldValidationResult: Pair<CustomField, String>) {
        customFieldItems
            .firstOrNull { it.customField.fieldGuid == customFieldValidationResult.first.fieldGuid }
            ?.clearErrors()
    }

    /**
     * Matches by fieldGuid as well. Only the first matching custom field view shows the result,
     * and an unknown guid is ignored.
     */
    override fun showValidationError(validationResult: ValidationResultCustomFields) {
        customFieldItems
            .firstOrNull { it.customField.fieldGuid == validationResult.customField.fieldGuid }
            ?.showValidationResult(validationResult)
    }

    /**
     * Merges every custom field's change stream into one. With no custom fields the merged stream
     * completes at once without emitting.
     */
    override fun valueChanges(): Observable<Pair<CustomField, String>> =
        Observable.merge(customFieldItems.map { it.changes() })

    /**
     * Only fields whose type value is at least HTML's value are checked. A view is removed from
     * customContainer when its guid has no entry in the map, or an empty one. For example, an
     * HTML-type field missing from the map is removed, while fields with lower type values always
     * stay.
     */
    override fun saveFieldValues(customFields: HashMap<String, String>) {
        customFieldItems
            .filter { item -> item.customField.fieldType.value >= CustomFieldType.HTML.value }
            .forEach { item ->
            run {
                val fieldValue = customFields[item.customField.fieldGuid]
                if (fieldValue.isNullOrEmpty()) customContainer.removeView(item.view)
            }
        }
    }

    /**
     * Each map entry goes to the first custom field with the same guid. Entries whose guid matches
     * no field are skipped.
     */
    override fun showFieldValues(customFields: HashMap<String, String>) {
        customFields.forEach { entry ->
            customFieldItems.firstOrNull { it.customField.fieldGuid == entry.key }?.setValue(entry.value)
        }
    }

    /**
     * Opens the selection screen; the chosen item returns through onActivityResult and is handed
     * to presenter.handleSelection.
     */
    private fun onEquipmentModelClick(view: View) {
        Navigator.openEquipmentModelsForSelection(this)
    }

    private fun onObjectClick(view: View) {
        Navigator.openObjectForSelection(this)
    }

    /**
     * The create button passes the adapter's temporary, not yet stored files to the presenter,
     * which carries on from there.
     */
    private fun onCreateClick(view: View) {
        presenter.identityPresenterFiles(filesAdapter.tempFilesList)
    }

    /**
     * failedItems are the picked files the adapter refused to add. An empty list shows nothing.
     */
    private fun showSameFilesWarning(failedItems: List<TempUriFileViewModel>) {
        if (failedItems.isNotEmpty()) {
            snackBarShower.showSnackBar(R.string.msg_same_files_are_not_added)
        }
    }

    /**
     * Chooses the "new" title when the guid is null or empty and the "edit" title otherwise. It
     * then inflates the layout, binds ButterKnife and adds the tab strip and progress bar into the
     * activity's app bar. rootView must be assigned before any page or field lookup below, because
     * every lazy view lookup goes through it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val activity = requireActivity()
        activity.setTitle(
            if (Strings.isNullOrEmpty(getGuid())) R.string.lbl_new_equipment
            else R.string.lbl_edit_equipment
        )
        val view = inflater.inflate(R.layout.fragment_details_equipment_input, container, false)
        ButterKnife.bind(this, view)
        val appBarLayout: AppBarLayout = activity.findViewById(R.id.appBarLayout)
        val tabsLayout = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_details_equipment_tabs, appBarLayout, true)
        progressBarContainer = LayoutInflater.from(requireContext()).inflate(R.layout.widget_progress_bar_horizontal, appBarLayout, true)
        rootView = view

        // Maps pager positions 0 to 2 onto the page view ids that TaskPagerAdapter serves. The
        // same ids are used by pageOne, pageTwo and pageThree.
        val pageIds = hashMapOf(
            0 to R.id.page_one,
            1 to R.id.page_two,
            2 to R.id.page_three
        )

        val viewPager: ViewPager = view
            .findViewById<ViewPager>(R.id.viewPager)
            .apply {
                adapter = TaskPagerAdapter(pageIds)
                // With three pages, a limit of 2 keeps every page attached whichever page is
                // showing, so views on other pages remain available.
                offscreenPageLimit = 2
            }

        // The tabs and pager are wired in both directions: selecting a tab moves the pager, and
        // swiping the pager updates the selected tab.
        val tabs: TabLayout = tabsLayout
            .findViewById<TabLayout>(R.id.tabs)
            .apply {
                addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
            }

        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))

        rootView.findViewById<View>(R.id.modelEditText).setOnClickListener { onEquipmentModelClick(it) }
        rootView.findViewById<View>(R.id.objectEditText).setOnClickListener { onObjectClick(it) }

        createFab.setOnClickListener { onCreateClick(it) }

        // Both lists use vertical, non-reversed linear layouts. Each adapter is built on first
        // access here.
        actionsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        actionsRecyclerView.adapter = actionsAdapter

        filesRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        filesRecyclerView.adapter = filesAdapter

        return rootView
    }

    /**
     * The first access calls presenter.getCustomFields(), so the presenter must be able to supply
     * the fields by onViewCreated. The list is built once, so later changes to the presenter's
     * fields are not reflected. Each view is created against mainContainer and later added to
     * customContainer.
     */
    private val customFieldItems: List<CustomFieldView> by lazy {
        presenter.getCustomFields().map {
            CustomFieldView(
                it,
                CustomFieldViewFactory.createView(mainContainer, it),
                requireActivity().supportFragmentManager,
                true)
        }
    }

    /**
     * allowEmpty lets the date be left unset. The same holds for the warranty and next maintenance
     * pickers below.
     */
    val installDatePicker: DatePickerField by lazy {
        DatePickerField(
            requireActivity().supportFragmentManager,
            installDateInputLayout,
            installDateEditText,
            allowEmpty = true)
    }

    val warrantyDatePicker: DatePickerField by lazy {
        DatePickerField(
            requireActivity().supportFragmentManager,
            warrantyDateInputLayout,
            warrantyDateEditText,
            allowEmpty = true)
    }

    val nextMaintenanceDatePicker: DatePickerField by lazy {
        DatePickerField(
            requireActivity().supportFragmentManager,
            nextMaintenanceDateInputLayout,
            nextMaintenanceDateEditText,
            allowEmpty = true)
    }

    /**
     * Set in createView; every page lookup below searches from it.
     */
    private lateinit var rootView: View

    val pageThree: ViewGroup by lazy { rootView.findViewById<ViewGroup>(R.id.page_three) }

    val pageTwo: ViewGroup by lazy { rootView.findViewById<ViewGroup>(R.id.page_two) }

    val pageOne: ViewGroup by lazy { rootView.findViewById<ViewGroup>(R.id.page_one) }

    /**
     * Page two and page three both contain a view with the recyclerView id. Searching inside each
     * page picks the right one.
     */
    val actionsRecyclerView: RecyclerView by lazy {
        pageThree.findViewById<RecyclerView>(R.id.recyclerView)
    }

    val noActionsTextView: TextView by lazy {
        pageThree.findViewById<TextView>(R.id.noItemsTextView)
    }

    val filesRecyclerView: RecyclerView by lazy {
        pageTwo.findViewById<RecyclerView>(R.id.recyclerView)
    }

    val noFilesTextView: TextView by lazy {
        pageTwo.findViewById<TextView>(R.id.noFilesTextView)
    }

    val fileAddButton: TextView by lazy {
        pageTwo.findViewById<TextView>(R.id.addButton)
    }

    val remarksEditText: TextView by lazy { pageOne.findViewById<TextView>(R.id.remarksEditText) }

    val serialNumberEditText: TextView by lazy { pageOne.findViewById<TextView>(R.id.serialNumberEditText) }

    val serialNumberInputLayout: TextInputLayout by lazy { pageOne.findViewById<TextInputLayout>(R.id.serialNumberInputLayout) }

    val remarksInputLayout: TextInputLayout by lazy { pageOne.findViewById<TextInputLayout>(R.id.remarksInputLayout) }

    val nextMaintenanceDateInputLayout: TextInputLayout by lazy { pageOne.findViewById<TextInputLayout>(R.id.nextMaintenanceDateInputLayout) }

    val warrantyDateInputLayout: TextInputLayout by lazy { pageOne.findViewById<TextInputLayout>(R.id.warrantyDateInputLayout) }

    val installDateInputLayout: TextInputLayout by lazy { pageOne.findViewById<TextInputLayout>(R.id.installDateInputLayout) }

    val objectInputLayout: TextInputLayout by lazy { pageOne.findViewById<TextInputLayout>(R.id.objectInputLayout) }

    val titleEditText: TextView by lazy { pageOne.findViewById<TextView>(R.id.titleEditText) }

    val warrantyDateEditText: TextInputEditText by lazy { pageOne.findViewById<TextInputEditText>(R.id.warrantyDateEditText) }

    val nextMaintenanceDateEditText: TextInputEditText by lazy { pageOne.findViewById<TextInputEditText>(R.id.nextMaintenanceDateEditText) }

    val installDateEditText: TextInputEditText by lazy { pageOne.findViewById<TextInputEditText>(R.id.installDateEditText) }

    val titleInputLayout: TextInputLayout
        by lazy { pageOne.findViewById<TextInputLayout>(R.id.titleInputLayout) }

    val equipmentModelInputLayout: TextInputLayout
        by lazy { pageOne.findViewById<TextInputLayout>(R.id.equipmentModelInputLayout) }

    val customContainer: LinearLayout by lazy {
        pageOne.findViewById<LinearLayout>(R.id.customContainer)
    }

    val mainContainer: ConstraintLayout by lazy {
        pageOne.findViewById<ConstraintLayout>(R.id.mainContainer)
    }

    /**
     * Looked up on first use inside progressBarContainer, so showLoading must not run before
     * createView.
     */
    private val progressBar: ProgressBar by lazy {
        progressBarContainer.findViewById<ProgressBar>(R.id.progressBar)
    }

    /**
     * The fragment passes itself for three of the adapter's arguments, with md5Validator as the
     * other.
     */
    private val filesAdapter: FileListAdapter by lazy {
        FileListAdapter(this, md5Validator, this, this)
    }

    /**
     * Every action item callback is a no-op, and a long click returns false, so the event is not
     * consumed.
     */
    private val actionsAdapter: EquipmentActionAdapter by lazy {
        EquipmentActionAdapter(object: ItemListener {
            override fun onClick(viewModel: Equipment) = kotlin.Unit
            override fun onLongClick(viewModel: Equipment): Boolean = false
            override fun onTaskItemClicked(item: Equipment) = kotlin.Unit
            override fun onTaskAction(item: EquipmentActionItem) = kotlin.Unit
        },
        object : TabSelectionListener {
            override fun onTabSelected(position: Int) {

            }
        })
    }

    private val createFab: FloatingActionButton by lazy {
        rootView.findViewById<FloatingActionButton>(R.id.fab)
    }

    /**
     * An empty list hides the recycler and shows the "no actions" text; a non-empty list does the
     * reverse.
     */
    override fun showEquipmentActions(actions: List<EquipmentActionItem>) {
        actionsAdapter.setItems(actions)

        if (actions.isEmpty()) {
            hide(actionsRecyclerView)
            show(noActionsTextView)
        }
        else {
            show(actionsRecyclerView)
            hide(noActionsTextView)
        }
    }

    /**
     * Attaches the view to the presenter and passes it the saved state and the guid.
     */
    override fun onResume() {
        // The view is attached before onSelectionResult so the presenter can push the pending or
        // loaded state straight into this fragment. pendingState may be null.
        super.onResume()
        presenter.setView(this)
        presenter.onSelectionResult(pendingState, getGuid())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the presenter's current model under the shared key; onViewCreated reads it back
        // into pendingState.
        outState.putParcelable(EquipmentDetailsKeys.savedValueKey, presenter.equipmentDetailViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before any other setup so that it is in place before the next onResume.
        pendingState = savedInstanceState?.getParcelable(EquipmentDetailsKeys.savedValueKey)
        super.onViewCreated(view, savedInstanceState)
        // Each of these layouts gets the required-field hint style.
        setRequiredHint(true, equipmentModelInputLayout)
        setRequiredHint(true, serialNumberInputLayout)
        setRequiredHint(true, installDateInputLayout)
        setRequiredHint(true, warrantyDateInputLayout)
        setRequiredHint(true, nextMaintenanceDateInputLayout)
        setRequiredHint(true, remarksInputLayout)

        // The first read of customFieldItems happens here, creating every custom field view before
        // adding it to the container.
        customFieldItems.forEach { fieldItem ->
            customContainer.addView(fieldItem.view)
        }

        fileAddButton.setOnClickListener { onAddFileClick(it) }

        ClientActions.bindTextWatcher(titleEditText)
        ClientActions.bindTextWatcher(remarksEditText)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * The view is detached first, so the presenter stops calling view methods while the fragment
     * is paused.
     */
    override fun onPause() {
        presenter.setView(null)
        super.onPause()
    }

    /**
     * Logs the add-file action before handing control to the presenter.
     */
    private fun onAddFileClick(view: View) {
        analytics.logActionRes(R.string.gas_open_object_add_file)
        presenter.observeThrottledInput()
    }

    private fun onFilesPicked(files: List<TempUriFileViewModel>) {
        // addTempFiles returns the items it did not add, and any non-empty return shows the
        // warning.
        val failedItems = filesAdapter.addTempFiles(files)
        showSameFilesWarning(failedItems)
    }

    private fun logError(e2: Throwable) {
        e2.printStackTrace()
    }

    /**
     * Turns a picked URI into a temporary file item; it runs on the IO scheduler inside
     * onActivityResult.
     */
    private fun toFileItem(uri: Uri): TempUriFileViewModel {
        return fileAddController.createFileItem(uri)
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Selection results are handled first. When the result parses, the presenter takes it and
        // the file branch is skipped.
        val selectionResult = Navigator.parseSelectionResult(requestCode, resultCode, data)
        if (selectionResult != null) {
            presenter.handleSelection(selectionResult)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Other results are read as URI lists. Each URI is flattened out, converted to a temporary
        // file item on the IO scheduler and collected into one list, then delivered to
        // onFilesPicked on the main scheduler. For example, two picked URIs give a list of two
        // items. Errors are only printed.
        fileAddController.extractUriFromIntent(requestCode, resultCode, data)
            .flatMapIterable { it }
            .map { toFileItem(it) }
            .toList()
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe({onFilesPicked(it)}, ::logError)
    }

    private fun showFilesList() {
        show(filesRecyclerView)
        hide(noFilesTextView)
    }

    private fun showNoFilesMessage() {
        // Invisible here, unlike showFilesList, which shows the list and hides the message.
        makeInvisible(filesRecyclerView)
        show(noFilesTextView)
    }

    /**
     * Only saved files are passed in. Temporary files live in the adapter and are added through
     * onFilesPicked.
     */
    override fun showFiles(items: List<FileViewModel>) {
        filesAdapter.setItems(items)
    }

    /**
     * Position 0 shows the no-files message, and any later position, 1 or 2, shows the file list.
     */
    override fun onTabSelected(position: Int) {
        if (position > 0)
            showFilesList()
        else
            showNoFilesMessage()
    }

    /**
     * A saved file with a stored path opens from storage. A saved file without a path shows a wait
     * message and is handed to presenter.addFile. A temporary item opens from its URI.
     * IOExceptions from opening are logged, not rethrown.
     */
    override fun onClick(item: AbstractFileViewModel) {
        if (item is FileViewModel) {
            if (!Strings.isNullOrEmpty(item.filePath)) {
                try {
                    AppUtils.openStoredFile(requireActivity(), FileOwnerType.OBJECT_FILE, item.fileName, item.fileGuid)
                } catch (e: IOException) {
                    logger.debug("TabFragment", "Open from file: $e")
                }
            } else {
                snackBarShower.showSnackBar(R.string.msg_wait_for_file_to_download)
                presenter.addFile(item)
            }
        } else if (item is TempUriFileViewModel) {
            try {
                AppUtils.openFile(requireContext(), item.uri, item.fileName)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns false while an action mode is already active, and also when no file can be deleted,
     * in which case a snackbar says so. Otherwise it reuses the stored callback if there is one,
     * else it builds a new one, starts the mode and sets the title to a count of 0.
     */
    override fun onLongClick(item: AbstractFileViewModel): Boolean {
        actionMode?.let { return false }
        if (!filesAdapter.hasDeletableFiles()) {
            snackBarShower.showSnackBar(R.string.lbl_no_files_that_can_be_deleted)
            return false
        }
        // Start the CAB using the ActionMode.Callback
        val callback = actionModeCallback ?: MultiSelectActionCallback(this, filesAdapter)
        actionMode = requireActivity().startActionMode(callback)
        onSelectionCountChanged(0)
        return true
    }

    /**
     * Action mode title update
     */
    override fun onSelectionCountChanged(count: Int) {
        // Does nothing without an active action mode. A count of 3 formats the multi-select title
        // string with 3.
        if (actionMode != null) {
            actionMode!!.title = requireActivity().resources.getString(R.string.lbl_menu_multi_select_count, count)
        }
    }
}
