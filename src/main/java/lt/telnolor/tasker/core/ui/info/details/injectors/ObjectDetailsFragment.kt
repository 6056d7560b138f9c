/*
 * Runs the create or edit screen for an object record: it inflates a two-page form, adds a tab
 * strip and a progress bar to the activity's app bar, and shows the object's fields, custom
 * fields, client, responsible-person chips and attached files. It implements ObjectDetailView, so
 * the presenter pushes values, validation errors and file lists into it and reads user edits
 * through the observe* streams of text changes. Most field validation methods record the failing
 * field's top offset in itemViews, and the FAB click submits and then scrolls to the first
 * recorded offset. The presenter is attached in onResume and detached in onPause, and the view
 * model, chip and file state are saved to the Bundle and restored from it. Picked files are turned
 * into temporary items on the IO scheduler and added to the adapter on the main thread.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import lt.telnolor.tasker.core.media.Md5Verifier
import lt.telnolor.tasker.core.scheduling.SchedulerProvider
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.models.customfields.CustomFieldType
import lt.telnolor.tasker.core.config.ClientConfiguration
import lt.telnolor.tasker.core.model.ClientViewModel
import lt.telnolor.tasker.core.model.EntityMapper
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipHandler
import lt.telnolor.tasker.core.ui.commons.elements.chips.persons.FragmentChipItem
import lt.telnolor.tasker.core.ui.commons.elements.chips.ChipLayout
import lt.telnolor.tasker.core.ui.commons.elements.selection.SelectionView
import lt.telnolor.tasker.core.ui.commons.SnackBarShower
import lt.telnolor.tasker.core.ui.commons.clearError
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.makeInvisible
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.commons.showError
import lt.telnolor.tasker.core.ui.commons.inputs.setRequiredHint
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldView
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldViewFactory
import lt.telnolor.tasker.core.ui.base.GuidFragment
import lt.telnolor.tasker.core.ui.base.finishWithMessage
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity
import lt.telnolor.tasker.core.ui.tabs.TabClickListener
import lt.telnolor.tasker.core.ui.list.holder.TabSelectionListener
import lt.telnolor.tasker.core.ui.filelist.FileListAdapter
import lt.telnolor.tasker.core.ui.filelist.FileListCallback
import lt.telnolor.tasker.core.ui.filelist.SelectionCountListener
import lt.telnolor.tasker.core.ui.filelist.MultiSelectActionCallback
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.SavedFileViewModel as FileViewModel
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.TempUriFileViewModel
import lt.telnolor.tasker.core.ui.task.TaskPagerAdapter
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.ui.EditTextHelper as TextViewDecorator
import lt.telnolor.tasker.core.utils.files.FileAddController
import lt.telnolor.tasker.core.utils.files.FileAddDialog
import lt.telnolor.tasker.core.utils.files.FileAddResult
import lt.telnolor.tasker.core.utils.files.FileOwnerType
import lt.telnolor.tasker.core.repository.ObjectFileDao
import lt.telnolor.tasker.core.validators.results.ValidationResult
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.demo.R
import lt.telnolor.tasker.demo.R.id as ViewIds
import app.di.info.FragmentModule
import app.di.info.InfoDetailsSubcomponent
import di.infodetails.component.InfoDetailsComponent
import javax.inject.Inject
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class ObjectDetailsFragment : GuidFragment(), View.OnClickListener, ObjectDetailView,
        SelectionCountListener, TabClickListener<AbstractFileViewModel>, FileListCallback,
        TabSelectionListener {

  /**
   * Computed on first access by TagSupplier, which returns this fragment's simple class name.
   */
  private val TAG by lazy(TagSupplier)
  /**
   * Read from the arguments on every access; it is null when there are no arguments or no
   * CLIENT_GUID entry, and when present onViewCreated preselects that client through the
   * presenter.
   */
  private val clientGuid get() = arguments?.getString("CLIENT_GUID")
  /**
   * Nullable: it is null when the fragment has no arguments; setResultGuid copies it into the
   * result intent as is.
   */
  private val closeList get() = arguments?.getBoolean("CLOSE_LIST")

  /**
   * This and the fields below are set by the injection in setupFragmentComponent, so any lazy
   * member that reads them (fieldsList, filesAdapter) must not be touched before injection.
   */
  @Inject lateinit var presenter: ObjectDetailPresenter
  @Inject lateinit var snackBarShower: SnackBarShower
  @Inject lateinit var md5Validator: Md5Verifier
  @Inject lateinit var fileAddController: FileAddController
  @Inject lateinit var objectFileRepository: ObjectFileDao
  @Inject lateinit var scheduler: SchedulerProvider
  @Inject lateinit var detailsActivity: InfoDetailsActivity
  @Inject lateinit var config: ClientConfiguration

  /**
   * Built once on first access, with one CustomFieldView per custom field the presenter returns,
   * each view created for customContainer; it dereferences the fragment view, so first use must
   * come after createView. onViewCreated adds these views to the container, and later lookups find
   * a field by its GUID in this list.
   */
  private val fieldsList by lazy {
    presenter.getCustomFields().map {
      CustomFieldView(
        it,
        CustomFieldViewFactory
          .createView(
            view!!.findViewById(ViewIds.customContainer),
            it
          ),
        requireActivity().supportFragmentManager,
        true
      )
    }
  }

  /**
   * Looked up in the container inflated into the app bar during createView, so first access must
   * come after createView.
   */
  private val progressBar by lazy {
    progressBarContainer.findViewById<ProgressBar>(R.id.progressBar)
  }
  /**
   * Public so that ChipSelectionSource can read the selected client and limit the
   * responsible-person chips to it.
   */
  val clientView by lazy {
    requireView().findViewById<SelectionView<ClientViewModel>>(R.id.clientInputLayout)
  }
  val chipLayout by lazy {
    requireView().findViewById<ChipLayout<FragmentChipItem>>(R.id.chipLayout)
  }
  /**
   * The chip handler gets a selection source tied to the selected client; onViewCreated attaches
   * it to chipLayout, and its selected items are submitted with the object.
   */
  private val chipsController by lazy {
    FragmentChipHandler(this, ChipSelectionSource(this))
  }
  private val fileChooser by lazy { FileAddDialog(requireContext()) }
  /**
   * Non-null while the multi-select action mode is open; onLongClick refuses to open a second one,
   * and onListRefreshed resets it to null.
   */
  private var actionMode: ActionMode? = null
  private val createFab by lazy {
    rootView.findViewById<FloatingActionButton>(R.id.fab)
  }

  private lateinit var rootView: View
  private lateinit var progressBarContainer: View
  private lateinit var recyclerView: RecyclerView
  /**
   * Created on first use with this fragment as its file, selection-count and click callback; it
   * holds the temporary files that are submitted with the object.
   */
  private val filesAdapter: FileListAdapter by lazy { FileListAdapter(this, md5Validator, this, this) }
  private var itemActionCallback: MultiSelectActionCallback? = null
  /**
   * Set from the saved state in onViewCreated and passed to presenter.initialize on every resume;
   * it is null on first creation.
   */
  private var savedSelection: ObjectDetailViewModel? = null
  private val emptyTextView by lazy { rootView.findViewById<TextView>(R.id.emptyTextView) }
  private val emptySubText by lazy { rootView.findViewById<TextView>(R.id.emptySubText) }
  private val addButton by lazy {
    rootView.findViewById<Button>(R.id.addButton)
  }
  private val locationEditButton by lazy {
    rootView.findViewById<ImageButton>(R.id.locationEditButton)
  }
  /**
   * Top offsets of fields that failed validation, in the order the errors were reported;
   * scrollToFirstError reads the first one, and both it and onPause empty the list.
   */
  val itemViews = ArrayList<Int>()

  /**
   * Scrolls page one to the first recorded error. Example: a title error recorded at top 120 and
   * then a city error at 640 scroll the page to y = 120. The list is cleared whether or not it had
   * entries.
   */
  private fun scrollToFirstError() {
    if (itemViews.size != 0) view!!.findViewById<NestedScrollView>(ViewIds.page_one)!!
      .scrollTo(0, itemViews[0])
    itemViews.clear()
  }

  /**
   * The adapter returns the temporary files it rejected as duplicates; one snackbar covers any
   * number of them, and nothing is shown for an empty list.
   */
  private fun showDuplicateFilesMessage(duplicates: List<TempUriFileViewModel>) {
    if (duplicates.isNotEmpty()) {
      snackBarShower.showSnackBar(R.string.msg_same_files_are_not_added)
    }
  }

  /**
   * The count is formatted into the error string.
   */
  override fun showMessage(messagesDeleted: Int) {
    snackBarShower.showSnackBar(
      requireActivity().resources.getString(
        R.string.err_files_can_not_be_deleted,
        messagesDeleted
      )
    )
  }

  override fun setLatitude(latitude: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.latitudeEditText)!!.setText(latitude)
  }

  override fun setResponsiblePersons(chips: HashSet<FragmentChipItem>) {
    chipsController.updateChips(chips, true)
  }

  /**
   * Only the title changes; the safe call does nothing when no action mode is open.
   */
  override fun onSelectionCountChanged(selectionSize: Int) {
    actionMode?.title = requireActivity().resources.getString(
      R.string.lbl_menu_multi_select_count,
      selectionSize
    )
  }

  /**
   * Restores by reopening the client selection screen with the given bundle.
   */
  override fun restoreState(bundle: Bundle) {
    Navigator.openClientSelectionFromFragment(this, bundle)
  }

  override fun setCity(city: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.cityEditText)!!.setText(city)
  }

  /**
   * The top offset is recorded before the error is shown so that the next scrollToFirstError can
   * reach this field.
   */
  override fun showTitleValidation(error: ValidationResult) {
    itemViews.add(view!!.findViewById<TextInputLayout>(ViewIds.titleInputLayout)!!.top)
    view!!.findViewById<TextInputLayout>(ViewIds.titleInputLayout)!!.showError(error)
  }

  /**
   * clientView and the lookup below resolve to the same clientInputLayout, so setting a client
   * also clears an earlier "no client" error.
   */
  override fun setClientViewModel(entity: ClientViewModel?) {
    clientView.setData(entity)
    view!!.findViewById<SelectionView<ClientViewModel>>(ViewIds.clientInputLayout)!!.setError(null)
  }

  override fun showNoClientError() {
    itemViews.add(view!!.findViewById<SelectionView<ClientViewModel>>(ViewIds.clientInputLayout)!!.top)
    view!!.findViewById<SelectionView<ClientViewModel>>(ViewIds.clientInputLayout)!!
      .setError(getText(R.string.err_client_not_provided))
  }

  override fun setSaveEnabled(state: Boolean) {
    setLoading(state)
  }

  override fun setAddress(address: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.addressEditText)!!.setText(address)
  }

  override fun setSerialNumber(serialNumber: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.serialNumberEditText)!!.setText(serialNumber)
  }

  override fun setLongitude(longitude: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.longitudeEditText)!!.setText(longitude)
  }

  override fun setEndNfcCode(code: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.objectEndNfcCodeEditText)!!.setText(code)
  }

  override fun clearLatitudeError() {
    view!!.findViewById<TextInputLayout>(ViewIds.latitudeInputLayout)!!.clearError()
  }

  override fun showBadLocationError() {
    coreBaseActivity.showSnackBar(R.string.err_bad_location)
  }

  override fun setApartmentNumber(apartmentNumber: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.apartmentNumberEditText)!!.setText(apartmentNumber)
  }

  /**
   * skipInitialValue drops the text emitted at subscription, so only later edits reach the
   * presenter, including text set through setLatitude; the other observe* methods work the same
   * way for their own fields.
   */
  override fun observeLatitude(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.latitudeEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  /**
   * Results are shown by the file dialog one at a time, in list order.
   */
  override fun showAttachments(attachments: List<FileAddResult>) {
    for (q in attachments) {
      fileChooser.showResult(q)
    }
  }

  override fun clearAddressError() {
    view!!.findViewById<TextInputLayout>(ViewIds.addressInputLayout)!!.clearError()
  }

  /**
   * Only a click on clientEditText is acted on; clicks from any other view that uses this listener
   * are ignored.
   */
  override fun onClick(v: View) {
    if (v.id == R.id.clientEditText) {
      presenter.closeList()
    }
  }

  /**
   * The title depends on the GUID: null or empty means a new object. The method inflates the form
   * without attaching it and adds the tab strip and progress bar to the activity's app bar. It
   * then links the pager and tabs, sets up the file list and registers the click listeners.
   */
  override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
    val activity = requireActivity()
    activity.setTitle(if (getGuid().isNullOrEmpty()) R.string.lbl_new_object else R.string.lbl_edit_object)

    val root = inflater.inflate(R.layout.fragment_details_object_input, container, false)
    val appBar = activity.findViewById<AppBarLayout>(R.id.appBarLayout)
    // With attachToRoot set to true, inflate returns appBar itself, so tabView here and
    // progressBarContainer below are the app bar, and lookups through them search all of it.
    val tabView = LayoutInflater.from(requireContext()).inflate(
      R.layout.fragment_details_object_tabs,
      appBar, true
    )
    progressBarContainer = LayoutInflater.from(requireContext()).inflate(
      R.layout.widget_progress_bar_horizontal, appBar, true
    )
    rootView = root

    //viewpager
    val fragmentMapping = HashMap<Int, Int>()
    // Pager positions 0 and 1 map to the ids of the two pages that are already in the inflated
    // layout; the adapter receives this map.
    fragmentMapping[0] = R.id.page_one
    fragmentMapping[1] = R.id.page_two
    val adapter =
      TaskPagerAdapter(
        fragmentMapping
      )


    val mViewPager = root.findViewById<ViewPager>(R.id.viewPager)

    mViewPager.adapter = adapter
    val mTabLayout = tabView.findViewById<TabLayout>(R.id.tabs)
    // The two listeners keep the pager and the tabs in step: swiping selects the matching tab, and
    // tapping a tab moves the pager.
    mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
    mTabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(mViewPager))

    recyclerView = rootView.findViewById(R.id.recyclerView)
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    // Setting the adapter creates filesAdapter, which needs md5Validator to be injected by this
    // point.
    recyclerView.adapter = filesAdapter

    ButterKnife.bind(this, root)
    rootView.findViewById<View>(R.id.clientEditText)!!.setOnClickListener(this)

    // The location button only asks the presenter to start location updates; results come back
    // through setLatitude, setLongitude and the location errors.
    locationEditButton.setOnClickListener { presenter.observeLocationUpdates() }

    return rootView
  }

  override fun showLongitudeValidation(error: ValidationResult) {
    itemViews.add(view!!.findViewById<TextInputLayout>(ViewIds.longitudeInputLayout)!!.top)
    view!!.findViewById<TextInputLayout>(ViewIds.longitudeInputLayout)!!.showError(error)
  }

  override fun clearSerialNumberError() {
    view!!.findViewById<TextInputLayout>(ViewIds.serialNumberInputLayout)!!.clearError()
  }

  override fun clearApartmentNumberError() {
    view!!.findViewById<TextInputLayout>(ViewIds.apartmentNumberInputLayout)!!.clearError()
  }

  override fun clearCityError() {
    view!!.findViewById<TextInputLayout>(ViewIds.cityInputLayout)!!.clearError()
  }

  override fun showRemarksValidation(error: ValidationResult) {
    view!!.findViewById<TextInputLayout>(ViewIds.remarksInputLayout)!!.showError(error)
    itemViews.add(view!!.findViewById<TextInputLayout>(ViewIds.remarksInputLayout)!!.top)
  }

  override fun showSerialNumberValidation(error: ValidationResult) {
    itemViews.add(view!!.findViewById<TextInputLayout>(ViewIds.serialNumberInputLayout)!!.top)
    view!!.findViewById<TextInputLayout>(ViewIds.serialNumberInputLayout)!!.showError(error)
  }

  override fun showAddressValidation(error: ValidationResult) {
    itemViews.add(view!!.findViewById<TextInputLayout>(ViewIds.addressInputLayout)!!.top)
    view!!.findViewById<TextInputLayout>(ViewIds.addressInputLayout)!!.showError(error)
  }

  override fun showNoLocationPermissionsError() {
    coreBaseActivity.showSnackBar(R.string.err_no_location_permissions)
  }

  override fun showDuplicateObjectError() {
    snackBarShower.showSnackBar(R.string.err_object_duplication)
  }

  /**
   * The result carries the closeList flag from the arguments and the saved object's GUID, both
   * returned with RESULT_OK.
   */
  override fun setResultGuid(guid: String) {
    val intent = Intent()
    intent.putExtra("CLOSE_LIST", closeList)
    intent.putExtra("INFO_ADDITIONAL_INFO", guid)
    coreBaseActivity?.setResult(Activity.RESULT_OK, intent)
  }

  override fun showEditMode() {
  }

  override fun showLatitudeValidation(error: ValidationResult) {
    itemViews.add(view!!.findViewById<TextInputLayout>(ViewIds.latitudeInputLayout)!!.top)
    view!!.findViewById<TextInputLayout>(ViewIds.latitudeInputLayout)!!.showError(error)
  }

  override fun showCityValidation(error: ValidationResult) {
    itemViews.add(view!!.findViewById<TextInputLayout>(ViewIds.cityInputLayout)!!.top)
    view!!.findViewById<TextInputLayout>(ViewIds.cityInputLayout)!!.showError(error)
  }

  override fun setTitle(title: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.titleEditText)!!.setText(title)
  }

  /**
   * Switches all ten text fields, the client picker and the chips together, and the FAB is shown
   * only while editing is enabled. On disable, title and remarks also stop taking touch focus and
   * lose focus.
   */
  override fun setFieldsEnabled(enabled: Boolean) {
    view!!.findViewById<TextInputEditText>(ViewIds.titleEditText)!!.isEnabled = enabled
    view!!.findViewById<TextInputEditText>(ViewIds.serialNumberEditText)!!.isEnabled = enabled
    view!!.findViewById<TextInputEditText>(ViewIds.longitudeEditText)!!.isEnabled = enabled
    view!!.findViewById<TextInputEditText>(ViewIds.latitudeEditText)!!.isEnabled = enabled
    view!!.findViewById<TextInputEditText>(ViewIds.remarksEditText)!!.isEnabled = enabled
    view!!.findViewById<TextInputEditText>(ViewIds.addressEditText)!!.isEnabled = enabled
    view!!.findViewById<TextInputEditText>(ViewIds.cityEditText)!!.isEnabled = enabled
    view!!.findViewById<TextInputEditText>(ViewIds.objectEndNfcCodeEditText)!!.isEnabled = enabled
    view!!.findViewById<TextInputEditText>(ViewIds.objectStartNfcCodeEditText)!!.isEnabled = enabled
    view!!.findViewById<TextInputEditText>(ViewIds.apartmentNumberEditText)!!.isEnabled = enabled
    clientView.setEnabled(enabled)
    chipLayout.setEnabled(enabled)
    if (enabled) {
      createFab.show()
    } else {
      createFab.hide()
      view!!.findViewById<TextInputEditText>(ViewIds.titleEditText)!!.isFocusableInTouchMode =
        (false)
      view!!.findViewById<TextInputEditText>(ViewIds.titleEditText)!!.clearFocus()
      view!!.findViewById<TextInputEditText>(ViewIds.remarksEditText)!!.isFocusableInTouchMode =
        (false)
      view!!.findViewById<TextInputEditText>(ViewIds.remarksEditText)!!.clearFocus()
    }
  }

  /**
   * Shows the progress bar for true and hides it for false.
   */
  override fun setLoading(state: Boolean) {
    if (state) progressBar.show() else progressBar.hide()
  }

  override fun setStartNfcCode(code: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.objectStartNfcCodeEditText)!!
      .setText(code)
  }

  override fun setRemarks(remarks: String?) {
    view!!.findViewById<TextInputEditText>(ViewIds.remarksEditText)!!.setText(remarks)
  }

  /**
   * The picker's result comes back through onActivityResult with the controller's request code.
   */
  override fun openFilePicker() {
    startActivityForResult(fileAddController.createPickerIntent(), fileAddController.FILEPICKER_REQUEST_CODE)
  }

  override fun showCantGetLocationError() {
    coreBaseActivity.showSnackBar(R.string.err_cant_get_location)
  }

  override fun showError(throwable: Throwable) {
    snackBarShower.showSnackBar(R.string.msg_error_unknown)
  }

  override fun showApartmentNumberValidation(error: ValidationResult) {
    itemViews.add(view!!.findViewById<TextInputLayout>(ViewIds.apartmentNumberInputLayout)!!.top)
    view!!.findViewById<TextInputLayout>(ViewIds.apartmentNumberInputLayout)!!.showError(error)
  }

  /**
   * Builds the component with a module that wraps this fragment, injects this fragment through
   * appComponent, and returns the new component.
   */
  override fun setupFragmentComponent(appComponent: InfoDetailsSubcomponent): InfoDetailsComponent {
    val component = appComponent.createInfoDetailsComponent(FragmentModule(this))
    appComponent.injectObjectDetailsFragment(this)
    return component
  }

  override fun clearLongitudeError() {
    view!!.findViewById<TextInputLayout>(ViewIds.longitudeInputLayout)!!.clearError()
  }

  override fun showLocationNotFoundError() {
    coreBaseActivity.showSnackBar(R.string.err_cant_get_location)
  }

  override fun clearTitleError() {
    view!!.findViewById<TextInputLayout>(ViewIds.titleInputLayout)!!.clearError()
  }

  override fun closeActivity() {
    finishWithMessage(R.string.lbl_object_saved)
  }

  /**
   * A count of 0 makes the list invisible (it keeps its space) and shows the empty text; any
   * positive count shows the list again.
   */
  override fun onFilesCountChanged(count: Int) {
    if (count > 0) {
      hideNoFiles()
    } else {
      showNoFiles()
    }
  }

  /**
   * Only custom fields whose type value is at or above HTML's are checked: each one is removed
   * from the container when the map has no value or an empty value for its GUID. Example: an HTML
   * field whose GUID maps to "" is removed, and one that maps to "x" stays.
   */
  override fun showFieldValues(hashMap: HashMap<String, String>) {
    fieldsList
      .filter { it.customField.fieldType.value >= CustomFieldType.HTML.value }
      .forEach {
        val value = hashMap[it.customField.fieldGuid]
        if (value.isNullOrEmpty()) {
          view!!.findViewById<LinearLayout>(ViewIds.customContainer)!!.removeView(it.view)
        }
      }
  }

  /**
   * Each value goes to the field with the same GUID; keys that match no field are skipped.
   */
  override fun saveFieldValues(customFields: HashMap<String, String>) {
    for (entry in customFields.entries) {
      fieldsList.find { it.customField.fieldGuid == entry.key }
        ?.setValue(entry.value)
    }
  }

  /**
   * Only clears the errors of the matching field; the value itself is not written.
   */
  override fun showFieldValue(valuePair: Pair<CustomField, String>) {
    fieldsList.find { it.customField.fieldGuid == valuePair.first.fieldGuid }
      ?.clearErrors()
  }

  override fun showValidationError(error: ValidationResultCustomFields) {
    fieldsList.find { it.customField.fieldGuid == error.customField.fieldGuid }
      ?.showValidationResult(error)
  }

  /**
   * Forgets the action mode and its callback so that the next long click can start a new
   * selection.
   */
  override fun onListRefreshed() {
    itemActionCallback = null
    actionMode = null
  }

  override fun observeApartmentNumber(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.apartmentNumberEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  override fun observeLongitude(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.longitudeEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  override fun observeRemarks(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.remarksEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  override fun observeStartNfcCode(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.objectStartNfcCodeEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  override fun observeAddress(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.addressEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  override fun observeTitle(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.titleEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  override fun observeCity(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.cityEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  override fun observeEndNfcCode(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.objectEndNfcCodeEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  override fun observeSerialNumber(): Observable<String> {
    return view!!.findViewById<TextView>(ViewIds.serialNumberEditText)!!.textChanges()
      .skipInitialValue()
      .map { it.toString() }
  }

  override fun showClientItems(items: List<FileViewModel>) {
    filesAdapter.setItems(items)
  }

  override fun clearRemarksError() {
    view!!.findViewById<TextInputLayout>(ViewIds.remarksInputLayout)!!.clearError()
  }

  override fun showClient(entity: ClientEntity) {
    clientView.setData(EntityMapper.mapClient(entity))
    clientView.getData()
  }

  override fun showResponsiblePersons(responsiblePersonEntities: HashSet<FragmentChipItem>) {
    chipsController.updateChips(responsiblePersonEntities, true)
  }

  /**
   * Temporary files are only removed from the adapter, while saved files are passed to the
   * presenter for deletion.
   */
  override fun submitItems(items: List<AbstractFileViewModel>) {
    filesAdapter.removeTempFiles(items.filterIsInstance<TempUriFileViewModel>())
    presenter.deleteFiles(items.filterIsInstance<FileViewModel>())
  }

  private fun hideNoFiles() {
    recyclerView.show()
    view!!.findViewById<View>(ViewIds.noFilesTextView)!!.hide()
  }

  /**
   * Merges the change streams of all custom fields into one, and each item is a field together
   * with its new value.
   */
  override fun valueChanges(): Observable<Pair<CustomField, String>> {
    return Observable.merge(fieldsList.map { it.changes() })
  }

  /**
   * makeInvisible keeps the list's space in the layout, while hideNoFiles shows the list again.
   */
  private fun showNoFiles() {
    recyclerView.makeInvisible()
    view!!.findViewById<View>(ViewIds.noFilesTextView)!!.show()
  }

  /**
   * Returns true only when it starts an action mode. It refuses while one is already open or when
   * no file can be deleted, reuses a stored callback if there is one, and starts the title at a
   * count of 0.
   */
  override fun onLongClick(viewModel: AbstractFileViewModel): Boolean {
    if (actionMode != null) {
      return false
    }
    if (!filesAdapter.hasDeletableFiles()) {
      snackBarShower.showSnackBar(R.string.lbl_no_files_that_can_be_deleted)
      return false
    }

    actionMode = requireActivity().startActionMode(
      itemActionCallback ?: MultiSelectActionCallback(this, filesAdapter)
    )
    onSelectionCountChanged(0)
    return true
  }

  /**
   * A saved file with no local path starts a sync and shows a wait message; otherwise it is opened
   * from storage and IO errors are logged. A temporary file opens from its URI, and any other type
   * is ignored.
   */
  override fun onClick(viewModel: AbstractFileViewModel) {
    if (viewModel is FileViewModel) {
      if (Strings.isNullOrEmpty(viewModel.filePath)) {
        snackBarShower.showSnackBar(R.string.msg_wait_for_file_to_download)
        presenter.requestFileSync(viewModel)
      }
      else {
        try {
          AppUtils.openStoredFile(
            requireActivity(), FileOwnerType.OBJECT_FILE, viewModel.fileName,
            viewModel.fileGuid
          )
        } catch (e: IOException) {
          logger.error("TabFragment", "Open from file: $e")
        }
      }
    } else if (viewModel is TempUriFileViewModel) {
      try {
        AppUtils.openFile(coreBaseActivity, viewModel.uri, viewModel.fileName)
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
  }

  /**
   * A selection result from Navigator takes priority and ends here. Any other result is treated as
   * a possible file-picker result: the URIs are flattened, each becomes a file item on the IO
   * scheduler, and they are collected into one list that the adapter receives on the main thread.
   * Duplicates are reported, and errors are only printed.
   */
  @SuppressLint("CheckResult")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    val selectionResult = Navigator.parseSelectionResult(requestCode, resultCode, data)
    if (selectionResult != null) {
      presenter.onSelectionResult(selectionResult)
      return
    }
    super.onActivityResult(requestCode, resultCode, data)
    fileAddController.extractUriFromIntent(requestCode, resultCode, data)
      .flatMapIterable { it }
      .map { fileAddController.createFileItem(it) }
      .toList()
      .subscribeOn(scheduler.ioScheduler())
      .observeOn(scheduler.mainScheduler())
      .subscribe({ showDuplicateFilesMessage(filesAdapter.addTempFiles(it)) }, { it.printStackTrace() })
  }

  /**
   * Pending error offsets are dropped, and the presenter is detached before super so that it does
   * not update this view while paused.
   */
  override fun onPause() {
    itemViews.clear()
    presenter.setView(null)
    super.onPause()
  }

  /**
   * Runs on every resume, not only the first: the view is attached first, then initialize gets the
   * restored view model and the GUID.
   */
  override fun onResume() {
    super.onResume()
    presenter.setView(this)
    presenter.initialize(savedSelection, getGuid())
  }

  /**
   * The presenter's view model, the chip state and the file adapter state all go into the same
   * bundle, and onViewCreated and onViewStateRestored read them back.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable(ObjectDetailKeys.KEY_SAVED_VALUE, presenter.objectDetailViewModel)
    chipsController.saveState(outState)
    filesAdapter.saveState(outState)
  }

  /**
   * Marks the required fields and makes the first access to fieldsList, which adds each custom
   * field view to the container in order; it then wires the FAB and the add button, attaches the
   * chips and preselects a client from the arguments.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setRequiredHint(true, chipLayout.findViewById<TextInputLayout>(R.id.textInputLayout))
    setRequiredHint(true, this.view!!.findViewById<TextInputLayout>(ViewIds.serialNumberInputLayout))
    setRequiredHint(true, this.view!!.findViewById<TextInputLayout>(ViewIds.addressInputLayout))
    setRequiredHint(true, this.view!!.findViewById<TextInputLayout>(ViewIds.apartmentNumberInputLayout))
    setRequiredHint(true, this.view!!.findViewById<TextInputLayout>(ViewIds.cityInputLayout))
    setRequiredHint(true, this.view!!.findViewById<TextInputLayout>(ViewIds.latitudeInputLayout))
    setRequiredHint(true, this.view!!.findViewById<TextInputLayout>(ViewIds.longitudeInputLayout))
    setRequiredHint(true, this.view!!.findViewById<TextInputLayout>(ViewIds.objectEndNfcCodeInputLayout))
    setRequiredHint(true, this.view!!.findViewById<TextInputLayout>(ViewIds.objectStartNfcCodeInputLayout))
    setRequiredHint(true, this.view!!.findViewById<TextInputLayout>(ViewIds.remarksInputLayout))
    for (field in fieldsList) {
      this.view!!.findViewById<LinearLayout>(ViewIds.customContainer)!!.addView(field.view)
    }
    TextViewDecorator.apply(this.view!!.findViewById<TextInputEditText>(ViewIds.titleEditText))
    TextViewDecorator.apply(this.view!!.findViewById<TextInputEditText>(ViewIds.remarksEditText))
    // scrollToFirstError runs right after submitObject returns, so it only sees offsets that were
    // recorded during that call.
    createFab.setOnClickListener {
      presenter.submitObject(getGuid(), chipsController.selectedItems, filesAdapter.tempFilesList)
      scrollToFirstError()
    }
    // Read here and used by onResume, which runs after this method.
    savedSelection = savedInstanceState?.getParcelable(ObjectDetailKeys.KEY_SAVED_VALUE)
    // The add button is visible only when the configuration allows files; a click logs the action
    // and asks the presenter to check permissions.
    if (config.canAddFiles()) addButton.show() else addButton.hide()
    addButton.setOnClickListener {
      analytics.logActionRes(R.string.gas_open_object_add_file)
      presenter.observePermissionChanges()
    }
    chipsController.attachTo(chipLayout)
    clientGuid?.let { presenter.selectClient(it) }
  }

  /**
   * Chip and file state are restored only when there is a saved bundle; this runs after
   * onViewCreated, so the chips are already attached.
   */
  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    if (savedInstanceState != null) {
      chipsController.restoreState(savedInstanceState)
      filesAdapter.restoreState(savedInstanceState)
    }
  }
}
